package com.control;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.ButtonUtil;
import com.ndk.manage.NetManage;
import com.tech.struct.StructDocument;
import com.tech.xml.XmlDevice;
import com.util.UiUtil;
import com.zhcabnet.MaBaseActivity;
import com.zhcabnet.R;

import java.util.HashMap;

/**
 * Base of the two scene editors. It shows the scene the intent names (SCENE_NUM, SCENE_NAME,
 * SCENE_TYPE, SCENE_CONTROL_TYPE), reads the scene's settings from the gateway (ScenceInfo) and
 * sends the change. An AddScence or EditScence reply with Err 00 ends the editor with RESULT_OK,
 * so that the scene list reloads; any other Err keeps it open with the all_ctrl_fail tip.
 */
public abstract class MaEditSceneBaseActivity extends MaBaseActivity {
	private final String TAG = "smart_" + getClass().getSimpleName();

	protected int m_s32SceneNo;
	protected int m_s32SceneType;
	protected int m_s32SceneMode;
	protected EditText m_edtName;

	protected void initScene(int s32LayoutId) {
		setContentView(s32LayoutId);
		ButtonUtil.setButtonListener(this, R.id.btn_back, m_listener);
		ButtonUtil.setButtonListener(this, R.id.btn_save, m_listener);
		m_edtName = (EditText) findViewById(R.id.edt_name);
		Intent intent = getIntent();
		m_edtName.setText(intent.getStringExtra("SCENE_NAME"));
		m_s32SceneNo = intent.getIntExtra("SCENE_NUM", 0);
		m_s32SceneType = intent.getIntExtra("SCENE_TYPE", 0);
		m_s32SceneMode = intent.getIntExtra("SCENE_CONTROL_TYPE", 0);
	}

	protected void reqSceneInfo() {
		HashMap<String, String> mapLabel = new HashMap<String, String>();
		mapLabel.put("ScenceNo", "S32,0,0|" + m_s32SceneNo);
		NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "ScenceInfo", mapLabel, new String[] { "ScenceNo" });
	}

	/** Sends EditScence: the scene's number, name and type, with the Mode, Actions, Hour and Minute the map gives. */
	protected void reqEditScene(String strName, HashMap<String, String> mapLabel) {
		mapLabel.put("ScenceNo", "S32,0,0|" + m_s32SceneNo);
		mapLabel.put("Name", "STR," + strName.getBytes().length + "|" + strName);
		mapLabel.put("Type", "S32,0,0|" + m_s32SceneType);
		NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "EditScence", mapLabel,
				new String[] { "ScenceNo", "Name", "Type", "Mode", "Actions", "Hour", "Minute" });
	}

	/** Shows the fields of an accepted ScenceInfo reply. */
	protected abstract void onSceneInfo(HashMap<String, String> mapLabel);

	/** Sends the change under the name, which is not empty. */
	protected abstract void save(String strName);

	private void close() {
		mIsActivityFinished = true;
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	protected Handler m_Handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if( mIsActivityFinished ){
				return false;
			}
			switch(msg.what){
			case 41222:
				StructDocument stDocument = (StructDocument)msg.obj;
				String strLabel = stDocument.getLabel();
				HashMap<String, String> mapLabel = XmlDevice.parseThird(stDocument.getDocument());
				boolean bOk = "00".equals(XmlDevice.getLabelResult(mapLabel.get("Err")));
				if( "ScenceInfo".equals(strLabel) && bOk ){
					onSceneInfo(mapLabel);
				}
				else if( "AddScence".equals(strLabel) || "EditScence".equals(strLabel) ){
					if( bOk ){
						setResult(RESULT_OK);
						close();
					}
					else{
						UiUtil.showToastTips(R.string.all_ctrl_fail);
					}
				}
				break;
			default:
				Log.e(TAG, "CMD = " + msg.what);
				break;
			}
			return false;
		}
	});

	View.OnClickListener m_listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch( view.getId() ){
			case R.id.btn_save:
				String strName = m_edtName.getText().toString().trim();
				// An empty name sends nothing.
				if( !strName.equals("") ){
					save(strName);
				}
				break;
			case R.id.btn_back:
				close();
				break;
			}
		}
	};
}
