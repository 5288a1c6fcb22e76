/*
 * A single-method callback that receives a progress value as an int.
 */
package com.ralvalix.jkezt.callback;

public interface ProgressCallback {
    public void onProgress(int progress);
}
