/*
 * Handles a reload of records and decides whether the fetched list replaces
 * AppState.bsDeviceManager.allRecords. In mode 1 it replaces only when some fetched title is
 * missing from the current list; other modes always replace. With no manager yet it creates one
 * with empty lists and uses the fetched list. When nothing changes, or on a failed status,
 * reloadCallback gets a status and is cleared.
 */
package com.ralvalix.bloodglucose;

import java.util.ArrayList;
import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.healthInformation.ResultListener;

final class RecordMergeListener implements ResultListener {
   private RecordPager pager;
   private final int mode;

   RecordMergeListener(RecordPager pager, int mode) {
      this.pager = pager;
      this.mode = mode;
   }

   @Override
   public final void onResult(int status, Object value) {
      boolean missing = false;
      if(status == 1) {
         this.pager.olderRecords = (List)value;
         this.pager.olderCount = this.pager.olderRecords.size();
         if(AppState.bsDeviceManager != null) {
            List current = AppState.bsDeviceManager.allRecords;
            int changed;
            // The check runs one way only: a current record absent from the fetch does not trigger
            // a replace. It compares every pair, so cost grows with both list sizes.
            if(this.mode == 1) {
               changed = 0;

               // look for a fetched record that is not yet in the current list
               for(int i = 0; i < this.pager.olderRecords.size(); ++i) {
                  int j = 0;

                  while(j < current.size()) {
                     if(((BtbpSummary)this.pager.olderRecords.get(i)).getTitle().equals(((BtbpSummary)current.get(j)).getTitle())) {
                        ToastUtil.init();
                        break;
                     }

                     ++j;
                  }

                  // j reaching the end means no current record had this title. Fetched A and B
                  // against current A and C: B is missing, so the list is replaced.
                  if(j == current.size()) {
                     missing = true;
                  }

                  if(missing) {
                     ToastUtil.init();
                     changed = 1;
                     break;
                  }
               }
            } else {
               changed = 1;
            }

            // refreshList runs only after allRecords is set, so it sees the new list.
            if(changed == 1) {
               AppState.bsDeviceManager.allRecords = this.pager.olderRecords;
               this.pager.refreshList();
            } else if(this.pager.reloadCallback != null) {
               // Status 2 tells the caller the fetched records added nothing new.
               this.pager.reloadCallback.onStatus(2, 0);
               this.pager.setReloadCallback(null);
            }
         } else {
            // The grouped lists start empty here, and allRecords takes the fetched list.
            AppState.bsDeviceManager = new BtbsGroupedRecords();
            AppState.bsDeviceManager.allRecords = new ArrayList();
            AppState.bsDeviceManager.typeThree = new ArrayList();
            AppState.bsDeviceManager.typeTwo = new ArrayList();
            AppState.bsDeviceManager.typeOne = new ArrayList();
            AppState.bsDeviceManager.typeFour = new ArrayList();
            AppState.bsDeviceManager.notUploaded = new ArrayList();
            AppState.bsDeviceManager.allRecords = this.pager.olderRecords;
            this.pager.refreshList();
         }
      } else if(this.pager.reloadCallback != null) {
         // Any status other than 1 reports 0 and clears the callback.
         this.pager.reloadCallback.onStatus(0, 0);
         this.pager.setReloadCallback(null);
      }

   }
}
