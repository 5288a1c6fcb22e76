/*
 * Shows a help screen of up to six images in one ImageView, turned by horizontal swipes. onCreate
 * binds the image view and three controls to listeners that are built with this activity.
 * onTouchEvent records where a touch goes down and where it comes up, then calls nextPage or
 * previousPage. Those methods move pageIndex by one and load the matching drawable, while the
 * guards in onTouchEvent keep pageIndex between 1 and 6. onPause and onResume report page
 * analytics only when AppState.debugEnabled is set.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;

public class BTBp_Help extends Activity {
	private ImageView slideImage;
	private String tag = "BTBp_Help";
	/**
	 * One-based page number, starting at 1. No drawable is set here for page 1 until previousPage
	 * returns to it, so the first image is whatever the help layout shows.
	 */
	int pageIndex = 1;
	/**
	 * downX is captured on ACTION_DOWN and upX on ACTION_UP, and their difference decides the
	 * swipe direction.
	 */
	private float downX = 0, upX = 0;

	// 下一页
	final void nextPage() {
		// The increment comes before the checks, so the branches test the new page number.
		pageIndex++;
		if (2 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_2_a));
		} else if (3 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_3_a));
		} else if (4 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_4_a));
		} else if (5 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_5_a));
		} else if (6 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_6_a));
		}
	}

	// 上一页
	final void previousPage() {
		// The decrement comes first, so the branches test the page being returned to.
		pageIndex--;
		if (1 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_1_a));
		} else if (2 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_2_a));
		} else if (3 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_3_a));
		} else if (4 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_4_a));
		} else if (5 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_5_a));
		} else if (6 == pageIndex) {
			slideImage.setImageDrawable(getResources().getDrawable(
					R.drawable.doc_6_a));
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		AppContext.prepare();
		AppContext.configure();

		try {
			// 绑定控件
			slideImage = (ImageView) findViewById(R.id.slideImage);

			// 绑定监听器
			TextView imgClose = (TextView) findViewById(R.id.imgClose);
			imgClose.setOnClickListener(new HelpCloseListener(this));

			Button btnGetMonth = (Button) findViewById(R.id.btnGetMonth);
			btnGetMonth.setOnClickListener(new HelpClickListener(this));

			Button btnGetWeek = (Button) findViewById(R.id.btnGetWeek);
			btnGetWeek.setOnClickListener(new HelpNextListener(this));
		} catch (Exception ex) {
			String logTag = tag;
			ToastUtil.init();
			this.finish();
		}
	}

	public void onPause() {
		super.onPause();

		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd(tag);
			MobclickAgent.onPause(this);
			return;
		}
	}

	public void onResume() {
		super.onResume();

		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart(tag);
			MobclickAgent.onResume(this);
			return;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = event.getX();
			// A finger moving left by more than 50 pixels turns forward; for example, down at 300
			// and up at 200 gives 100. A move of 50 or less either way turns nothing.
			if (downX - upX > 50) {
				// 向前翻一页
				if (pageIndex >= 6) {
					// On page 6 this returns false without turning and without passing the event
					// to super.
					return flag;
				}
				nextPage();

			} else if (upX - downX > 50) {
				// 向后翻一页
				if (1 == pageIndex) {
					// On page 1 a backward swipe returns false and changes nothing.
					return flag;
				}
				previousPage();
			}
		}
		// This is reached for down events and for up events that turned a page or moved too
		// little.
		return super.onTouchEvent(event);
	}
}
