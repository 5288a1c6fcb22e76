/*
 * TextView whose touchable area is its drawn shape. On each dispatched event it renders itself
 * into an offscreen bitmap and passes the event on only if the touched pixel's alpha is non-zero.
 */
package com.ralvalix.jkezt.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TrapezoidButton extends TextView {
	private boolean enableTouch = true;

	public TrapezoidButton(Context context) {
		super(context);
	}

	public TrapezoidButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TrapezoidButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (enableTouch) {
			final float x = ev.getX();
			final float y = ev.getY();
			// A new ARGB_4444 bitmap the size of the view is drawn for every event, so the hit
			// test follows whatever background and text are currently drawn.
			final Bitmap mBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(mBitmap);
			this.draw(canvas);
			int px = (int) x;
			int py = (int) y;
			// only touches on non-transparent pixels of the drawn shape are handled
			boolean isInside = (px >= 0 && px < getWidth() && py >= 0 && py < getHeight())
					&& ((mBitmap.getPixel(px, py) & 0xff000000) != 0x00000000);
			if (isInside)
				return super.dispatchTouchEvent(ev);
		}
		// Returning false on ACTION_DOWN outside the shape, or at any time touch is disabled,
		// means this view never begins a gesture there.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			return false;
		}
		// Later events of a gesture that began inside still go through normal dispatch, even after
		// the finger moves onto transparent pixels.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Passing false makes every ACTION_DOWN return false, so the button accepts no new presses.
	 */
	public void setEnableTouch(boolean enable){
		enableTouch = enable;
	}
}
