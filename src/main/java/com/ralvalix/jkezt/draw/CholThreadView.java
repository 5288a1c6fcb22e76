/*
 * Draws a cholesterol chart on NewBaseThreadView. initData sets seven Y-axis labels from 9.0 down
 * to 0.0 mmol/L, with the scale top at 9.0. setData keeps the CholData list and hands it to the
 * base under BTCHOLTYPE. getCurrentData reads the record at the base's current index and copies
 * the value, state and measure time of the metric picked with setCholType into a ChartItem. The
 * two icon maps turn state codes "0" to "3" into icon identifiers rendered as strings.
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.ChartItem;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.chol.CholAdapter.CholType;
import com.ralvalix.jkezt.health.chol.CholData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [胆固醇数据曲线]
 */
public class CholThreadView extends NewBaseThreadView {

    /**
     * Holds the CholData list from setData, as the same reference and not a copy. getCurrentData
     * casts each element, so setData must run first and every element must be a CholData.
     */
    private List records;

    /**
     * Sets which of the five metrics getCurrentData reports. CHOL is the default until setCholType
     * changes it.
     */
    private CholType cholType = CholType.CHOL;//默认胆固醇

    public CholThreadView(Context context, int type) {
        super(context, type);
    }

    @Override
    public final void initData() {
        List<String> values = new ArrayList<>();
        values.add("9.0");
        values.add("7.5");
        values.add("6.0");
        values.add("4.5");
        values.add("3.0");
        values.add("1.5");
        values.add("0.0");
        // The labels drop by 1.5 per row, so the first label, 9.0, equals the scale maximum passed
        // here.
        setLabels(values).setTitle("mmol/L").setScaleMax(9.0f);
    }

    /**
     * Later changes to the caller's list show up in getCurrentData, because only the reference is
     * stored.
     */
    public final void setData(List list) {
        this.records = list;
        setDataList(HealthMeasureType.BTCHOLTYPE, records);
    }

    @Override
    public final ChartItem getCurrentData() {

        // vi is a blank ChartItem, returned only when cholType matches none of the five branches,
        // for example when setCholType was given null.
        ChartItem vi = new ChartItem();
        ChartItem data;
        // Every branch reads records.get(getCurrentIndex()), so the current index must lie inside
        // the list. An empty list throws IndexOutOfBoundsException here.
        if (cholType == CholType.CHOL) {
            data = new ChartItem();
            data.setValue(((CholData) records.get(getCurrentIndex())).getCholValue());
            data.setState(((CholData) records.get(getCurrentIndex())).getCholState());
            data.setUnit("mmol/L");
            data.setTime(((CholData) records.get(getCurrentIndex())).getMeasureTime());
            return data;
        } else if (cholType == CholType.HDL) {
            data = new ChartItem();
            data.setValue(((CholData) records.get(getCurrentIndex())).getHdlValue());
            data.setState(((CholData) records.get(getCurrentIndex())).getHdlState());
            data.setUnit("mmol/L");
            data.setTime(((CholData) records.get(getCurrentIndex())).getMeasureTime());
            return data;
        } else if (cholType == CholType.LDL) {
            data = new ChartItem();
            data.setValue(((CholData) records.get(getCurrentIndex())).getLdlValue());
            data.setState(((CholData) records.get(getCurrentIndex())).getLdlState());
            data.setUnit("mmol/L");
            data.setTime(((CholData) records.get(getCurrentIndex())).getMeasureTime());
            return data;
        } else if (cholType == CholType.TRIG) {
            data = new ChartItem();
            data.setValue(((CholData) records.get(getCurrentIndex())).getTrigValue());
            data.setState(((CholData) records.get(getCurrentIndex())).getTrigState());
            data.setUnit("mmol/L");
            data.setTime(((CholData) records.get(getCurrentIndex())).getMeasureTime());
            return data;
        } else if (cholType == CholType.TCHDL) {
            data = new ChartItem();
            data.setValue(((CholData) records.get(getCurrentIndex())).getTcHdlValue());
            data.setState(((CholData) records.get(getCurrentIndex())).getTcHdlState());
            // TCHDL is the only branch with an empty unit; the other four use mmol/L.
            data.setUnit("");
            data.setTime(((CholData) records.get(getCurrentIndex())).getMeasureTime());
            return data;
        }
        return vi;
    }

    @Override
    public final Map getSmallIconMap() {
        // Keys are state codes as strings. Each value is the icon returned by StateIconUtils with
        // the argument true, turned into a string by + "".
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getInvalidIcon(true) + "");
        map.put("1", StateIconUtils.getNormalIcon(true) + "");
        map.put("2", StateIconUtils.getLowIcon(true) + "");
        map.put("3", StateIconUtils.getHighIcon(true) + "");
        return map;
    }

    @Override
    public final Map getLargeIconMap() {
        // Uses the same keys as getSmallIconMap, but passes false to StateIconUtils.
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getInvalidIcon(false) + "");
        map.put("1", StateIconUtils.getNormalIcon(false) + "");
        map.put("2", StateIconUtils.getLowIcon(false) + "");
        map.put("3", StateIconUtils.getHighIcon(false) + "");
        return map;
    }

    /**
     * Changes only which fields getCurrentData reads. The labels, title and scale set in initData
     * stay as they are.
     */
    public void setCholType(CholType cholType) {
        this.cholType = cholType;
    }
}
