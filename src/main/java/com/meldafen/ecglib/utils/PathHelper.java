/*
 * Gives the storage directory, read once from EcgFileWriter.ecgDirectory at class init, and a
 * timestamp-based file code.
 */
package com.meldafen.ecglib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * .ecg 文件与报告图片的存放目录（与 EcgFileWriter 同一目录）及文件编号。
 */
public class PathHelper {
    public static String basePath = EcgFileWriter.ecgDirectory;
    public static String reportDir = basePath;

    public static String generateFileCode() {
        // Calls within the same millisecond return the same code.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }
}
