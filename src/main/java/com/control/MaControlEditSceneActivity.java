/*
 * Builds one of two screens on the shared scene-editor base and turns its controls into a request
 * when the base calls save. The add screen offers a scene-type spinner. The edit screen lists
 * every known device with a three-choice spinner, fills the choices from the gateway's ScenceInfo
 * reply through onSceneInfo, and on save packs them into an Actions string for EditScence.
 */
package com.control;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ndk.manage.NetManage;
import com.ndk.manage.SmartDeviceManage;
import com.tech.struct.StructDevice;
import com.tech.xml.XmlDevice;
import com.zhcabnet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds a scene (ACTIVITY_TYPE 0: a name and a type) or edits a scene's actions (ACTIVITY_TYPE 1:
 * the name and, for every device, nothing, open or close).
 */
public class MaControlEditSceneActivity extends MaEditSceneBaseActivity {
	/**
	 * The default when the intent has no ACTIVITY_TYPE. Any other value opens the edit screen.
	 */
	private static final int ACTIVITY_NEW_ADD = 0;

	private int m_s32ActivityType;
	private Spinner m_spType;
	private LinearLayout m_layoutDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initScene(R.layout.activity_edit_scene);
		m_s32ActivityType = getIntent().getIntExtra("ACTIVITY_TYPE", ACTIVITY_NEW_ADD);
		m_spType = (Spinner) findViewById(R.id.sp_type);
		m_layoutDevice = (LinearLayout) findViewById(R.id.layout_device);
		if( m_s32ActivityType == ACTIVITY_NEW_ADD ){
			initTypeSpinner();
		}
		else{
			m_spType.setVisibility(View.GONE);
			// The device rows must exist before the ScenceInfo reply arrives, since onSceneInfo
			// finds their spinners by tag.
			initDeviceList();
			reqSceneInfo();
		}
	}

	private void initTypeSpinner() {
		String[] strTypeName = getResources().getStringArray(R.array.SceneTypeName);
		TypedArray ar = getResources().obtainTypedArray(R.array.SceneIcon);
		List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
		for(int i = 0; i < strTypeName.length; i++){
			Map<String, Object> map = new HashMap<String, Object>();
			// Icons pair with type names by index; a missing icon gives id 0.
			map.put("icon", ar.getResourceId(i, 0));
			map.put("name", strTypeName[i]);
			itemList.add(map);
		}
		ar.recycle();
		// The position is the scene type.
		m_spType.setAdapter(new SimpleAdapter(this, itemList, R.layout.item_area,
				new String[] { "icon", "name" }, new int[] { R.id.item_icon, R.id.item_name }));
	}

	/** A name and a spinner per device; the spinner's tag is the device number. */
	private void initDeviceList() {
		// Positions 0 nothing, 1 open and 2 close are also the control codes ZB_OPEN and ZB_CLOSE.
		String[] strCtrl = { getString(R.string.scene_do_nothing), getString(R.string.all_open), getString(R.string.all_close) };
		for(StructDevice stDevice : SmartDeviceManage.getSingleton().getDeviceList()){
			TextView tvName = new TextView(this);
			tvName.setTextColor(0xFF212121);
			tvName.setText(stDevice.getName());
			Spinner spCtrl = new Spinner(this);
			spCtrl.setAdapter(new ArrayAdapter<String>(this, R.layout.item_simple_text, R.id.tv_name, strCtrl));
			// The row's tag is the device number itself, so onSceneInfo can look the spinner up by
			// that number.
			spCtrl.setTag(stDevice.getDevNo());
			m_layoutDevice.addView(tvName);
			m_layoutDevice.addView(spCtrl);
		}
	}

	@Override
	protected void onSceneInfo(HashMap<String, String> mapLabel) {
		// Actions reads "devNo:ctrl;devNo:ctrl".
		for(String strAction : XmlDevice.getLabelResult(mapLabel.get("Actions")).split(";")){
			String[] strPart = strAction.split(":");
			if( strPart.length == 2 ){
				// findViewWithTag compares tags with equals, so an Integer built from the text
				// matches a row tagged with the same number. Example: "3:1;5:2" sets device 3 to
				// open and device 5 to close. Entries without exactly one colon, and devices with
				// no row, are skipped.
				View spCtrl = m_layoutDevice.findViewWithTag(Integer.valueOf(strPart[0]));
				if( spCtrl != null ){
					((Spinner) spCtrl).setSelection(Integer.parseInt(strPart[1]));
				}
			}
		}
	}

	@Override
	protected void save(String strName) {
		if( m_s32ActivityType == ACTIVITY_NEW_ADD ){
			// In add mode the spinner position is sent as the scene type, and no actions go out.
			NetManage.getSingleton().reqAddScene(m_Handler, strName, m_spType.getSelectedItemPosition());
			return;
		}
		// Devices left at nothing are not sent.
		StringBuilder strActions = new StringBuilder();
		for(int i = 0; i < m_layoutDevice.getChildCount(); i++){
			View view = m_layoutDevice.getChildAt(i);
			// The layout alternates name labels and spinners, so only the spinners are read.
			if( view instanceof Spinner && ((Spinner) view).getSelectedItemPosition() != 0 ){
				// A semicolon goes only before the second and later entries. Devices 3 open, 4
				// nothing and 5 close give "3:1;5:2".
				strActions.append(strActions.length() == 0 ? "" : ";");
				strActions.append(view.getTag() + ":" + ((Spinner) view).getSelectedItemPosition());
			}
		}
		HashMap<String, String> mapLabel = new HashMap<String, String>();
		// The mode is resent unchanged, as it came in the intent.
		mapLabel.put("Mode", "S32,0,0|" + m_s32SceneMode);
		// The STR header carries the byte length of the text in the default charset: "3:1;5:2"
		// gives 7.
		mapLabel.put("Actions", "STR," + strActions.toString().getBytes().length + "|" + strActions);
		reqEditScene(strName, mapLabel);
	}
}
