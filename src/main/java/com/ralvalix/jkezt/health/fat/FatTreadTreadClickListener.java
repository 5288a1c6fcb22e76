/*
 * Opens the landscape trend chart from the tread page, handing it the full current record list.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

/**
 * 打开横屏趋势图
 */
final class FatTreadTreadClickListener implements View.OnClickListener {
    final FatTread tread;

    FatTreadTreadClickListener(FatTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onClick(View view) {
        FatTreadLandscape.start(tread, tread.dataList);
    }
}
