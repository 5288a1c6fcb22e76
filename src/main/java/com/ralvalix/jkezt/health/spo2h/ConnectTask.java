/*
 * A Runnable that loads one page through SPO2HAdapter.loadPage. It passes a ConnectCallback bound
 * to this task, so the result reaches the same thread together with this request type.
 */
package com.ralvalix.jkezt.health.spo2h;

final class ConnectTask implements Runnable {
    final Spo2hThread thread;
    final int requestType;
    final String queryKey;

    ConnectTask(Spo2hThread thread, int requestType, String queryKey) {
        this.thread = thread;
        this.requestType = requestType;
        this.queryKey = queryKey;
    }

    @Override
    public void run() {
        SPO2HAdapter.loadPage(thread, requestType, queryKey,
                new ConnectCallback(this));
    }
}
