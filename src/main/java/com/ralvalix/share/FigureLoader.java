/*
 * Background thread that reads the avatar for a user-info response and hands the bitmap to Share's
 * user-info handler as message 1, so the load stays off the calling thread.
 */
package com.ralvalix.share;

import android.graphics.Bitmap;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralvalix.shareqq.ToastHelper;

final class FigureLoader extends Thread {
    private final Object rawResponse;

    FigureLoader(ResponseListener responseListener, Object rawResponse) {
        super();
        this.rawResponse = rawResponse;
    }

    @Override
    public final void run() {
        JSONObject response = (JSONObject) this.rawResponse;
        // A message is sent only when figureurl is present, but the bitmap is read from
        // figureurl_qq_2; if that key is missing the message carries null.
        if (response.has("figureurl")) {
            Bitmap bitmap = null;
            try {
                bitmap = ToastHelper.loadBitmap(response.getString("figureurl_qq_2"));
            } catch (JSONException e) {
            }
            Message message = new Message();
            message.obj = bitmap;
            message.what = 1;
            Share.getUserInfoHandler().sendMessage(message);
        }
    }
}
