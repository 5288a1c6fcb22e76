/*
 * Per-row view cache for the settings list, holding one row's icon, title, content, tag and
 * divider views plus the owning Setting.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SettingItemHolder
{
    final Setting setting;
    ImageView iconView;
    TextView titleText;
    TextView contentText;
    TextView tagText;
    View lineView;

    SettingItemHolder(Setting setting)
    {
        this.setting = setting;
    }
}
