/*
 * Caches the views of one list row, so Spo2hListAdapter looks them up once per inflated row and
 * then reuses them through the view tag.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Display item structure
 *
 */
final class ItemViewHolder {
    LinearLayout itemLayout;
    TextView stateText;
    ImageView stateIcon;
    /**
     * Shown instead of stateIcon on the row with badge 1.
     */
    ImageView bigStateIcon;
    TextView bsResultText;
    TextView pulseText;
    TextView unitText;
    TextView subUnitText;
    TextView dateText;
    TextView timeText;
}
