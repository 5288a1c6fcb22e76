/*
 * On a title tap, puts the whole record list into the launching intent and returns it to the
 * calling page. FatTread.pendingResultIndex is used as the result code, then the page closes.
 */
package com.ralvalix.jkezt.health.fat;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

import java.io.Serializable;

/**
 * 返回: 把整个列表交回体脂页面
 */
final class FatTreadTitleClickListener implements View.OnClickListener {
    final FatTread tread;

    FatTreadTitleClickListener(FatTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The cast needs dataList to be a Serializable list such as ArrayList, or it throws at
        // runtime.
        bundle.putSerializable(FatTread.EXTRA_DATA_LIST, (Serializable) tread.dataList);
        tread.setResult(FatTread.pendingResultIndex, tread.getIntent().putExtras(bundle));
        tread.finish();
        ActivityUtils.applyExitAnimation(tread);
    }
}
