/*
 * Shares to WeChat through its SDK. onCreate reads the text and the target scene from the intent
 * extras, shows the text, and registers an IWXAPI that also routes WeChat callback intents to
 * onResp. On the first onResume it checks the installed WeChat API level, then sends a webpage
 * message (when AppState.userId is 1) or an image message built from fmd.png on external storage,
 * and closes. onResp shows a toast for the outcome and closes, and onNewIntent passes later
 * callback intents to the same handler.
 */
package com.ralvalix.jkezt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.account.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import android.support.v4.c.a_2;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * Resolved once when the class loads; the shared image is read from this directory.
	 */
	private static final String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();

	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;
	
	/**
	 * Scene selector taken from the "wx" extra: 1 sends to a chat session and 2 to the timeline,
	 * while any other value leaves the request's default scene.
	 */
	private int shareTarget = 0;
	private EditText textField;
	/**
	 * Counts resumes, so a second onResume, e.g. on return from WeChat, finishes this screen.
	 */
	private int resumeCount = 0;
	private String text;
	/**
	 * Copied from AppState.userId in onCreate; 1 selects the webpage message and any other value
	 * the image message.
	 */
	private int shareType = 0;

	/**
	 * Builds a request id that is unique per millisecond: "webpage" plus the current millis, or
	 * just the millis when type is null.
	 */
	private static String buildTransactionId(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public final void onReq(BaseReq req) {
	}

	// 发送到微信请求的响应结果
	@Override
	public final void onResp(BaseResp resp) {
		String result = "发送返回";

		// These codes are the SDK's BaseResp.ErrCode values ERR_AUTH_DENIED, ERR_USER_CANCEL and
		// ERR_OK; any other code keeps the default text.
		switch (resp.errCode) {
		case -4:
			result = "发送被拒绝";
			break;
		case -2:
			result = "发送取消";
			break;
		case 0:
			result = "发送成功";
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_dialog);
				
		AppContext.getInstance();
		AppContext.reset();
		
		shareType = com.ralvalix.app.AppState.userId;

		resumeCount = 0;
		textField = (EditText) findViewById(R.id.entry_edit);
		Bundle bundle = this.getIntent().getExtras();  
		text = bundle.getString("textStr");
		shareTarget = bundle.getInt("wx");
		textField.setText(text);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls see the callback intent, and handleIntent then
		// dispatches it to onReq or onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
    @Override
    public void onPause() {
      super.onPause();
  	  MobclickAgent.onPageEnd("WXEntryActivity");
      MobclickAgent.onPause(this);
    }
	@Override
	protected void onResume() {
		
		if(resumeCount == 1){
			finish();
		}else{
			resumeCount = 1;
		}
		
		super.onResume();
  	  MobclickAgent.onPageStart("WXEntryActivity");
      MobclickAgent.onResume(this);
		
		int wxSdkVersion = api.getWXAppSupportAPI();
		String str = String.valueOf(wxSdkVersion) ;
		
		ToastUtil.init();
		
		// oldest WeChat API level that supports sharing
		if (wxSdkVersion >= 553779201) {
			String imgPath = externalDir + "/fmd.png";
			
			File file = new File(imgPath);
			// A missing file shows a toast; a webpage share still runs, an image share stops.
			if (!file.exists()) {
				String tip = getString(R.string.no_file_to_share);
				Toast.makeText(this, tip + " path = " + imgPath, Toast.LENGTH_LONG).show();
			}
			
			if(shareType == 1){
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = com.ralvalix.app.AppState.cacheKey;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				
				// AppState.cacheDir goes into the title for target 2 and into the description for
				// any other target.
				if(2==shareTarget){
					msg.title = com.ralvalix.app.AppState.cacheDir;
				}else{
					msg.description = com.ralvalix.app.AppState.cacheDir;
				}
				
				if(com.ralvalix.app.AppState.qrBitmap != null){
					Bitmap bitmap = com.ralvalix.app.AppState.qrBitmap;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
				    // PNG is lossless, so the quality argument 0 is ignored and the thumbnail
				    // keeps full detail.
				    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 0, baos);
					msg.thumbData = baos.toByteArray();
				}
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransactionId("webpage");
				req.message = msg;
				if (1 == shareTarget)
					req.scene = SendMessageToWX.Req.WXSceneSession;
				else if (2 == shareTarget)
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			}else{
				WXImageObject imgObj = new WXImageObject();
				imgObj.setImagePath(imgPath);
				
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				
				// decodeFile returns null for a missing or unreadable file, which ends the screen
				// before anything is sent.
				Bitmap bmp = BitmapFactory.decodeFile(imgPath);
				if (bmp == null) {
					finish();
					return;
				}
				// A 150×150 thumbnail is made, and the full bitmap is recycled right after because
				// only the thumbnail is used from here on.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				bmp.recycle();
				msg.thumbData = a_2.a(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransactionId("img");
				req.message = msg;
				if (1 == shareTarget)
					req.scene = SendMessageToWX.Req.WXSceneSession;
				else if (2 == shareTarget)
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			}
			// Whichever branch ran, the screen closes once the request has been handed to the SDK.
			finish();
		}
		else
		{
			Toast.makeText(this, "微信版本不支持", Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
