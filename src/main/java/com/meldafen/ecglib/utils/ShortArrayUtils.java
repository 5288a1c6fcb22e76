/*
 * Copies a range of shorts, doing nothing when either array is null.
 */
package com.meldafen.ecglib.utils;

public class ShortArrayUtils {
    public static void copy(short[] src, int srcPos, short[] dest, int destPos, int length) {
        if (src == null || dest == null) return;
        if (src != dest) {
            System.arraycopy(src, srcPos, dest, destPos, length);
            return;
        }
        // Copies within one array clamp the range to the array instead of throwing, and run
        // backward when moving right. For example, srcPos 0 to destPos 2 with length 3 copies k =
        // 2, 1, 0, so no source element is overwritten before it is read.
        if (srcPos == destPos) return;
        int maxLength = src.length;
        if (srcPos < 0 || destPos < 0 || srcPos >= maxLength || destPos >= maxLength)
            return;
        if (srcPos + length > maxLength) length = maxLength - srcPos;
        if (destPos + length > maxLength) length = maxLength - destPos;
        for (int i = 0; i < length; i++) {
            int k = destPos > srcPos ? length - 1 - i : i;
            dest[destPos + k] = src[srcPos + k];
        }
    }
}
