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

    public static void showError(Context context, String s, RaiseNumberAnimTextView raisenumberanimtextview, TextView textview) {
        if (toast == null)
            toast = new Toast(context.getApplicationContext());
        raisenumberanimtextview.setText("\u9519\u8BEF");
        raisenumberanimtextview.setTextSize(26F);
        textview.setText(" ");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    public static void showResult(UaData uadata, UaData uadata1, RaiseNumberAnimTextView raisenumberanimtextview, TextView textview, TextView textview1, TextView textview2, ImageView imageview, RaiseNumberAnimTextView raisenumberanimtextview1) {
        String s = uadata.getCreateTime();
        String s1 = DateUtils.formatDate(DateUtils.parseDate(s));
        // Rounded through formatFloat, so f2 is the number actually shown and compared.
        String s2 = NumberUtils.formatTwoDecimals(NumberUtils.parseNumber(uadata.getValue()));
        float f2 = NumberUtils.parseNumber(s2);
        float f4;
        int j;

        // Without a previous record the baseline is 0, and no change is shown.
        if (uadata1 != null)
            f4 = NumberUtils.parseNumber(uadata1.getValue());
        else
            f4 = 0.0F;

        textview2.setText((new StringBuilder("测量时间：")).append(s1).toString());

        // Level styling needs the pointer image and a non-empty formatted value.
        if (imageview != null && !NumberUtils.isEmpty(s2)) {
            NumberUtils.parseNumber(uadata.getValue());
            j = uadata.getLevel();

            // The unit text stays invisible below even though its text is set.
            textview.setVisibility(View.INVISIBLE);
            float f;
            // each level gets its own color, label and pointer angle
            if (j == 0) {
                int k = Color.parseColor("#7BC8B9");
                raisenumberanimtextview1.setTextColor(k);
                raisenumberanimtextview.setText("无效");
                raisenumberanimtextview.setTextColor(k);
                textview.setTextColor(k);
                f = -60F;
                BpLevelHelper.rotateTo(imageview, f);
            } else if (j == 2) {
                int k = Color.parseColor("#01CC18");
                raisenumberanimtextview1.setTextColor(k);
                raisenumberanimtextview.setText("正常");
                raisenumberanimtextview.setTextColor(k);
                textview.setTextColor(k);
                f = 60F;
                BpLevelHelper.rotateTo(imageview, f);
            } else if (j == 3) {
                int k = Color.parseColor("#FED400");
                raisenumberanimtextview1.setTextColor(k);
                raisenumberanimtextview.setText("偏高");
                raisenumberanimtextview.setTextColor(k);
                textview.setTextColor(k);
                f = 180F;
                BpLevelHelper.rotateTo(imageview, f);
            }
        }

        // Applies to every level, overriding the 26 set by showError.
        raisenumberanimtextview.setTextSize(40F);
        textview.setText("mmol/L");
        raisenumberanimtextview1.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_TWO);
        raisenumberanimtextview1.setNumberWithAnim(f2);

        // Rounded current against the unrounded previous value, e.g. 0.42 after 0.35 reads a rise
        // of 0.07.
        if (uadata1 == null) {
            textview1.setText("");
        } else if (f2 > f4) {
            textview1.setText((new StringBuilder("与上次测量相比上升")).append(NumberUtils.formatTwoDecimals(f2 - f4)).append("mmol/L").toString());
        } else if (f4 > f2) {
            textview1.setText((new StringBuilder("与上次测量相比下降")).append(NumberUtils.formatTwoDecimals(f4 - f2)).append("mmol/L").toString());
        } else if (f2 == f4) {
            textview1.setText("与上次测量相比无变化");
        }
    }
}
