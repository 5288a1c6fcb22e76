/*
 * Static application-wide defaults and session values; ResultActivity falls back to
 * defaultDeviceType and currentInstitBean when its launching Intent lacks a device type or an
 * InstitBean.
 */
package com.meldafen.ecglib.state;

import com.meldafen.ecglib.model.InstitBean;

import java.util.HashMap;

public class AppState {
    // 设备类型
    public static int defaultDeviceType = 1;
    public static String appVersion = "11";
    public static String userAccount;
    public static String pendingFileCode = "";
    public static HashMap cache = new HashMap();
    public static InstitBean currentInstitBean=new InstitBean();

}
