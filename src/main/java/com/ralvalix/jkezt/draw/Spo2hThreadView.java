/*
 * Draws a blood-oxygen chart on NewBaseThreadView. initData sets labels 120 down to 0 with the
 * scale top at 120, picks an axis title from spo2hType and tags the view as BTSPO2HTYPE. setData
 * hands the SPO2HData list to the base. getCurrentData builds a ChartItem from the record at the
 * current index, either SpO2 with pulse as its second value, or pulse alone. It also resets the
 * title.
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.ChartItem;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.spo2h.SPO2HAdapter.Spo2hType;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [血氧数据曲线]
 */
public class Spo2hThreadView extends NewBaseThreadView {

    /**
     * Holds the SPO2HData list from setData, as the same reference, so setData must run before
     * getCurrentData.
     */
    private List records;

    /**
     * Chooses between the SPO2H and PULSE readings. SPO2H is the default, and a null value is
     * turned back into SPO2H in initData.
     */
    private Spo2hType spo2hType = Spo2hType.SPO2H;//默认血氧

    public Spo2hThreadView(Context context, int type) {
        super(context, type);
    }


    @Override
    public final void initData() {

        List<String> values = new ArrayList<>();
        values.add("120");
        values.add("100");
        values.add("80");
        values.add("60");
        values.add("40");
        values.add("20");
        values.add("0");

        // Falls back to SPO2H when null, so one of the two title branches below always runs.
        if (spo2hType == null) {
            spo2hType = Spo2hType.SPO2H;
        }
        if (spo2hType == Spo2hType.SPO2H) {
            setTitle("%");
        } else if (spo2hType == Spo2hType.PULSE) {
            setTitle("");
        }
        // The first label, "120", matches the scale maximum of 120 and drops by 20 per row.
        setLabels(values).setScaleMax(120f);
        setType(HealthMeasureType.BTSPO2HTYPE);

    }

    public final void setData(List list) {
        this.records = list;
        setDataList(HealthMeasureType.BTSPO2HTYPE, records);
    }

    @Override
    public final ChartItem getCurrentData() {

        ChartItem vi = new ChartItem();
        ChartItem data;
        // An empty list returns the blank vi and skips indexing. A non-empty list still needs the
        // current index to lie inside it.
        if (records.size() != 0) {
            if (spo2hType == Spo2hType.SPO2H) {
                data = new ChartItem();
                data.setValue(((SPO2HData) records.get(getCurrentIndex())).getSpo2hValue());

                // In SPO2H mode the pulse reading rides along as the second value, with an empty
                // second unit.
                data.setSecondValue(((SPO2HData) records.get(getCurrentIndex())).getPulseValue());
                data.setState(((SPO2HData) records.get(getCurrentIndex())).getSpo2hState());

                data.setUnit("");
                data.setSecondUnit("");
                data.setTime(((SPO2HData) records.get(getCurrentIndex())).getMeasureTime());
                // Overwrites the "%" title set by initData with an empty one. The axis title shown
                // therefore depends on whether getCurrentData has run yet.
                setTitle("");
                return data;
            } else if (spo2hType == Spo2hType.PULSE) {
                data = new ChartItem();
                data.setValue(((SPO2HData) records.get(getCurrentIndex())).getPulseValue());
                data.setState(((SPO2HData) records.get(getCurrentIndex())).getPulseState());
                data.setUnit("bpm");
                data.setTime(((SPO2HData) records.get(getCurrentIndex())).getMeasureTime());
                // PULSE mode sets both the item unit and the axis title to bpm.
                setTitle("bpm");
                return data;
            }
        }
        return vi;
    }

    @Override
    public final Map getSmallIconMap() {
        // Maps state codes "0" to "3" to the small variants (argument true) of the StateIconUtils
        // state icons, as strings.
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getState0Icon(true) + "");
        map.put("1", StateIconUtils.getState1Icon(true) + "");
        map.put("2", StateIconUtils.getState2Icon(true) + "");
        map.put("3", StateIconUtils.getState3Icon(true) + "");
        return map;
    }

    @Override
    public final Map getLargeIconMap() {
        // Uses the same keys as the small map, but with the large variants (argument false).
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getState0Icon(false) + "");
        map.put("1", StateIconUtils.getState1Icon(false) + "");
        map.put("2", StateIconUtils.getState2Icon(false) + "");
        map.put("3", StateIconUtils.getState3Icon(false) + "");
        return map;
    }

    /**
     * Updates the type only. The "%" title from initData is not recomputed until initData or
     * getCurrentData runs again.
     */
    public void setSpo2hType(Spo2hType spo2hType) {
        this.spo2hType = spo2hType;
    }
}
