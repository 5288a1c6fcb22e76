/*
 * Renders one FatData measurement onto the fat page's views. The three numeric views animate their
 * values and share one text colour, chosen by colorForLevel from the record's stored level. The
 * label and circle background follow a separate level, computed from BMI by
 * BpStatusCalculator.getBmiLevel. It also rotates the scale pointer in proportion to weight and
 * prints the formatted measurement time.
 */
package com.ralvalix.jkezt.health.fat;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

public final class FatViewHelper {

    /**
     * 根据体检等级返回对应的颜色值。
     *
     * @param riskLevel 体检等级：1-偏瘦 2-正常 3-偏胖 4-肥胖 5-重度肥胖
     * @return 对应颜色 ARGB 值
     */
    public static int colorForLevel(int riskLevel) {
        String hex;
        switch (riskLevel) {
            case 1:
                hex = "#2173ee"; // 偏瘦 - 蓝
                break;
            case 2:
                hex = "#4cd156"; // 正常 - 绿
                break;
            case 3:
                hex = "#feb030"; // 偏胖 - 黄
                break;
            case 4:
                hex = "#ff3000"; // 肥胖 - 红
                break;
            case 5:
                hex = "#8837c8"; // 重度肥胖 - 紫
                break;
            // Any level outside 1 to 5, including 0, falls back to black.
            default:
                hex = "#000000"; // 未知 - 黑
                break;
        }
        // Color.parseColor turns the #rrggbb string into an opaque ARGB int; for example, #4cd156
        // gives 0xFF4CD156.
        return Color.parseColor(hex);
    }

    /**
     * 将体脂测量数据绑定到页面视图控件。
     *
     * @param data            体脂数据（包含体重、体脂率、内脏脂肪、等级、测量时间等）
     * @param tv_weight       体重数值控件
     * @param image_scale     量表指针图片（旋转指示角度）
     * @param tv_tesstTime    测量时间文本
     * @param tv_bodyFat      体脂率数值控件
     * @param tv_risk         等级背景控件（显示圆形诊断背景）
     * @param tv_showfat      等级文字控件（显示如"正常""偏瘦"等）
     * @param tv_visceralFat  内脏脂肪数值控件
     */
    public static void bindFatViews(
            FatData data,
            RaiseNumberAnimTextView tv_weight,
            ImageView image_scale, TextView tv_tesstTime,
            RaiseNumberAnimTextView tv_bodyFat,
            TextView tv_risk, TextView tv_showfat,
            RaiseNumberAnimTextView tv_visceralFat) {

        // —— 体重 ——
        tv_weight.setShowType(ShowType.FLOAT_ONE);
        // A null weight leaves the previous number showing, but the colour is still updated.
        if (data.getWeight() != null) {
            tv_weight.setNumberWithAnim(NumberUtils.parseNumber(data.getWeight()));
        }
        tv_weight.setTextColor(colorForLevel(data.getLevel()));

        // —— 体脂率 ——
        tv_bodyFat.setShowType(ShowType.FLOAT_ONE);
        if (data.getBodyFat() != null) {
            tv_bodyFat.setNumberWithAnim(NumberUtils.parseNumber(data.getBodyFat()));
        }
        tv_bodyFat.setTextColor(colorForLevel(data.getLevel()));

        // —— 内脏脂肪 ——
        tv_visceralFat.setShowType(ShowType.INT);
        if (data.getVisceralFat() != null) {
            // Visceral fat is parsed as an integer and shown with ShowType.INT, unlike the
            // one-decimal weight and fat rate.
            tv_visceralFat.setNumberWithAnim(NumberUtils.parseInt(data.getVisceralFat()));
        }
        tv_visceralFat.setTextColor(colorForLevel(data.getLevel()));

        // —— 等级展示 ——
        int level = BpStatusCalculator.getBmiLevel(NumberUtils.parseNumber(data.getBmi()));
        // The label comes from BMI, not from data.getLevel(), so it can disagree with the number
        // colour; a level outside 1 to 5 leaves the previous label and background unchanged.
        if (level == 1) {
            tv_showfat.setText("偏瘦");
            tv_showfat.setTextSize(20);
            tv_risk.setBackgroundResource(R.drawable.ls_jkez_scale_circle_blue);
        } else if (level == 2) {
            tv_showfat.setText("正常");
            tv_showfat.setTextSize(20);
            tv_risk.setBackgroundResource(R.drawable.ls_jkez_scale_circle_green);
        } else if (level == 3) {
            tv_showfat.setText("偏胖");
            tv_showfat.setTextSize(20);
            tv_risk.setBackgroundResource(R.drawable.ls_jkez_scale_circle_yellow);
        } else if (level == 4) {
            tv_showfat.setText("肥胖");
            tv_showfat.setTextSize(20);
            tv_risk.setBackgroundResource(R.drawable.ls_jkez_scale_circle_red);
        } else if (level == 5) {
            tv_showfat.setText("重度肥胖");
            // The four-character label uses a smaller size, 17 instead of 20.
            tv_showfat.setTextSize(17);
            tv_risk.setBackgroundResource(R.drawable.ls_jkez_scale_purple);
        }

        // —— 量表指针旋转 begin ——
        float angle = NumberUtils.parseNumber(data.getWeight()) * 360f / 180f;
        // 逆时针转动
        angle = -1 * angle;
        // The angle is weight times 2 degrees, negated to turn counterclockwise: 60 kg gives -120
        // degrees, and each rotation starts again from 0.
        FatRotateAnimator.startRotation(0, angle, image_scale);
        // —— 量表指针旋转 end ——

        // —— 测量时间显示 ——
        tv_tesstTime.setText("测量时间：" + DateUtils.formatDate(DateUtils.parseDate(data.getMeasureTime())));
    }
}
