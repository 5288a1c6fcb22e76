/*
 * Picks a parser by the device name in AppState.lastSyncTime and passes the parsed BtBsData to
 * handleMeasurementResult. Parsers are kept on CloudBtbs and created on first use, so state they
 * hold carries over between frames. Yuwell is the exception: it gets a new PressureDataHandler per
 * frame. An unmatched name leaves the data unparsed. Each device uses a different parse method on
 * the same byte array.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.app.AppState;
import com.ralvalix.measure.BloodGlucoseParser;
import com.ralvalix.measure.GlucoseDataHandler;
import com.ralvalix.measure.PressureDataHandler;
import com.ralvalix.measure.ProtocolParser;
import com.ralvalix.measure.ResultCodeParser;
import com.ralvalix.measure.StatusFrameParser;

final class ParseDataTask implements Runnable {
   private CloudBtbs btbs;
   private final byte[] data;

   ParseDataTask(CloudBtbs btbs, byte[] data) {
      this.btbs = btbs;
      this.data = data;
   }

   @Override
   public final void run() {
      if(AppState.lastSyncTime.equals("Fmd Blood Sugar")) {
         if(this.btbs.genericParser == null) {
            this.btbs.genericParser = new StatusFrameParser();
         }

         BtBsData result = this.btbs.genericParser.parseStatus(this.data);
         this.btbs.handleMeasurementResult(result);
      } else if(AppState.lastSyncTime.equals("Yuwell Glucose")) {
         PressureDataHandler handler = new PressureDataHandler();
         BtBsData result = handler.parseGlucose(this.data);
         this.btbs.handleMeasurementResult(result);
      } else if(AppState.lastSyncTime.equals("Sinocare")) {
         if(this.btbs.sinocareParser == null) {
            this.btbs.sinocareParser = new ResultCodeParser();
         }

         BtBsData result = this.btbs.sinocareParser.parseFrame(this.data);
         this.btbs.handleMeasurementResult(result);
      } else if(AppState.lastSyncTime.equals("BeneCheck-0091")) {
         if(this.btbs.yichengParser == null) {
            this.btbs.yichengParser = new BloodGlucoseParser();
         }

         BtBsData result = this.btbs.yichengParser.parseAscii(this.data);
         this.btbs.handleMeasurementResult(result);
      } else if(AppState.lastSyncTime.equals("finltop")) {
         if(this.btbs.finltopParser == null) {
            this.btbs.finltopParser = new GlucoseDataHandler();
         }

         BtBsData result = this.btbs.finltopParser.receiveHex(this.data);
         this.btbs.handleMeasurementResult(result);
      } else if(AppState.lastSyncTime.equals("BT-BGM V125")) {
         // btBgmParser is also created by SendCommandTask, so both share one instance.
         if(this.btbs.btBgmParser == null) {
            this.btbs.btBgmParser = new ProtocolParser();
         }

         BtBsData result = this.btbs.btBgmParser.parseStream(this.data);
         this.btbs.handleMeasurementResult(result);
      }

   }
}
