package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry) and for WeChat itself.
 * It keeps every request the app sends ({@link #sent}) so a run can see what would be shared, and
 * answers as WeChat does: it starts the app's declared {@code .wxapi.WXEntryActivity} with the
 * response, which {@link IWXAPI#handleIntent} hands to {@link IWXAPIEventHandler#onResp}.
 */
public final class WXAPIFactory {
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();
	/** The code WeChat answers with: 0 sent, -2 cancelled, -4 refused. */
	public static int answerCode = 0;
	/** The API level of the installed WeChat (this one supports sharing to Moments). */
	public static int supportApi = 0x21020001;

	private static final String RESP = "_wxapi_baseresp_errcode";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean check) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(RESP)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(RESP, 0);
				resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
				handler.onResp(resp);
				return true;
			}

			public int getWXAppSupportAPI() {
				return supportApi;
			}

			public boolean sendReq(BaseReq req) {
				sent.add(req);
				Intent answer = new Intent().putExtra(RESP, answerCode)
						.putExtra("_wxapi_baseresp_transaction", req.transaction)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					for (ActivityInfo a : context.getPackageManager().getPackageInfo(context.getPackageName(),
							PackageManager.GET_ACTIVITIES).activities) {
						if (a.name.endsWith(".wxapi.WXEntryActivity")) {
							answer.setClassName(context, a.name);
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
				context.startActivity(answer);
				return true;
			}
		};
	}
}
