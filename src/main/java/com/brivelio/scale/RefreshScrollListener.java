/*
 * On a pull-to-refresh trigger, installs a RefreshLoadCallback on the screen's dataLoader and then
 * requests page 1. The callback is set first so it is in place when the load reports back.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.OnLoadListener;

final class RefreshScrollListener implements OnLoadListener {
    final Scale_Detail detail;

    RefreshScrollListener(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onTrigger() {
        this.detail.dataLoader.setLoadCallback(new RefreshLoadCallback(this));
        this.detail.dataLoader.loadPage(1);
    }
}
