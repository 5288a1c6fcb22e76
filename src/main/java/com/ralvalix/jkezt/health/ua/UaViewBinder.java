/*
 * Writes a measurement into a screen's result views. showError replaces the number with a fixed
 * label and shows the message in a toast. showResult fills in the time, the level label, its
 * colors and pointer angle, the animated two-decimal value, and the change from the previous
 * record.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.health.bp.BpLevelHelper;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

public final class UaViewBinder {
    private static Toast toast;

    public static void showError(Context context, String errorMsg, RaiseNumberAnimTextView resultView, TextView unitView) {
        if (toast == null)
            toast = new Toast(context.getApplicationContext());
        // The error label uses 26 sp text, smaller than the 40 sp that showResult sets back.
        resultView.setText("\u9519\u8BEF");
        resultView.setTextSize(26F);
        unitView.setText(" ");
        // Each call shows the message in a new short toast.
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    public static void showResult(UaData data, UaData preData, RaiseNumberAnimTextView resultView, TextView unitView, TextView targetView, TextView timeView, ImageView pointerView, RaiseNumberAnimTextView stateView) {
        String createTime = data.getCreateTime();
        String measureTime = DateUtils.formatDate(DateUtils.parseDate(createTime));
        // Rounded through formatTwoDecimals, so value is the number actually shown and compared.
        String valueText = NumberUtils.formatTwoDecimals(NumberUtils.parseNumber(data.getValue()));
        float value = NumberUtils.parseNumber(valueText);
        float preValue;
        int level;

        // Without a previous record the baseline is 0, and no change is shown.
        if (preData != null)
            preValue = NumberUtils.parseNumber(preData.getValue());
        else
            preValue = 0.0F;

        timeView.setText((new StringBuilder("测量时间：")).append(measureTime).toString());

        // With no pointer view or an empty rounded value, the label, colors and pointer are left
        // as they were, but the size, unit, number and change below are still set.
        if (pointerView != null && !NumberUtils.isEmpty(valueText)) {
            NumberUtils.parseNumber(data.getValue());
            // The level is read from the record and is not recomputed from value.
            level = data.getLevel();

            // INVISIBLE hides the unit but keeps its space in the layout.
            unitView.setVisibility(View.INVISIBLE);
            float angle;
            // each level gets its own color, label and pointer angle
            if (level == 0) {
                int color = Color.parseColor("#7BC8B9");
                stateView.setTextColor(color);
                resultView.setText("无效");
                resultView.setTextColor(color);
                unitView.setTextColor(color);
                angle = -60F;
                BpLevelHelper.rotateTo(pointerView, angle);
            } else if (level == 2) {
                int color = Color.parseColor("#01CC18");
                stateView.setTextColor(color);
                resultView.setText("正常");
                resultView.setTextColor(color);
                unitView.setTextColor(color);
                angle = 60F;
                BpLevelHelper.rotateTo(pointerView, angle);
            } else if (level == 3) {
                int color = Color.parseColor("#FED400");
                stateView.setTextColor(color);
                resultView.setText("偏高");
                resultView.setTextColor(color);
                unitView.setTextColor(color);
                angle = 180F;
                BpLevelHelper.rotateTo(pointerView, angle);
            }
        }

        // Whichever branch ran above, the result text goes back to 40 sp, the unit text becomes
        // mmol/L, and the state view animates value with two decimals.
        resultView.setTextSize(40F);
        unitView.setText("mmol/L");
        stateView.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_TWO);
        stateView.setNumberWithAnim(value);

        // The rounded value is compared with the previous value as stored: 3.56 after 3.20 shows a
        // rise of 0.36 mmol/L, and 3.20 after 3.56 shows a fall of 0.36.
        if (preData == null) {
            targetView.setText("");
        } else if (value > preValue) {
            targetView.setText((new StringBuilder("与上次测量相比上升")).append(NumberUtils.formatTwoDecimals(value - preValue)).append("mmol/L").toString());
        } else if (preValue > value) {
            targetView.setText((new StringBuilder("与上次测量相比下降")).append(NumberUtils.formatTwoDecimals(preValue - value)).append("mmol/L").toString());
        } else if (value == preValue) {
            targetView.setText("与上次测量相比无变化");
        }
    }
}
