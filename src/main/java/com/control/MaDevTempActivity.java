/*
 * Lists sensor readings from the intent as text lines and sends nothing to the device.
 */
package com.control;

import android.widget.TextView;

import com.zhcabnet.R;

/** Shows a sensor's temperature, and its humidity when a second reading is given. */
public class MaDevTempActivity extends MaDevBaseActivity {
	@Override
	protected void initControls() {
		// The array must hold at least one value. {23, 60} gives a temperature line and a humidity
		// line, and values past the second are ignored.
		int[] s32StatusArray = getIntent().getIntArrayExtra("DEVICE_STATUS_ARRAY");
		addReading(getString(R.string.dev_temperature, s32StatusArray[0]));
		if (s32StatusArray.length > 1) {
			addReading(getString(R.string.dev_humidity, s32StatusArray[1]));
		}
	}

	private void addReading(String strText) {
		TextView textView = new TextView(this);
		textView.setText(strText);
		textView.setTextColor(0xFF212121);
		textView.setTextSize(18);
		m_layoutControl.addView(textView);
	}
}
