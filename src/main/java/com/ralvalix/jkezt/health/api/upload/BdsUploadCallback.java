/*
 * Receives the result of the blood-sugar post sent by HealthUploader.uploadBdsData; onError and
 * onFinish are both empty, so every outcome is ignored.
 */
package com.ralvalix.jkezt.health.api.upload;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class BdsUploadCallback implements ConnectListener {

    @Override
    public final void onError(ConnectStatus status, Exception e) {
    }

    @Override
    public final void onFinish(ConnectStatus status, ResponseData data) {
    }

}
