/*
 * Offers two public UUID strings and fills a private map from UUID strings to readable names once,
 * in a static initializer that runs when the class is first loaded.
 */
package com.meldafen.ecglib.services;

import java.util.HashMap;

public class GattUuidNames {
    public static String heartRateServiceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";

    public static String manufacturerNameUuid = "0000fff4-0000-1000-8000-00805f9b34fb";

    private static HashMap uuidNames = new HashMap();

    static {
        uuidNames.put("0000fff0-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        uuidNames.put(heartRateServiceUuid, "Heart Rate Measurement");

        uuidNames.put("0000fff4-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
    }

}
