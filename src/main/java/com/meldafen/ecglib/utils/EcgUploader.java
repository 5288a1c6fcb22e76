/*
 * Posts an ECG file together with form fields to a remote analysis endpoint as an HTTPS
 * multipart/form-data request, and returns the response body as text. The body is built in three
 * pieces. First a UTF-8 preamble with one text part per map entry plus the file part's headers,
 * then the raw file bytes streamed in 5 KB chunks, then a closing boundary. Network and I/O errors
 * propagate to the caller.
 */
package com.meldafen.ecglib.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class EcgUploader {
    public static String upload(Map map, String filename) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        File uploadFile = new File(filename);
        // A missing file yields an empty string without any network call.
        if (!uploadFile.exists()) return "";
        URL url = new URL("https://api.ecg-analysis.example/api/PublicApi/EcgAnalyze");
        
        String BOUNDARY = "---------------------------7db1c523809b2";
        String MULTIPART_FORM_DATA = "multipart/form-data";

        StringBuilder sb = new StringBuilder();
        // Each entry becomes its own part. Keys and values are written as their string text, so a
        // null value is sent as "null".
        for (Object key : map.keySet()) {
            sb.append("--" + BOUNDARY + "\r\n");
            sb.append("Content-Disposition: form-data; name=\"" + key + "\"" + "\r\n");
            sb.append("\r\n");
            sb.append(map.get(key) + "\r\n");
        }
        Log.e("", "===============" + sb.toString());
        sb.append("--" + BOUNDARY + "\r\n");
        // The file part is named ecgData, and its filename is the path exactly as passed in,
        // directories included.
        sb.append("Content-Disposition: form-data; name=\"ecgData\"; filename=\"" + filename + "\"\r\n");
        sb.append("Content-Type: application/octet-stream" + "\r\n");
        sb.append("\r\n");
        byte[] partDataStart = sb.toString().getBytes("UTF-8");

        StringBuilder endPart = new StringBuilder();
        endPart.append("\r\n");
        endPart.append("--" + BOUNDARY + "--" + "\r\n");
        byte[] partDataEnd = endPart.toString().getBytes("UTF-8");

        // the server certificate is checked by the platform's default trust store
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        try {

        conn.setReadTimeout(1000 * 60);
        conn.setConnectTimeout(1000 * 10);
        conn.setRequestProperty("ApiVersion", "1.3");
        conn.setRequestProperty("AppKey", "YOUR_APP_KEY");
        conn.setRequestMethod("POST");

        conn.setRequestProperty("Content-Type", MULTIPART_FORM_DATA + "; boundary=" + BOUNDARY);
        // Content-Length must equal the bytes actually written: preamble plus file size plus
        // closing boundary. All three are measured before sending, so the file must not change
        // during the upload.
        conn.setRequestProperty("Content-Length", (partDataStart.length + uploadFile.length() + partDataEnd.length) + "");

        conn.setDoOutput(true);
        conn.setDoInput(true);

        OutputStream out = conn.getOutputStream();

        //写入第二部分的请求参数开头部分
        out.write(partDataStart);
        //写入第二部分的内容
        FileInputStream in = new FileInputStream(uploadFile);
        try {
        byte[] bufferOut = new byte[5120];
        int bytes = 0;
        while ((bytes = in.read(bufferOut)) != -1) {
            out.write(bufferOut, 0, bytes);
        }
        //写入第二部分的请求参数结尾部分
        out.write(partDataEnd);

        // Reading the input stream completes the request. For an error status, HttpURLConnection
        // throws IOException here instead of returning the body.
        InputStream back = conn.getInputStream();
        InputStreamReader isr = new InputStreamReader(back);
        BufferedReader bf = new BufferedReader(isr);
        String line = null;
        String result = "";
        while ((line = bf.readLine()) != null) {
            // Lines are joined without separators, so any line breaks in the response are lost.
            result += line;
        }
        Log.e("fromServer", "result=" + result);
        int responseCode = conn.getResponseCode();
        back.close();
        out.close();
        return result;
        } finally {
            // The file stream closes even when the upload fails, and the outer finally releases
            // the connection.
            in.close();
        }
        } finally {
            conn.disconnect();
        }
    }
}
