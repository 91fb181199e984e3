/*
 * Does the same work as ViewUtil.setViewListener but returns a Button, so the id must name a
 * Button.
 */
package com.android;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

public class ButtonUtil {
	public static Button setButtonListener(Activity activity, int id, View.OnClickListener listener) {
		return (Button) ViewUtil.setViewListener(activity, id, listener);
	}
}
