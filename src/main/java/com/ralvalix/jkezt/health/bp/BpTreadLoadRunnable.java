/*
 * Starts one paged load of the portrait screen's records through BpAdapter.loadPageList, using the
 * stored type and time. The callback is given this task so it can read type when the results
 * arrive.
 */
package com.ralvalix.jkezt.health.bp;

/**
 * 加载血压数据
 */
final class BpTreadLoadRunnable implements Runnable {

    final BpTread tread;
    final int type;
    final String time;
    final boolean statistics;

    /**
     * 创建一个新的实例 BpTreadLoadRunnable.
     */
    BpTreadLoadRunnable(BpTread tread,
                        int type,
                        String time,
                        boolean statistics) {
        this.tread = tread;
        this.type = type;
        this.time = time;
        this.statistics = statistics;
    }

    @Override
    public void run() {
        BpAdapter.loadPageList(tread, type, time, new BpTreadLoadCallback(
                this));
    }
}
