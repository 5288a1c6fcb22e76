/*
 * Writes one ECG record as a binary file in the ecg folder on external storage. The per-lead
 * sample arrays are first interleaved into one flat array, chosen by the lead count in the header
 * info. Then the header fields are written in a fixed order, followed by the samples encoded by
 * ByteEncoder. Returns true on success and false if any step throws.
 */
package com.meldafen.ecglib.utils;

import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class EcgFileWriter {
    public static final String ecgDirectory = Environment.getExternalStorageDirectory() + File.separator + "ecg" + File.separator;

    public static boolean saveEcgFile(short[][] recorders, String filename, EcgRecordInfo info, int recordtype) {
        // Default when leadCount is not 1, 4 or 8: an all-zero buffer of 10000 samples is written.
        short[] ecginfo = new short[10000 ];
        // interleave the leads sample by sample
        if (info.leadCount == 4 ) {
            ecginfo = new short[10000 ];
            int index = 0 ;
            // For 4 leads, each of the 2500 sample instants contributes leads 0, 1, 6 and 7 in
            // that order, filling 2500 × 4 = 10000 slots. Every lead array needs at least 2500
            // samples, and recorders needs at least 8 rows.
            for (int n = 0; n < 2500; n++) {
                for (int lead = 0; lead < 2; lead++) {
                    ecginfo[ index]  = recorders[lead][n];
                    index = index+1;
                }
                for (int lead = 6; lead < 8; lead++) {
                    ecginfo[ index] = recorders[lead][n];
                    index = index + 1;
                }

            }
        } else if (info.leadCount == 1) {
            // A single lead is written as it is, whatever its length.
            ecginfo = recorders[0];
        } else if (info.leadCount == 8 ) {
            ecginfo = new short[20000];
            int index = 0;
            // For 8 leads, each instant holds leads 0, 1 and 6 to 11, giving 2500 × 8 = 20000
            // values, and recorders needs at least 12 rows. Sample n of lead 6, for example, lands
            // at index 8n + 2.
            for (int n = 0; n < 2500; n++) {
                for (int lead = 0; lead < 2; lead++) {
                    ecginfo[index] = recorders[lead][n];
                    index = index + 1;
                }
                for (int lead = 6; lead < 12; lead++) {
                    ecginfo[index] = recorders[lead][n];
                    index = index + 1;
                }
            }
        }
        ByteEncoder byteEncoder = new ByteEncoder();
        File file = new File(ecgDirectory, filename);
        DataOutputStream dataOutputStream = null;
        try {
            FileOutputStream fout = new FileOutputStream(file);
            file.createNewFile();
            dataOutputStream = new DataOutputStream(fout);
            // The order of these writes defines the file layout, so reordering or inserting a
            // write changes the format any reader of the header relies on.
            dataOutputStream.write(info.headerMark);
            dataOutputStream.write(info.formatVersion);
            dataOutputStream.write(info.leadCount);
            dataOutputStream.write(info.deviceType);
            dataOutputStream.write(info.deviceModel);
            dataOutputStream.write(info.gainSetting);
            dataOutputStream.write(info.speedSetting);
            dataOutputStream.write(ByteEncoder.toBytes(info.sampleRate));
            dataOutputStream.write(ByteEncoder.toBytes(info.sampleCount));
            dataOutputStream.write(ByteEncoder.toBytes(info.startTime));
            dataOutputStream.write(ByteEncoder.toBytes(info.duration));
            dataOutputStream.write(ByteEncoder.toBytes(info.dataLength));
            dataOutputStream.write(info.statusFlag);
            dataOutputStream.write(info.modeFlag);
            // The caller's recordtype overwrites the value in info, so both the written header and
            // the passed info object carry it after the call.
            info.recordType = recordtype;
            dataOutputStream.write(info.reserved);
            dataOutputStream.write(ByteEncoder.toBytes(info.recordType));
            dataOutputStream.write(info.checkCode);
            dataOutputStream.write(info.endMark);
            dataOutputStream.write(byteEncoder.encodeSamples(ecginfo));
            dataOutputStream.close();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (dataOutputStream != null) dataOutputStream.close();
            } catch (Exception err) {
            }
        }
        return true;
    }
}
