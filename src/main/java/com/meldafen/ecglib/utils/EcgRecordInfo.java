/*
 * Plain mutable header record for an .ecg file. Its defaults describe one lead at 250 Hz with 2500
 * samples over 10 s, so sampleCount equals sampleRate × duration.
 */
package com.meldafen.ecglib.utils;

/**
 * .ecg 文件头，EcgFileWriter 按字段顺序写出：单字节字段写低 8 位，整型字段经 ByteEncoder.toBytes 写 4 字节小端。
 */
public class EcgRecordInfo {
    public int headerMark = 0xEC;
    public int formatVersion = 1;
    public int leadCount = 1;
    public int deviceType = 1;
    public int deviceModel = 1;
    public int gainSetting = 10;
    public int speedSetting = 25;
    public int sampleRate = 250;
    public int sampleCount = 2500;
    public int startTime;
    public int duration = 10;
    public int dataLength;
    public int statusFlag;
    public int modeFlag;
    public int reserved;
    public int recordType;
    public int checkCode;
    public int endMark = 0xCE;
}
