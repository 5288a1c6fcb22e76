/*
 * Runs on the handler's thread and applies user-info results to Share's views: message 0 carries
 * the JSON response and sets the nickname, and message 1 carries FigureLoader's avatar bitmap.
 */
package com.ralvalix.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoHandler extends Handler {

	private Share share;

	UserInfoHandler(Share share) {
		this.share = share;
	}

	@Override
	public final void handleMessage(Message msg) {

		if (msg.what == 0) {
			JSONObject response = (JSONObject) msg.obj;
			// Without a nickname key the view is left as it was.
			if (response.has("nickname")) {
				try {
					share.nicknameView.setVisibility(android.view.View.VISIBLE);
					share.nicknameView.setText(response.getString("nickname"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (msg.what == 1) {
			// A null bitmap still makes figureView visible, with no image.
			Bitmap bitmap = (Bitmap) msg.obj;
			share.figureView.setImageBitmap(bitmap);
			share.figureView.setVisibility(android.view.View.VISIBLE);
		}
	}
}
