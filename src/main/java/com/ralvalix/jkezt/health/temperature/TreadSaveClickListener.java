/*
 * Returns the trend screen's allItems list to the caller under TptTread.extraKey, with the static
 * TptTread.resultCode as the result code. It then finishes with the exit animation.
 */
package com.ralvalix.jkezt.health.temperature;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

import java.io.Serializable;

final class TreadSaveClickListener implements View.OnClickListener {
    final TptTread tread;

    TreadSaveClickListener(TptTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // The cast requires allItems to be Serializable at run time.
        bundle.putSerializable(TptTread.extraKey, (Serializable) tread.allItems);
        tread.setResult(TptTread.resultCode, tread.getIntent().putExtras(bundle));
        tread.finish();
        ActivityUtils.applyExitAnimation(tread);
    }
}
