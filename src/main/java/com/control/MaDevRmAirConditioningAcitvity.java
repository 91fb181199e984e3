/*
 * Lays out ten air-conditioner keys on the device screen base, each sending its SW_LOGICAL code
 * with index 0 through reqCtrlDev.
 */
package com.control;

import com.database.SmartHomeDefined;
import com.zhcabnet.R;

/** The keys of an air conditioner. */
public class MaDevRmAirConditioningAcitvity extends MaDevBaseActivity {
	/**
	 * Replaces the base's open and close buttons. The keys stack as power on and off, temperature,
	 * wind speed, then the four modes.
	 */
	@Override
	protected void initControls() {
		addCtrlButton(R.string.dev_power_on, SmartHomeDefined.SW_LOGICAL_POWER_ON);
		addCtrlButton(R.string.dev_power_off, SmartHomeDefined.SW_LOGICAL_POWER_OFF);
		addCtrlButton(R.string.dev_temp_up, SmartHomeDefined.SW_LOGICAL_TEMPERATURE_UP);
		addCtrlButton(R.string.dev_temp_down, SmartHomeDefined.SW_LOGICAL_TEMPERATURE_DOWN);
		addCtrlButton(R.string.dev_wind_up, SmartHomeDefined.SW_LOGICAL_WIND_SPEED_UP);
		addCtrlButton(R.string.dev_wind_down, SmartHomeDefined.SW_LOGICAL_WIND_SPEED_DOWN);
		addCtrlButton(R.string.dev_mode_cold, SmartHomeDefined.SW_LOGICAL_MODE_COLD);
		addCtrlButton(R.string.dev_mode_hot, SmartHomeDefined.SW_LOGICAL_MODE_HOT);
		addCtrlButton(R.string.dev_mode_wind, SmartHomeDefined.SW_LOGICAL_MODE_WIND);
		addCtrlButton(R.string.dev_mode_dry, SmartHomeDefined.SW_LOGICAL_MODE_WET);
	}
}
