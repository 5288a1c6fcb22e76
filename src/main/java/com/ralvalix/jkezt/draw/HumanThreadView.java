/*
 * Draws a body-weight trend chart on NewBaseThreadView, with a 0 to 150 kg axis and HumanData
 * records passed in through setData. getCurrentData turns the record at the base's current index
 * into a ChartItem. Both icon maps come from one helper and differ only in the selected flag. Its
 * keys are BMI levels 1 to 5.
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.ChartItem;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [体重数据曲线]
 */
public class HumanThreadView extends NewBaseThreadView {

    /**
     * Holds HumanData entries; getCurrentData casts each element to HumanData.
     */
    private List records;

    public HumanThreadView(Context context, int type) {
        super(context, type);
    }

    @Override
    public final void initData() {
        // Seven labels from 150 kg down to 0, matching the seven grid lines and scaleMax 150.
        List<String> values = new ArrayList<>();
        values.add("150");
        values.add("125");
        values.add("100");
        values.add("75");
        values.add("50");
        values.add("25");
        values.add("0");
        setTitle("kg");
        setLabels(values).setScaleMax(150f);
        // This repeats the weight type that setData also passes to setDataList.
        setType(HealthMeasureType.BTWEIGHTTYPE);
    }

    public final void setData(List list) {
        this.records = list;
        setDataList(HealthMeasureType.BTWEIGHTTYPE, records);
    }

    @Override
    public final ChartItem getCurrentData() {
        ChartItem data = new ChartItem();
        // With an empty list the item stays blank instead of throwing: value, unit and time are
        // null and state is 0. A null list still throws.
        if (records.size() != 0) {
            HumanData human = (HumanData) records.get(getCurrentIndex());
            data.setValue(human.getWeight());
            data.setState(human.getStatus());
            data.setUnit("kg");
            data.setTime(human.getTime());
        }
        return data;
    }

    @Override
    public final Map getSmallIconMap() {
        // The small map gets the true variant, the same split the other charts use.
        return iconMap(true);
    }

    @Override
    public final Map getLargeIconMap() {
        return iconMap(false);
    }

    // BMI 等级 1 偏瘦 .. 5 重度肥胖
    private static Map iconMap(boolean selected) {
        Map map = new HashMap<>();
        map.put("1", StateIconUtils.getThinIcon(selected) + "");
        map.put("2", StateIconUtils.getNormalIcon(selected) + "");
        map.put("3", StateIconUtils.getOverweightIcon(selected) + "");
        map.put("4", StateIconUtils.getObeseIcon(selected) + "");
        map.put("5", StateIconUtils.getSevereObeseIcon(selected) + "");
        return map;
    }
}
