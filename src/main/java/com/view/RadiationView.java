/*
 * Draws a fixed circle at the minimum radius. While radiating, it also draws three rings spaced
 * evenly across the gap to the view's shorter half-side; the rings move outward and fade, and the
 * view redraws itself every 30 ms.
 */
package com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circles that spread out from the minimum radius to the edge of the view while radiating.
 */
public class RadiationView extends View {
	private static final int CIRCLE_COUNT = 3;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mMinRadius;
	private int mSpeed = 1;
	private int mOffset;
	private boolean mIsRadiating;

	public RadiationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(0xFF1E88E5);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(4);
	}

	public void setMinRadius(int radius) {
		mMinRadius = radius;
	}

	public void setSpeed(int speed) {
		mSpeed = speed;
	}

	public void startRadiate() {
		mIsRadiating = true;
		invalidate();
	}

	public void stopRadiate() {
		mIsRadiating = false;
		mOffset = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// span is the room between the fixed circle and the nearer edge; when it is zero or less,
		// only the fixed circle is drawn and no next frame is posted.
		int span = (int) Math.min(cx, cy) - mMinRadius;
		canvas.drawCircle(cx, cy, mMinRadius, mPaint);
		if (!mIsRadiating || span <= 0) {
			return;
		}
		for (int i = 0; i < CIRCLE_COUNT; i++) {
			// With span 90 and offset 100, the rings sit 10, 40 and 70 past the minimum radius,
			// and each wraps back to the start on reaching span.
			int grown = (mOffset + i * span / CIRCLE_COUNT) % span;
			// Alpha falls linearly from 255 at the fixed circle toward 0 at the edge: grown 10 of
			// 90 gives 227.
			mPaint.setAlpha(255 - 255 * grown / span);
			canvas.drawCircle(cx, cy, mMinRadius + grown, mPaint);
		}
		// Alpha is restored so the next frame's fixed circle is drawn opaque.
		mPaint.setAlpha(255);
		mOffset += mSpeed;
		// The chain of frames ends only when a frame finds mIsRadiating false.
		postInvalidateDelayed(30);
	}
}
