package com.tencent.weibo.sdk.android.component;

import android.app.Activity;

/** Stand-in for the Tencent Weibo SDK's general-interface screen, which the app starts by intent. */
public class GeneralInterfaceActivity extends Activity {
}
