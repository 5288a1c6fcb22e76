/*
 * Queued work that requests one page of body-fat records for the given date. The callback receives
 * this task, so it can read loadMode and refresh when the page arrives.
 */
package com.ralvalix.jkezt.health.fat;

/**
 * 加载一页体脂记录; loadMode 为 0 时回调会先清空列表
 */
final class FatTreadReloadTask implements Runnable {
    final FatTread tread;
    final int loadMode;
    final String date;
    final boolean refresh;

    FatTreadReloadTask(FatTread tread, int loadMode, String date, boolean refresh) {
        this.tread = tread;
        this.loadMode = loadMode;
        this.date = date;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        FatAdapter.fetchPageList(tread, loadMode, date, new FatTreadLoadCallback(this));
    }
}
