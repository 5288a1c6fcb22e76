/*
 * Maps an oxygen level to a display color, a state text and an icon resource. Levels 1, 2 and 3
 * read as normal, low and high. Any other value, including 0, falls back to black, "--" and the
 * start icon.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.graphics.Color;

import com.ralvalix.account.R;

/**
 * Spo2h state colors, texts and icons
 *
 */
public class Spo2hStyle {
    public static int getColor(int state) {
        int resColor = Color.rgb(0, 0, 0);
        switch (state) {
            case 1:
                // Green for normal, blue for low, orange for high.
                resColor = Color.rgb(42, 189, 93);
                break;
            case 2:
                resColor = Color.rgb(9, 144, 230);
                break;
            case 3:
                resColor = Color.rgb(235, 105, 0);
                break;
            default:
                break;
        }
        return resColor;
    }

    public static String getStateText(int state) {
        String stateText = "--";
        switch (state) {
            case 1:
                stateText = "正常";
                break;
            case 2:
                stateText = "偏低";
                break;
            case 3:
                stateText = "偏高";
                break;
            default:
                break;
        }
        return stateText;
    }

    public static int getIconRes(int state) {
        int resId = R.drawable.ls_jkez_bo_start;
        switch (state) {
            case 1:
                resId = R.drawable.ls_jkez_bo_normal;
                break;
            case 2:
                resId = R.drawable.ls_jkez_bo_low;
                break;
            case 3:
                resId = R.drawable.ls_jkez_bo_hypoxia;
                break;
            default:
                break;
        }
        return resId;
    }
}
