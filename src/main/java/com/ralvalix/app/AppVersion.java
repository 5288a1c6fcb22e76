/*
 * Holds the app's version name as a mutable static string, shared process-wide.
 */
package com.ralvalix.app;

public final class AppVersion {
    public static String versionName = "4.3";
}
