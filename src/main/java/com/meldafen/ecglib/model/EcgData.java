/*
 * Carries one recording as a Serializable Intent extra. EcgFragment fills datas for the 8-lead
 * device type and signData for the others, and the other array stays null.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

/**
 * 一次采集的原始数据：8 导为 datas（每导一行），单导为 signData。
 */
public class EcgData implements Serializable {
    private static final long serialVersionUID = 1L;
    private short[][] datas;
    private short[] signData;

    public short[][] getDatas() {
        return datas;
    }

    public void setDatas(short[][] datas) {
        this.datas = datas;
    }

    public short[] getSignData() {
        return signData;
    }

    public void setSignData(short[] signData) {
        this.signData = signData;
    }
}
