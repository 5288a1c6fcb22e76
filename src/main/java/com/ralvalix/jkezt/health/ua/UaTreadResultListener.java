/*
 * On click, returns every loaded record to the caller under UaTread.TREAD_DATA_KEY with
 * UaTread.lastResultCode, then finishes with the exit animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

import java.io.Serializable;

final class UaTreadResultListener implements View.OnClickListener {
    final UaTread tread;

    UaTreadResultListener(UaTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The cast requires dataList to be a Serializable list, such as ArrayList.
        bundle.putSerializable(UaTread.TREAD_DATA_KEY, (Serializable) tread.dataList);
        tread.setResult(UaTread.lastResultCode, tread.getIntent().putExtras(bundle));
        tread.finish();
        ActivityUtils.applyExitAnimation(tread);
    }
}
