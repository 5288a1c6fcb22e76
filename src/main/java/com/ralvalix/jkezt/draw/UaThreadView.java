package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.ChartItem;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.ua.UaData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [尿酸数据曲线]
 */
public class UaThreadView extends NewBaseThreadView {

    /**
     * Holds UaData entries; getCurrentData casts each element to UaData.
     */
    private List records;

    public UaThreadView(Context context, int type) {
        super(context, type);
    }

    @Override
    public final void initData() {
        List<String> values = new ArrayList<>();
        values.add("1.2");
        values.add("1.0");
        values.add("0.8");
        values.add("0.6");
        values.add("0.4");
        values.add("0.2");
        values.add("0.0");
        // Seven labels from 1.2 down to 0.0 in 0.2 steps, one per grid line; the scale max is the
        // top label.
        setLabels(values).setTitle("mmol/L").setScaleMax(1.2f);
    }

    public final void setData(List list) {
        this.records = list;
        setDataList(HealthMeasureType.BTUATYPE, records);
    }

    @Override
    public final ChartItem getCurrentData() {
        UaData ua = (UaData) records.get(getCurrentIndex());
        ChartItem data = new ChartItem();
        data.setValue(ua.getUaValue());
        data.setState(ua.getState());
        data.setUnit("mmol/L");
        data.setTime(ua.getMeasureTime());
        return data;
    }

    @Override
    public final Map getSmallIconMap() {
        // Keys are the level codes "0" to "3": 无效, 偏低, 正常, 偏高. The base draws the selected
        // (large) point with the icons of this map, so it holds the big ones.
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getInvalidIcon(true) + "");
        map.put("1", StateIconUtils.getLowIcon(true) + "");
        map.put("2", StateIconUtils.getNormalIcon(true) + "");
        map.put("3", StateIconUtils.getHighIcon(true) + "");
        return map;
    }

    @Override
    public final Map getLargeIconMap() {
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getInvalidIcon(false) + "");
        map.put("1", StateIconUtils.getLowIcon(false) + "");
        map.put("2", StateIconUtils.getNormalIcon(false) + "");
        map.put("3", StateIconUtils.getHighIcon(false) + "");
        return map;
    }

    /**
     * Frees the icon bitmaps; the view must not draw data after this.
     */
    public final void reset() {
        recycleBitmaps();
    }

    public final void selectPoint(int index) {
        setSelectedIndex(index);
    }
}
