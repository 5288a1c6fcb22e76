package com.ralvalix.jkezt.health.ua;

final class UaTreadLoadTask implements Runnable {
    final UaTread tread;
    final int pageNo;
    final String createTime;
    final boolean isFirst;

    UaTreadLoadTask(UaTread tread, int pageNo, String createTime, boolean isFirst) {
        this.tread = tread;
        this.pageNo = pageNo;
        this.createTime = createTime;
        this.isFirst = isFirst;
    }

    @Override
    public final void run() {
        // The callback reads this task's pageNo; page 0 replaces dataList instead of appending.
        UaApi.requestPage(tread, pageNo, createTime,
                new UaTreadResultCallback(this));
    }
}
