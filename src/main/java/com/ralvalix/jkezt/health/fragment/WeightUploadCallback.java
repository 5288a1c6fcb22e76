/*
 * Handles the reply to a weight upload by showing a toast and adding the record to the fragment's
 * dataList, then re-sorting it with the fragment's comparator. This happens on success and on
 * failure, so the record shows on screen either way.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.human.HumanCallback;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DialogUtils;

import java.util.Collections;
import java.util.List;

final class WeightUploadCallback implements HumanCallback {
    final WeightFragment fragment;
    final HumanData data;

    WeightUploadCallback(WeightFragment fragment, HumanData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onFailure(ConnectUtils.CONNECTSTATE connectstate) {
        // On CONNECT_601 the device toast is followed by the general failure toast, so two
        // messages are shown.
        if (connectstate == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            DialogUtils.showToastMessage(fragment.getActivity(), "不是我们的设备！");
        }
        DialogUtils.showToastMessage(fragment.getActivity(), "数据上传失败");
        // 如果失败 把数据显示在界面上
        fragment.dataList.add(data);
        // Re-sorting after each add keeps dataList in comparator order, which the paging and
        // binding code indexes into.
        Collections.sort(fragment.dataList, fragment.comparator);
    }

    @Override
    public final void onSuccess(List resultList,
            HumanData data) {
        DialogUtils.showToastMessage(fragment.getActivity(), "数据上传成功");
        // The record added is the one passed to this method, not the one stored in the field.
        fragment.dataList.add(data);
        Collections.sort(fragment.dataList, fragment.comparator);
    }
}
