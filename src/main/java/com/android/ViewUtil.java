/*
 * Finds the view by id in the activity, gives it the click listener and returns it.
 */
package com.android;

import android.app.Activity;
import android.view.View;

public class ViewUtil {
	public static View setViewListener(Activity activity, int id, View.OnClickListener listener) {
		View view = activity.findViewById(id);
		view.setOnClickListener(listener);
		return view;
	}
}
