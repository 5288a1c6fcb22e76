package com.meldafen.ecglib.ui;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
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
import com.meldafen.ecglib.utils.EcgUploader;
import com.meldafen.ecglib.utils.FileLogger;
import com.meldafen.ecglib.utils.PathHelper;
import com.meldafen.ecglib.utils.PrefUtils;
import com.meldafen.ecglib.utils.PrintTimeFormatter;
import com.meldafen.ecglib.widget.ECGDynamicViewT;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 心电采集界面：搜索并连接记录仪，实时画波形和心率，采集一段记录后写 .ecg 文件、分析、生成报告图片并返回结果。
 * 消息处理、广播接收和各定时任务分别在 EcgFragment$6、$7、$AcqTimerTask、$DrawEcgTimerTask、
 * $ProgressBarAnalysisTask、$ProgressBarSaveTask 中。
 */
public class EcgFragment extends Fragment implements ServiceConnection, View.OnClickListener, AdapterView.OnItemClickListener {
    public static int smple_rate = 250;
    public static int buf_size_s = 1;

    final Object o = new Object();
    final Object od = new Object();
    boolean isConn;
    boolean isSave;
    boolean ishow;
    boolean isAnysis;
    int init;
    int saveIndex;
    int drawIndex;
    int dwcount;
    int heartRate;
    int mins;
    int pwr_percent_bak = 100;
    short[] m_ECGDataBuffer = new short[smple_rate * buf_size_s * 8];
    short[] SignDrawDataBuffer = new short[1024];
    short[] saveDatas_191 = new short[7504];
    short[] dwdata;
    short[][] saveDatas = new short[8][2500 + smple_rate * buf_size_s];
    Handler handler;
    Timer drawTimer;
    EcgFragment$DrawEcgTimerTask drawEcgTimerTask;
    Timer acqTimer;
    ECGDynamicViewT eCGDynamicView;
    ProgressDialog progressDialog;
    PopupWindow popupWindow;
    LeDeviceListAdapter mLeDeviceListAdapter;
    BluetoothLeService mBluetoothLeService;
    BluetoothDevice mdevice;
    InstitBean institBean;
    EcgData ecgData;
    EcgAnalyzeResponse ecgAnalyzeResponse;
    String fileCode;
    String collectTime;
    TextView tv_battery;
    ProgressBar pb_battery;
    TextView tv_hearts;
    TextView tx_cj_mins;
    Button btn_cj;
    View rl_ecg;
    View rl_box;
    private EcgFragment$7 receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        institBean = (InstitBean) getActivity().getIntent().getSerializableExtra("InstitBean");
        if (institBean == null) {
            institBean = AppState.currentInstitBean;
        }
        // 上次连接的记录仪地址，搜索到它时自动连接
        AppState.userAccount = PrefUtils.getString(getActivity(), "zrq_share.pref", "deviceMac");
        new File(PathHelper.basePath).mkdirs();
        handler = new EcgFragment$6(this);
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
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在搜索心电设备...");

        receiver = new EcgFragment$7(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_GATT_READED);
        filter.addAction("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
        filter.addAction("com.meldafen.bluetooth.le.ACTION_BA_BATTERY");
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
        getActivity().bindService(new Intent(getActivity(), BluetoothLeService.class), this, Context.BIND_AUTO_CREATE);
        acqTimer = new Timer();
        acqTimer.schedule(new EcgFragment$AcqTimerTask(this), 100, 100);
        return view;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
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
        if (!isConn) {
            Toast.makeText(getActivity(), "设备未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        collectTime = PrintTimeFormatter.currentTime();
        synchronized (o) {
            saveIndex = 0;
            isSave = true;
        }
        eCGDynamicView.setSave(true);
        btn_cj.setVisibility(View.GONE);
        tx_cj_mins.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(99);
    }

    /** 设备列表中选中一台记录仪 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice device = mLeDeviceListAdapter.getDevice(position);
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
        progressDialog.dismiss();
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(rl_box, Gravity.CENTER, 0, 0);
    }

    void initChart() {
        rl_ecg.setVisibility(View.VISIBLE);
        rl_box.setVisibility(View.GONE);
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
        if (!new File(path).exists()) {
            return null;
        }
        try {
            Map<String, String> param = new HashMap<>();
            param.put("callType", "" + 1);
            param.put("loginName", PrefUtils.getString(getActivity(), ResultActivity.SHARE_PREF, ResultActivity.KEY_ACCOUNT));
            param.put("UserID", institBean.getUserID());
            param.put("patientName", institBean.getUserName());
            param.put("UserAge", institBean.getAge() + "");
            param.put("patientSex", institBean.getSex() + "");
            param.put("InstitID", institBean.getMechanismNumber());
            param.put("InstitKey", institBean.getMechanismPassword());
            param.put("Platform", "42");
            param.put("uPlatform", "42");
            String result = EcgUploader.upload(param, path);
            return new Gson().fromJson(result, EcgAnalyzeResponse.class);
        } catch (Exception e) {
            FileLogger.writeLine("分析出现异常：" + e.getMessage());
            return null;
        }
    }

    /** 不分析时直接生成报告图片 */
    void savePng() {
        new EcgFragment$ProgressBarSaveTask(this).doInBackground(new Integer[0]);
    }

    void saveToFile(Bitmap bitmap) throws IOException {
        File file = new File(PathHelper.reportDir + fileCode + ".png");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        acqTimer.cancel();
        if (drawTimer != null) {
            drawTimer.cancel();
        }
        getActivity().unregisterReceiver(receiver);
        if (mBluetoothLeService != null) {
            mBluetoothLeService.scanLeDevice(false);
            mBluetoothLeService.disconnectAll();
        }
        getActivity().unbindService(this);
        progressDialog.dismiss();
    }
}
