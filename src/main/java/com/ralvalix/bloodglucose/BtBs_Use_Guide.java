/*
 * Shows an 18-page illustrated guide one image at a time, paged by buttons or horizontal swipes.
 * pageIndex holds the current page. nextPage and previousPage move it by one and pick the image:
 * pages 1 to 9 come from the bs_guide set and 10 to 18 from the bp_guide set. onTouchEvent turns a
 * horizontal swipe of more than 50 pixels into a page change and stops at the first and last page.
 * onPause and onResume report the page to MobclickAgent only when AppState.debugEnabled is set.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.umeng.analytics.MobclickAgent;

public class BtBs_Use_Guide extends Activity {
	private String tag = "BtBs_Use_Guide";
	/** 指示当前页面 */
	int pageIndex = 1;
	/**
	 * touchDownX is kept between events so the up event can measure the swipe distance against it.
	 */
	private float touchDownX = 0, touchUpX = 0;
	/** 显示图像的图片组件 */
	private ImageView guideImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_guide);
		AppContext.getInstance();
		AppContext.reset();

		// Any error while wiring the views closes the guide.
		try {

			guideImage = (ImageView) findViewById(R.id.ivBsbpGuideScreens);
	        TextView bloodsugaruse_guide_close=(TextView)findViewById(R.id.old_close);
	        bloodsugaruse_guide_close.setOnClickListener(new CloseUseGuideClickListener(this));
            Button btnGuideNext = (Button) findViewById(R.id.btnGuideNext);
            btnGuideNext.setOnClickListener(new GuidePrevClickListener(this)); // 此监听器翻到下一页
            Button btnGuidePrev = (Button) findViewById(R.id.btnGuidePrev);
            btnGuidePrev.setOnClickListener(new GuideNextClickListener(this)); // 此监听器翻回上一页
		} catch (Exception e) {
			ToastUtil.init();
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(AppState.debugEnabled){
            MobclickAgent.onPageEnd("BtBs_Use_Guide");
            MobclickAgent.onPause(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if(AppState.debugEnabled){
            MobclickAgent.onPageStart("BtBs_Use_Guide");
            MobclickAgent.onResume(this);
		}
	}
	
	/**
	 * Moves forward one page and shows its image; past 18 the index keeps growing but the image
	 * stays, so callers must stop at 18 as onTouchEvent does.
	 */
	final void nextPage(){
		pageIndex ++;
		if(2 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_02));
		}else if(3 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_03));
		}else if(4 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_04));
		}else if(5 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_05));
		}else if(6 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_06));
		}else if(7 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_07));
		}else if(8 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_08));
		}else if(9 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_09));
		}else if(10 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_01));
		}else if(11 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_02));
		}else if(12 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_03));
		}else if(13 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_04));
		}else if(14 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_05));
		}else if(15 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_06));
		}else if(16 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_07));
		}else if(17 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_08));
		}else if(18 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_09));
		}
	}
	
	/**
	 * Moves back one page; there is no branch for 18 because stepping back from any page up to 18
	 * cannot land there. Below 1 the image is left unchanged, so callers must stop at page 1.
	 */
	final void previousPage(){
		pageIndex --;
		if(1 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_01));
		}else if(2 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_02));
		}else if(3 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_03));
		}else if(4 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_04));
		}else if(5 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_05));
		}else if(6 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_06));
		}else if(7 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_07));
		}else if(8 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_08));
		}else if(9 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bs_guide_09));
		}else if(10 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_01));
		}else if(11 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_02));
		}else if(12 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_03));
		}else if(13 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_04));
		}else if(14 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_05));
		}else if(15 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_06));
		}else if(16 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_07));
		}else if(17 == pageIndex){
			guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bp_guide_08));
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean f = false;
        // Only the x positions of the down and up events count; moves in between are ignored.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
        	touchDownX = event.getX();
        }
        if(event.getAction()==MotionEvent.ACTION_UP){
        	touchUpX = event.getX();
	       	// A leftward swipe, such as down at 300 and up at 200, gives 100 > 50, so the next
	       	// page shows unless the guide is already on page 18.
	       	if(touchDownX - touchUpX > 50){
	       		if(pageIndex >= 18){
	       			// At either end false is returned at once, skipping the superclass handler.
	       			return f;
	       		}
	       		nextPage();
	       	}else if(touchUpX - touchDownX > 50){
	       		if(pageIndex == 1){
	       			return f;
	       		}
	       		previousPage();
	       	}
        }
        // Page changes still pass the event on to Activity.onTouchEvent.
        return super.onTouchEvent(event);
	}
}
