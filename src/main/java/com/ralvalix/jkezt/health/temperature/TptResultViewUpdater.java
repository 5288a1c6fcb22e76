/*
 * Fills the result views for one record: the time label, the animated temperature, the status text
 * and colours, the needle angle, and a comparison with the previous record. The fever bands match
 * TptApi.getTemperatureLevel, but the normal band starts at 36. Values below 36 fall to the grey
 * fallback, with angle 0.
 */
package com.ralvalix.jkezt.health.temperature;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.health.bp.BpLevelHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

public final class TptResultViewUpdater {

    public static void updateTemperatureView(TptData tptData, TptData lastTptData,
                                             RaiseNumberAnimTextView tvStatus, TextView tvUnit, TextView tvTime,
                                             ImageView imgHandPin, TextView tvResultHint,
                                             RaiseNumberAnimTextView tvTemperature) {

        // The time label is set even when imgHandPin is null or etg is empty.
        String time = DateUtils.formatTime(DateUtils.parseDate(tptData.getCreateTime()));

        String etg = tptData.getEtg();

        float curValue = NumberUtils.parseFloat(etg);

        // oldValue stays 0 when there is no previous record. The hint below checks lastTptData for
        // null rather than this value.
        float oldValue = 0f;
        if (lastTptData != null) {
            oldValue = NumberUtils.parseFloat(lastTptData.getEtg());
        }

        tvTime.setText("测量时间：" + time);

        float curTemperature = 0f;
        // Everything past the time label needs both a needle view and a non-empty etg. Otherwise
        // the colours, status, number and hint are left as they were.
        if (imgHandPin != null) {
            if (!NumberUtils.isEmpty(etg)) {
                int textColor = 0;

                float rotateAngel;
                curTemperature = NumberUtils.parseFloat(etg);
                // Bands and needle angles: 36 to below 37.4 gives 67, below 38 gives 120, below 39
                // gives 179, below 41 gives -120, and 41 or more gives -67. For example, 38.5
                // lands in the third band and turns the needle to 179.
                if (curTemperature >= 36f && curTemperature < 37.4f) {
                    textColor = Color.parseColor("#2CAD39");
                    tvTemperature.setTextColor(textColor);
                    tvStatus.setText("正常");
                    tvStatus.setTextColor(textColor);
                    tvUnit.setTextColor(textColor);
                    rotateAngel = 67f;
                    BpLevelHelper.rotateTo(imgHandPin, rotateAngel);
                } else if (curTemperature >= 37.4f && curTemperature < 38f) {

                    textColor = Color.parseColor("#FED400");
                    tvTemperature.setTextColor(textColor);
                    tvStatus.setText("低烧");
                    tvStatus.setTextColor(textColor);
                    tvUnit.setTextColor(textColor);
                    rotateAngel = 120f;
                    BpLevelHelper.rotateTo(imgHandPin, rotateAngel);
                } else if (curTemperature >= 38f && curTemperature < 39f) {
                    textColor = Color.parseColor("#F18D00");
                    tvTemperature.setTextColor(textColor);
                    tvStatus.setText("中度发烧");
                    tvStatus.setTextColor(textColor);
                    tvUnit.setTextColor(textColor);
                    rotateAngel = 179f;
                    BpLevelHelper.rotateTo(imgHandPin, rotateAngel);
                } else if (curTemperature >= 39f && curTemperature < 41f) {

                    textColor = Color.parseColor("#E60643");
                    tvTemperature.setTextColor(textColor);
                    tvStatus.setText("高烧");
                    tvStatus.setTextColor(textColor);
                    tvUnit.setTextColor(textColor);
                    rotateAngel = -120f;
                    BpLevelHelper.rotateTo(imgHandPin, rotateAngel);
                } else if (curTemperature >= 41f) {
                    textColor = Color.parseColor("#D10E90");
                    tvTemperature.setTextColor(textColor);
                    tvStatus.setText("重度高烧");
                    tvStatus.setTextColor(textColor);
                    tvUnit.setTextColor(textColor);
                    rotateAngel = -67f;
                    BpLevelHelper.rotateTo(imgHandPin, rotateAngel);
                } else {
                    textColor = Color.parseColor("#888888");
                    tvTemperature.setTextColor(textColor);
                    tvStatus.setText("异常");
                    tvStatus.setTextColor(textColor);
                    tvUnit.setTextColor(textColor);
                    rotateAngel = 0f;
                    BpLevelHelper.rotateTo(imgHandPin, rotateAngel);
                }

                // The one-decimal show type is set before the number, so the animation uses that
                // format.
                tvTemperature.setShowType(ShowType.FLOAT_ONE);
                tvTemperature.setNumberWithAnim(curValue);

                tvStatus.setTextSize(26);
                tvUnit.setText("℃");
                // The unit text is set but hidden. INVISIBLE still keeps its space in the layout.
                tvUnit.setVisibility(View.INVISIBLE);

                // The comparison uses exact float checks. For example, 37.2 followed by 37.8 shows
                // a rise of 0.6, with the difference rounded to one decimal by formatOneDecimal.
                if (lastTptData == null) {
                    tvResultHint.setText("");
                } else if (curValue > oldValue) {
                    tvResultHint.setText("与上次测量相比上升" + NumberUtils.formatOneDecimal(curValue - oldValue) + "℃");
                } else if (curValue < oldValue) {
                    tvResultHint.setText("与上次测量相比下降" + NumberUtils.formatOneDecimal(oldValue - curValue) + "℃");
                } else if (curValue == oldValue) {
                    tvResultHint.setText("与上次测量相比无变化");
                }
            }
        }

    }
}
