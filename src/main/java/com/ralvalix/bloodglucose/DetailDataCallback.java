/*
 * Handles the end of a load-more request on the glucose detail list. It first ends the list's
 * loading state; on status 1 it switches to all records, resets the meal type to 4, reloads the
 * list and sends a scroll offset to the activity's update handler. Whatever the status, a "no more
 * data" toast appears when listOffset equals the total record count.
 */
package com.ralvalix.bloodglucose;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class DetailDataCallback implements StatusListener {
   private DetailLoadMoreCallback holder;

   DetailDataCallback(DetailLoadMoreCallback loadMoreCallback) {
      this.holder = loadMoreCallback;
   }

   public final void onStatus(int status, int count) {
      this.holder.detail.verticalScroll.onLoadMoreComplete();
      if(status == 1) {
         holder.detail.selectedPos = count;
         holder.detail.records = AppState.bsDeviceManager.allRecords;
         holder.detail.resetMealType(4);
         holder.detail.reloadList();
         Log.i("BTBs_Detail", "count " + count);
         // For example, listHeight 800, count 10 and item height 50 give 800 - (10 + 6) * 50 = 0;
         // larger counts make the offset negative.
         float offset = BTBs_Detail.listHeight - (count + 6) * holder.detail.adapter.getItemHeight();
         Log.i("BTBs_Detail", "sf " + offset);
         Message message = new Message();
         message.arg1 = (int)offset;
         // arg1 carries the offset truncated to int and arg2 is set to 1 for the handler.
         message.arg2 = 1;
         this.holder.detail.updateHandler.sendMessage(message);
      }

      int size = AppState.bsDeviceManager.allRecords.size();
      if(this.holder.detail.listOffset == size) {
         Toast.makeText(this.holder.detail, "无更多数据", Toast.LENGTH_SHORT).show();
      }

   }
}
