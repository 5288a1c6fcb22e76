/*
 * Runs the ECG capture screen. It binds BluetoothLeService, scans, then connects either by itself
 * to the remembered address or to a device the user picks, and follows the connection through
 * broadcasts. isConn turns true only when the data-read broadcast arrives; after that, the 100 ms
 * acquisition timer pulls samples from EcgParser. For the 8-lead type it draws them at once; for
 * other types it stages them in a buffer that the 60 ms draw timer empties. While a recording
 * runs, the same timer fills saveDatas or saveDatas_191. Background threads never touch views and
 * only post message codes to UiHandler. Message 4 writes the .ecg file and then runs analysis,
 * report rendering and the return of the result.
 */
package com.meldafen.ecglib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meldafen.ecglib.R;
import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.model.EcgData;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.services.BluetoothLeService;
import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.ui.adapter.LeDeviceListAdapter;
import com.meldafen.ecglib.utils.EcgFileWriter;
import com.meldafen.ecglib.utils.EcgParser;
import com.meldafen.ecglib.utils.EcgRecordInfo;
import com.meldafen.ecglib.utils.EcgReportRenderer;
import com.meldafen.ecglib.utils.EcgUploader;
import com.meldafen.ecglib.utils.FileLogger;
import com.meldafen.ecglib.utils.PathHelper;
import com.meldafen.ecglib.utils.PrefUtils;
import com.meldafen.ecglib.utils.PrintTimeFormatter;
import com.meldafen.ecglib.utils.ShortArrayUtils;
import com.meldafen.ecglib.widget.ECGDynamicViewT;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 心电采集界面：搜索并连接记录仪，实时画波形和心率，采集一段记录后写 .ecg 文件、分析、生成报告图片并返回结果。
 * 消息处理、广播接收和各定时任务分别在嵌套类 UiHandler、GattUpdateReceiver、AcqTimerTask、DrawEcgTimerTask、
 * ProgressBarAnalysisTask、ProgressBarSaveTask 中。
 */
