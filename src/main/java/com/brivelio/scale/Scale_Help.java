/*
 * Help screen that shows six images, one per page, with pageIndex running from 1 to 6. In
 * onTouchEvent, horizontal swipes longer than 50 pixels turn the page, after a check on the first
 * and last page. The buttons and the close text get listener objects built with this activity.
 * loadImageResIds supplies the drawables and can be overridden, so a subclass changes the images
 * without touching the paging code. Any exception during onCreate ends the activity.
 */
package com.brivelio.scale;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.account.R;

public class Scale_Help extends Activity {
	private String logTag = "Scale_Help";
	private ImageView helpImage;
	int pageIndex = 1;// Current help page's index
	
	// Image resource IDs, assigned in loadImageResIds().
	public int firstImageRes;
	public int secondImageRes;
	public int thirdImageRes;
	public int fourthImageRes;
	public int fifthImageRes;
	public int sixthImageRes;
	
	private float touchDownX = 0.0F; // X-axis of touch down event.
	private float touchUpX = 0.0F; // X-axis of touch up event.
	
	/**
	 * Increments first and then picks the image, so from page 1 it shows secondImageRes; with the
	 * index past 6 no branch matches and the image stays as it was.
	 */
	final void nextPage() {
		pageIndex ++;
		
		if(2 == pageIndex){
			Drawable image = this.getResources().getDrawable(secondImageRes);
			helpImage.setImageDrawable(image);
		}else if(3 == pageIndex){
			Drawable image = this.getResources().getDrawable(thirdImageRes);
			helpImage.setImageDrawable(image);
		}else if(4 == pageIndex){
			Drawable image = this.getResources().getDrawable(fourthImageRes);
			helpImage.setImageDrawable(image);
		}else if(5 == pageIndex){
			Drawable image = this.getResources().getDrawable(fifthImageRes);
			helpImage.setImageDrawable(image);
		}else if(6 == pageIndex){
			Drawable image = this.getResources().getDrawable(sixthImageRes);
			helpImage.setImageDrawable(image);
		} 
	}
	
	/**
	 * Decrements first and then shows the image for the new index; this is the only place that
	 * shows firstImageRes again after onCreate.
	 */
	final void previousPage() {
		pageIndex --;
		if(1 == pageIndex){
			Drawable image = this.getResources().getDrawable(firstImageRes);
			helpImage.setImageDrawable(image);
		}else if(2 == pageIndex){
			Drawable image = this.getResources().getDrawable(secondImageRes);
			helpImage.setImageDrawable(image);
		}else if(3 == pageIndex){
			Drawable image = this.getResources().getDrawable(thirdImageRes);
			helpImage.setImageDrawable(image);
		}else if(4 == pageIndex){
			Drawable image = this.getResources().getDrawable(fourthImageRes);
			helpImage.setImageDrawable(image);
		}else if(5 == pageIndex){
			Drawable image = this.getResources().getDrawable(fifthImageRes);
			helpImage.setImageDrawable(image);
		}else if(6 == pageIndex){
			Drawable image = this.getResources().getDrawable(sixthImageRes);
			helpImage.setImageDrawable(image);
		}
	}
	
	// Must assgin the values in this function.
	public void loadImageResIds(){
		// The six fields map one to one to pages 1 to 6 in nextPage and previousPage.
		firstImageRes = R.drawable.p1;
		secondImageRes = R.drawable.p2;
		thirdImageRes = R.drawable.p3;
		fourthImageRes = R.drawable.p4;
		fifthImageRes = R.drawable.p5;
		sixthImageRes = R.drawable.p6;
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scale_help);

		AppContext.getInstance();
		AppContext.reset();

		try {
			// Must run before firstImageRes is read below, since all the id fields are 0 until
			// assigned.
			loadImageResIds();

			helpImage = (ImageView)findViewById(R.id.imageView1);
			Drawable image = this.getResources().getDrawable(firstImageRes);
			helpImage.setImageDrawable(image);

			TextView closeTextView = (TextView)findViewById(R.id.close);
			closeTextView.setOnClickListener(new HelpCloseClickListener(this));

			((Button)findViewById(R.id.previous)).setOnClickListener(new HelpPrevClickListener(this));
			((Button)findViewById(R.id.next)).setOnClickListener(new HelpNextClickListener(this));

		} catch (Exception e) {
			ToastUtil.init();

			finish();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if(AppState.debugEnabled){
			MobclickAgent.onPageEnd("Scale_Help");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(AppState.debugEnabled){
			MobclickAgent.onPageStart("Scale_Help");
			MobclickAgent.onResume(this);
		}
	}

	/**
	 * Get the left and right side move event to show different help image.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		boolean returnValue = false;

		// Only the X of the down event is kept; the results of the getY calls are discarded.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = event.getX();
			event.getY();
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			// A swipe counts when the X values differ by more than 50; e.g. down at 300 and up at
			// 200 is a leftward move of 100 and shows the next page.
			touchUpX = event.getX();
			event.getY();
			
			// Move left, show next image.
			if (touchDownX - touchUpX > 50.0F) {
				
				// Prevent next click on last image.
				if(pageIndex >= 6){
					// On the last page the swipe is dropped and false is returned without passing
					// the event to super.
					return returnValue;
				}
				
				nextPage();
				
			} else if (touchUpX - touchDownX > 50.0F) {
				// Move right, show the pre image.
				
				// Prevent pre click on first image.
				if(pageIndex == 1){
					// Likewise on page 1 a rightward swipe is dropped.
					return returnValue;
				}
				previousPage();
			}
		}
		// All other events, including swipes that turned a page or were too short, go to
		// Activity.onTouchEvent, whose result is returned.
		returnValue = super.onTouchEvent(event);
		return returnValue;
	}
}
