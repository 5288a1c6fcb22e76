/*
 * Opens WXEntryActivity with a text made of defaultTag plus a fixed suffix and wx flag 1, then
 * closes Share. WxTimelineClickListener does the same with flag 2.
 */
package com.ralvalix.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.wxapi.WXEntryActivity;

final class WxSessionClickListener implements View.OnClickListener {
    private Share share;

    WxSessionClickListener(Share share) {
        this.share = share;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.share, WXEntryActivity.class);
        Bundle bundle = new Bundle();
        // String.valueOf turns a null defaultTag into the text "null" before the suffix.
        bundle.putString("textStr", new StringBuilder(String.valueOf(this.share.defaultTag)).append(
                "微信分享测试").toString());
        bundle.putInt("wx", 1);
        intent.putExtras(bundle);
        this.share.startActivity(intent);
        this.share.finish();
    }
}
