/*
 * Stacks two full-size frames: behind holds the inflated menu layout, and above holds the activity
 * content that attachToActivity moves in. toggle shifts the above frame right by the view width
 * minus behindOffset, so the menu shows while a strip of content stays visible. While the menu is
 * open, dispatchDraw paints the shadow drawable along the left edge of that strip. setMenu and
 * attachToActivity must run before toggling shows anything useful.
 */
package com.ralvalix.jkezt.slidingmenu;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 左侧滑菜单：菜单布局在界面内容之下，toggle 把内容右移，露出菜单（右侧留下 behindOffset 宽的内容）
 */
public class SlidingMenu extends FrameLayout {
	private final FrameLayout behind;
	private final FrameLayout above;
	private Drawable shadowDrawable;
	private int shadowWidth;
	private int behindOffset;
	private int mode;
	private int touchModeAbove;
	private boolean menuShowing;

	public SlidingMenu(Activity activity) {
		super(activity);
		behind = new FrameLayout(activity);
		above = new FrameLayout(activity);
		// Adding behind first draws it under above, so the content covers the menu until it is
		// toggled.
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 菜单所在的一侧，0 为左侧 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/** 内容上的触摸方式，0 为只在边缘 */
	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setShadowWidth(int shadowWidth) {
		this.shadowWidth = shadowWidth;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setMenu(int layoutId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
	}

	/** 菜单打开时内容仍露出的宽度 */
	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
		// Right padding on the menu frame keeps the menu out of the strip that the shifted content
		// still covers.
		behind.setPadding(0, 0, behindOffset, 0);
	}

	/** 把 Activity 的内容放到菜单之上 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = contentParent.getChildAt(0);
		// The content has to leave its old parent before it can join above, because a view can
		// have only one parent; this menu view then takes its place under the content root.
		contentParent.removeView(content);
		above.addView(content);
		contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 打开或关闭菜单 */
	public void toggle() {
		menuShowing = !menuShowing;
		// For a 1080-pixel-wide view and a behindOffset of 200, the content moves 880 pixels right
		// and leaves 200 pixels of content on screen.
		above.setTranslationX(menuShowing ? getWidth() - behindOffset : 0);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadowDrawable != null) {
			// The shadow sits just left of the moved content, shadowWidth pixels wide and the full
			// height of the view.
			int left = (int) above.getTranslationX();
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		}
	}
}
