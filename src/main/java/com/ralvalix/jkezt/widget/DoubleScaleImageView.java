/*
 * Image view that scales its drawable through its own matrix. fitImage fits and centres the whole
 * image whenever the drawable or view size changes. Touches go first to a GestureDetector driven
 * by DoubleTapListener, which can reach the package-private scale fields and scaleMatrix.
 */
package com.ralvalix.jkezt.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 双击在原始大小与放大之间切换的图片控件（DoubleTapListener、ZoomAnimRunnable）
 */
public class DoubleScaleImageView extends ImageView {
	float initScale = 1.0f;
	float doubleTapScale = 2.0f;
	boolean isAutoScaling;
	final Matrix scaleMatrix = new Matrix();
	private final GestureDetector gestureDetector;

	public DoubleScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
	}

	/** 图片整幅显示并居中：initScale 为适应控件的缩放，双击放大到它的两倍 */
	private void fitImage() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// For example, a 1000×500 image in a 500×500 view gives min(0.5, 1.0) = 0.5, so the whole
		// width fits and double tap targets 1.0.
		initScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		doubleTapScale = initScale * 2;
		scaleMatrix.setScale(initScale, initScale);
		checkBorderAndCenter();
		setImageMatrix(scaleMatrix);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	public final float getScale() {
		float[] values = new float[9];
		scaleMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** 缩放后图片不留白边：比控件小时居中，比控件大时贴边 */
	final void checkBorderAndCenter() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		scaleMatrix.mapRect(rect);
		float dx = 0, dy = 0;
		int width = getWidth(), height = getHeight();
		if (rect.width() >= width) {
			dx = rect.left > 0 ? -rect.left : (rect.right < width ? width - rect.right : 0);
		} else {
			// Moves the image centre to the view centre. In a view 500 wide, an image 250 wide
			// spanning 0..250 gets dx = 250 - 250 + 125 = 125, so it ends up spanning 125..375.
			dx = width / 2f - rect.right + rect.width() / 2f;
		}
		if (rect.height() >= height) {
			dy = rect.top > 0 ? -rect.top : (rect.bottom < height ? height - rect.bottom : 0);
		} else {
			dy = height / 2f - rect.bottom + rect.height() / 2f;
		}
		scaleMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ImageView handles the event only when the detector does not consume it.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
