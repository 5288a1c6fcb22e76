package com.tencent.weibo.sdk.android.component;

import android.app.Activity;

/** Stand-in for the Tencent Weibo SDK's publish screen, which the app starts by intent (declared in the manifest as the SDK asks). */
public class PublishActivity extends Activity {
}
