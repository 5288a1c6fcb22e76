/*
 * Activity for the shared blood-pressure report. It titles the page with AppState.deviceName plus
 * the report suffix and uses fmd.png from the external storage root as the title image background
 * when that file decodes. About 1.2 seconds later it runs ShareBpRunnable with this activity. Any
 * exception during setup calls ToastUtil.init and finishes the activity. onDestroy drops the
 * pending runnable and clears the static instance.
 */
package com.ralvalix.healthassessment;

import com.ralvalix.account.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;

import java.io.File;

public class Share_bpass extends Activity {
    
	public static Share_bpass instance = null;
    private TextView titleView;
    private String logTag = "Share_bpass";
    private Handler shareHandler = new Handler();
    
    /**
     * Returns null when the file is missing or decoding throws, and BitmapFactory.decodeFile
     * itself returns null for data it cannot decode. Callers need only a null check.
     */
    private static Bitmap decodeBitmapFile(String path) {
        Bitmap bitmap = null;
        try {
            if (new File(path).exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareass);
        AppContext.getInstance();
        // AppContext is set up before the try block, so an exception here is not caught by it.
        AppContext.initialize();
        try {
            Share_bpass.this.instance = Share_bpass.this;
            Share_bpass.this.titleView = (TextView)Share_bpass.this.findViewById(R.id.appTitleView);
            ImageView titleBackground = (ImageView)Share_bpass.this.findViewById(R.id.titleBackgroundView);
            Share_bpass.this.titleView.setText(AppState.deviceName + "的血压报告");
            Object storageDir = null;
            // When external storage is not mounted, storageDir stays null. Its toString call then
            // throws and the catch block ends the activity.
            if (Environment.getExternalStorageState().equals("mounted")) {
                storageDir = Environment.getExternalStorageDirectory();
            }
            Bitmap bitmap = Share_bpass.decodeBitmapFile(new StringBuilder(String.valueOf(storageDir.toString())).append("/fmd.png").toString());
            // Without a bitmap, the title image keeps its layout background.
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                Share_bpass.this.getResources();
                titleBackground.setBackgroundDrawable(drawable);
            }
            // Delay of 1200 ms on the handler created with this activity; the runnable gets this
            // activity as its argument.
            shareHandler.postDelayed(new ShareBpRunnable(Share_bpass.this), 1200L);
        } catch (Exception e) {
        	String str = Share_bpass.this.logTag;
            ToastUtil.init();
            Share_bpass.this.finish();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Page and session analytics are sent only when AppState.debugEnabled, with the same page
        // name as onResume.
        if (AppState.debugEnabled) {
            MobclickAgent.onPageEnd("Share_bpass");
            MobclickAgent.onPause(this);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (AppState.debugEnabled) {
            MobclickAgent.onPageStart("Share_bpass");
            MobclickAgent.onResume(this);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Removing all callbacks first stops the delayed share runnable from running after the
        // activity is destroyed.
        shareHandler.removeCallbacksAndMessages(null);
        // Clears the static reference only if it still points at this activity.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
