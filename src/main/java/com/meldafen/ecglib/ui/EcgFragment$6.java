package com.meldafen.ecglib.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.model.EcgData;
import com.meldafen.ecglib.utils.EcgFileWriter;
import com.meldafen.ecglib.utils.EcgRecordInfo;
import com.meldafen.ecglib.utils.PathHelper;

/**
 * Runs on the thread whose Looper was current when the fragment created it, so the timer threads
 * post message codes here and every view change happens on that thread.
 */
class EcgFragment$6 extends Handler {
    final EcgFragment this$0;

    EcgFragment$6(EcgFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 3: {
                // Shows the battery level; below 20 percent the bar switches to the red drawable.
                this.this$0.tv_battery.setText(this.this$0.pwr_percent_bak + "%");
                this.this$0.pb_battery.setProgress(this.this$0.pwr_percent_bak);
                if(this.this$0.pwr_percent_bak >= 20) {
                    this.this$0.pb_battery.setProgressDrawable(this.this$0.getResources().getDrawable(R.drawable.progree_bg_back));
                }
                else {
                    this.this$0.pb_battery.setProgressDrawable(this.this$0.getResources().getDrawable(R.drawable.progree_bg_red));
                }

                break;
            }
            // The acquisition task sends this when a recording is full. It writes the .ecg file
            // first. Then it either analyses in the app, opens ResultActivity, or returns straight
            // to the calling activity.
            case 4: {
                this.this$0.eCGDynamicView.setSave(false);
                this.this$0.tx_cj_mins.setVisibility(8);
                this.this$0.btn_cj.setVisibility(0);
                this.this$0.progressDialog.setMessage("采集完成，请稍候。。。。");
                this.this$0.progressDialog.show();
                this.this$0.ecgData = new EcgData();
                this.this$0.fileCode = PathHelper.generateFileCode();
                boolean saved = false;
                // Device type 3 saves all 8 leads as recorded; every other type saves one lead.
                if(3 == AppState.defaultDeviceType) {
                    short[][] saveDatas = this.this$0.saveDatas;
                    EcgRecordInfo recordInfo = new EcgRecordInfo();
                    recordInfo.recordType = 4;
                    saved = EcgFileWriter.saveEcgFile(saveDatas, this.this$0.fileCode + ".ecg", recordInfo, recordInfo.recordType);
                    this.this$0.ecgData.setDatas(saveDatas);
                }
                else {
                    // 7500 samples at 250 per second gives the 30 s stored in durationSeconds.
                    // Only the first 7500 entries of saveDatas_191 are written.
                    int sampleCount = 7500;
                    short[][] singleLeadData = new short[1][sampleCount];
                    short[] samples = new short[sampleCount];
                    int i;
                    for(i = 0; i < sampleCount; ++i) {
                        samples[i] = this.this$0.saveDatas_191[i];
                    }

                    singleLeadData[0] = samples;
                    EcgRecordInfo recordInfo = new EcgRecordInfo();
                    recordInfo.recordType = 1;
                    recordInfo.duration = 30;
                    recordInfo.sampleCount = sampleCount;
                    saved = EcgFileWriter.saveEcgFile(singleLeadData, this.this$0.fileCode + ".ecg", recordInfo, recordInfo.recordType);
                    this.this$0.ecgData.setSignData(this.this$0.saveDatas_191);
                }

                // When the write fails, only a toast is shown and nothing is returned to the
                // activity.
                if(!saved) {
                    this.this$0.progressDialog.dismiss();
                    Toast.makeText(this.this$0.getActivity(), "未能生成ecg文件,请到系统设里确认存储权限是否打开", 0).show();
                    return;
                }

                this.this$0.progressDialog.dismiss();
                // If isAnalysis is 1 and isShowResult is 0, the analysis runs here and the save
                // task finishes the activity. A nonzero isShowResult hands the data to
                // ResultActivity under request code 101.
                if(this.this$0.institBean.getIsAnalysis() == 1) {
                    if(this.this$0.institBean.getIsShowResult() == 0) {
                        this.this$0.progressDialog.setMessage("分析中...");
                        new EcgFragment$ProgressBarAnalysisTask(this.this$0).execute(new Integer[0]);
                        this.this$0.isSave = false;
                    }
                    else {
                        Intent intent = new Intent();
                        intent.putExtra("fileCode", this.this$0.fileCode);
                        intent.putExtra("InstitBean", this.this$0.institBean);
                        intent.putExtra("ecgData", this.this$0.ecgData);
                        intent.putExtra("collectTime", this.this$0.collectTime);
                        intent.putExtra("DEVICE_TYPE", AppState.defaultDeviceType);
                        intent.setClass(this.this$0.getActivity(), ResultActivity.class);
                        this.this$0.startActivityForResult(intent, 101);
                        this.this$0.isSave = false;
                    }
                }
                else {
                    // Without analysis, the report png is written first. The activity then ends
                    // with result code 100 and that png's path.
                    this.this$0.savePng();
                    Intent intent = new Intent();
                    intent.putExtra("result", this.this$0.ecgAnalyzeResponse);
                    intent.putExtra("institBean", this.this$0.institBean);
                    intent.putExtra("fileCode", this.this$0.fileCode);
                    intent.putExtra("collectTime", this.this$0.collectTime);
                    intent.putExtra("ReportPath", PathHelper.reportDir + this.this$0.fileCode + ".png");
                    this.this$0.getActivity().setResult(100, intent);
                    this.this$0.getActivity().finish();
                }

                break;
            }
            case 5: {
                this.this$0.getActivity().sendBroadcast(new Intent("com.zrq.ecg.onTouchEvent"));
                break;
            }
            // This is the countdown label. saveIndex counts samples at 250 per second. After 2500
            // saved samples it shows 30 - 10 = 20 on a single-lead device and 10 - 10 = 0 on type
            // 3.
            case 99: {
                EcgFragment fragment = this.this$0;
                int mins;
                if(3 == AppState.defaultDeviceType) {
                    mins = 10 - this.this$0.saveIndex / 250;
                }
                else {
                    mins = 30 - this.this$0.saveIndex / 250;
                }

                fragment.mins = mins;
                this.this$0.tx_cj_mins.setText(this.this$0.mins + "");
                break;
            }
            case 100: {
                // A rate of 0 or less leaves the last value on screen.
                if(this.this$0.heartRate > 0) {
                    this.this$0.tv_hearts.setText(this.this$0.heartRate + "");
                }

                break;
            }
            case 114: {
                this.this$0.progressDialog.dismiss();
                break;
            }
            // This is the last case, so having no break changes nothing.
            case 1001: {
                this.this$0.initChart();
            }
        }
    }
}
