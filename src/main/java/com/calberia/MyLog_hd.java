/*
 * Holds compile-time flags and a Log method whose empty body ignores its argument.
 */
package com.calberia;

public class MyLog_hd {
    // Logs flag
    public static final boolean enableLog = true;

    public static final boolean disableBannerAds = false;


    public static final boolean disableConnectionCheckForDebug = false;


    public static void Log(String logText) {
    }
}
