package com.meldafen.ecglib.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.utils.EcgReportRenderer;
import com.meldafen.ecglib.utils.PathHelper;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Renders the report bitmap and saves it. It then returns the result to the calling activity with
 * RESULT_OK (-1).
 */
class EcgFragment$ProgressBarSaveTask extends AsyncTask {
    EcgAnalyzeResponse response;
    final EcgFragment this$0;

    EcgFragment$ProgressBarSaveTask(EcgFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    protected Boolean doInBackground(Integer[] params) {
        boolean success = false;
        // Any exception in this block ends as false, which is shown as a toast.
        try {
            // A missing analysis result is replaced with an empty response, so the renderer always
            // receives an object.
            if(this.this$0.ecgAnalyzeResponse == null) {
                this.this$0.ecgAnalyzeResponse = new EcgAnalyzeResponse();
            }

            HashMap reportInfo = new HashMap();
            reportInfo.put("fileCode", this.this$0.fileCode);
            reportInfo.put("collictTime", this.this$0.collectTime);
            reportInfo.put("name", this.this$0.institBean.getUserName());
            reportInfo.put("age", this.this$0.institBean.getAge() + "");
            // Any value other than 1 gets the second label.
            String sex = this.this$0.institBean.getSex() == 1 ? "男" : "女";
            reportInfo.put("sex", sex);
            Bitmap bitmap;
            if(3 == AppState.defaultDeviceType) {
                bitmap = EcgReportRenderer.createReportBitmap(this.this$0.ecgData.getDatas(), reportInfo, this.this$0.ecgAnalyzeResponse, true);
            }
            else {
                // 3 rows of 2500 make up the 7500 saved samples, 10 s per row at 250 per second.
                // getSignData must hold at least 7500 samples.
                int rowLength = 2500;
                int rowCount = 3;
                // split the single-lead recording into three rows for the report
                short[][] rows = new short[rowCount][rowLength];
                int row;
                for(row = 0; row < rowCount; ++row) {
                    for(int column = 0; column < rowLength; ++column) {
                        rows[row][column] = this.this$0.ecgData.getSignData()[row * rowLength + column];
                    }
                }

                bitmap = EcgReportRenderer.createReportBitmap(rows, reportInfo, this.this$0.ecgAnalyzeResponse, false);
            }

            this.this$0.saveToFile(bitmap);
            success = true;
        }
        catch(Exception e) {
            Log.e("EcgFragment", "Failed to render or save the report", e);
        }

        return Boolean.valueOf(success);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.doInBackground(((Integer[])params));
    }

    protected void onPostExecute(Boolean result) {
        this.this$0.progressDialog.dismiss();
        // On success, the response is sent both as JSON and as an object, together with the report
        // png path.
        if(((boolean)result)) {
            Intent intent = new Intent();
            intent.putExtra("resultJson", new Gson().toJson(this.this$0.ecgAnalyzeResponse));
            intent.putExtra("result", this.this$0.ecgAnalyzeResponse);
            intent.putExtra("institBean", this.this$0.institBean);
            intent.putExtra("fileCode", this.this$0.fileCode);
            intent.putExtra("collectTime", this.this$0.collectTime);
            intent.putExtra("ReportPath", PathHelper.reportDir + this.this$0.fileCode + ".png");
            this.this$0.getActivity().setResult(-1, intent);
            this.this$0.getActivity().finish();
        }
        else {
            Toast.makeText(this.this$0.getActivity(), "保存失败", 0).show();
        }

        this.this$0.isAnysis = false;
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onPostExecute(((Boolean)result));
    }

    @Override
    protected void onPreExecute() {
        this.this$0.progressDialog.setMessage("正在保存...");
        this.this$0.progressDialog.setCancelable(false);
        this.this$0.progressDialog.show();
        super.onPreExecute();
    }

    protected void onProgressUpdate(Integer[] values) {
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.onProgressUpdate(((Integer[])values));
    }
}
