/*
 * Expands one stored record into 30 chart points. The oxygen, pulse and PI trend strings are each
 * split on "-". Point i takes the i-th value of each, the record's creation time and its computed
 * oxygen level. The finished list is then reversed, so the last value comes first.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generate a trend chart
 *
 */
public class Spo2hTrends {

    public static List<SPO2HData> buildTrend(SPO2HData data) {
        List<SPO2HData> list = new ArrayList<SPO2HData>();

        // A null record gives an empty list, never null.
        if (data == null) {
            return list;
        }
        String value = "";
        try {
            value = data.getBloodOxygenTrend();
            String[] spo2hValues = value.split("-");
            value = data.getPulseRateTrend();
            String[] prValues = value.split("-");
            value = data.getPiTrend();
            String[] piValues = value.split("-");
            // Exactly 30 values are read from each series, and any extra ones are ignored. A null
            // trend string throws before any point is built, so the caught exception leaves the
            // list empty.
            for (int i = 0; i < 30; i++) {
                SPO2HData itemData = new SPO2HData();
                itemData.setSpo2h(spo2hValues[i]);
                itemData.setPi(piValues[i]);
                itemData.setPulseRate(prValues[i]);
                itemData.setCreateTime(data.getCreateTime());

                int state = BpStatusCalculator
                        .getSpo2hLevel(NumberUtils.parseFloat(itemData.getSpo2h()));
                itemData.setState(state);

                list.add(itemData);
            }
            Collections.reverse(list);
        } catch (Exception ex) {
        }

        return list;
    }
}