public class EcgFragment extends Fragment implements ServiceConnection, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Samples per second per lead. Buffer sizes below are computed from it when an instance is
     * created, so changing it afterwards does not resize them.
     */
    public static int smple_rate = 250;
    public static int buf_size_s = 1;

    /**
     * o guards isSave and saveIndex between onClick and the acquisition tick. od is held for each
     * whole draw tick.
     */
    final Object o = new Object();
    final Object od = new Object();
    /**
     * True only from the data-read broadcast until a disconnect. The start button and both timers
     * do nothing while it is false.
     */
    boolean isConn;
    /**
     * True while a recording is filling. It is cleared when the sample limit is reached, on
     * disconnect, and after message 4 is handled.
     */
    boolean isSave;
    /**
     * Once true, because the picker opened or a connect event came, found devices no longer open
     * the picker again.
     */
    boolean ishow;
    boolean isAnysis;
    int init;
    /**
     * Next write position per lead in saveDatas, or in saveDatas_191. Message 99 also turns it
     * into the seconds-left countdown.
     */
    int saveIndex;
    /**
     * Number of unread samples in SignDrawDataBuffer, stored from index 0 onward.
     */
    int drawIndex;
    /**
     * Samples taken by the last draw tick: 16, or 32 when catching up.
     */
    int dwcount;
    int heartRate;
    int mins;
    /**
     * Message 3 shows this value and switches to the red bar below 20.
     */
    int pwr_percent_bak = 100;
    /**
     * 250 × 1 × 8 = 2000 shorts: eight blocks of 250, one per lead, so sample i of lead 2 sits at
     * 500 + i.
     */
    short[] m_ECGDataBuffer = new short[smple_rate * buf_size_s * 8];
    short[] SignDrawDataBuffer = new short[1024];
    /**
     * Its size equals the 7504 stop limit. The limit is checked before each write, so the highest
     * index written is 7503.
     */
    short[] saveDatas_191 = new short[7504];
    short[] dwdata;
    /**
     * Each lead row holds 2500 + 250 = 2750. The limit is checked only before a batch, so a row at
     * 2499 can still take a full batch of 250 and end at index 2748.
     */
    short[][] saveDatas = new short[8][2500 + smple_rate * buf_size_s];
    Handler handler;
    /**
     * Created on the first single-lead batch, not here.
     */
    Timer drawTimer;
    DrawEcgTimerTask drawEcgTimerTask;
    Timer acqTimer;
    ECGDynamicViewT eCGDynamicView;
    ProgressDialog progressDialog;
    PopupWindow popupWindow;
    LeDeviceListAdapter mLeDeviceListAdapter;
    BluetoothLeService mBluetoothLeService;
    BluetoothDevice mdevice;
    /**
     * Taken from the starting Intent's "InstitBean" extra, or from AppState when the extra is
     * missing.
     */
    InstitBean institBean;
    EcgData ecgData;
    EcgAnalyzeResponse ecgAnalyzeResponse;
    /**
     * Created again for each recording in message 4. It names both the .ecg file and the report
     * .png.
     */
    String fileCode;
    /**
     * Stamped when the start button is pressed, not when the recording completes.
     */
    String collectTime;
    TextView tv_battery;
    ProgressBar pb_battery;
    TextView tv_hearts;
    TextView tx_cj_mins;
    Button btn_cj;
    View rl_ecg;
    View rl_box;
    private GattUpdateReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Intent extra wins over AppState.currentInstitBean, which is used only when the extra
        // is absent.
        institBean = (InstitBean) getActivity().getIntent().getSerializableExtra("InstitBean");
        if (institBean == null) {
            institBean = AppState.currentInstitBean;
        }
        // 上次连接的记录仪地址，搜索到它时自动连接
        AppState.userAccount = PrefUtils.getString(getActivity(), "zrq_share.pref", "deviceMac");
        // analysisEcg later looks for the .ecg file under this directory.
        new File(PathHelper.basePath).mkdirs();
        // The handler binds to the Looper of the thread running onCreate, so every message code is
        // handled there.
        handler = new UiHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg, container, false);
        tv_battery = view.findViewById(R.id.tv_battery);
        pb_battery = view.findViewById(R.id.pb_battery);
        tv_hearts = view.findViewById(R.id.tv_hearts);
        tx_cj_mins = view.findViewById(R.id.tx_cj_mins);
        btn_cj = view.findViewById(R.id.btn_cj);
        rl_ecg = view.findViewById(R.id.rl_ecg);
        rl_box = view.findViewById(R.id.rl_box);
        eCGDynamicView = view.findViewById(R.id.ecg_view);
        btn_cj.setOnClickListener(this);
        // One dialog is reused for the searching, connecting, analysing and saving stages; each
        // stage only changes its message.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在搜索心电设备...");

        // The receiver is registered before bindService, so it is in place before
        // onServiceConnected starts the scan.
        receiver = new GattUpdateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_GATT_READED);
        filter.addAction("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
        filter.addAction("com.meldafen.bluetooth.le.ACTION_BA_BATTERY");
        // From API 33 the flag form is used and marks the receiver as not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
        // BIND_AUTO_CREATE starts the service if needed. The scan begins only once
        // onServiceConnected delivers the binder.
        getActivity().bindService(new Intent(getActivity(), BluetoothLeService.class), this, Context.BIND_AUTO_CREATE);
        acqTimer = new Timer();
        // Ticks start after 100 ms, before any connection, and do nothing until isConn is true.
        acqTimer.schedule(new AcqTimerTask(this), 100, 100);
        return view;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
        // If initialize fails, neither the search dialog nor the scan starts.
        if (mBluetoothLeService.initialize()) {
            progressDialog.show();
            mBluetoothLeService.scanLeDevice(true);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mBluetoothLeService = null;
    }

    /** 开始采集 */
    @Override
    public void onClick(View view) {
        // The check is on isConn, so a link that is connected but has not yet sent the data-read
        // broadcast is refused.
        if (!isConn) {
            Toast.makeText(getActivity(), "设备未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        collectTime = PrintTimeFormatter.currentTime();
        // The index reset and the flag change under the same lock, so an acquisition tick sees
        // both or neither.
        synchronized (o) {
            saveIndex = 0;
            isSave = true;
        }
        eCGDynamicView.setSave(true);
        btn_cj.setVisibility(View.GONE);
        tx_cj_mins.setVisibility(View.VISIBLE);
        // Message 99 shows the first countdown value at once: 30, or 10 on device type 3.
        handler.sendEmptyMessage(99);
    }

    /** 设备列表中选中一台记录仪 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice device = mLeDeviceListAdapter.getDevice(position);
        // The scan is stopped before connecting. The outcome comes back as broadcasts to
        // GattUpdateReceiver.
        mBluetoothLeService.scanLeDevice(false);
        mdevice = device;
        progressDialog.setMessage("正在连接...");
        progressDialog.show();
        mBluetoothLeService.connect2(device.getAddress());
    }

    void openDevicesView() {
        mLeDeviceListAdapter = new LeDeviceListAdapter(getActivity());
        ListView listView = new ListView(getActivity());
        listView.setAdapter(mLeDeviceListAdapter);
        listView.setOnItemClickListener(this);
        // The search dialog is closed first, so only the picker is on screen.
        progressDialog.dismiss();
        // The picker is focusable and centred over rl_box. While it shows, GattUpdateReceiver adds
        // each found device to this adapter.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(rl_box, Gravity.CENTER, 0, 0);
    }

    void initChart() {
        rl_ecg.setVisibility(View.VISIBLE);
        rl_box.setVisibility(View.GONE);
        // Marks the chart layout invalid so the drawing view lays itself out again.
        eCGDynamicView.setM_bLayoutInvalid(true);
    }

    /** 电量：本库的数据格式不带电量，沿用上次显示的值 */
    void updateVolet() {
    }

    /** 导联脱落等状态位：本库的数据格式不带状态位 */
    void getBitStatus() {
    }

    /** 上传 .ecg 文件分析，阻塞，只在后台线程调用 */
    EcgAnalyzeResponse analysisEcg() {
        String path = PathHelper.basePath + fileCode + ".ecg";
        // Without the .ecg file nothing is uploaded. The caller then receives null and shows the
        // analysis-failed toast.
        if (!new File(path).exists()) {
            return null;
        }
        try {
            Map<String, String> param = new HashMap<>();
            param.put("callType", "" + 1);
            // The login name comes from the shared preferences that ResultActivity uses, under its
            // account key.
            param.put("loginName", PrefUtils.getString(getActivity(), ResultActivity.SHARE_PREF, ResultActivity.KEY_ACCOUNT));
            param.put("UserID", institBean.getUserID());
            param.put("patientName", institBean.getUserName());
            param.put("UserAge", institBean.getAge() + "");
            param.put("patientSex", institBean.getSex() + "");
            param.put("InstitID", institBean.getMechanismNumber());
            param.put("InstitKey", institBean.getMechanismPassword());
            param.put("Platform", "42");
            param.put("uPlatform", "42");
            // This call blocks until the reply arrives; the reply text is then parsed into the
            // response model.
            String result = EcgUploader.upload(param, path);
            return new Gson().fromJson(result, EcgAnalyzeResponse.class);
        } catch (Exception e) {
            // Every failure, from network to parsing, is logged and ends as null.
            FileLogger.writeLine("分析出现异常：" + e.getMessage());
            return null;
        }
    }

    /** 不分析时直接生成报告图片 */
    void savePng() {
        // Calling doInBackground directly runs the render and save on the calling thread, without
        // onPreExecute or onPostExecute. The png is therefore written before message 4 goes on to
        // finish the activity, and the Boolean result is dropped.
        new ProgressBarSaveTask(this).doInBackground(new Integer[0]);
    }

    void saveToFile(Bitmap bitmap) throws IOException {
        // The same path, reportDir + fileCode + ".png", is sent back as the ReportPath extra.
        File file = new File(PathHelper.reportDir + fileCode + ".png");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            // The stream is closed even when compress or flush throws, and the exception then
            // reaches the caller.
            fos.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timers are cancelled first so that no tick runs against a fragment being torn down.
        acqTimer.cancel();
        if (drawTimer != null) {
            drawTimer.cancel();
        }
        getActivity().unregisterReceiver(receiver);
        if (mBluetoothLeService != null) {
            // Scanning stops and every link is dropped before the unbind, while the service
            // reference is still usable.
            mBluetoothLeService.scanLeDevice(false);
            mBluetoothLeService.disconnectAll();
        }
        getActivity().unbindService(this);
        progressDialog.dismiss();
    }

    /**
     * Runs on the thread whose Looper was current when the fragment created it, so the timer threads
     * post message codes here and every view change happens on that thread.
     */
    static class UiHandler extends Handler {
        final EcgFragment fragment;

        UiHandler(EcgFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            // Codes in use: 3 battery, 4 recording complete, 5 touch broadcast, 99 countdown, 100
            // heart rate, 114 close dialog, 1001 show chart.
            switch(message.what) {
                case 3: {
                    // Shows the battery level; below 20 percent the bar switches to the red drawable.
                    this.fragment.tv_battery.setText(this.fragment.pwr_percent_bak + "%");
                    this.fragment.pb_battery.setProgress(this.fragment.pwr_percent_bak);
                    if(this.fragment.pwr_percent_bak >= 20) {
                        this.fragment.pb_battery.setProgressDrawable(this.fragment.getResources().getDrawable(R.drawable.progree_bg_back));
                    }
                    else {
                        this.fragment.pb_battery.setProgressDrawable(this.fragment.getResources().getDrawable(R.drawable.progree_bg_red));
                    }

                    break;
                }
                // The acquisition task sends this when a recording is full. It writes the .ecg file
                // first. Then it either analyses in the app, opens ResultActivity, or returns straight
                // to the calling activity.
                case 4: {
                    this.fragment.eCGDynamicView.setSave(false);
                    this.fragment.tx_cj_mins.setVisibility(View.GONE);
                    this.fragment.btn_cj.setVisibility(View.VISIBLE);
                    this.fragment.progressDialog.setMessage("采集完成，请稍候。。。。");
                    this.fragment.progressDialog.show();
                    // Each recording gets a new EcgData, so the Intent extra carries only this
                    // recording.
                    this.fragment.ecgData = new EcgData();
                    this.fragment.fileCode = PathHelper.generateFileCode();
                    boolean saved = false;
                    // Device type 3 saves all 8 leads as recorded; every other type saves one lead.
                    if(3 == AppState.defaultDeviceType) {
                        short[][] saveDatas = this.fragment.saveDatas;
                        EcgRecordInfo recordInfo = new EcgRecordInfo();
                        recordInfo.recordType = 4;
                        saved = EcgFileWriter.saveEcgFile(saveDatas, this.fragment.fileCode + ".ecg", recordInfo, recordInfo.recordType);
                        // setDatas keeps this reference, not a copy, so ecgData shares its rows
                        // with saveDatas.
                        this.fragment.ecgData.setDatas(saveDatas);
                    }
                    else {
                        // 7500 samples at 250 per second gives the 30 s stored in duration.
                        // Only the first 7500 entries of saveDatas_191 are written.
                        int sampleCount = 7500;
                        short[][] singleLeadData = new short[1][sampleCount];
                        short[] samples = new short[sampleCount];
                        int i;
                        for(i = 0; i < sampleCount; ++i) {
                            // The samples are copied into an array of exactly 7500, so the file
                            // never includes the extra 4 entries.
                            samples[i] = this.fragment.saveDatas_191[i];
                        }

                        singleLeadData[0] = samples;
                        EcgRecordInfo recordInfo = new EcgRecordInfo();
                        recordInfo.recordType = 1;
                        recordInfo.duration = 30;
                        recordInfo.sampleCount = sampleCount;
                        saved = EcgFileWriter.saveEcgFile(singleLeadData, this.fragment.fileCode + ".ecg", recordInfo, recordInfo.recordType);
                        // The full 7504-entry array is attached, shared with saveDatas_191. The
                        // save task reads only its first 7500 samples.
                        this.fragment.ecgData.setSignData(this.fragment.saveDatas_191);
                    }

                    // When the write fails, only a toast is shown and nothing is returned to the
                    // activity.
                    if(!saved) {
                        this.fragment.progressDialog.dismiss();
                        Toast.makeText(this.fragment.getActivity(), "未能生成ecg文件,请到系统设里确认存储权限是否打开", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    this.fragment.progressDialog.dismiss();
                    // If isAnalysis is 1 and isShowResult is 0, the analysis runs here and the save
                    // task finishes the activity. A nonzero isShowResult hands the data to
                    // ResultActivity under request code 101.
                    if(this.fragment.institBean.getIsAnalysis() == 1) {
                        if(this.fragment.institBean.getIsShowResult() == 0) {
                            this.fragment.progressDialog.setMessage("分析中...");
                            // The analysis task runs the upload off the UI thread and starts the
                            // save task when it succeeds.
                            new ProgressBarAnalysisTask(this.fragment).execute(new Integer[0]);
                            this.fragment.isSave = false;
                        }
                        else {
                            Intent intent = new Intent();
                            intent.putExtra("fileCode", this.fragment.fileCode);
                            intent.putExtra("InstitBean", this.fragment.institBean);
                            intent.putExtra("ecgData", this.fragment.ecgData);
                            intent.putExtra("collectTime", this.fragment.collectTime);
                            intent.putExtra("DEVICE_TYPE", AppState.defaultDeviceType);
                            intent.setClass(this.fragment.getActivity(), ResultActivity.class);
                            // The result from ResultActivity comes back under request code 101.
                            this.fragment.startActivityForResult(intent, 101);
                            this.fragment.isSave = false;
                        }
                    }
                    else {
                        // Without analysis, the report png is written first. The activity then ends
                        // with result code 100 and that png's path.
                        this.fragment.savePng();
                        Intent intent = new Intent();
                        intent.putExtra("result", this.fragment.ecgAnalyzeResponse);
                        intent.putExtra("institBean", this.fragment.institBean);
                        intent.putExtra("fileCode", this.fragment.fileCode);
                        intent.putExtra("collectTime", this.fragment.collectTime);
                        intent.putExtra("ReportPath", PathHelper.reportDir + this.fragment.fileCode + ".png");
                        // Result code 100 tells the caller the report was made without analysis;
                        // the analysis path returns RESULT_OK.
                        this.fragment.getActivity().setResult(100, intent);
                        this.fragment.getActivity().finish();
                    }

                    break;
                }
                case 5: {
                    // Case 5 only forwards a broadcast with this action.
                    this.fragment.getActivity().sendBroadcast(new Intent("com.zrq.ecg.onTouchEvent"));
                    break;
                }
                // This is the countdown label. saveIndex counts samples at 250 per second. After 2500
                // saved samples it shows 30 - 10 = 20 on a single-lead device and 10 - 10 = 0 on type
                // 3.
                case 99: {
                    int mins;
                    if(3 == AppState.defaultDeviceType) {
                        mins = 10 - this.fragment.saveIndex / 250;
                    }
                    else {
                        mins = 30 - this.fragment.saveIndex / 250;
                    }

                    this.fragment.mins = mins;
                    this.fragment.tx_cj_mins.setText(this.fragment.mins + "");
                    break;
                }
                case 100: {
                    // A rate of 0 or less leaves the last value on screen.
                    if(this.fragment.heartRate > 0) {
                        this.fragment.tv_hearts.setText(this.fragment.heartRate + "");
                    }

                    break;
                }
                case 114: {
                    // Case 114 only closes the progress dialog.
                    this.fragment.progressDialog.dismiss();
                    break;
                }
                // This is the last case, so having no break changes nothing.
                case 1001: {
                    this.fragment.initChart();
                }
            }
        }
    }

    /**
     * Reacts to the Bluetooth LE broadcasts. isConn becomes true only on ACTION_GATT_READED, so
     * acquisition waits for that event, not for the connect event.
     */
    static class GattUpdateReceiver extends BroadcastReceiver {
        final EcgFragment fragment;

        GattUpdateReceiver(EcgFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A connect event shows the chart and closes the picker, but isConn stays false until
            // the data-read broadcast.
            if("com.zrq.ecg.ACTION_GATT_CONNECTED".equals(action)) {
                this.fragment.initChart();
                this.fragment.init = 1;
                this.fragment.progressDialog.dismiss();
                this.fragment.ishow = true;
                if(this.fragment.popupWindow != null && this.fragment.popupWindow.isShowing()) {
                    this.fragment.popupWindow.dismiss();
                }

                this.fragment.mdevice = intent.getParcelableExtra("com.meldafen.DEVICE");
                Toast.makeText(this.fragment.getActivity(), "蓝牙已连接", Toast.LENGTH_SHORT).show();
            }
            else if("com.bleapi.BLEAPI_GATT_FOUNDDEVICE".equals(action)) {
                // Any found device switches the view to the chart, whether or not it gets
                // connected.
                this.fragment.rl_ecg.setVisibility(View.VISIBLE);
                this.fragment.rl_box.setVisibility(View.GONE);
                BluetoothDevice device = intent.getParcelableExtra("device");
                String macAddress = intent.getStringExtra("macaddress");
                // Connects automatically only to the device whose address equals AppState.userAccount,
                // and only while the service reports state 0. The macaddress extra must be non-null
                // here. Otherwise the device picker opens once, guarded by ishow.
                if(!this.fragment.isConn && macAddress.equals(AppState.userAccount) && (this.fragment.mBluetoothLeService.getConnectionState() == 0)) {
                    this.fragment.mdevice = device;
                    this.fragment.mBluetoothLeService.connect2(this.fragment.mdevice.getAddress());
                }
                else if(!this.fragment.isConn && !this.fragment.ishow && (this.fragment.popupWindow == null || !this.fragment.popupWindow.isShowing())) {
                    this.fragment.openDevicesView();
                    this.fragment.ishow = true;
                }

                // While the picker is open, every found device is added to its list.
                if(this.fragment.popupWindow != null && (this.fragment.popupWindow.isShowing())) {
                    // The adapter exists whenever the picker exists, because openDevicesView
                    // creates both.
                    this.fragment.mLeDeviceListAdapter.addDevice(device);
                }
            }
            else if("com.zrq.ecg.ACTION_GATT_DISCONNECTED".equals(action)) {
                this.fragment.progressDialog.dismiss();
                Toast.makeText(this.fragment.getActivity(), "设备已断开", Toast.LENGTH_SHORT).show();
                this.fragment.isConn = false;
                this.fragment.isSave = false;
                // Reconnects to the remembered address; a null or empty account skips this.
                if(AppState.userAccount != null && !"".equals(AppState.userAccount)) {
                    // connect2 is handed the stored address string, so only the remembered device
                    // is retried.
                    this.fragment.mBluetoothLeService.connect2(AppState.userAccount);
                }

                this.fragment.isConn = false;
                this.fragment.isSave = false;
                // An unfinished recording is dropped: saving stops and the start button comes back.
                this.fragment.eCGDynamicView.setSave(false);
                this.fragment.tx_cj_mins.setVisibility(View.GONE);
                this.fragment.btn_cj.setVisibility(View.VISIBLE);
            }
            else if("com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                this.fragment.progressDialog.dismiss();
                Toast.makeText(this.fragment.getActivity(), "获取蓝牙服务成功", Toast.LENGTH_SHORT).show();
            }
            else if("com.zrq.ecg.ACTION_GATT_READED".equals(action)) {
                this.fragment.progressDialog.dismiss();
                // This starts sample processing on the next acquisition tick.
                this.fragment.isConn = true;
                this.fragment.init = 1;
                this.fragment.mdevice = intent.getParcelableExtra("com.meldafen.DEVICE");
                Toast.makeText(this.fragment.getActivity(), "连接成功开始读取心电数据", Toast.LENGTH_SHORT).show();
                if(this.fragment.popupWindow != null && this.fragment.popupWindow.isShowing()) {
                    this.fragment.popupWindow.dismiss();
                }
            }
            else if("com.meldafen.bluetooth.le.ACTION_BA_BATTERY".equals(action)) {
                this.fragment.progressDialog.dismiss();
                intent.getIntExtra("com.meldafen.bluetooth.le.BATTERY_DATA", 0);
            }
        }
    }

    /**
     * Timer tick that pulls parsed samples and either stores them for a recording or passes them on
     * for drawing. It holds lock o for the whole tick and does nothing until isConn is true.
     */
    static class AcqTimerTask extends TimerTask {
        final EcgFragment fragment;

        AcqTimerTask(EcgFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Holding o for the whole tick keeps onClick from resetting isSave or saveIndex
            // halfway through a batch.
            synchronized(this.fragment.o) {
                if(this.fragment.isConn) {
                    this.fragment.updateVolet();
                    // After a data loss, a recording in progress restarts from sample 0, so the saved
                    // record has no gap.
                    if(EcgParser.getLostCount() > 0) {
                        if(this.fragment.eCGDynamicView != null) {
                            this.fragment.eCGDynamicView.setM_bLayoutInvalid(true);
                        }

                        if(this.fragment.isSave) {
                            this.fragment.saveIndex = 0;
                        }

                        FileLogger.writeLine("lost data!");
                    }

                    // Requests at most smple_rate * buf_size_s samples per lead. A return of -1 is
                    // logged as lost data.
                    int count = EcgParser.getEcgData(this.fragment.m_ECGDataBuffer, EcgFragment.smple_rate * EcgFragment.buf_size_s);
                    // Only a positive count is used. 0 means no new samples, and -1 is logged
                    // below.
                    if(count > 0) {
                        this.fragment.getBitStatus();
                        if(AppState.defaultDeviceType == 3) {
                            // The 8-lead type takes its heart rate from the parser on each batch;
                            // the single-lead type reads it in the draw task.
                            this.fragment.heartRate = EcgParser.getHeartRate();
                            this.fragment.init = 0;
                            if(this.fragment.isSave) {
                                // The limit is checked before the batch is copied. So message 4 goes
                                // out on the tick after 2500 samples per lead (10 s at 250 per second)
                                // are reached.
                                if(this.fragment.saveIndex >= 2500) {
                                    this.fragment.saveIndex = 0;
                                    this.fragment.isSave = false;
                                    this.fragment.handler.sendEmptyMessage(4);
                                }

                                // The loop also checks isSave, so when the limit is hit at the
                                // start of a tick that batch is not stored.
                                for(int i = 0; this.fragment.isSave && i < count; ++i) {
                                    // the buffer holds the 8 leads one after another, each smple_rate * buf_size_s samples long
                                    for(int lead = 0; lead < 8; ++lead) {
                                        this.fragment.saveDatas[lead][this.fragment.saveIndex] = this.fragment.m_ECGDataBuffer[EcgFragment.smple_rate * EcgFragment.buf_size_s * lead + i];
                                    }

                                    ++this.fragment.saveIndex;
                                }

                                // One countdown message goes out per batch.
                                this.fragment.handler.sendEmptyMessage(99);
                            }

                            if(count > 16) {
                                FileLogger.writeLine("count========" + count);
                            }

                            // 8-lead samples are drawn straight from the acquisition buffer and
                            // skip the draw buffer and draw timer.
                            this.fragment.eCGDynamicView.drawLeadSamples(this.fragment.m_ECGDataBuffer, count);
                            this.fragment.handler.sendEmptyMessage(100);
                        }
                        else {
                            if(this.fragment.isSave) {
                                for(int i = 0; i < count; ++i) {
                                    // The limit is checked per sample here, stopping at 7504. Message
                                    // 4 writes only the first 7500.
                                    if(this.fragment.saveIndex >= 7504) {
                                        this.fragment.isSave = false;
                                        this.fragment.saveIndex = 0;
                                        this.fragment.handler.sendEmptyMessage(4);
                                        break;
                                    }

                                    // For the single-lead type, the samples are the first count
                                    // entries of the buffer.
                                    this.fragment.saveDatas_191[this.fragment.saveIndex] = this.fragment.m_ECGDataBuffer[i];
                                    ++this.fragment.saveIndex;
                                    // This is posted for every stored sample, so one batch can
                                    // post up to 250 countdown messages.
                                    this.fragment.handler.sendEmptyMessage(99);
                                }
                            }

                            if(count > 128) {
                                FileLogger.writeLine("count========" + count);
                            }

                            synchronized(this.fragment.SignDrawDataBuffer) {
                                // The draw buffer holds 1024 samples. If a batch would not fit,
                                // pending unread samples are discarded and writing restarts at 0. This
                                // task and the draw task both lock SignDrawDataBuffer.
                                if(this.fragment.drawIndex + count > 1024) {
                                    FileLogger.writeLine("drawIndex========" + this.fragment.drawIndex + "count====" + count);
                                    this.fragment.drawIndex = 0;
                                }

                                // For example, drawIndex 1000 with count 50 first resets to 0. The
                                // batch then lands at 0..49, and drawIndex becomes 50.
                                System.arraycopy(this.fragment.m_ECGDataBuffer, 0, this.fragment.SignDrawDataBuffer, this.fragment.drawIndex, count);
                                this.fragment.drawIndex += count;
                            }

                            // The draw timer is created once, on the first single-lead batch, and runs
                            // every 60 ms.
                            if(this.fragment.drawEcgTimerTask == null) {
                                this.fragment.drawEcgTimerTask = new DrawEcgTimerTask(this.fragment);
                                // The timer is created only when missing, and it is never
                                // rescheduled.
                                if(this.fragment.drawTimer == null) {
                                    this.fragment.drawTimer = new Timer();
                                    this.fragment.drawTimer.schedule(this.fragment.drawEcgTimerTask, 0, 60);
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

    /**
     * Consumes the single-lead draw buffer every 60 ms. It acts only for device type 1 and only while
     * more than 16 samples are waiting.
     */
    static class DrawEcgTimerTask extends TimerTask {
        final EcgFragment fragment;

        DrawEcgTimerTask(EcgFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void run() {
            short[] drawData;
            synchronized(this.fragment.od) {
                // Ticks on other device types, or with 16 or fewer samples waiting, do nothing.
                if(this.fragment.isConn && AppState.defaultDeviceType == 1 && this.fragment.drawIndex > 16) {
                    // A backlog above 128 samples is drained 32 per tick instead of 16, to catch up.
                    if(this.fragment.drawIndex > 128) {
                        FileLogger.writeLine("drawIndex========" + this.fragment.drawIndex);
                        this.fragment.dwcount = 32;
                        drawData = new short[this.fragment.dwcount];
                    }
                    else {
                        this.fragment.dwcount = 16;
                        drawData = new short[this.fragment.dwcount];
                    }

                    this.fragment.dwdata = drawData;
                    synchronized(this.fragment.SignDrawDataBuffer) {
                        // drawIndex was first read outside the buffer lock, and the acquisition
                        // task may have reset it since. It is checked again here so the copy never
                        // reads past the unread samples.
                        if(this.fragment.drawIndex < this.fragment.dwcount) {
                            return;
                        }
                        System.arraycopy(this.fragment.SignDrawDataBuffer, 0, this.fragment.dwdata, 0, this.fragment.dwcount);
                        this.fragment.drawIndex = this.fragment.drawIndex - this.fragment.dwcount;
                        // Moves the remaining samples to the front, so index 0 is always the oldest
                        // unread sample. For example, drawIndex 40 with dwcount 16 leaves 24 samples
                        // at 0..23.
                        ShortArrayUtils.copy(this.fragment.SignDrawDataBuffer, this.fragment.dwcount, this.fragment.SignDrawDataBuffer, 0, this.fragment.drawIndex);
                    }

                    // The heart rate is refreshed with each drawn batch, and message 100 shows it
                    // only if it is positive.
                    this.fragment.heartRate = EcgParser.getHeartRate();
                    this.fragment.handler.sendEmptyMessage(100);
                    if(this.fragment.eCGDynamicView != null) {
                        // Drawing happens outside the buffer lock, so the acquisition task can
                        // keep adding samples while this batch is drawn.
                        this.fragment.eCGDynamicView.drawSamples(this.fragment.dwdata, this.fragment.dwcount);
                    }
                }

                return;
            }
        }
    }

    /**
     * Runs analysisEcg off the UI thread. On a non-null result it stores the result and chains the
     * save task. The Object overloads forward the raw AsyncTask calls to the typed methods.
     */
    static class ProgressBarAnalysisTask extends AsyncTask {
        EcgAnalyzeResponse response;
        final EcgFragment fragment;

        ProgressBarAnalysisTask(EcgFragment fragment) {
            super();
            this.fragment = fragment;
        }

        protected Boolean doInBackground(Integer[] params) {
            this.response = this.fragment.analysisEcg();
            // This value is never read; onPostExecute checks response instead.
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // AsyncTask passes an Object array here, and the cast brings it back to the Integer[]
            // overload.
            return this.doInBackground(((Integer[])params));
        }

        protected void onPostExecute(Boolean result) {
            this.fragment.progressDialog.dismiss();
            if(this.response != null) {
                String summary = "心率：" + this.response.getHeartRate() + "\nP/QRS波时限：" + this.response.getPwaveAxis() + "/" + this.response.getQRSwaveT() + "ms " + "\nPR/QT/QTc间期：" + this.response.getPR() + "/" + this.response.getQT() + "/" + this.response.getQTc() + "ms" + "\nP/QRS/T电轴：" + this.response.getPwaveAxis() + "/" + this.response.getRwaveAxis() + "/" + this.response.getTwaveAxis();
                // The save task reads the result from the fragment field, not from this task.
                this.fragment.ecgAnalyzeResponse = this.response;
                new ProgressBarSaveTask(this.fragment).execute(new Integer[0]);
                return;
            }

            // On failure the activity stays open. isAnysis stays true, since only the save task
            // clears it.
            Toast.makeText(this.fragment.getActivity(), "分析失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(Object result) {
            this.onPostExecute(((Boolean)result));
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute closes
            // it.
            this.fragment.progressDialog.setCancelable(false);
            this.fragment.progressDialog.show();
            // The save task's onPostExecute clears isAnysis.
            this.fragment.isAnysis = true;
            super.onPreExecute();
        }

        protected void onProgressUpdate(Integer[] values) {
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            this.onProgressUpdate(((Integer[])values));
        }
    }

    /**
     * Renders the report bitmap and saves it. It then returns the result to the calling activity with
     * RESULT_OK (-1).
     */
    static class ProgressBarSaveTask extends AsyncTask {
        EcgAnalyzeResponse response;
        final EcgFragment fragment;

        ProgressBarSaveTask(EcgFragment fragment) {
            super();
            this.fragment = fragment;
        }

        protected Boolean doInBackground(Integer[] params) {
            boolean success = false;
            // Any exception in this block ends as false, which is shown as a toast.
            try {
                // A missing analysis result is replaced with an empty response, so the renderer always
                // receives an object.
                if(this.fragment.ecgAnalyzeResponse == null) {
                    this.fragment.ecgAnalyzeResponse = new EcgAnalyzeResponse();
                }

                HashMap reportInfo = new HashMap();
                reportInfo.put("fileCode", this.fragment.fileCode);
                reportInfo.put("collictTime", this.fragment.collectTime);
                reportInfo.put("name", this.fragment.institBean.getUserName());
                reportInfo.put("age", this.fragment.institBean.getAge() + "");
                // Any value other than 1 gets the second label.
                String sex = this.fragment.institBean.getSex() == 1 ? "男" : "女";
                reportInfo.put("sex", sex);
                Bitmap bitmap;
                if(3 == AppState.defaultDeviceType) {
                    // The 8-lead rows go to the renderer unchanged; the last flag is true for this
                    // type.
                    bitmap = EcgReportRenderer.createReportBitmap(this.fragment.ecgData.getDatas(), reportInfo, this.fragment.ecgAnalyzeResponse, true);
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
                            // Row r, column c reads sample r*2500 + c. For example, row 1 column 0
                            // is sample 2500.
                            rows[row][column] = this.fragment.ecgData.getSignData()[row * rowLength + column];
                        }
                    }

                    bitmap = EcgReportRenderer.createReportBitmap(rows, reportInfo, this.fragment.ecgAnalyzeResponse, false);
                }

                // Writing to reportDir + fileCode + ".png" keeps the file name in step with the
                // ReportPath extra.
                this.fragment.saveToFile(bitmap);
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
            this.fragment.progressDialog.dismiss();
            // On success, the response is sent both as JSON and as an object, together with the report
            // png path.
            if(((boolean)result)) {
                Intent intent = new Intent();
                // The same response is sent twice: as JSON text under resultJson and as a
                // Serializable object under result.
                intent.putExtra("resultJson", new Gson().toJson(this.fragment.ecgAnalyzeResponse));
                intent.putExtra("result", this.fragment.ecgAnalyzeResponse);
                intent.putExtra("institBean", this.fragment.institBean);
                intent.putExtra("fileCode", this.fragment.fileCode);
                intent.putExtra("collectTime", this.fragment.collectTime);
                intent.putExtra("ReportPath", PathHelper.reportDir + this.fragment.fileCode + ".png");
                this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                this.fragment.getActivity().finish();
            }
            else {
                Toast.makeText(this.fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }

            // isAnysis is cleared on success and on failure alike.
            this.fragment.isAnysis = false;
        }

        @Override
        protected void onPostExecute(Object result) {
            this.onPostExecute(((Boolean)result));
        }

        @Override
        protected void onPreExecute() {
            // Only the dialog text changes; the dialog object is the same one used by the earlier
            // stages.
            this.fragment.progressDialog.setMessage("正在保存...");
            this.fragment.progressDialog.setCancelable(false);
            this.fragment.progressDialog.show();
            super.onPreExecute();
        }

        protected void onProgressUpdate(Integer[] values) {
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            this.onProgressUpdate(((Integer[])values));
        }
    }
}
