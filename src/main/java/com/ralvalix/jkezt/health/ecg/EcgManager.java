/*
 * Helper for the ECG screen: it sizes the state image, maps the normalECG code to a drawable,
 * launches the ECG library's EcgActivity and converts its result into an EcgData. The launch uses
 * request code 1, so the result arrives in the calling activity's onActivityResult, which then
 * calls resultEcg. The context given to the constructor is used to start, bind, unbind and stop
 * EcgReuploadService. Binding triggers ReuploadData as soon as the service connects.
 */
package com.ralvalix.jkezt.health.ecg;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.ui.EcgActivity;
import com.google.gson.Gson;
import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public class EcgManager {

	/**
	 * Set only in onServiceConnected; null until a bind has connected.
	 */
	EcgReuploadService.EcgBinder myBinder;
	Context context;

	public EcgManager(Context context) {
		super();
		this.context = context;
	}

	/**
	 * For widths 1 to 719 the view becomes (width-20)/width*450 by (height-20)/height*450, for
	 * example 480x800 gives 460/480*450=431 by 780/800*450=438; wider screens keep the layout
	 * size. The view must have FrameLayout parameters or the cast fails.
	 */
	public ImageView setLayoutWAndH(Activity context, ImageView view) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
				.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (dm.widthPixels > 0 && dm.widthPixels < 720) {
			int w = dm.widthPixels - 20;
			int h = dm.heightPixels - 20;
			int viewWidth = (int) (((float) w) / dm.widthPixels * 450);
			int viewHeight = (int) (((float) h) / dm.heightPixels * 450);
			layoutParams.width = viewWidth;
			layoutParams.height = viewHeight;
			view.setLayoutParams(layoutParams);
		}

		return view;
	}

	/**
	 * Maps "0", "1" and "2" to the other, normal and unnormal drawables and anything else to the
	 * default one; the argument must not be null, since equals is called on it.
	 */
	public int ecgState(String normalECG) {
		if (normalECG.equals("0"))
			return R.drawable.ls_jkez_pic_ecg_other;
		else if (normalECG.equals("1"))
			return R.drawable.ls_jkez_pic_ecg_normal;
		else if (normalECG.equals("2"))
			return R.drawable.ls_jkez_pic_ecg_unnormal;
		else
			return R.drawable.ls_jkez_pic_ecg_def;
	}

	/**
	 * Every successful connection casts the binder and immediately starts a reupload.
	 */
	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			myBinder = (EcgReuploadService.EcgBinder) service;
			myBinder.ReuploadData();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

	/**
	 * 返回Ecgdata
	 * 
	 * @param result
	 */
	private EcgData copyData(Object result) {
		// Copies each analysis field from the library response into a new EcgData.
		EcgAnalyzeResponse response = (EcgAnalyzeResponse) result;
		EcgData ecgData = new EcgData();
		ecgData.setResultCode(response.getResultCode());
		ecgData.setHeartRate(response.getHeartRate());
		ecgData.setPwaveT(response.getPwaveT());
		ecgData.setQRSwaveT(response.getQRSwaveT());
		ecgData.setPwaveAxis(response.getPwaveAxis());
		ecgData.setRwaveAxis(response.getRwaveAxis());
		ecgData.setTwaveAxis(response.getTwaveAxis());
		ecgData.setPR(response.getPR());
		ecgData.setQT(response.getQT());
		ecgData.setQTc(response.getQTc());
		ecgData.setRV5(response.getRV5());
		ecgData.setSV1(response.getSV1());
		ecgData.setRV6(response.getRV6());
		ecgData.setSV2(response.getSV2());
		ecgData.setDGSResult(response.getDGSResult());
		ecgData.setNormalECG(response.getNormalECG());
		if (result == null) {
			return null;
		}
		return ecgData;
	}

	/**
	 * The user name sent is the head image URL when one is set, otherwise the mobile number;
	 * isShowResult is 0.
	 */
	public void startEcg(Activity activity) {
		InstitBean institBean = new InstitBean();
		institBean.setUserID(GlobalConfig.userProfile.getIdentity());
		institBean.setAge(GlobalConfig.userProfile.getAge());
		institBean.setSex(GlobalConfig.userProfile.getHeight());
		if (GlobalConfig.userProfile.getHeadImageUrl() != null) {
			institBean.setUserName(GlobalConfig.userProfile.getHeadImageUrl());
		} else {
			institBean.setUserName(GlobalConfig.userProfile.getMobile());
		}
		institBean.setMechanismNumber("YOUR_MECHANISM_NUMBER");// 单位ID
		institBean.setIsShowResult(0);
		institBean.setMechanismPassword("YOUR_MECHANISM_PASSWORD");

		Intent intent = new Intent(activity, EcgActivity.class);
		intent.putExtra("InstitBean", institBean);
		activity.startActivityForResult(intent, 1);
	}

	/** 开启服务 */
	public void startEcgService() {
		Intent intent = new Intent(context, EcgReuploadService.class);
		context.startService(intent);
	}

	/** 绑定服务 */
	public void bindEcgService() {
		Intent intent = new Intent(context, EcgReuploadService.class);
		// BIND_AUTO_CREATE creates the service if it is not running, which leads to
		// onServiceConnected.
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/** 解除绑定 */
	public void unBindEcgService() {
		// Must follow bindEcgService; Android rejects unbinding a connection that is not
		// registered.
		context.unbindService(connection);
	}

	/** 关闭服务 */
	public void stopEcgService() {
		Intent intent = new Intent(context, EcgReuploadService.class);
		context.stopService(intent);
	}

	public EcgData resultEcg(Activity activity, int requestCode,
			int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			EcgData ecgData = new EcgData();

			// 报告图片路径
			String reportImagePath = data.getStringExtra("ReportPath");

			// JSON格式的返回结果
			String resultJson = data.getStringExtra("resultJson");

			Gson gson = new Gson();
			EcgAnalyzeResponse response = gson.fromJson(resultJson,
					EcgAnalyzeResponse.class);
			// Re-serialising the parsed response stores only the fields EcgAnalyzeResponse maps,
			// not the raw library JSON.
			String jsonStr = gson.toJson(response);
			ecgData = copyData(response);
			ecgData.setJsonStr(jsonStr);
			// The mode, vendor and model codes are fixed values written into every record built
			// here.
			ecgData.setMeaMode(1);// 测量模式
			ecgData.setCommMode(2);// 通信方式
			ecgData.setFac(14);// 厂商代码
			ecgData.setRealRec(2);
			ecgData.setProductMode("14@0");// 机器型号
			ecgData.setResultTimes(DateUtils.getCurrentDate());
			// File name is the mobile number, an underscore, the formatted result time and ".png",
			// so it changes with each measurement time.
			ecgData.setFileName(GlobalConfig.userProfile.getMobile() + "_"
					+ NumberUtils.formatDate(ecgData.getResultTimes())
					+ ".png");
			ecgData.setResultImagePath(reportImagePath);
			return ecgData;
		} else {
			// Any result other than RESULT_OK yields no record.
			return null;
		}

	}

}
