package com.meldafen.ecglib.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldafen.ecglib.model.EcgAnalyzeResponse;

/**
 * Runs analysisEcg off the UI thread. On a non-null result it stores the result and chains the
 * save task. The Object overloads forward the raw AsyncTask calls to the typed methods.
 */
class EcgFragment$ProgressBarAnalysisTask extends AsyncTask {
    EcgAnalyzeResponse response;
    final EcgFragment this$0;

    EcgFragment$ProgressBarAnalysisTask(EcgFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    protected Boolean doInBackground(Integer[] params) {
        this.response = this.this$0.analysisEcg();
        // This value is never read; onPostExecute checks response instead.
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.doInBackground(((Integer[])params));
    }

    protected void onPostExecute(Boolean result) {
        this.this$0.progressDialog.dismiss();
        if(this.response != null) {
            String summary = "心率：" + this.response.getHeartRate() + "\nP/QRS波时限：" + this.response.getPwaveAxis() + "/" + this.response.getQRSwaveT() + "ms " + "\nPR/QT/QTc间期：" + this.response.getPR() + "/" + this.response.getQT() + "/" + this.response.getQTc() + "ms" + "\nP/QRS/T电轴：" + this.response.getPwaveAxis() + "/" + this.response.getRwaveAxis() + "/" + this.response.getTwaveAxis();
            this.this$0.ecgAnalyzeResponse = this.response;
            new EcgFragment$ProgressBarSaveTask(this.this$0).execute(new Integer[0]);
            return;
        }

        Toast.makeText(this.this$0.getActivity(), "分析失败", 0).show();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onPostExecute(((Boolean)result));
    }

    @Override
    protected void onPreExecute() {
        this.this$0.progressDialog.setCancelable(false);
        this.this$0.progressDialog.show();
        // The save task's onPostExecute clears isAnysis.
        this.this$0.isAnysis = true;
        super.onPreExecute();
    }

    protected void onProgressUpdate(Integer[] values) {
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.onProgressUpdate(((Integer[])values));
    }
}
