/*
 * Finds the view by id under root, sets its click listener and returns it.
 */
package com.tech.util;

import android.view.View;

public class ViewUtil {
	public static View setViewListener(View root, int id, View.OnClickListener listener) {
		View view = root.findViewById(id);
		view.setOnClickListener(listener);
		return view;
	}
}
