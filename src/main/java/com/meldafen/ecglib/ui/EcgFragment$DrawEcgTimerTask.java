package com.meldafen.ecglib.ui;

import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.utils.EcgParser;
import com.meldafen.ecglib.utils.FileLogger;
import com.meldafen.ecglib.utils.ShortArrayUtils;

import java.util.TimerTask;

/**
 * Consumes the single-lead draw buffer every 60 ms. It acts only for device type 1 and only while
 * more than 16 samples are waiting.
 */
class EcgFragment$DrawEcgTimerTask extends TimerTask {
    final EcgFragment this$0;

    EcgFragment$DrawEcgTimerTask(EcgFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void run() {
        short[] drawData;
        synchronized(this.this$0.od) {
            if(this.this$0.isConn && AppState.defaultDeviceType == 1 && this.this$0.drawIndex > 16) {
                // A backlog above 128 samples is drained 32 per tick instead of 16, to catch up.
                if(this.this$0.drawIndex > 128) {
                    FileLogger.writeLine("drawIndex========" + this.this$0.drawIndex);
                    this.this$0.dwcount = 32;
                    drawData = new short[this.this$0.dwcount];
                }
                else {
                    this.this$0.dwcount = 16;
                    drawData = new short[this.this$0.dwcount];
                }

                this.this$0.dwdata = drawData;
                synchronized(this.this$0.SignDrawDataBuffer) {
                    if(this.this$0.drawIndex < this.this$0.dwcount) {
                        return;
                    }
                    System.arraycopy(this.this$0.SignDrawDataBuffer, 0, this.this$0.dwdata, 0, this.this$0.dwcount);
                    this.this$0.drawIndex = this.this$0.drawIndex - this.this$0.dwcount;
                    // Moves the remaining samples to the front, so index 0 is always the oldest
                    // unread sample. For example, drawIndex 40 with dwcount 16 leaves 24 samples
                    // at 0..23.
                    ShortArrayUtils.copy(this.this$0.SignDrawDataBuffer, this.this$0.dwcount, this.this$0.SignDrawDataBuffer, 0, this.this$0.drawIndex);
                }

                this.this$0.heartRate = EcgParser.getHeartRate();
                this.this$0.handler.sendEmptyMessage(100);
                if(this.this$0.eCGDynamicView != null) {
                    this.this$0.eCGDynamicView.drawSamples(this.this$0.dwdata, this.this$0.dwcount);
                }
            }

            return;
        }
    }
}
