/*
 * Draws a blood-glucose trend chart on NewBaseThreadView. initData fixes a 0 to 30 mmol/L axis,
 * and setData hands BsData records to the base under the glucose type. The base then asks back for
 * the record at its current index through getCurrentData, and for state icons through the two
 * maps, which share the keys 0 to 3. setData must run before getCurrentData is used.
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.ChartItem;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.bloodsugar.BsData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/**
 * [血糖数据曲线]
 */
public class GlucoseThreadView extends NewBaseThreadView {

    /**
     * Holds BsData entries; getCurrentData casts each element, so an element of any other type
     * throws ClassCastException.
     */
    private List records;

    public GlucoseThreadView(Context context, int type) {
        super(context, type);
    }

    @Override
    public final void initData() {
        List<String> values = new ArrayList<>();
        values.add("30.0");
        values.add("25.0");
        values.add("20.0");
        values.add("15.0");
        values.add("10.0");
        values.add("5.0");
        values.add("0.0");
        // Seven labels from 30 down to 0 in steps of 5, one per grid line; the scale max equals
        // the top label.
        setLabels(values).setTitle("mmol/L").setScaleMax(30.0f);
    }

    public final void setData(List list) {
        this.records = list;
        setDataList(HealthMeasureType.BTBSTYPE, records);
    }

    @Override
    public final ChartItem getCurrentData() {
        // There is no empty check: setData must already have supplied a list that holds
        // getCurrentIndex, or get throws.
        BsData bs = (BsData) records.get(getCurrentIndex());
        ChartItem data = new ChartItem();
        data.setValue(bs.getValue());
        data.setState(bs.getState());
        data.setUnit("mmol/L");
        data.setTime(bs.getMeasureTime());
        return data;
    }

    // 状态 0 偏低, 1 正常, 2 偏高, 3 无效. The base draws the selected (large) point with the icons
    // of the small map, so it holds the big ones, as in the other charts.
    @Override
    public final Map getSmallIconMap() {
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getLowIcon(true) + "");
        map.put("1", StateIconUtils.getNormalIcon(true) + "");
        map.put("2", StateIconUtils.getHighIcon(true) + "");
        map.put("3", StateIconUtils.getInvalidIcon(true) + "");
        return map;
    }

    @Override
    public final Map getLargeIconMap() {
        // Same keys as the small map; only the false flag passed to StateIconUtils differs.
        Map map = new HashMap<>();
        map.put("0", StateIconUtils.getLowIcon(false) + "");
        map.put("1", StateIconUtils.getNormalIcon(false) + "");
        map.put("2", StateIconUtils.getHighIcon(false) + "");
        map.put("3", StateIconUtils.getInvalidIcon(false) + "");
        return map;
    }

    public final void select(int index) {
        setSelectedIndex(index);
    }

    public final void reset() {
        // Only the base's bitmaps are recycled; records is left as it was.
        recycleBitmaps();
    }
}
