/*
 * Lays out ten remote keys on the device screen base. Each tap sends CtrlDev with that key's
 * SW_LOGICAL code and index 0 through the base's reqCtrlDev.
 */
package com.control;

import com.database.SmartHomeDefined;
import com.zhcabnet.R;

/** The keys of a TV remote, sent to the device IR_NUMBER names. */
public class MaDevRemoteTvActivity extends MaDevBaseActivity {
	/**
	 * Replaces the base's open and close buttons entirely. The keys stack in call order: power,
	 * four directions, OK, menu, back, mute.
	 */
	@Override
	protected void initControls() {
		addCtrlButton(R.string.dev_power_on, SmartHomeDefined.SW_LOGICAL_POWER_ON);
		addCtrlButton(R.string.dev_power_off, SmartHomeDefined.SW_LOGICAL_POWER_OFF);
		addCtrlButton(R.string.dev_up, SmartHomeDefined.SW_LOGICAL_UP);
		addCtrlButton(R.string.dev_down, SmartHomeDefined.SW_LOGICAL_DOWN);
		addCtrlButton(R.string.dev_left, SmartHomeDefined.SW_LOGICAL_LEFT);
		addCtrlButton(R.string.dev_right, SmartHomeDefined.SW_LOGICAL_RIGHT);
		addCtrlButton(R.string.all_decided, SmartHomeDefined.SW_LOGICAL_OK);
		addCtrlButton(R.string.all_menu, SmartHomeDefined.SW_LOGICAL_MENU);
		addCtrlButton(R.string.all_back, SmartHomeDefined.SW_LOGICAL_BACK);
		addCtrlButton(R.string.dev_mute, SmartHomeDefined.SW_LOGICAL_SILENCE);
	}
}
