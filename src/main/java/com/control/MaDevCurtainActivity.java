/*
 * Swaps the base screen's two buttons for three curtain buttons, each sending its ZB code with
 * index 0.
 */
package com.control;

import com.database.SmartHomeDefined;
import com.zhcabnet.R;

/** Opens, stops and closes a curtain. */
public class MaDevCurtainActivity extends MaDevBaseActivity {
	/**
	 * The buttons stack in call order: open, stop, close.
	 */
	@Override
	protected void initControls() {
		addCtrlButton(R.string.all_open, SmartHomeDefined.ZB_OPEN);
		addCtrlButton(R.string.all_stop, SmartHomeDefined.ZB_STOP);
		addCtrlButton(R.string.all_close, SmartHomeDefined.ZB_CLOSE);
	}
}
