/*
 * Guide screen that pages through three full-screen images with a row of dot indicators. The last
 * image leads to MainMenu through StartClickListener and startbutton. onCreate builds the dots and
 * the pages from the same image array, so their counts match, then installs a slower scroller and
 * the page change listener. Page tracking goes to analytics only when autoUpload is on.
 */
package com.ralvalix.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.view.FixedSpeedScroller;
import com.ralvalix.jkezt.view.ViewPagperAdapter;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class Viewpager extends Activity {
	private ViewPager pager;
	/**
	 * Drawable ids of the pages; its length sets how many pages and dots are built.
	 */
	private int[] pageImageIds;
	int pageIndex;
	ImageView []pageViews;

	/**Imageview of indicator
	 * 
	 */
	ImageView []indicatorViews;
	
	/**
	 * 设置翻页速度参数
	 */
	private void setSlowScroller(){
		try {
			// Reflection swaps the pager's private mScroller for a FixedSpeedScroller. If the
			// field does not exist or cannot be set, the exception is swallowed and the default
			// scroller stays.
			Field scrollField = ViewPager.class.getDeclaredField("mScroller");
			scrollField.setAccessible(true);
			final FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext());
			scrollField.set(pager, scroller);
			// A duration of 1000 is applied to the instance the pager now holds, so setting it
			// after the swap still takes effect.
			scroller.setDuration(1000);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} 
	}

	/**
	 * 切换指示点
	 */
	static void selectIndicator(Viewpager viewpager, int position) {
		// Highlights only the dot at position; a position outside 0 to length-1 leaves every dot
		// unfocused.
		for (int i = 0; i < viewpager.indicatorViews.length; i++) {
			if (i == position) {
				viewpager.indicatorViews[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
			} else {
				viewpager.indicatorViews[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
			}
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_viewpager);

		ViewGroup group = (ViewGroup) findViewById(R.id.title_viewgroup1);// 获得放置指示点的容器
		pager = (ViewPager) findViewById(R.id.title_viewpage1);					// 获得ViewPager实例

		/* 大图数据 */
		pageImageIds = new int[] {R.drawable.ls_jkez_wallpaper1,
				R.drawable.ls_jkez_wallpaper2, R.drawable.ls_jkez_wallpaper3 };

		/* 指示点数据 */
		indicatorViews = new ImageView[pageImageIds.length];
		// The first dot starts focused to match page 0, which is shown on launch.
		for (int i = 0; i < indicatorViews.length; i++) {
		
			ImageView indicatorView = new ImageView(Viewpager.this);
			// These 20x20 params are replaced by the params passed to addView below, which the
			// group keeps.
			indicatorView.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
			indicatorViews[i] = indicatorView; // 把指示点ImageView对象存到数组
			if (i == 0) {
				indicatorViews[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);// 当载入第一个页面时,颜色切换到普亮
			} else {
				indicatorViews[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);// 当载入其他页面时,颜色恢复到普暗
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// A margin of 10 on each side puts 20 between neighbouring dots.
			params.leftMargin = 10;
			params.rightMargin = 10;
			group.addView(indicatorView, params);
		}

		/* 大图数据 */
		pageViews = new ImageView[pageImageIds.length];
		for (int i = 0; i < pageViews.length; i++) {
			ImageView imageView = new ImageView(Viewpager.this);
			pageViews[i] = imageView;
			// Each image is set as the view's background rather than its source.
			imageView.setBackgroundResource(pageImageIds[i]);
		}

		pager.setAdapter(new ViewPagperAdapter(pageViews));
		// Index 2 is the last page only while pageImageIds holds three ids; it must change with
		// that array.
		pageViews[2].setOnClickListener(new StartClickListener(this));	//设置最后一个图片的点击事件
		// Needs pager to be assigned above, since the scroller takes its context.
		setSlowScroller();													//设置界面切换的时间
		pager.setOnPageChangeListener(new PageChangeListener(this));	//设置滑动事件
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageEnd("Viewpager");
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageStart("Viewpager");
			MobclickAgent.onResume(this);
		}
	}
	
	
	/**
	 * 跳转到主界面
	 */
	public void startbutton() {
		// Finishing first removes this screen, so Back from MainMenu does not return to the guide.
		finish();
		startActivity(new Intent(Viewpager.this, MainMenu.class));
	}
}
