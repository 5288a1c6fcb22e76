/*
 * Sizes CloudBtbp's content area from the height left in rootContainer after viewLayout's height
 * is taken out. It then sizes a square frame in each of the first four page views to fit inside
 * that area. It must run after both views are laid out, because getHeight returns 0 before that,
 * and it needs at least four page views.
 */
package com.ralvalix.bloodpressure;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvalix.app.AppState;

final class LayoutSizeRunnable implements Runnable {
   private final LinearLayout viewLayout;
   private final RelativeLayout rootContainer;
   private CloudBtbp btbp;

   LayoutSizeRunnable(CloudBtbp btbp, RelativeLayout rootContainer, LinearLayout viewLayout) {
      this.btbp = btbp;
      this.rootContainer = rootContainer;
      this.viewLayout = viewLayout;
   }

   @Override
   public final void run() {
      AppState.lastBpRecordId = this.rootContainer.getHeight() - this.viewLayout.getHeight();
      LinearLayout layout = (LinearLayout)this.btbp.findViewById(2131099889);
      // The size used is the smaller of the free height and AppState.calorieValue.
      float size = AppState.lastBpRecordId;
      // the smaller of the free height and the stored size
      if(!(AppState.calorieValue > size)) {
         size = AppState.calorieValue;
      }

      // Example: a free height of 600 and a calorieValue of 500 give size 500. The layout is then
      // full width and 480 high, and each frame is 460 by 460.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int)(size - 20.0F));
      layout.setGravity(Gravity.CENTER);
      layout.setGravity(8);
      layout.setLayoutParams(layoutParams);
      LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int)(size - 40.0F), (int)(size - 40.0F));
      FrameLayout frame0 = (FrameLayout)this.btbp.pageViews[0].findViewById(2131099904);
      frame0.setLayoutParams(frameParams);
      frame0.setVisibility(View.VISIBLE);
      FrameLayout frame1 = (FrameLayout)this.btbp.pageViews[1].findViewById(2131099904);
      frame1.setLayoutParams(frameParams);
      frame1.setVisibility(View.VISIBLE);
      FrameLayout frame2 = (FrameLayout)this.btbp.pageViews[2].findViewById(2131099904);
      frame2.setLayoutParams(frameParams);
      frame2.setVisibility(View.VISIBLE);
      FrameLayout frame3 = (FrameLayout)this.btbp.pageViews[3].findViewById(2131099904);
      frame3.setLayoutParams(frameParams);
      frame3.setVisibility(View.VISIBLE);
   }
}
