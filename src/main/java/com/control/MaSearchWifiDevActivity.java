package com.control;

import android.os.Bundle;

/** The device search of MaSearchZigbeeDevActivity, for WiFi devices. */
public class MaSearchWifiDevActivity extends MaSearchZigbeeDevActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMapLabel.put("WlType", "TYP,WIFI|2");
	}
}
