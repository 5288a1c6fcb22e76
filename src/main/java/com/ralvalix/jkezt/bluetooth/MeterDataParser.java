/*
 * Decodes frames from a meter that measures glucose, uric acid and cholesterol. parseByType picks
 * the parser from byte 1 (65, 81 or 97) and records measureType. Each parser gets the value from
 * parseMeasureValue, checks it against its own range and fills a result object that is kept and
 * reused across calls. The static resultSent flag is shared by all three parsers and all
 * instances: after one in-range result, every later in-range result returns null until
 * resetResultSent is called. parseFrame is a separate path for 31-byte frames, joining split
 * frames and decoding them with parseBsFrame.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import android.annotation.SuppressLint;

import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.utils.NumberUtils;

@SuppressLint("DefaultLocale")
public final class MeterDataParser extends BluetoothBase {
    private BTBsData bsData;
    /**
     * Static, so one reported result blocks the next one of any kind, in any instance, until
     * resetResultSent runs.
     */
    private static boolean resultSent = false;

    public static void resetResultSent(){
        resultSent = false;
    }

    private BTBsData parseBsFrame(byte[] frame)
    {
        // Reads the second-to-last and third-to-last bytes, in that order, then divides by 18.0.
        // For example, a raw 180 gives 10.0, which is within 1.1–33.3, so state 0.
        int BsValue = NumberUtils.bytesToInt(frame[(-2 + frame.length)], frame[(-3 + frame.length)]);
        float f=(float)(BsValue / 18.0);
        double d=f;
        // Out-of-range values only change the state, and the value stays as it was. An in-range
        // value is rounded through formatFloat and parseFloat.
        if(d < 1.1D)
        {
            bsData.setState(1);
        }else if(d>33.3){
            bsData.setState(2);
        }else{
            bsData.setState(0);
            bsData.setDataSource(2);
            bsData.setDeviceType(4);
            bsData.setMeasureMode(1);
            bsData.setUnitType(2);
            bsData.setDeviceCode("4@1");
            bsData.setValue(NumberUtils.parseFloat(NumberUtils.formatFloat(f)));
        }
        return bsData;
    }

    /**
     * Makes "0x" plus the uppercase hex of all bytes, takes the two bytes before the last one,
     * swaps them, and treats the first hex digit as exponent e and the other three as mantissa m.
     * The result is m × 10^-(16-e) × 1000. For example, bytes 37 C0 give "C037": e is 12 and m is
     * 0x037, which is 55, so 55 × 10^-4 × 1000 = 5.5. Null or empty input leaves hex empty, so
     * substring throws, and the callers catch that.
     */
    private static float parseMeasureValue(byte[] values){
        String hex = "";
        if((values != null) && (values.length > 0)){
            StringBuilder builder = new StringBuilder(values.length);
            int size = values.length;
            for(int i = 0; i < size ;i++){
                //'"%02x"'：用0左补齐，不足2位在前面补齐0，字母大写的时‘无论字母是大写或者是小写的X，'0x'都只有小写x，而字母却都不改变大小写
                builder.append(String.format("%02X", new Object[] {Byte.valueOf(values[i])}));
            }
            hex = hex + "0x" + builder.toString();
        }
        new StringBuilder("mAsciiValue ").append(hex);
        String valueHex = hex.substring(hex.length() - 6, hex.length() - 2);

        new StringBuilder("str ").append(valueHex);
        String glucose = "";
        String content1 = valueHex.substring(0,2);
        glucose = (glucose +valueHex.substring(2, valueHex.length()) + content1);

        float result = 0;

        // first hex digit is the exponent, the rest the mantissa
        String sResult = glucose.substring(1, glucose.length());
        String content2 = glucose.substring(0, 1);

        int configKey = NumberUtils.parseInt(sResult, 16);

        int exponent = NumberUtils.parseInt(content2,16);

        new StringBuilder("sResult ").append(configKey);
        result =(float)(configKey*Math.pow(10.0,-(16 - exponent)))*1000.0F;
        new StringBuilder("ret ").append(result);
        return result;
    }

    /*************************************************************************
     * <p/>
     * 数据解析
     */

    /**
     * 血糖
     *
     * @param loadValues
     */
    public BTBsData parseBs(byte[] loadValues) {
        try {
            if (bsData == null) {
                bsData = new BTBsData();
            }

            float loadValue = parseMeasureValue(loadValues);
            float fMaxValue = 0;
            float fMinVlaue = 0;

            // Byte 65 is the only kind with a glucose range. 97 and 81 return state 3 at once. Any
            // other byte leaves both limits at 0, so any positive value gets state 2.
            byte bMeasureType = loadValues[1];
            if (65 == bMeasureType) {
                fMaxValue = 33.3f;
                fMinVlaue = 1.1f;
            } else if (97 == loadValues[1]) {
                bsData.setState(3);
                return bsData;

            } else if (81 == loadValues[1]) {
                bsData.setState(3);
                return bsData;
            }

            if (loadValue < fMinVlaue) {
                bsData.setState(1);
            } else if (loadValue > fMaxValue) {
                bsData.setState(2);
            }else {
                // Only the first in-range result passes; repeats return null until
                // resetResultSent.
                if(resultSent){
                    return null;
                }
                resultSent = true;
                // Rounds to one decimal by formatting and parsing again, so 5.46 is stored as 5.5.
                String result = String.format("%.1f", loadValue);
                loadValue = NumberUtils.parseFloat(result);
                bsData.setValue(loadValue);
                bsData.setState(0);
                bsData.setDataSource(2);
                bsData.setDeviceType(4);
                bsData.setMeasureMode(1);
                bsData.setUnitType(2);
                bsData.setDeviceCode("4@0");
            }
        } catch (Exception e) {
            bsData.setState(100);
        }
        return bsData;
    }

    /**
     * 尿酸
     *
     * @param loadValues
     */
    private BTUaData uaData = null;
    public BTUaData parseUa(byte[] loadValues) {
        try {
            if (uaData == null) {
                uaData = new BTUaData();
            }
            float loadValue = parseMeasureValue(loadValues);
            float fMaxValue = 0;
            float fMinVlaue = 0;

            // Byte 81 is the only kind with a uric acid range, 0.18–1.19, and the value is rounded
            // to two decimals. 97 and 65 return state 3.
            if (81 == loadValues[1]) {
                fMaxValue = 1.19f;
                fMinVlaue = 0.18f;
            } else if (97 == loadValues[1]) {
                uaData.setState(3);
                return uaData;

            }else if (65 == loadValues[1]) {
                uaData.setState(3);
                return uaData;

            }

            if (loadValue < fMinVlaue) {
                uaData.setState(1);
            } else if (loadValue > fMaxValue) {
                uaData.setState(2);
            } else {
                if(resultSent){
                    return null;
                }
                resultSent = true;
                String result = String.format("%.2f", loadValue);
                loadValue = NumberUtils.parseFloat(result);
                uaData.setValue(loadValue);
                uaData.setState(0);
                uaData.setDataSource(2);
                uaData.setDeviceType(4);
                uaData.setMeasureMode(1);
                uaData.setUnitType(2);
                uaData.setDeviceCode("4@0");
            }
        } catch (Exception e) {
            uaData.setState(100);
        }
        return uaData;
    }


    /**
     * 胆固醇
     *
     * @param loadValues
     */
    private BTCholData cholData = null;
    public BTCholData parseChol(byte[] loadValues) {
        try {
            if (cholData == null) {
                cholData = new BTCholData();
            }
            float loadValue = parseMeasureValue(loadValues);
            float fMaxValue = 0;
            float fMinVlaue = 0;

            // Byte 97 is the only kind with a cholesterol range, 2.59–10.35. This parser writes
            // its status through setMeasureType instead of setState, and the value through setTc.
            if (97 == loadValues[1]) {
                fMaxValue = 10.35f;
                fMinVlaue =2.59f;
            } else if (65 == loadValues[1]) {
                cholData.setMeasureType(3);
                return cholData;

            }else if (81 == loadValues[1]) {
                cholData.setMeasureType(3);
                return cholData;

            }

            if (loadValue < fMinVlaue) {
                cholData.setMeasureType(1);
            } else if (loadValue > fMaxValue) {
                cholData.setMeasureType(2);
            }else {
                // resultSent is the same flag used for glucose and uric acid, so an earlier result
                // of another kind also returns null here.
                if (resultSent) {
                    return null;
                }
                resultSent = true;
                String result = String.format("%.2f", loadValue);
                loadValue = NumberUtils.parseFloat(result);
                cholData.setTc(loadValue);
                cholData.setMeasureType(0);
                cholData.setDataSource(2);
                cholData.setDeviceType(4);
                cholData.setMeasureMode(1);
                cholData.setUnitType(2);
                cholData.setDeviceCode("4@0");
            }
        } catch (Exception e) {
            cholData.setMeasureType(100);
        }
        return cholData;
    }

    // a complete frame is 31 bytes; a shorter one is kept and joined with the next part
    public BTBsData parseFrame(byte[] frame)
    {
        try
        {
            if (bsData == null) {
                bsData = new BTBsData();
            }
            // A frame that is not 31 bytes is stored on the first call with state 10. The next
            // such frame is appended to it and decoded. For example, 20 bytes then 11 bytes become
            // one 31-byte frame. partialCount switches between 0 and 1. A 31-byte frame is decoded
            // alone and leaves any stored part in place.
            if (31 != frame.length)
            {
                if (partialCount== 0)
                {
                    partialCount++;
                    pendingFrame = frame;
                    bsData.setState(10);
                    return bsData;
                }
                partialCount = 0;
                byte[] merged = new byte[pendingFrame.length + frame.length];
                System.arraycopy(pendingFrame, 0, merged, 0, pendingFrame.length);
                System.arraycopy(frame, 0, merged, pendingFrame.length, frame.length);
                this.pendingFrame = merged;
                frame = this.pendingFrame;
            }
           // parseBsFrame fills and returns the same bsData object, so this assignment keeps the
           // reference unchanged.
           bsData = parseBsFrame(frame);
        }catch (Exception e){
            // Any failure, such as a frame too short for the byte reads, is reported as state 11
            // here, not 100.
            bsData.setState(11);
        }
        return bsData;
    }

    private int partialCount = 0;
    private byte[] pendingFrame;


    /**
     * Sets measureType before parsing: 0 for byte 65, 1 for 81, 2 for 97. Any other byte returns
     * null and leaves measureType unchanged.
     */
    public Object parseByType(byte[] values)
    {
        if (65 == values[1]){
            measureType = 0;
            return parseBs(values);
        }else if (97 == values[1]){
            measureType = 2;
            return parseChol(values);

        }else if (81 == values[1]){
            measureType = 1;
            return parseUa(values);

        }else{
            return null;
        }
    }
    private int measureType = 0;

    public int getMeasureType() {
        return this.measureType;
    }

}
