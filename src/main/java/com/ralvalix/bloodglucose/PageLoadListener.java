/*
 * Handles the reply for an older page of records and merges it into
 * AppState.bsDeviceManager.allRecords. On status 1 the fetched list becomes the base and the
 * current records are appended after it, unless a short page repeats the same titles. A first page
 * of 20 or more replaces the list outright. Otherwise pageCallback gets onStatus(0, 0) and is
 * cleared, so it fires at most once. Each merge ends in refreshList.
 */
package com.ralvalix.bloodglucose;

import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.healthInformation.ResultListener;

final class PageLoadListener implements ResultListener {
   private RecordPager pager;

   PageLoadListener(RecordPager pager) {
      this.pager = pager;
   }

   @Override
   public final void onResult(int status, Object value) {
      List remaining;
      if(status == 1) {
         this.pager.olderRecords = (List)value;
         this.pager.olderCount = this.pager.olderRecords.size();
         // Fewer than 20 records is treated as a short page.
         if(this.pager.olderCount < 20) {
            // When the titles already match, nothing is merged and the caller only gets the status
            // callback.
            if(this.pager.hasSameTitles(AppState.bsDeviceManager.allRecords, this.pager.olderRecords)) {
               if(this.pager.pageCallback != null) {
                  this.pager.pageCallback.onStatus(0, 0);
                  this.pager.setPageCallback(null);
               }
            } else {
               // The first pulseFlag current records are skipped and not counted. Example: 12
               // fetched, pulseFlag 3 and 30 current records give olderCount 9 and a list of 12 +
               // 27 = 39.
               if(AppState.pulseFlag > 0) {
                  RecordPager recordPager = this.pager;
                  recordPager.olderCount -= AppState.pulseFlag;
                  remaining = AppState.bsDeviceManager.allRecords.subList(AppState.pulseFlag, AppState.bsDeviceManager.allRecords.size());
               } else {
                  remaining = AppState.bsDeviceManager.allRecords;
               }

               // addAll copies the elements out of the subList view, so the old list can be
               // dropped safely after the next line.
               this.pager.olderRecords.addAll(remaining);
               AppState.bsDeviceManager.allRecords = this.pager.olderRecords;
               this.pager.refreshList();
            }
         } else if(this.pager.pageCount == 0) {
            // A full page on page 0 replaces allRecords with the fetched list alone.
            AppState.bsDeviceManager.allRecords = this.pager.olderRecords;
            this.pager.refreshList();
         } else {
            if(AppState.pulseFlag > 0) {
               RecordPager recordPager = this.pager;
               recordPager.olderCount -= AppState.pulseFlag;
               remaining = AppState.bsDeviceManager.allRecords.subList(AppState.pulseFlag, AppState.bsDeviceManager.allRecords.size());
            } else {
               remaining = AppState.bsDeviceManager.allRecords;
            }

            this.pager.olderRecords.addAll(remaining);
            AppState.bsDeviceManager.allRecords = this.pager.olderRecords;
            this.pager.refreshList();
         }
      } else if(this.pager.pageCallback != null) {
         // Any status other than 1 reports failure and clears the callback.
         this.pager.pageCallback.onStatus(0, 0);
         this.pager.setPageCallback(null);
      }

   }
}
