/*
 * Shows a patient's details, sends the recorded ECG file for analysis, and on request renders and
 * saves a report image before returning the result to its caller. onCreate reads the Intent
 * extras, then either analyses at once when an institution number is present, or checks a stored
 * login flag and opens a login screen first. onActivityResult resumes the flow after login or
 * after a member choice. ProgressBarAnalysisTask runs analysisEcg off the UI thread and keeps the
 * reply in ecgAnalyzeResponse, which ProgressBarSaveTask later draws into a PNG through
 * saveToFile.
 */
package com.meldafen.ecglib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.model.EcgData;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.utils.EcgReportRenderer;
import com.meldafen.ecglib.utils.EcgUploader;
import com.meldafen.ecglib.utils.FileLogger;
import com.meldafen.ecglib.utils.PathHelper;
import com.meldafen.ecglib.utils.PrefUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ResultActivity extends Activity implements View.OnClickListener {

    TextView tv_age;
    TextView tv_sex;
    TextView tv_name;
    TextView tv_zhibiao;
    TextView tv_result;
    View rl_right;

    Button btn_save;
    ProgressDialog progressDialog;
    String fileCode;
    String collectTime;

    EcgAnalyzeResponse ecgAnalyzeResponse;
    EcgData ecgData;
    /**
     * Overwritten in onCreate before any use, so the 194 starting value never reaches the save
     * task.
     */
    int DEVICE_TYPE = 194;

    InstitBean institBean;
    /**
     * Preference file read through PrefUtils: its has_login flag decides whether the login screen
     * opens, and KEY_ACCOUNT supplies the loginName sent for analysis.
     */
    public static final String SHARE_PREF = "zrq_share.pref";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        collectTime = getIntent().getStringExtra("collectTime");
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.mipmap.icon_white_arrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResultActivity.this.finish();
                }
            });
        }
        rl_right = findViewById(R.id.rl_right);
        btn_save = findViewById(R.id.btn_save);
        tv_name = findViewById(R.id.tv_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_zhibiao = findViewById(R.id.tv_zhibiao);
        tv_result = findViewById(R.id.tv_result);

        // A missing or zero extra falls back to AppState.defaultDeviceType; with AppState's
        // starting value of 1, the save task takes the three-channel slicing path rather than the
        // type-3 path.
        DEVICE_TYPE = getIntent().getIntExtra("DEVICE_TYPE", 0);
        if (0 == DEVICE_TYPE) {
            DEVICE_TYPE = AppState.defaultDeviceType;
        }
        institBean = (InstitBean) getIntent().getSerializableExtra("InstitBean");
        if(institBean==null)
        {
            // Uses the shared static bean itself, so later setters in onActivityResult also change
            // AppState.currentInstitBean.
            institBean=AppState.currentInstitBean;
        }
        // A non-empty institution number marks an institution session: the member-picker view is
        // hidden, and the branch below starts analysis without a login check.
        if (institBean.getMechanismNumber() != null && !"".equals(institBean.getMechanismNumber())) {
            rl_right.setVisibility(View.GONE);
        }
        // May be null if the extra is absent; it is read only when saving.
        ecgData = (EcgData) getIntent().getSerializableExtra("ecgData");
        tv_name.setText(institBean.getUserName());
        tv_sex.setText(institBean.getSex() == 1 ? "男" : "女");
        tv_age.setText("" + institBean.getAge());

        // fileCode names both the input basePath+fileCode+".ecg" and the output
        // basePath+fileCode+".png".
        fileCode = getIntent().getStringExtra("fileCode");
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("");
        progressDialog.setMessage("分析中...");

        btn_save.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        if (institBean.getMechanismNumber() != null && !"".equals(institBean.getMechanismNumber())) {
            new ProgressBarAnalysisTask().execute();
        } else {
            // A missing flag reads as false, so that case opens the login screen, whose result
            // returns as request 103.
            boolean has_login = PrefUtils.getBoolean(this, SHARE_PREF, "has_login",false);
            if (!has_login)//如果没有登陆
            {
                Intent intent = new Intent();
                intent.setClassName("com.meldafen", "com.meldafen.ui.activity.LoginActivity");
                startActivityForResult(intent, 103);
            } else {
                new ProgressBarAnalysisTask().execute();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 is the member picker opened from rl_right. Absent extras default to fid 0,
        // sex 1 and age 0. The picked values overwrite the current bean, then the labels refresh;
        // analysis is not rerun.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                int fid = data.getIntExtra("fid", 0);
                String username = data.getStringExtra("name");
                int sex = data.getIntExtra("sex", 1);
                int age = data.getIntExtra("age", 0);
                institBean.setFid("" + fid);
                institBean.setUserName(username);
                institBean.setSex(sex);
                institBean.setAge(age);
                updateUserInfo();
            }
        }
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                // Any failure here is caught and only shown as a toast, leaving analysis
                // unstarted; for example, a missing institBean extra makes getUserName throw a
                // NullPointerException.
                try {
                    InstitBean loginBean = (InstitBean) data.getSerializableExtra("institBean");
                    tv_name.setText(loginBean.getUserName());
                    tv_sex.setText(loginBean.getSex() == 1 ? "男" : "女");
                    tv_age.setText("" + loginBean.getAge());
                    // Replaces the bean rather than updating it, so the patient fields sent for
                    // analysis come from the login result.
                    institBean = loginBean;
                    new ProgressBarAnalysisTask().execute();
                } catch (Exception e) {
                    Log.e("", "", e);
                    Toast.makeText(ResultActivity.this, "登录信息获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    class ProgressBarAnalysisTask extends AsyncTask<Integer, Integer, Boolean> {
        EcgAnalyzeResponse response;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            // Runs on a worker thread; the result travels through the response field rather than
            // the return value, and onPostExecute reads it on the UI thread.
            response = analysisEcg();
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            progressDialog.dismiss();
            // A null response covers a missing .ecg file, a failed upload and an unusable reply
            // alike, so all of them show the same network-error toast.
            if (response != null) {
                String fz = "心率：" + response.getHeartRate()
                        + "\nP/QRS波时限：" + response.getPwaveT() + "/" + response.getQRSwaveT() + "ms"
                        + " \nPR/QT/QTc间期：" + response.getPR() + "/" + response.getQT() + "/" + response.getQTc() + "ms"
                        + "\nP/QRS/T电轴：" + response.getPwaveAxis() + "/" + response.getRwaveAxis() + "/" + response.getTwaveAxis();
                tv_zhibiao.setText(fz);
                tv_result.setText(response.getDGSResult());
                // Kept for ProgressBarSaveTask; if analysis failed this stays null, and the save
                // task substitutes an empty response.
                ecgAnalyzeResponse = response;
                tv_name.setText(institBean.getUserName());
                tv_sex.setText(institBean.getSex() == 1 ? "男" : "女");
                tv_age.setText("" + institBean.getAge());

            } else {
                Toast.makeText(ResultActivity.this, "网络异常，请检查您的网络是否正常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public EcgAnalyzeResponse analysisEcg() {
        // Returns null without any upload when the recorded file is absent.
        File file = new File(PathHelper.basePath + fileCode + ".ecg");
        if (!file.exists()) {
            return null;
        }
        try {
            Map<String, String> param = new HashMap<>();
            String account = PrefUtils.getString(this,SHARE_PREF,KEY_ACCOUNT);
            param.put("callType", "" + 1);
            param.put("loginName", account);
            param.put("UserID", institBean.getUserID());
            param.put("patientName", institBean.getUserName());
            param.put("UserAge", institBean.getAge()+"");
            param.put("patientSex", institBean.getSex()+"");
            param.put("InstitID", institBean.getMechanismNumber());
            param.put("InstitKey", institBean.getMechanismPassword());
            param.put("Platform", "42");
            param.put("uPlatform", "42");
            // Returns the reply string synchronously, which is why this method has to run off the
            // UI thread.
            String result = EcgUploader.upload(param, PathHelper.basePath + fileCode + ".ecg");
            Gson gson = new Gson();
            EcgAnalyzeResponse response = gson.fromJson(result, EcgAnalyzeResponse.class);
            // The request fields and raw reply go to the file log only when the reported heart
            // rate is the string "0"; the response is still returned and shown.
            if("0".equals(response.getHeartRate())) {
                // 不把机构密钥写入日志
                Map<String, String> logParam = new HashMap<>(param);
                logParam.remove("InstitKey");
                FileLogger.writeLine(logParam.toString()+"响应报文=="+result);
            }
            return response;
        } catch (Exception e) {
            FileLogger.writeLine("分析出现异常：" + e.getMessage());
            Log.e("", "", e);
            return null;
        }

    }

    @Override
    public void onClick(View view) {

        // Save renders and stores the report; rl_right opens the member picker from another
        // package, and its choice returns as request 102.
        if (view.getId() == R.id.btn_save) {
            new ProgressBarSaveTask().execute();
        } else if (view.getId() == R.id.rl_right) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("chose", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClassName("com.meldafen", "com.meldafen.ui.activity.MemberManageActivity");
            startActivityForResult(intent, 102);
        }

    }

    class ProgressBarSaveTask extends AsyncTask<Integer, Integer, Boolean> {
        EcgAnalyzeResponse response;

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("正在保存...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                // Lets the report render with an empty response even when analysis never
                // succeeded.
                if (ecgAnalyzeResponse == null) {
                    ecgAnalyzeResponse = new EcgAnalyzeResponse();
                }
                Map map=new HashMap();
                map.put("fileCode", fileCode);
                map.put("collictTime", collectTime);
                map.put("name", institBean.getUserName());
                map.put("age", "" + institBean.getAge());
                map.put("sex", institBean.getSex() == 1 ? "男" : "女");
                Bitmap bitmap;
                // Device type 3 draws from getDatas with the last flag true; any other type draws
                // three channels cut from the flat getSignData array.
                if(DEVICE_TYPE==3) {
                    bitmap = EcgReportRenderer.createReportBitmap(ecgData.getDatas(), map, ecgAnalyzeResponse, true);
                }else {
                    // Channel c takes samples c*2500 through c*2500+2499, so channel 1 starts at
                    // index 2500 and channel 2 at 5000. getSignData therefore needs at least 7500
                    // values; a shorter array or a null ecgData throws, and the save reports
                    // failure.
                    short[][] data=new short[3][2500];
                    for(int c=0;c<3;c++) {
                        for(int i=0;i<2500;i++) {
                            data[c][i] = ecgData.getSignData()[c*2500+i];
                        }
                    }
                    bitmap = EcgReportRenderer.createReportBitmap(data, map, ecgAnalyzeResponse, false);
                }
                // Any exception from rendering or writing lands in the catch below and returns
                // false.
                saveToFile(bitmap);
            } catch (Exception e) {
                Log.e("", "", e);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            progressDialog.dismiss();
            if (success) {
                Intent intent = new Intent();
                // Institution sessions get the response as a JSON string; other sessions get the
                // possibly updated patient bean back.
                if (institBean.getMechanismNumber() != null && !"".equals(institBean.getMechanismNumber())) {
                    intent.putExtra("resultJson", new Gson().toJson(ecgAnalyzeResponse));
                } else {
                    intent.putExtra("institBean", institBean);
                }
                // Also attached directly as the result extra; a failure here is swallowed so the
                // remaining extras are still sent.
                try {
                    intent.putExtra("result", ecgAnalyzeResponse);
                } catch (Exception e) {

                }
                intent.putExtra("fileCode", fileCode);
                intent.putExtra("collectTime", collectTime);
                // Same path saveToFile wrote, so the caller can load the PNG.
                intent.putExtra("ReportPath", PathHelper.basePath + fileCode + ".png");
                setResult(RESULT_OK, intent);
                ResultActivity.this.finish();
            } else {
                Toast.makeText(ResultActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void saveToFile(Bitmap bitmap) throws IOException {
        File file = new File(PathHelper.basePath + fileCode + ".png");
        file.deleteOnExit();
        // Overwrites any earlier report for the same fileCode: createNewFile just returns false
        // for an existing file, and FileOutputStream then truncates it.
        file.createNewFile();
        FileOutputStream fos;
        fos = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 has no effect; the finally block closes
            // the stream even if compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    /**
     * Refreshes the three labels from institBean after the member picker changes it.
     */
    public void updateUserInfo() {
        tv_name.setText(institBean.getUserName());
        tv_sex.setText(institBean.getSex() == 1 ? "男" : "女");
        tv_age.setText("" + institBean.getAge());
    }

}
