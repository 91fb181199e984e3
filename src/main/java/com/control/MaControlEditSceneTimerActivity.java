/*
 * Edits a scene's timer on the shared scene-editor base. The check box first shows the intent's
 * mode and is then overwritten, along with the picker, from the gateway's Mode, Hour and Minute
 * once ScenceInfo answers. Save sends all three back through reqEditScene.
 */
package com.control;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.tech.xml.XmlDevice;
import com.zhcabnet.R;

import java.util.HashMap;

/** Sets a scene's time of day and whether it runs on that timer. */
public class MaControlEditSceneTimerActivity extends MaEditSceneBaseActivity {
	// Indexes of R.array.SceneModeText.
	private static final int MODE_MANUAL = 0;
	private static final int MODE_TIMED = 1;

	private TimePicker m_tpTime;
	private CheckBox m_cbTimed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initScene(R.layout.activity_edit_scene_timer);
		m_tpTime = (TimePicker) findViewById(R.id.tp_time);
		m_tpTime.setIs24HourView(true);
		m_cbTimed = (CheckBox) findViewById(R.id.cb_timed);
		m_cbTimed.setChecked(m_s32SceneMode == MODE_TIMED);
		reqSceneInfo();
	}

	@Override
	protected void onSceneInfo(HashMap<String, String> mapLabel) {
		m_cbTimed.setChecked(XmlDevice.getInt(mapLabel, "Mode") == MODE_TIMED);
		m_tpTime.setCurrentHour(XmlDevice.getInt(mapLabel, "Hour"));
		m_tpTime.setCurrentMinute(XmlDevice.getInt(mapLabel, "Minute"));
	}

	@Override
	protected void save(String strName) {
		HashMap<String, String> mapLabel = new HashMap<String, String>();
		// Checked sends 1 and unchecked sends 0. The picker is in 24-hour view, so 6 pm goes out
		// as Hour 18.
		mapLabel.put("Mode", "S32,0,0|" + (m_cbTimed.isChecked() ? MODE_TIMED : MODE_MANUAL));
		mapLabel.put("Hour", "S32,0,0|" + m_tpTime.getCurrentHour());
		mapLabel.put("Minute", "S32,0,0|" + m_tpTime.getCurrentMinute());
		reqEditScene(strName, mapLabel);
	}
}
