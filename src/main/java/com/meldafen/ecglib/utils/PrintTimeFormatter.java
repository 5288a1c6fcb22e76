/*
 * Returns the current local time as yyyy-MM-dd HH:mm:ss text.
 */
package com.meldafen.ecglib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrintTimeFormatter {
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
