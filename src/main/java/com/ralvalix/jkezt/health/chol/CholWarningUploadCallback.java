/*
 * Reports the result of uploading one warning range. It keeps the type and the min and max texts
 * from construction so that, on success, it can show them in that type's range row. Each of the
 * four types maps to its own range text, rangeText1 to rangeText4.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningUploadListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class CholWarningUploadCallback implements WarningUploadListener {
    final CholWarningSetView warningSetView;
    final WarningSetListData.WARNINGSETTYPE warningType;
    final String minText;
    final String maxText;

    CholWarningUploadCallback(CholWarningSetView warningSetView, WarningSetListData.WARNINGSETTYPE warningType, String minText, String maxText) {
        this.warningSetView = warningSetView;
        this.warningType = warningType;
        this.minText = minText;
        this.maxText = maxText;
    }

    @Override
    public void onResult(ConnectUtils.CONNECTSTATE connectState) {
        // Only 200 updates a range text and reloads the values. 600 and onFailure show the
        // failure toast. Any other state shows nothing.
        if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            Toast.makeText(warningSetView, "上传成功", Toast.LENGTH_SHORT).show();
            // The row shows the pair as min~max; for example, minText "3.1" and maxText "5.2" give
            // "3.1~5.2". A type outside the four leaves every row unchanged but still triggers the
            // reload.
            if (warningType == WarningSetListData.WARNINGSETTYPE.TYPE_CHOL) {
                warningSetView.rangeText1.setText(""
                        + minText + "~" + maxText);
            } else if (warningType == WarningSetListData.WARNINGSETTYPE.TYPE_HDL) {
                warningSetView.rangeText2.setText(""
                        + minText + "~" + maxText);
            } else if (warningType == WarningSetListData.WARNINGSETTYPE.TYPE_LDL) {
                warningSetView.rangeText3.setText(""
                        + minText + "~" + maxText);
            } else if (warningType == WarningSetListData.WARNINGSETTYPE.TYPE_TG) {
                warningSetView.rangeText4.setText(""
                        + minText + "~" + maxText);
            }
            // The reload runs after the row text is set, on every successful upload.
            warningSetView.loadWarningValues();
        } else if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called without a connection state, and always shows the failure toast.
     */
    @Override
    public void onFailure() {
        Toast.makeText(warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
    }
}
