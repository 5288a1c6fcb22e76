/*
 * Holds one parser per device family and hands each incoming packet to the UI thread for parsing.
 * analyzeValues formats the packet as a hex string, then posts a DataDispatchRunnable. That
 * runnable reads this object's parser fields and measureType and reports the result through the
 * callback. setActivity must be called before analyzeValues, because the post goes through that
 * activity's runOnUiThread. The parser fields are package-visible so the dispatch code can create
 * them on first use and reuse them across packets.
 */
package com.ralvalix.jkezt.health.api;

import android.app.Activity;

import com.ralvalix.jkezt.bluetooth.BloodSugarAnalyzer;
import com.ralvalix.jkezt.bluetooth.BpDataParser;
import com.ralvalix.jkezt.bluetooth.BpFrameParser;
import com.ralvalix.jkezt.bluetooth.BpPacketParser;
import com.ralvalix.jkezt.bluetooth.BpPressureParser;
import com.ralvalix.jkezt.bluetooth.BpRecordParser;
import com.ralvalix.jkezt.bluetooth.CholesterolParser;
import com.ralvalix.jkezt.bluetooth.GlucoseFrameParser;
import com.ralvalix.jkezt.bluetooth.GlucoseParser;
import com.ralvalix.jkezt.bluetooth.MeterDataParser;
import com.ralvalix.jkezt.bluetooth.PressureFrameParser;
import com.ralvalix.jkezt.bluetooth.ScaleDataParser;
import com.ralvalix.jkezt.bluetooth.ScaleParser;
import com.ralvalix.jkezt.bluetooth.Spo2Parser;
import com.ralvalix.jkezt.bluetooth.TemperatureParser;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.NumberUtils;

/*
 * 根据接收数据进行分析并回调结果
 */
final class AnalyzeValuesManager {
    private final String tag = "AnalyzeValuesManager";
    private Activity activity;
    /**
     * Each parser field starts null and is filled in by DataDispatchRunnable the first time a
     * matching device name is seen. It is then kept for the life of the shared instance, so a
     * parser can hold state between packets.
     */
    BpPressureParser bloodPressureAnalyzer = null;
    PressureFrameParser yuwellAnalyzer = null;
    BpRecordParser btBpmAnalyzer = null;
    BpPacketParser rbpAnalyzer = null;
    BpDataParser eBloodPressureAnalyzer = null;
    BpFrameParser bluetoothBpAnalyzer = null;
    TemperatureParser irThermoAnalyzer = null;
    GlucoseParser sinocareAnalyzer = null;
    BloodSugarAnalyzer bloodSugarAnalyzer;
    MeterDataParser beneCheckAnalyzer = null;
    GlucoseFrameParser finltopAnalyzer = null;
    ScaleParser scaleAnalyzer;
    Spo2Parser spo2Analyzer;
    CholesterolParser cardioChekAnalyzer;
    ScaleDataParser fatScaleAnalyzer;
    /**
     * Requested measurement kind. For BeneCheck devices it decides which parse method runs, and
     * the BTALLTYPE value is put back after each packet.
     */
    HealthMeasureType measureType;

    private AnalyzeValuesManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AnalyzeValuesManager getInstance() {
        if (instance == null) {
            instance = new AnalyzeValuesManager();
        }
        return instance;
    }

    private static AnalyzeValuesManager instance;

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setMeasureType(HealthMeasureType measureType) {
        this.measureType = measureType;
    }

    /**
     * Only formats the packet and posts it; the parsing runs later on the UI thread. valueBytes is
     * handed on unchanged, including when it is null or empty.
     */
    public synchronized final void analyzeValues(byte[] valueBytes, AnalyzeCallback callback) {
        String asciiValue = "";
        if ((valueBytes != null) && (valueBytes.length > 0)) {
            StringBuilder stringBuilder = new StringBuilder(valueBytes.length);
            for (byte byteChar : valueBytes) {
                // Each byte becomes two uppercase hex digits, with negative bytes taken as
                // unsigned. For bytes 0x0A and 0xFF the builder holds "0AFF" and asciiValue
                // becomes "0x0AFF".
                stringBuilder.append(String.format("%02X", byteChar));
            }
            asciiValue = "0x" + stringBuilder.toString();
            new StringBuilder().append(asciiValue).append("\n========================");
            new StringBuilder("NewValue=").append(NumberUtils.formatHex(stringBuilder.toString()));
        }
        new StringBuilder("mAsciiValue ").append(asciiValue);
        Runnable task = new DataDispatchRunnable(this, valueBytes, callback);
        // Throws NullPointerException if setActivity has not been called first.
        activity.runOnUiThread(task);
    }
}
