/*
 * Fills the result views for one body record. It rotates the result image by the weight, animates
 * the weight number and colours it by the record's stored status, and shows the formatted
 * measurement time. It then sets the status label, text size and circle background from a bmi
 * level recomputed from the record's bmi string. The number colour and the label therefore come
 * from two separate status sources.
 */
package com.ralvalix.jkezt.health.human;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

public final class HumanViewBinder {

    /**
     * @category 绑定数据
     */
    public static void bindData(HumanData data, TextView tv_testtime,
            RaiseNumberAnimTextView tv_num, ImageView iv_result, TextView tv_status, TextView iv_bodystate) {

        // The rotation goes from 0 to -(weight * 2) degrees, so 65 kg turns the image to -130.
        HumanAnimUtils.rotateView(0.0f, -(NumberUtils.parseFloat(data.getWeight()) * 360.0f / 180), iv_result);
        // 数字
        tv_num.setShowType(ShowType.FLOAT_ONE);
        tv_num.setNumberWithAnim(NumberUtils.parseFloat(data.getWeight()));

        // 颜色
        {
            // Any status outside 1–5 leaves the number black.
            String color = "#000000";
            switch (data.getStatus()) {
                case 1:
                    color = "#" + "2173ee";
                    break;
                case 2:
                    color = "#" + "4cd156";
                    break;
                case 3:
                    color = "#" + "feb030";
                    break;
                case 4:
                    color = "#" + "ff3000";
                    break;
                case 5:
                    color = "#" + "8837c8";
                    break;
            }
            tv_num.setTextColor(Color.parseColor(color));
        }

        // 时间
        {
            tv_testtime.setText("测量时间："
                    + DateUtils.formatDate(DateUtils.parseDate(data.getTime())));
        }
        {
            // The level is recomputed from the bmi string rather than read from data.getStatus().
            int status = BpStatusCalculator
                    .getBmiLevel(NumberUtils.parseFloat(data.getBmi()));
            {
                // A level outside 1–5 leaves tv_status and the background as they were last set.
                if (status == 1) {
                    tv_status.setText("偏瘦");
                    tv_status.setTextSize(20f);
                    tv_status.setTextColor(Color.parseColor("#ffffff"));
                    iv_bodystate.setBackgroundResource(R.drawable.ls_jkez_scale_circle_blue);
                } else if (status == 2) {
                    tv_status.setText("正常");
                    tv_status.setTextSize(20f);
                    tv_status.setTextColor(Color.parseColor("#ffffff"));
                    iv_bodystate.setBackgroundResource(R.drawable.ls_jkez_scale_circle_green);
                } else if (status == 3) {
                    tv_status.setText("偏胖");
                    tv_status.setTextSize(20f);
                    tv_status.setTextColor(Color.parseColor("#ffffff"));
                    iv_bodystate.setBackgroundResource(R.drawable.ls_jkez_scale_circle_yellow);
                } else if (status == 4) {
                    tv_status.setText("肥胖");
                    tv_status.setTextSize(20f);
                    tv_status.setTextColor(Color.parseColor("#ffffff"));
                    iv_bodystate.setBackgroundResource(R.drawable.ls_jkez_scale_circle_red);
                } else if (status == 5) {
                    tv_status.setText("重度肥胖");
                    // The longer label uses size 17 instead of 20.
                    tv_status.setTextSize(17f);
                    tv_status.setTextColor(Color.parseColor("#ffffff"));
                    iv_bodystate.setBackgroundResource(R.drawable.ls_jkez_scale_purple);
                }
            }
        }
    }
}
