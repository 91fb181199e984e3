package com.android;

import android.app.AlertDialog;
import android.content.Context;

/** The app's dialogs: a title, a message or a view, and two buttons that call their listeners. */
public class MaCustomDialog {
	public static class Builder extends AlertDialog.Builder {
		public Builder(Context context) {
			super(context);
		}
	}
}
