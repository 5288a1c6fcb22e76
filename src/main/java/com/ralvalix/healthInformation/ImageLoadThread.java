/*
 * Downloads one image on a background thread with HealthInfoClient.loadBitmap and reports it to
 * the client's imageListener: 1 with the bitmap, or 0 with null when the download gives nothing.
 */
package com.ralvalix.healthInformation;

import android.graphics.Bitmap;

// Referenced classes of package com.ralvalix.healthInformation:
//            HealthInfoClient

final class ImageLoadThread extends Thread
{

    ImageLoadThread(HealthInfoClient client, String url)
    {
        owner = client;
        this.url = url;
    }

    public final void run()
    {
        Bitmap bitmap = HealthInfoClient.loadBitmap(url);
        // The listener runs on this worker thread, not on the main thread.
        if (bitmap == null)
        {
            if (owner.imageListener != null)
            {
                owner.imageListener.onImageResult(0, null);
            }
        } else
        if (owner.imageListener != null)
        {
            owner.imageListener.onImageResult(1, bitmap);
            return;
        }
    }

    private HealthInfoClient owner;
    private final String url;
}
