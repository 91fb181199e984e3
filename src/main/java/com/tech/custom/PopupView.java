/*
 * Inflates the layout as its only child and shows or hides itself in place by changing its own
 * visibility, with no separate window. After each change it calls the optional listener. show and
 * dismiss notify the listener even when the visibility was already that state.
 */
package com.tech.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/** A panel holding one layout that is shown and dismissed in place, hidden at first. */
public class PopupView extends LinearLayout {
	private final View mView;
	private onStatusListener mListener;

	public PopupView(Context context, int s32LayoutId) {
		super(context);
		// Inflating with this as parent but attachToRoot false keeps the layout's params, and
		// addView then attaches it.
		mView = LayoutInflater.from(context).inflate(s32LayoutId, this, false);
		addView(mView);
		setVisibility(View.GONE);
	}

	public View getView() {
		return mView;
	}

	public boolean isShow() {
		return getVisibility() == View.VISIBLE;
	}

	public void show() {
		setVisibility(View.VISIBLE);
		if (mListener != null) {
			mListener.onShow();
		}
	}

	public void dismiss() {
		setVisibility(View.GONE);
		if (mListener != null) {
			mListener.onDismiss();
		}
	}

	public void setOnStatusListener(onStatusListener listener) {
		mListener = listener;
	}

	public interface onStatusListener {
		void onShow();

		void onDismiss();
	}
}
