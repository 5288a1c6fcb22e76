/*
 * A TextView that accepts a touch only where its own drawing is not fully transparent, so a shaped
 * background responds only inside the visible shape. Each dispatched event renders the view into a
 * fresh ARGB_4444 bitmap and reads the alpha of the pixel under the touch.
 */
package com.ralvalix.bloodglucose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TrapezoidButton extends TextView {
	private boolean pixelHitTest = true;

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
		boolean inBmpArea = false;
		if (pixelHitTest) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
	
			// This runs for every event, including moves. createBitmap rejects a zero width or
			// height, so the view must be laid out with a nonzero size.
			Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(bitmap);
			draw(canvas);
	
			// only touches on non-transparent pixels count as hits
			if ((x >= 0) && (x < getWidth()) && (y >= 0) && (y < getHeight())){
				int pixel = bitmap.getPixel(x, y);
				// The mask keeps only the alpha byte, so any alpha above zero counts as a hit.
				if (((pixel & 0xFF000000) != 0))
					inBmpArea = true;
			}
			if (inBmpArea)
				return super.dispatchTouchEvent(ev);
		}
		// A miss refuses ACTION_DOWN, so the gesture goes to views beneath. Other actions still
		// reach the TextView.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			return false;
		else
			return super.dispatchTouchEvent(ev);
		
	}
}
