/*
 * Keeps one static parser state, guarded by the class lock. initParser sets the lead count from
 * the device type and resets the ring buffer and counters. putEcgData appends whole frames, counts
 * sequence gaps and updates the heart rate. getEcgData drains the oldest samples, and getLostCount
 * returns the loss count and clears it.
 */
package com.meldafen.ecglib.utils;

/**
 * 解读记录仪实时心电数据流。数据格式（本库自定的简单格式，记录仪替身也按此格式发送）：
 * 每个通知包 = 1 字节包序号（0..255 循环）+ 若干采样点；每个采样点是每个导联一个
 * 16 位有符号小端整数（单位 µV，250 Hz）。单导设备（类型 1、5）每点 1 个值，8 导设备（类型 3）
 * 每点 8 个值（I, II, V1..V6 顺序）。包序号不连续即计为丢包。
 * 心率由 II 导（单导为唯一导联）的 R 波计算：上升越过 500 µV 记一次心跳，
 * 两次心跳间隔不短于 0.2 s，心率 = 60 × 250 / 最近两次心跳的采样间隔。
 */
public class EcgParser {
    static final int SAMPLE_RATE = 250;
    static final int R_THRESHOLD = 500;
    /**
     * Two minutes of samples per lead: 250 × 120 = 30000 slots.
     */
    static final int CAPACITY = SAMPLE_RATE * 120;

    private static int leads = 1;
    private static short[][] ring = new short[1][CAPACITY];
    private static int head, count;
    private static int lastSeq = -1, lost, heartRate;
    private static long sampleNo, lastBeat = -1;
    private static short prev;

    public static synchronized void initParser(int devType) {
        leads = devType == 3 ? 8 : 1;
        ring = new short[leads][CAPACITY];
        head = 0;
        count = 0;
        lastSeq = -1;
        lost = 0;
        heartRate = 0;
        sampleNo = 0;
        lastBeat = -1;
        prev = 0;
    }

    public static synchronized void putEcgData(byte[] data, int len) {
        if (len < 1) {
            return;
        }
        int seq = data[0] & 0xFF;
        // The expected next number is (last + 1) mod 256, so 255 followed by 0 is no loss. A gap
        // of any length counts once, and the first packet after init only sets lastSeq.
        if (lastSeq >= 0 && seq != ((lastSeq + 1) & 0xFF)) {
            lost++;
        }
        lastSeq = seq;
        int frame = 2 * leads;
        // Only whole frames are read. With 8 leads a frame is 16 bytes, so len 35 yields frames at
        // offsets 1 and 17, and the trailing 2 bytes are ignored.
        for (int p = 1; p + frame <= len; p += frame) {
            int at = (head + count) % CAPACITY;
            for (int lead = 0; lead < leads; lead++) {
                ring[lead][at] = (short) ((data[p + 2 * lead] & 0xFF) | (data[p + 2 * lead + 1] << 8));
            }
            if (count < CAPACITY) {
                count++;
            } else {
                head = (head + 1) % CAPACITY;
            }
            short v = ring[leads == 8 ? 1 : 0][at];
            // Example: crossings at samples 1000 and 1200 give 60 × 250 / 200 = 75 bpm. A crossing
            // fewer than 50 samples after the last beat is ignored, and the first beat only sets
            // lastBeat.
            if (prev < R_THRESHOLD && v >= R_THRESHOLD && (lastBeat < 0 || sampleNo - lastBeat >= SAMPLE_RATE / 5)) {
                if (lastBeat >= 0) {
                    heartRate = (int) Math.round(60.0 * SAMPLE_RATE / (sampleNo - lastBeat));
                }
                lastBeat = sampleNo;
            }
            prev = v;
            sampleNo++;
        }
    }

    /**
     * 取出至多 max 个采样点；多导时 buf 中各导联依次排放，每导占 max 个位置。返回取出的点数。
     */
    public static synchronized int getEcgData(short[] buf, int max) {
        int n = Math.min(max, count);
        for (int i = 0; i < n; i++) {
            for (int lead = 0; lead < leads; lead++) {
                // Lead blocks sit max apart in buf, so buf needs at least leads × max elements
                // even when fewer points are returned.
                buf[max * lead + i] = ring[lead][(head + i) % CAPACITY];
            }
        }
        head = (head + n) % CAPACITY;
        count -= n;
        return n;
    }

    public static synchronized int getHeartRate() {
        return heartRate;
    }

    /** 自上次调用以来的丢包数 */
    public static synchronized int getLostCount() {
        int n = lost;
        lost = 0;
        return n;
    }
}
