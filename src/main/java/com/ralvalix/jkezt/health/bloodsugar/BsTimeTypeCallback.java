/*
 * Declares one no-argument notification method, so the chosen value is not passed through it.
 */
package com.ralvalix.jkezt.health.bloodsugar;

public interface BsTimeTypeCallback {
    // 点击了【确定】之后回调
    public void onTimeTypeChanged();
}
