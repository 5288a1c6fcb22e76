/*
 * Converts an int and arrays of 16-bit samples into little-endian byte arrays, low byte first.
 */
package com.meldafen.ecglib.utils;

/**
 * .ecg 文件的字节编码：小端。
 */
public class ByteEncoder {
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public byte[] encodeSamples(short[] samples) {
        byte[] out = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            out[2 * i] = (byte) samples[i];
            out[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return out;
    }
}
