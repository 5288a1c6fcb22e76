/*
 * Tracks the selected pager page and records whether the move went to a higher or lower position.
 */
package com.ralvalix.bloodglucose;

import android.support.v4.view.ViewPager;

import com.ralvalix.app.ToastUtil;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
   private CloudBtbs btbs;

   PageChangeListener(CloudBtbs btbs) {
      this.btbs = btbs;
   }

   @Override
   public final void onPageSelected(int position) {
      String message = "onPageSelected arg0 " + position;
      ToastUtil.init();
      // The page index is only used in the log text; positions can exceed the page count.
      int pageIndex = position % this.btbs.pageViews.length;
      message = "onPageSelected arg0 " + pageIndex;
      ToastUtil.init();
      // pageIntervalMs holds the previous position: from 5 to 6 sets 0, from 5 to 4 or to 5 sets
      // 1.
      if(position > this.btbs.pageIntervalMs) {
         this.btbs.moveDirection = 0;
      } else {
         this.btbs.moveDirection = 1;
      }

      this.btbs.pageIntervalMs = position;
   }
}
