/*
 * Reuses the inherited search screen unchanged apart from its title and the WlType entry in
 * mMapLabel.
 */
package com.control;

import android.os.Bundle;
import android.widget.TextView;

import com.zhcabnet.R;

/** The device search of MaSearchZigbeeDevActivity, for WiFi devices. */
public class MaSearchWifiDevActivity extends MaSearchZigbeeDevActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.device_wifi_title);
		// This is set after super.onCreate, so it replaces any WlType entry the parent stored.
		mMapLabel.put("WlType", "TYP,WIFI|2");
	}
}
