package com.ralvalix.jkezt.health.ua;

final class UaTreadLoadTask implements Runnable {
    final UaTread tread;
    final int mode;
    final String pageName;
    final boolean flag;

    UaTreadLoadTask(UaTread u, int i, String s, boolean c) {
        tread = u;
        mode = i;
        pageName = s;
        flag = c;
    }

    @Override
    public final void run() {
        // The callback reads this task's mode; mode 0 replaces dataList instead of appending.
        UaApi.requestPage(tread, mode, pageName,
                new UaTreadResultCallback(this));
    }
}
