/*
 * Feeds CloudBtbp's pageViews array to a ViewPager as a carousel with no visible end, mapping
 * every position onto a page by position % pageViews.length. The adapter reads and writes
 * CloudBtbp's pendingPage, lastPage and currentIndex fields, so how a page is added and removed
 * depends on state the activity sets beforehand. instantiateItem returns the page view itself,
 * which is what isViewFromObject compares against.
 */
package com.ralvalix.bloodpressure;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvalix.app.ToastUtil;

final class BannerPagerAdapter extends android.support.v4.view.PagerAdapter {
   private CloudBtbp btbp;

   private BannerPagerAdapter(CloudBtbp btbp) {
      this.btbp = btbp;
   }

   BannerPagerAdapter(CloudBtbp btbp, byte unused) {
      this(btbp);
   }

   @Override
   public final int getCount() {
      // A count this large lets the user keep paging without reaching an end.
      return Integer.MAX_VALUE;
   }

   @Override
   public final Object instantiateItem(View container, int position) {
      String message = "position % mImageViews.length " + position % this.btbp.pageViews.length;
      ToastUtil.init();
      Object page;
      // pendingPage takes priority over lastPage when both are 1. It is cleared at once, and
      // currentIndex points one page back: with 4 pages and position 8, page 0 is added and
      // currentIndex becomes (8+3)%4 = 3.
      if(this.btbp.pendingPage == 1) {
         this.btbp.pendingPage = 0;
         ((ViewPager)container).addView(this.btbp.pageViews[position % this.btbp.pageViews.length], 0);
         this.btbp.currentIndex = (position + this.btbp.pageViews.length - 1) % this.btbp.pageViews.length;
         page = this.btbp.pageViews[position % this.btbp.pageViews.length];
      } else if(this.btbp.lastPage == 1) {
         ((ViewPager)container).addView(this.btbp.pageViews[position % this.btbp.pageViews.length], 0);
         // This points one page forward: position 8 with 4 pages gives currentIndex 1. lastPage
         // stays set until destroyItem clears it.
         this.btbp.currentIndex = (position + 1) % this.btbp.pageViews.length;
         page = this.btbp.pageViews[position % this.btbp.pageViews.length];
      } else {
         ((ViewPager)container).addView(this.btbp.pageViews[position % this.btbp.pageViews.length], 0);
         CloudBtbp.updateIndicator(this.btbp, position % this.btbp.pageViews.length);
         page = this.btbp.pageViews[position % this.btbp.pageViews.length];
      }

      return page;
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      boolean same;
      // Comparing identity is enough because instantiateItem returns the page view as the key
      // object.
      if(view == object) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final void destroyItem(View container, int position, Object object) {
      if(this.btbp.pendingPage == 1) {
         ((ViewPager)container).removeView(this.btbp.pageViews[position % this.btbp.pageViews.length]);
      } else if(this.btbp.lastPage == 1) {
         ((ViewPager)container).removeView(this.btbp.pageViews[position % this.btbp.pageViews.length]);
         // Clearing lastPage here ends that mode after the first removal that follows it.
         this.btbp.lastPage = 0;
      } else {
         ((ViewPager)container).removeView(this.btbp.pageViews[position % this.btbp.pageViews.length]);
      }

   }
}
