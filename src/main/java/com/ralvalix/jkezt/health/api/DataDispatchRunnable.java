/*
 * Parses one packet on the UI thread by testing GlobalConfig.deviceName against a chain of
 * substrings and passing the parsed result to the callback. The first matching branch wins, so
 * branch order matters when a name contains more than one tested string, and a name that matches
 * none produces no callback. Each branch creates its parser on the AnalyzeValuesManager only when
 * the field is null and reuses it for later packets, so partial frames can build up across calls.
 * Some families share one parser object: Yuwell pressure and glucose share one, and BT-BPM and
 * BT-BGM share another.
 */
package com.ralvalix.jkezt.health.api;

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
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class DataDispatchRunnable implements Runnable {
    private final AnalyzeValuesManager owner;
    private final byte[] data;
    private final AnalyzeCallback callback;

    DataDispatchRunnable(AnalyzeValuesManager owner, byte[] data, AnalyzeCallback callback) {
        this.owner = owner;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Tests run in this order against the name stored when the device was selected. For
        // example, a name containing both "BT-BPM" and "RBP" takes the BT-BPM branch. deviceName
        // must not be null here, or contains throws.
        if ((GlobalConfig.deviceName.contains("Fmd Blood Pre")
                || GlobalConfig.deviceName.contains("Jkez Blood Pre"))) {
            if (owner.bloodPressureAnalyzer == null)
                owner.bloodPressureAnalyzer = new BpPressureParser();
            // The callback receives whatever parse returns, null included; handling a missing
            // reading is left to the callback.
            BTBpData bpValuesBack = owner.bloodPressureAnalyzer.parse(data);
            callback.onResult(bpValuesBack);
        } else if (GlobalConfig.deviceName.contains("Fmd Blood Sugar")) {
            if (owner.bloodSugarAnalyzer == null) {
                owner.bloodSugarAnalyzer = new BloodSugarAnalyzer();
            }
            BTBsData sugarValuesBack = owner.bloodSugarAnalyzer.parse(data);
            callback.onResult(sugarValuesBack);
        } else if (GlobalConfig.deviceName.contains("Yuwell BloodPressure")) {

            if (owner.yuwellAnalyzer == null) {
                owner.yuwellAnalyzer =  new PressureFrameParser();
            }
            BTBpData tempValues = owner.yuwellAnalyzer.parsePressure(data);
            callback.onResult(tempValues);
        } else if (GlobalConfig.deviceName.contains("BT-BPM")) {
            if (owner.btBpmAnalyzer == null) {
                owner.btBpmAnalyzer = new BpRecordParser();
            }
            BTBpData bpValuesBack = owner.btBpmAnalyzer.parse(data);
            callback.onResult(bpValuesBack);
        } else if (GlobalConfig.deviceName.contains("RBP")) {
            if (owner.rbpAnalyzer == null) {
                owner.rbpAnalyzer = new BpPacketParser();
            }
            BTBpData bpValuesBack = owner.rbpAnalyzer.parse(data);
            callback.onResult(bpValuesBack);
        } else if (GlobalConfig.deviceName.contains("eBlood-Pressure")) {
            if (owner.eBloodPressureAnalyzer == null) {
                owner.eBloodPressureAnalyzer = new BpDataParser();
            }
            BTBpData bpValuesBack = owner.eBloodPressureAnalyzer.parse(data);
            callback.onResult(bpValuesBack);
        } else if (GlobalConfig.deviceName.contains("Bluetooth BP")) {
            if (owner.bluetoothBpAnalyzer == null) {
                owner.bluetoothBpAnalyzer = new BpFrameParser();
            }
            BTBpData bpValuesBack = owner.bluetoothBpAnalyzer.parse(data);
            callback.onResult(bpValuesBack);
        } else if (GlobalConfig.deviceName.contains("Yuwell Glucose")) {
            // Uses the same field as the Yuwell BloodPressure branch, so one parser instance
            // serves both name families through different parse methods.
            if (owner.yuwellAnalyzer == null) {
                owner.yuwellAnalyzer =  new PressureFrameParser();
            }
            BTBsData tempValues = owner.yuwellAnalyzer.parseGlucose(data);
            callback.onResult(tempValues);
        } else if (GlobalConfig.deviceName.contains("Sinocare")) {
            if (owner.sinocareAnalyzer== null) {
                owner.sinocareAnalyzer = new GlucoseParser();
            }
            BTBsData bsValuesBack = owner.sinocareAnalyzer.parse(data);
            callback.onResult(bsValuesBack);
        } else if (GlobalConfig.deviceName.contains("BeneCheck")) {
            if (owner.beneCheckAnalyzer == null) {
                owner.beneCheckAnalyzer = new MeterDataParser();
            }
            // BeneCheck devices use the requested measureType to pick the parse method. A
            // measureType outside these four values gives no callback.
            if (owner.measureType == HealthMeasureType.BTUATYPE){
                BTUaData uaback = owner.beneCheckAnalyzer.parseUa(data);
                callback.onResult(uaback);
            } else if (owner.measureType == HealthMeasureType.BTCHOLTYPE){
                BTCholData cholback = owner.beneCheckAnalyzer.parseChol(data);
                callback.onResult(cholback);
            } else if (owner.measureType == HealthMeasureType.BTBSTYPE){
                BTBsData bsValuesBack = owner.beneCheckAnalyzer.parseBs(data);
                callback.onResult(bsValuesBack);
            } else if (owner.measureType == HealthMeasureType.BTALLTYPE){
                // parseByType must run before getMeasureType is read, because the device reports
                // its own kind with the data. A value of 0, 1 or 2 maps to BTBSTYPE, BTUATYPE or
                // BTCHOLTYPE; for example, 1 sets BTUATYPE. Any other value leaves BTALLTYPE in
                // place.
                Object allback = owner.beneCheckAnalyzer.parseByType(data);
                int type = owner.beneCheckAnalyzer.getMeasureType();
                if (0 == type) owner.measureType = HealthMeasureType.BTBSTYPE;
                else if (1 == type) owner.measureType = HealthMeasureType.BTUATYPE;
                else if(2 == type) owner.measureType = HealthMeasureType.BTCHOLTYPE;
                // The concrete kind is in owner.measureType only while the callback runs, so code
                // reached from onResult can read it there.
                callback.onResult(allback);
                // Restored so that the next packet is again parsed by type.
                owner.measureType = HealthMeasureType.BTALLTYPE;

            }
        } else if (GlobalConfig.deviceName.contains("finltop")) {
            if (owner.finltopAnalyzer == null) {
                owner.finltopAnalyzer = new GlucoseFrameParser();
            }
            BTBsData result = owner.finltopAnalyzer.parse(data);
            callback.onResult(result);
        } else if (GlobalConfig.deviceName.contains("BT-BGM")) {
            if (owner.btBpmAnalyzer == null) {
                owner.btBpmAnalyzer = new BpRecordParser();
            }
            // BT-BGM devices are parsed by the same object that handles BT-BPM, through parseSugar
            // instead of parse.
            BTBsData bpValuesBack = owner.btBpmAnalyzer.parseSugar(data);
            callback.onResult(bpValuesBack);
        } else if (GlobalConfig.deviceName.contains("IR Thermo")) {
            if (owner.irThermoAnalyzer == null) {
                owner.irThermoAnalyzer = new TemperatureParser();
            }
            BTTptData tempValuesBack = owner.irThermoAnalyzer.parse(data);
            callback.onResult(tempValuesBack);
        } else if (GlobalConfig.deviceName.contains("SWAN")) {
            if (owner.scaleAnalyzer == null) {
                owner.scaleAnalyzer = new ScaleParser();
            }
            BtScaleData scaleValuesBack = owner.scaleAnalyzer.parseScaleFrame(data);
            callback.onResult(scaleValuesBack);
        } else if (GlobalConfig.deviceName.contains("POD")) {
            if (owner.spo2Analyzer == null) {
                owner.spo2Analyzer = new Spo2Parser();
            }
            SPO2HData spo2Back = owner.spo2Analyzer.parse(data);
            callback.onResult(spo2Back);
        } else if (GlobalConfig.deviceName.contains("CardioChek") || GlobalConfig.deviceName.contains("CardioChek")) {
            if (owner.cardioChekAnalyzer == null) {
                owner.cardioChekAnalyzer = new CholesterolParser();
            }
            if (GlobalConfig.deviceName.contains("CardioChek") || GlobalConfig.deviceName.contains("CardioChek")) {
                owner.cardioChekAnalyzer.setDeviceType("CardioChek");
            }
            BTCholData cholValuesBack = owner.cardioChekAnalyzer.parseBytes(data);
            // Results are delivered only when the static dataReady flag is set. Clearing it
            // afterwards keeps the same reading from being sent again before the parser sets the
            // flag once more.
            if(CholesterolParser.dataReady){
                callback.onResult(cholValuesBack);
                CholesterolParser.dataReady = false;
            }
        } else if (GlobalConfig.deviceName.contains("SENSSUN FAT")) {
            if (owner.fatScaleAnalyzer == null) {
                owner.fatScaleAnalyzer = new ScaleDataParser();
            }
            BtScaleData scaleValuesBack = ScaleDataParser.parse(data);
            // A null result ends the run with no callback. A non-null result is delivered only
            // once isComplete reports true, so partial scale frames produce nothing.
            if (scaleValuesBack == null){
               return;
            }
            if (scaleValuesBack.isComplete()){
                callback.onResult(scaleValuesBack);
            }
        }
    }
}
