/*
 * Appends text lines to one log file per calendar day in ecg/log on external storage, named ecg-
 * plus the yyyy-MM-dd form of the current date plus .log.
 */
package com.meldafen.ecglib.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
    public static final String logDir = Environment.getExternalStorageDirectory() + File.separator + "ecg" + File.separator + "log" + File.separator;
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void writeLine(String line) {
        appendToLogFile(line + "\r\n");
    }

    /**
     * Synchronized so concurrent writers don't interleave, and so the shared SimpleDateFormat,
     * which is not thread-safe, is used by one thread at a time. Returns the file path even when
     * storage is not mounted and nothing is written. Returns null after an exception, which is
     * only logged.
     */
    private static synchronized String appendToLogFile(String data) {
        try {
            String logFileName = "ecg-" + dateFormat.format(new Date()) + ".log";

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(logDir);
                if (!dir.exists())
                    dir.mkdirs();

                // The second argument opens the file in append mode, so each call adds to the same
                // day's file.
                FileOutputStream fOut = new FileOutputStream(logDir + logFileName, true);
                try {
                    fOut.write(data.getBytes());
                } finally {
                    fOut.close();
                }
            }
            return logDir + logFileName;
        } catch (Exception e) {
            Log.e("", "an error occured while writing file...", e);
        }
        return null;
    }

}
