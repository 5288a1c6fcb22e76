/*
 * Guide screen that shows the wallpaper images as swipeable pages under a row of dot indicators.
 * onCreate builds one ImageView page per wallpaper id and one dot per page, and marks the first
 * dot as focused. It then sets up the ViewPager with a depth transformer, GuidePagerAdapter,
 * GuidePageChangeListener and GuideTouchListener. highlightIndicator and finishGuide are static
 * helpers that take the activity as an argument.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.view.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerShow extends Activity {
    private ViewPager pager;
    List pageViews = new ArrayList();
    int pageIndex = 0;
    ImageView indicators[];
    int selectedIndex = 0;
    /**
     * The page count follows this array: four ids give four pages and four dots, and adding an id
     * adds one of each.
     */
    int wallpaperIds[] = {
            R.drawable.ls_jkez_wallpaper1, R.drawable.ls_jkez_wallpaper2, R.drawable.ls_jkez_wallpaper3, R.drawable.ls_jkez_wallpaper4
    };

    // Highlights the indicator of the given page and resets the others.
    static void highlightIndicator(ViewPagerShow show, int position) {
        // Position should lie in 0..indicators.length-1; a value outside that range leaves every
        // dot unfocused, for example position 4 with four dots.
        for (int i = 0; i < show.indicators.length; i++) {
            if (i == position) {
                show.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
            } else {
                show.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
            }
        }
    }

    /**
     * Finishes the guide and applies the enter animation to the closing screen.
     */
    static void finishGuide(ViewPagerShow show) {
        show.finish();
        ActivityUtils.applyEnterAnimation(show);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ls_jkez_view_pager);
        int ids[] = wallpaperIds;
        int count = ids.length;
        for (int j = 0; j < count; j++) {
            int imageId = ids[j];
            ImageView pageView = new ImageView(getApplicationContext());
            pageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageView.setImageResource(imageId);
            pageViews.add(pageView);
        }

        ViewGroup viewgroup = (ViewGroup) findViewById(R.id.title_viewGroup);
        // Dots are counted from pageViews, so the page loop above must run first.
        indicators = new ImageView[pageViews.size()];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageview = new ImageView(this);
            // These 10x10 params are replaced by the wrap-content params passed to addView below.
            imageview.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            indicators[i] = imageview;
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
            } else {
                indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
            }
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins are in pixels: 5 on each side puts 10 px between neighbouring dots.
            layoutparams.leftMargin = 5;
            layoutparams.rightMargin = 5;
            viewgroup.addView(imageview, layoutparams);
        }

        pager = (ViewPager) findViewById(R.id.id_viewpager);
        // Passing true reverses the drawing order, so later pages draw first and earlier pages
        // draw over them while the transformer moves them.
        pager.setPageTransformer(true, new DepthPageTransformer());
        pager.setAdapter(new GuidePagerAdapter(this));
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        pager.setOnTouchListener(new GuideTouchListener(this));
    }
}
