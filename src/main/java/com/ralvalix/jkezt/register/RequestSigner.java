/*
 * Assembles strings from a fixed table of fragments. sign joins 26 fragment lookups into one
 * string, appends it after time and mo, and returns the upper-cased MD5 of the whole. getSignKey
 * joins 13 lookups and returns them without hashing. buildKeyMap rebuilds the table on each call,
 * so no state is shared between calls.
 */
package com.ralvalix.jkezt.register;

import com.ralvalix.account.Md5Util;

import java.util.HashMap;
import java.util.Map;

public final class RequestSigner {

    public static String getSignKey() {

        // The result is the fragments joined in exactly this order, with "11", "78" and "4451486"
        // each used twice.
        Map map = buildKeyMap();

        StringBuffer sb = new StringBuffer();

        sb.append(map.get("421430")).append(map.get("11")).append(map.get("11")).append(map.get("454")).append(map.get("4451486"))
                .append(map.get("4534")).append(map.get("04234")).append(map.get("78")).append(map.get("44a86")).append(map.get("4451486"))
                .append(map.get("1231")).append(map.get("78")).append(map.get("780"));


        return sb.toString();
    }

    public static String sign(String time, String mo) {
        Map map = buildKeyMap();

        StringBuffer sb = new StringBuffer();

        sb.append(map.get("0")).append(map.get("3")).append(map.get("11")).append(map.get("3213")).append(map.get("1231"))
                .append(map.get("780")).append(map.get("78")).append(map.get("450")).append(map.get("1230")).append(map.get("0674"))
                .append(map.get("4046")).append(map.get("45670")).append(map.get("457430")).append(map.get("524856")).append(map.get("421430"))
                .append(map.get("4537863")).append(map.get("454")).append(map.get("35")).append(map.get("044")).append(map.get("4586"))
                .append(map.get("45634")).append(map.get("04234")).append(map.get("453487")).append(map.get("4534")).append(map.get("7453"))
                .append(map.get("43275"));

        String psk = sb.toString();

        // The order is time, then mo, then the joined fragments; for example, time "123" and mo
        // "456" hash "123456" followed by the fragments.
        String str = time + mo + psk;
        psk = "" + Md5Util.md5(str);

        //大写
        psk = psk.toUpperCase();
        return psk;
    }


    // 拼接签名串与主机名所用的片段
    private static Map buildKeyMap() {
        // Every key that sign and getSignKey read is put here; a missing key would append the text
        // "null".
        Map map = new HashMap();
        map.put("0", "SIGN_SALT_PLACEHOLDER");
        map.put("11", "");
        map.put("3213", "");
        map.put("3", "");
        map.put("1231", "");
        map.put("780", "");

        map.put("4046", "");

        map.put("45670", "");

        map.put("457430", "");

        map.put("78", "");
        map.put("1230", "");
        map.put("0674", "");
        map.put("450", "");
        map.put("524856", "");
        map.put("421430", "");
        map.put("454", "");
        map.put("45634", "");
        map.put("04234", "");
        map.put("4537863", "");
        map.put("4534", "");
        map.put("7453", "");
        map.put("453487", "");
        map.put("43275", "");
        map.put("35", "");
        map.put("044", "");
        map.put("4586", "");
        map.put("4451486", "");

        map.put("44a86", "apps.service.example");

        return map;
    }
}
