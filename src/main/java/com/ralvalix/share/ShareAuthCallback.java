/*
 * Result hook for an auth request. On success it opens TencentSend with a bundle of fixed sample
 * readings and an address line built from Share.defaultTag; on failure it shows a toast on the
 * application context.
 */
package com.ralvalix.share;

import android.content.Intent;
import android.os.Bundle;

import com.ralvalix.app.ToastUtil;

final class ShareAuthCallback extends Action {
    private Share share;

	ShareAuthCallback(Share share) {
	        super(share);
	        this.share = share;
	    }

	    @Override
	    public final void onResult(boolean flag) {
	        new StringBuilder(String.valueOf(flag)).toString();
	        ToastUtil.init();
	        if (flag) {
	            Intent intent = new Intent(this.share, TencentSend.class);
	            Bundle bundle = new Bundle();
	            // Keys pcp, pdp and pm each hold a label followed by a fixed number: 139, 99 and
	            // 69.
	            bundle.putString("pcp", "\u9AD8\u538B\uFF1A" + "139");
	            bundle.putString("pdp", "\u4F4E\u538B: " + "99");
	            bundle.putString("pm", "\u5FC3\u7387: " + "69");
	            // The address joins the demo URL, a space, defaultTag and a suffix; a defaultTag
	            // of abc gives the URL, then " abc---", then the suffix.
	            bundle.putString("address", "http://app.demo-share.example " + this.share.defaultTag + "---示例企业");
	            intent.putExtras(bundle);
	            this.share.startActivity(intent);
	        } else {
	            PrefsHelper.showToast(Share.appContext, "\u817E\u8BAF\u5FAE\u535A\u6388\u6743\u5DF2\u8FC7\u671F\uFF0C" +
	                    "\u8BF7\u91CD\u65B0\u7ED1\u5B9A\u3002");
	        }
	    }
	}
