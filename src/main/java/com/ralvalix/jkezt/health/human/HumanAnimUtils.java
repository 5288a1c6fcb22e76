/*
 * Static helpers for an ImageView. rotateView starts a two-second bouncing spin about the view's
 * own centre, and the view keeps its final angle. measureLayout records the edges of a content
 * view and a parent view, and splits the parent's width into shares of three, two, two and one
 * eighths with their boundary x positions. All measured values live in static fields, so each
 * measureLayout call overwrites the previous one.
 */
package com.ralvalix.jkezt.health.human;

import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public final class HumanAnimUtils {

	private static int viewLeft;
	private static int viewTop;
	private static int viewBottom;
	private static int viewRight, baseRight;

	private static int baseLeft;

	private static double pointX1;
	private static double pointX2;
	private static double pointX3;

	private static double originX;

	private static double segmentA;

	private static double segmentB;

	private static double segmentC;

	private static double segmentD;

	public static void rotateView(float toDegrees, float fromDegrees, ImageView imageView) {
		AnimationSet animationSet = new AnimationSet(true);
		// The rotation starts at 0 and ends at fromDegrees, pivoting at half the view's own width
		// and height.
		RotateAnimation rotate = new RotateAnimation(0, fromDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(rotate);

		rotate.setDuration(2000);

		animationSet.setFillAfter(true);
		// The interpolator is set on the set, and AnimationSet(true) makes the set share it with
		// the rotation.
		animationSet.setInterpolator(new BounceInterpolator());

		imageView.startAnimation(animationSet);
	}

	public static void measureLayout(ImageView parentView, ImageView contentView) {
		viewLeft = contentView.getLeft();
		viewTop = contentView.getTop();
		viewRight = contentView.getRight();
		viewBottom = contentView.getBottom();

		baseLeft = parentView.getLeft();
		baseRight = parentView.getRight();

		// The integer math runs before the result widens to double, so each share is truncated:
		// width 800 gives 300, 200, 200 and 100, while width 100 gives 37, 25, 25 and 12.
		segmentA = (baseRight - baseLeft) * 3 / 8;
		segmentB = (baseRight - baseLeft) * 2 / 8;
		segmentC = (baseRight - baseLeft) * 2 / 8;
		segmentD = (baseRight - baseLeft) * 1 / 8;

		originX = baseLeft;

		// The boundaries build up from the parent's left edge: left 0 with width 800 gives 300,
		// 500 and 700.
		pointX1 = originX + segmentA;

		pointX2 = pointX1 + segmentB;
		pointX3 = pointX2 + segmentC;

	}

}
