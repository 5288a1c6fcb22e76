/*
 * Reports the result of uploading one warning range and, on success, writes that range into the
 * screen. Each instance holds the range and the WARNINGSETTYPE it was created for, so onResult
 * knows which of the four text views to refresh.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

/**
 * 预警参数上传结果监听器。
 * <p>
 * 处理预警参数上传后的回调：
 * <ul>
 *   <li>上传成功（200）：显示成功提示，更新对应预警值的 UI</li>
 *   <li>上传失败（600）：显示失败提示</li>
 * </ul>
 * </p>
 */
final class FatWarningUploadListener implements
        com.ralvalix.jkezt.hwarning.WarningUploadListener {

    final FatWarningSetView warningSetView;
    final WARNINGSETTYPE type;
    final int min;
    final int max;

    FatWarningUploadListener(FatWarningSetView view, WARNINGSETTYPE warningsettype, int min, int max) {
        this.warningSetView = view;
        this.type = warningsettype;
        this.min = min;
        this.max = max;
    }

    @Override
    public void onResult(CONNECTSTATE connectstate) {
        // On 200 the matching view shows min~max; for example, 20 and 30 give "20~30". A type
        // other than the four listed only shows the toast.
        if (connectstate == CONNECTSTATE.CONNECT_200) {
            Toast.makeText(warningSetView, "上传成功", Toast.LENGTH_SHORT).show();

            if (type == WARNINGSETTYPE.TYPE_WEIGHT) {
                warningSetView.weightText.setText(new StringBuilder().append(min).append("~").append(max).toString());
            } else if (type == WARNINGSETTYPE.TYPE_FAT) {
                warningSetView.fatText.setText(new StringBuilder().append(min).append("~").append(max).toString());
            } else if (type == WARNINGSETTYPE.TYPE_INFAT) {
                warningSetView.infatText.setText(new StringBuilder().append(min).append("~").append(max).toString());
            } else if (type == WARNINGSETTYPE.TYPE_WATER) {
                warningSetView.waterText.setText(new StringBuilder().append(min).append("~").append(max).toString());
            }

        } else if (connectstate == CONNECTSTATE.CONNECT_600) {
            // States other than 200 and 600 show nothing.
            Toast.makeText(warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure() {
        // onFailure always shows the failure toast and leaves every text unchanged.
        Toast.makeText(warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
    }
}
