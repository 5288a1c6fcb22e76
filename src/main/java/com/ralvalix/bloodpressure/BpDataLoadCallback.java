/*
 * Handles the result of a record load for RecordManager. On success it stores the fetched list and
 * decides whether it holds anything new. If it does, the list goes into the shared
 * AppState.bpDeviceManager and regroupRecords is called. When nothing is new, or the load failed,
 * it reports a status code to the manager's loadListener and dispatches a null result instead.
 */
package com.ralvalix.bloodpressure;

import java.util.ArrayList;
import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.healthInformation.ResultListener;

final class BpDataLoadCallback implements ResultListener {
   /**
    * A value of 1 compares the fetch against the stored records; any other value treats every
    * fetch as new.
    */
   private final int loadMode;
   private RecordManager manager;

   BpDataLoadCallback(RecordManager manager, int loadMode) {
      this.manager = manager;
      this.loadMode = loadMode;
   }

   @Override
   public final void onResult(int resultCode, Object result) {
      // Result code 1 means success. The result must then be a non-null List, because its size is
      // read straight away.
      if(1 == resultCode) {
         this.manager.fetchedRecords = (List)result;
         this.manager.newRecordCount = this.manager.fetchedRecords.size();
         if(AppState.bpDeviceManager != null) {
            boolean hasNewRecord;
            if(this.loadMode == 1) {
               List storedRecords = AppState.bpDeviceManager.allRecords;
               hasNewRecord = false;

               // Only fetched records that are missing from the store count. Fetched ids a, d
               // against stored a, b, c finds d and stops. Fetched a, b against the same store
               // finds nothing new. An empty fetch never enters the loop. Both of the last two
               // cases end in status 2.
               for(int i = 0; i < this.manager.fetchedRecords.size(); ++i) {
                  int j;
                  for(j = 0; j < storedRecords.size(); ++j) {
                     if(((BtbpRecord)this.manager.fetchedRecords.get(i)).getId().equals(((BtbpRecord)storedRecords.get(j)).getId())) {
                        ToastUtil.init();
                        break;
                     }
                  }

                  // a fetched record that is not stored yet counts as new data
                  if(j == storedRecords.size()) {
                     hasNewRecord = true;
                  }

                  if(hasNewRecord) {
                     ToastUtil.init();
                     break;
                  }
               }
            } else {
               hasNewRecord = true;
            }

            if(hasNewRecord) {
               // The fetched list object itself becomes allRecords before regrouping.
               AppState.bpDeviceManager.allRecords = this.manager.fetchedRecords;
               this.manager.regroupRecords();
            } else if(this.manager.loadListener != null) {
               StatusListener listener = this.manager.loadListener;
               // Status 2 reports that the load found no new data.
               listener.onStatus(2, 0);
               RecordManager.dispatchResult(this.manager, (List)null);
            }
         } else {
            // On the first load, the record holder is built with empty lists for every bucket
            // before the fetched records go to regroupRecords.
            AppState.bpDeviceManager = new RecordLists();
            AppState.bpDeviceManager.allRecords = new ArrayList();
            AppState.bpDeviceManager.hour00to07 = new ArrayList();
            AppState.bpDeviceManager.hour08to11 = new ArrayList();
            AppState.bpDeviceManager.hour12to13 = new ArrayList();
            AppState.bpDeviceManager.hour14to19 = new ArrayList();
            AppState.bpDeviceManager.hour20to23 = new ArrayList();
            AppState.bpDeviceManager.normalRecords = new ArrayList();
            AppState.bpDeviceManager.allRecords = this.manager.fetchedRecords;
            this.manager.regroupRecords();
         }
      } else if(this.manager.loadListener != null) {
         StatusListener listener = this.manager.loadListener;
         // Status 0 reports a failed load.
         listener.onStatus(0, 0);
         RecordManager.dispatchResult(this.manager, (List)null);
      }

   }
}
