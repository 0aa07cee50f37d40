package com.lanridor.persistent.agetutor.verticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn upright, with 0 at the bottom. Its listener gets this view rather than a SeekBar:
 * dragging reports start, progress and stop, and setProgress reports the progress once a listener
 * is set, as SeekBar does.
 */
public class VerticalSeekBar extends SeekBar {

	public interface OnSeekBarChangeListener {
		void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(VerticalSeekBar seekBar);

		void onStopTrackingTouch(VerticalSeekBar seekBar);
	}

	private OnSeekBarChangeListener mListener;
	private boolean mTracking;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		mListener = listener;
		super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mListener.onProgressChanged(VerticalSeekBar.this, progress, fromUser || mTracking);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The bar is laid out across the view's height, so width and height swap places.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c) {
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTracking = true;
				if (mListener != null) {
					mListener.onStartTrackingTouch(this);
				}
				setProgressFromY(event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				setProgressFromY(event.getY());
				break;
			case MotionEvent.ACTION_UP:
				setProgressFromY(event.getY());
				// fall through: lifting the finger ends tracking as a cancel does
			case MotionEvent.ACTION_CANCEL:
				mTracking = false;
				if (mListener != null) {
					mListener.onStopTrackingTouch(this);
				}
				break;
		}
		return true;
	}

	// The top of the view is the maximum and the bottom is 0.
	private void setProgressFromY(float y) {
		int height = getHeight();
		int progress = height > 0 ? getMax() - (int) (getMax() * y / height) : getProgress();
		setProgress(Math.max(0, Math.min(getMax(), progress)));
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
}
