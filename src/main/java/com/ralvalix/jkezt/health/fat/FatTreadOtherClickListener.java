/*
 * Opens the other body-fat indicator list from the tread page, passing 0 as the second argument.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

/**
 * 跳转到体脂的其他类型
 */
final class FatTreadOtherClickListener implements View.OnClickListener {
    final FatTread tread;

    FatTreadOtherClickListener(FatTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onClick(View view) {
        FatOtherType.open(tread, 0);
    }
}
