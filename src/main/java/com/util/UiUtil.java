package com.util;

import android.content.Context;
import android.widget.Toast;

public class UiUtil {
	private static Context sContext;

	/** Set by every screen, so tips can be shown from network replies. */
	public static void setContext(Context context) {
		sContext = context;
	}

	public static void showToastTips(int s32StringId) {
		Toast.makeText(sContext, s32StringId, Toast.LENGTH_SHORT).show();
	}
}
