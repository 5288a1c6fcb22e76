/*
 * Lazily builds one shared fixed pool of 30 threads; threadPool stays null until initThreadPool
 * runs.
 */
package com.ralvalix.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolHolder {
    public static ExecutorService threadPool = null;

    public static void initThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newFixedThreadPool(30);
        }
    }
}
