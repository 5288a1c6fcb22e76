/*
 * Draws a body-temperature trend chart on NewBaseThreadView. initData fixes a 0 to 42 ℃ axis, and
 * setData hands TptData records to the base under the temperature type. getCurrentData turns the
 * record at the base's current index into a ChartItem, copying the record's level in as the state.
 * The two icon maps use the same six level keys and differ only in the flag passed to each
 * StateIconUtils call.
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.ChartItem;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.temperature.TptData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [体温数据曲线]
 */
public class TptThreadView extends NewBaseThreadView {

    /**
     * Holds TptData entries; getCurrentData casts each element to TptData.
     */
    private List records;

    public TptThreadView(Context context, int type) {
        super(context, type);
    }

    @Override
    public final void initData() {
        List<String> values = new ArrayList<>();
        values.add("42");
        values.add("35");
        values.add("28");
        values.add("21");
        values.add("14");
        values.add("7");
        values.add("0");
        // Seven labels from 42 down to 0 in steps of 7, one per grid line; the scale max equals
        // the top label.
        setLabels(values).setTitle("℃").setScaleMax(42f);
    }

    public final void setData(List list) {
        // records keeps the caller's list object itself, so the caller's later changes to that
        // list show up here.
        this.records = list;
        setDataList(HealthMeasureType.BTTEMPERATURETYPE, records);
    }

    @Override
    public final ChartItem getCurrentData() {
        ChartItem data = new ChartItem();
        // There is no empty or null check: setData must already have supplied a list that holds
        // getCurrentIndex, or get throws.
        TptData tptData = (TptData) records.get(getCurrentIndex());
        data.setValue(tptData.getTemperature());
        // ChartItem returns this one value from both getState and getLevel.
        data.setState(tptData.getLevel());
        data.setUnit("℃");
        data.setTime(tptData.getMeasureTime());
        return data;
    }

    @Override
    public final Map getSmallIconMap() {
        // Keys are the levels "0" to "5" of TptApi.getTemperatureLevel. Passing true selects the
        // small variant.
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getAbnormalIcon(true) + "");
        map.put("1", StateIconUtils.getNormalIcon(true) + "");
        map.put("2", StateIconUtils.getLowFeverIcon(true) + "");
        map.put("3", StateIconUtils.getModerateFeverIcon(true) + "");
        map.put("4", StateIconUtils.getHighFeverIcon(true) + "");
        map.put("5", StateIconUtils.getSevereFeverIcon(true) + "");
        return map;
    }

    @Override
    public final Map getLargeIconMap() {
        // Same keys "0" to "5" as the small map; only the false flag differs.
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getAbnormalIcon(false) + "");
        map.put("1", StateIconUtils.getNormalIcon(false) + "");
        map.put("2", StateIconUtils.getLowFeverIcon(false) + "");
        map.put("3", StateIconUtils.getModerateFeverIcon(false) + "");
        map.put("4", StateIconUtils.getHighFeverIcon(false) + "");
        map.put("5", StateIconUtils.getSevereFeverIcon(false) + "");
        return map;
    }
}
