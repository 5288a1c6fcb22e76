/*
 * Receives the results of record queries and saves: loaded data, or a connect state on failure.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

public interface Spo2hCallback {
    public abstract void onDataLoaded(List<SPO2HData> dataList, SPO2HData queryData);

    public abstract void onConnectStateChanged(CONNECTSTATE state);
}
