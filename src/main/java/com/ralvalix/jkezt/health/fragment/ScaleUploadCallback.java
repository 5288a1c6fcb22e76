/*
 * Handles the reply to uploading one scale reading for ScaleFragment. On failure it clears userId,
 * shows toasts, keeps the unsent reading in fatList and turns loading off after 2000 ms. On
 * success with a non-zero weight or body fat it clears userId, shows a toast and turns loading off
 * after the same delay. A reply with both values at 0 only stores its id as userId. Every path
 * leaves fatList sorted by the fragment's comparator.
 */
package com.ralvalix.jkezt.health.fragment;

import android.os.Handler;

import com.ralvalix.jkezt.health.fat.FatCallback;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Collections;
import java.util.List;

final class ScaleUploadCallback implements FatCallback {
    final ScaleFragment fragment;
    final FatData data;

    ScaleUploadCallback(ScaleFragment scaleFragment, FatData fatData) {
        fragment = scaleFragment;
        data = fatData;
    }

    @Override
    public final void onConnectStateError(ConnectUtils.CONNECTSTATE type) {

        fragment.userId = null;
        if (type == ConnectUtils.CONNECTSTATE.CONNECT_601)
        {
            DialogUtils.showToastMessage(fragment.getActivity(),
                    "不是我们的设备！");
        }

        // ScaleUploadFailureRunnable calls setLoading(false) 2000 ms later.
        new Handler().postDelayed(new ScaleUploadFailureRunnable(this), 2000L);
        DialogUtils.showToastMessage(fragment.getActivity(), "数据上传失败");

        // The local reading stays in the list and is re-sorted, so it is still shown after the
        // failed upload.
        fragment.fatList.add(data);
        Collections.sort(fragment.fatList, fragment.comparator);
    }

    @Override
    public final void onDataLoaded(List list, FatData returnData) {

        float weight = NumberUtils.parseFloat(returnData.getWeight());
        float bodyFat = NumberUtils.parseFloat(returnData.getBodyFat());

        // Exact float comparison: only when both parsed values equal 0.0F is the id kept, with no
        // toast and no delayed setLoading.
        if ((0.0F == weight) && (0.0F == bodyFat)) {
            fragment.userId = returnData.getId();
        } else {

            fragment.userId = null;
            DialogUtils.showToastMessage(fragment.getActivity(), "数据上传成功");
            new Handler().postDelayed(new ScaleUploadSuccessRunnable(this), 2000L);
        }

        // 排序后如果第一条数据和返回数据的ID相同则移除
        Collections.sort(fragment.fatList, fragment.comparator);

        // The size check keeps get(0) off an empty list; the first entry's getId() must be
        // non-null because equals is called on it.
        if ((fragment.fatList.size() != 0)
                && (((FatData) fragment.fatList.get(0)).getId().equals(returnData
                .getId()))) {
            fragment.fatList.remove(0);
        }
        fragment.fatList.add(returnData);
        Collections.sort(fragment.fatList, fragment.comparator);
    }
}
