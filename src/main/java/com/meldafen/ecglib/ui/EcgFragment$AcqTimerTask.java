package com.meldafen.ecglib.ui;

import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.utils.EcgParser;
import com.meldafen.ecglib.utils.FileLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer tick that pulls parsed samples and either stores them for a recording or passes them on
 * for drawing. It holds lock o for the whole tick and does nothing until isConn is true.
 */
class EcgFragment$AcqTimerTask extends TimerTask {
    final EcgFragment this$0;

    EcgFragment$AcqTimerTask(EcgFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void run() {
        synchronized(this.this$0.o) {
            if(this.this$0.isConn) {
                this.this$0.updateVolet();
                // After a data loss, a recording in progress restarts from sample 0, so the saved
                // record has no gap.
                if(EcgParser.getLostCount() > 0) {
                    if(this.this$0.eCGDynamicView != null) {
                        this.this$0.eCGDynamicView.setM_bLayoutInvalid(true);
                    }

                    if(this.this$0.isSave) {
                        this.this$0.saveIndex = 0;
                    }

                    FileLogger.writeLine("lost data!");
                }

                // Requests at most smple_rate * buf_size_s samples per lead. A return of -1 is
                // logged as lost data.
                int count = EcgParser.getEcgData(this.this$0.m_ECGDataBuffer, EcgFragment.smple_rate * EcgFragment.buf_size_s);
                if(count > 0) {
                    this.this$0.getBitStatus();
                    if(AppState.defaultDeviceType == 3) {
                        this.this$0.heartRate = EcgParser.getHeartRate();
                        this.this$0.init = 0;
                        if(this.this$0.isSave) {
                            // The limit is checked before the batch is copied. So message 4 goes
                            // out on the tick after 2500 samples per lead (10 s at 250 per second)
                            // are reached.
                            if(this.this$0.saveIndex >= 2500) {
                                this.this$0.saveIndex = 0;
                                this.this$0.isSave = false;
                                this.this$0.handler.sendEmptyMessage(4);
                            }

                            for(int i = 0; this.this$0.isSave && i < count; ++i) {
                                // the buffer holds the 8 leads one after another, each smple_rate * buf_size_s samples long
                                for(int lead = 0; lead < 8; ++lead) {
                                    this.this$0.saveDatas[lead][this.this$0.saveIndex] = this.this$0.m_ECGDataBuffer[EcgFragment.smple_rate * EcgFragment.buf_size_s * lead + i];
                                }

                                ++this.this$0.saveIndex;
                            }

                            this.this$0.handler.sendEmptyMessage(99);
                        }

                        if(count > 16) {
                            FileLogger.writeLine("count========" + count);
                        }

                        this.this$0.eCGDynamicView.drawLeadSamples(this.this$0.m_ECGDataBuffer, count);
                        this.this$0.handler.sendEmptyMessage(100);
                    }
                    else {
                        if(this.this$0.isSave) {
                            for(int i = 0; i < count; ++i) {
                                // The limit is checked per sample here, stopping at 7504. Message
                                // 4 writes only the first 7500.
                                if(this.this$0.saveIndex >= 7504) {
                                    this.this$0.isSave = false;
                                    this.this$0.saveIndex = 0;
                                    this.this$0.handler.sendEmptyMessage(4);
                                    break;
                                }

                                this.this$0.saveDatas_191[this.this$0.saveIndex] = this.this$0.m_ECGDataBuffer[i];
                                ++this.this$0.saveIndex;
                                this.this$0.handler.sendEmptyMessage(99);
                            }
                        }

                        if(count > 128) {
                            FileLogger.writeLine("count========" + count);
                        }

                        synchronized(this.this$0.SignDrawDataBuffer) {
                            // The draw buffer holds 1024 samples. If a batch would not fit,
                            // pending unread samples are discarded and writing restarts at 0. This
                            // task and the draw task both lock SignDrawDataBuffer.
                            if(this.this$0.drawIndex + count > 1024) {
                                FileLogger.writeLine("drawIndex========" + this.this$0.drawIndex + "count====" + count);
                                this.this$0.drawIndex = 0;
                            }

                            System.arraycopy(this.this$0.m_ECGDataBuffer, 0, this.this$0.SignDrawDataBuffer, this.this$0.drawIndex, count);
                            this.this$0.drawIndex += count;
                        }

                        // The draw timer is created once, on the first single-lead batch, and runs
                        // every 60 ms.
                        if(this.this$0.drawEcgTimerTask == null) {
                            this.this$0.drawEcgTimerTask = new EcgFragment$DrawEcgTimerTask(this.this$0);
                            if(this.this$0.drawTimer == null) {
                                this.this$0.drawTimer = new Timer();
                                this.this$0.drawTimer.schedule(this.this$0.drawEcgTimerTask, 0, 60);
                            }
                        }
                    }
                }
                else if(count == -1) {
                    FileLogger.writeLine("lost data!");
                }
            }
        }
    }
}
