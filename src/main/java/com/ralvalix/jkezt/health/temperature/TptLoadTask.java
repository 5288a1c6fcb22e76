/*
 * Runnable that loads one page of records, using the tread as its Context, from the given
 * createTime. TptLoadTaskCallback reads the page number back from this task.
 */
package com.ralvalix.jkezt.health.temperature;

final class TptLoadTask implements Runnable {
    final TptTread tread;
    final int page;
    final String createTime;
    final boolean reload;

    TptLoadTask(TptTread tread, int page, String createTime, boolean reload) {
        this.tread = tread;
        this.page= page;
        this.createTime = createTime;
        this.reload = reload;
    }

    @Override
    public final void run() {
        TptApi.loadPageList(this.tread, this.page, this.createTime,new TptLoadTaskCallback(this));
    }
}
