package com.android;

import android.app.ProgressDialog;
import android.content.Context;

/** The wait dialog shown while a request is under way. */
public class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context context) {
		super(context);
	}

	public void setText(String text) {
		setMessage(text);
	}
}
