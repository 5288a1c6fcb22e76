/*
 * On the done button, hands all loaded records back to the caller. The full list is put into the
 * activity's own intent as a Serializable extra under BpTread.extraKey and set as the result with
 * BpTread.resultFlag. The activity then finishes and plays its exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

import java.io.Serializable;

/**
 * 完成事件处理
 */
final class BpTreadDoneListener implements OnClickListener {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadDoneListener.
     */
    BpTreadDoneListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onClick(View v) {
        Intent intent = tread.getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BpTread.extraKey, (Serializable) tread.allData);
        tread.setResult(BpTread.resultFlag, intent.putExtras(bundle));
        tread.finish();
        ActivityUtils.applyExitAnimation(tread);
    }
}
