package com.ralvalix.healthInformation;

import android.graphics.Bitmap;

import com.ralvalix.db.HealthCollect;

public class ImageCallback
{

    ImageCallback(HealthInfoManager healthinfomanager, int i, int j, String s)
    {
        owner = healthinfomanager;
        type = i;
        position = j;
        path = s;
    }

    public void onImageResult(int i, Bitmap bitmap)
    {
        if (i == 1)
        {
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
            if (type == 0)
            {
                HealthInfoManager healthinfomanager = owner;
                int k = position;
                String s = path;
                HealthInfoManager manager = owner;
                HealthCollect healthcollect = HealthInfoManager.updateTypeImage(healthinfomanager, k, s, HealthInfoManager.bitmapToBase64(bitmap1));
                owner.syncHealthRecord(healthcollect);
            } else
            {
                HealthInfoManager healthinfomanager1 = owner;
                int l = position;
                String s1 = path;
                HealthInfoManager manager1 = owner;
                HealthCollect healthcollect1 = HealthInfoManager.updateCollectImage(healthinfomanager1, l, s1, HealthInfoManager.bitmapToBase64(bitmap1));
                owner.updateHealthRow(healthcollect1);
            }
            if (owner.updateCallback != null)
            {
                DetailedInfoHelper detailedinfohelper = owner.updateCallback;
                HealthInfoManager.clearUpdateCallback(owner, null);
            }
        } else
        if (owner.updateCallback != null)
        {
            DetailedInfoHelper detailedinfohelper1 = owner.updateCallback;
            HealthInfoManager.clearUpdateCallback(owner, null);
        }
        if (bitmap != null)
        {
            bitmap.recycle();
        }
    }

    private final int type;
    final HealthInfoManager owner;
    private final int position;
    private final String path;
}
