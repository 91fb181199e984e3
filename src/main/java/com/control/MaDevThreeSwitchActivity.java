/*
 * Shows three channel check boxes whose taps send open or close for one channel through the base's
 * reqCtrlDev.
 */
package com.control;

import android.view.View;
import android.widget.CheckBox;

import com.database.SmartHomeDefined;
import com.zhcabnet.R;

/** A three-way switch: one check box per channel, checked while open (status 0). */
public class MaDevThreeSwitchActivity extends MaDevBaseActivity {
	@Override
	protected void initControls() {
		// The array needs at least three statuses, one per channel in order.
		int[] s32StatusArray = getIntent().getIntArrayExtra("DEVICE_STATUS_ARRAY");
		for (int i = 0; i < 3; i++) {
			final int s32Index = i;
			CheckBox checkBox = new CheckBox(this);
			checkBox.setText(getString(R.string.dev_switch_channel, i + 1));
			checkBox.setChecked(s32StatusArray[i] == 0);
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The box already shows its new state here. Unchecking channel 2 sends
					// ZB_CLOSE with index 1.
					reqCtrlDev(((CheckBox) v).isChecked() ? SmartHomeDefined.ZB_OPEN : SmartHomeDefined.ZB_CLOSE, s32Index);
				}
			});
			m_layoutControl.addView(checkBox);
		}
	}
}
