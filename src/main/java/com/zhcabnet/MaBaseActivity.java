package com.zhcabnet;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.util.UiUtil;

/**
 * Base of the app's screens. It can host fragments, and mIsActivityFinished lets a finishing
 * screen drop the network replies that still arrive.
 */
public class MaBaseActivity extends FragmentActivity {
	protected boolean mIsActivityFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiUtil.setContext(getApplicationContext());
	}
}
