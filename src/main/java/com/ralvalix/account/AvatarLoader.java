/*
 * Worker thread that runs only when the Login activity holds an avatar path. It downloads that
 * image into avatarBitmap, then posts empty message 0 to the activity's handler.
 */
package com.ralvalix.account;

import com.ralvalix.app.AppState;

final class AvatarLoader extends Thread {

    private LoginResultHandler resultHandler;

    AvatarLoader(LoginResultHandler resultHandler) {

        super();
        this.resultHandler = resultHandler;
    }

    public final void run() {
        if(resultHandler.clickListener.login.avatarUrl != null) {
            String url = resultHandler.clickListener.login.avatarUrl;
            StringBuilder builder = (new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp").append(url);
            String uri = builder.toString();
            resultHandler.clickListener.login.avatarBitmap = Login.downloadBitmap(uri);
            resultHandler.clickListener.login.handler.sendEmptyMessage(0);
        }
    }
}
