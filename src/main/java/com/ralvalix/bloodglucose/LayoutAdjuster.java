/*
 * Sizes the glucose pager area and the frame on each of four pages from the space left in the
 * container. Heights are read when run executes, and before layout getHeight returns 0, so it must
 * run after the views are measured. The free height is stored in AppState.lastBsRecordId and
 * capped by AppState.calorieValue.
 */
package com.ralvalix.bloodglucose;

import android.view.Gravity;
import com.ralvalix.account.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.app.AppState;

final class LayoutAdjuster implements Runnable {
   private CloudBtbs btbs;
   private final RelativeLayout container;
   private final TextView footerView;
   private final TextView headerView;

   LayoutAdjuster(CloudBtbs btbs, RelativeLayout container, TextView headerView, TextView footerView) {
      this.btbs = btbs;
      this.container = container;
      this.headerView = headerView;
      this.footerView = footerView;
   }

   @Override
   public final void run() {
      // Example: container 800, header 100, footer 80 gives 800 - 100 - 80 - 15 = 605.
      AppState.lastBsRecordId = this.container.getHeight() - this.headerView.getHeight() - this.footerView.getHeight() - 15;
      LinearLayout layout = (LinearLayout)this.btbs.findViewById(R.id.old_bs_pager_area);
      float available = AppState.lastBsRecordId;
      // use the smaller of the free height and the configured size
      float size;
      if(AppState.calorieValue > available) {
         size = available;
      } else {
         size = AppState.calorieValue;
      }

      // With size 500 the pager area gets height 465; -1 in the next line is MATCH_PARENT for
      // width.
      int height = (int)(size - 35.0F);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
      layout.setGravity(Gravity.CENTER);
      layout.setGravity(8);
      layout.setLayoutParams(params);
      // Frames are square, 5 px smaller than the pager height, so size 500 gives 460 by 460.
      int side = (int)(size - 40.0F);
      params = new LinearLayout.LayoutParams(side, side);
      // Indexes 0 to 3 are used, so pageViews must hold at least four views, each with an
      // old_bs_frame.
      FrameLayout frame = (FrameLayout)this.btbs.pageViews[0].findViewById(R.id.old_bs_frame);
      frame.setLayoutParams(params);
      frame.setVisibility(View.VISIBLE);
      frame = (FrameLayout)this.btbs.pageViews[1].findViewById(R.id.old_bs_frame);
      frame.setLayoutParams(params);
      frame.setVisibility(View.VISIBLE);
      frame = (FrameLayout)this.btbs.pageViews[2].findViewById(R.id.old_bs_frame);
      frame.setLayoutParams(params);
      frame.setVisibility(View.VISIBLE);
      frame = (FrameLayout)this.btbs.pageViews[3].findViewById(R.id.old_bs_frame);
      frame.setLayoutParams(params);
      frame.setVisibility(View.VISIBLE);
   }
}
