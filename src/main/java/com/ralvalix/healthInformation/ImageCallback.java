/*
 * Takes a downloaded thumbnail, shrinks it to 80x80 and stores it as Base64 text on the item at
 * position through HealthInfoManager. It uses the category list for type 0 and the favourites list
 * otherwise. After either outcome it clears the manager's updateCallback without calling it, and
 * it recycles the downloaded bitmap.
 */
package com.ralvalix.healthInformation;

import android.graphics.Bitmap;

import com.ralvalix.db.HealthCollect;

public class ImageCallback
{

    ImageCallback(HealthInfoManager owner, int type, int position, String path)
    {
        this.owner = owner;
        this.type = type;
        this.position = position;
        this.path = path;
    }

    public void onImageResult(int status, Bitmap bitmap)
    {
        if (status == 1)
        {
            // The status-1 path expects a non-null bitmap; passing true filters the pixels while
            // scaling down.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
            if (type == 0)
            {
                HealthCollect healthcollect = HealthInfoManager.updateTypeImage(owner, position, path, HealthInfoManager.bitmapToBase64(scaled));
                owner.syncHealthRecord(healthcollect);
            } else
            {
                HealthCollect healthcollect = HealthInfoManager.updateCollectImage(owner, position, path, HealthInfoManager.bitmapToBase64(scaled));
                owner.updateHealthRow(healthcollect);
            }
            if (owner.updateCallback != null)
            {
                HealthInfoManager.clearUpdateCallback(owner, null);
            }
        } else
        if (owner.updateCallback != null)
        {
            HealthInfoManager.clearUpdateCallback(owner, null);
        }
        // Recycling frees the source pixels once the Base64 copy exists, so callers must not use
        // that bitmap afterwards.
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
