/*
 * Applies image-load results to EcgLanscape on the activity's thread. Code 1 decodes and shows the
 * file named in msg.obj. Codes 2 and 3 hide the image, show the no-picture panel and raise a
 * toast.
 */
package com.ralvalix.jkezt.health.ecg;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import android.graphics.BitmapFactory;

/**
 * 心电横屏显示
 * 
 */
class EcgLanscapeImageHandler extends Handler {
    final EcgLanscape activity;
    EcgLanscapeImageHandler(EcgLanscape activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) { // 加载图片
            String imgPath = (String) msg.obj;
            Bitmap pic = BitmapFactory.decodeFile(imgPath);
            // A file that cannot be decoded leaves the views as they were and shows no toast.
            if (null == pic) {
                return;
            }
            activity.noPicShow.setVisibility(View.GONE);
            activity.showEcgPic.setVisibility(View.VISIBLE);
            activity.showEcgPic.setImageBitmap(pic);
        } else if (msg.what == 3) { // 图片未上传成功
        	activity.showEcgPic.setVisibility(View.GONE);
        	activity.noPicShow.setVisibility(View.VISIBLE);
        	Toast.makeText(activity, "该图片未上传成功，图片获取失败！",
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == 2) { // 文件不存在
        	activity.showEcgPic.setVisibility(View.GONE);
        	activity.noPicShow.setVisibility(View.VISIBLE);
        	Toast.makeText(activity, "图片获取失败！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
