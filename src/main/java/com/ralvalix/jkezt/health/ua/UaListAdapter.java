/*
 * Backs a list of measurement records, with one row per UaData in the given list. Each row shows
 * the value to two decimals, the date and time parsed from its measure time, and a state label
 * with an icon. A record whose pointer equals 1 is drawn as the highlighted row: larger black
 * text, the big state icon and a taller row. Other rows use smaller grey text and the small icon.
 * setList swaps the data and asks the list to redraw.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class UaListAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 数据列表
     */
    private List list;

    /**
     * 单项的标准高度
     */
    private float itemHeight;

    /**
     * @param context
     *            上下文
     * @param list
     *            数据
     * @param height
     *            单位高度
     */
    public UaListAdapter(final Context context, final List list, final float height) {
        this.context = context;
        this.list = list;
        // Base row height as given; it is cast to int when applied, so 72.9 becomes 72.
        itemHeight = height;
    }

    /**
     * 数据结果显示
     * 
     * @param viewHolder
     *            自定义适配器对象
     * @param size
     *            字体大小
     */
    private void setTextSize(final BsViewHolder viewHolder, final float size) {
        // Result and state text always share one size, so both are changed together.
        viewHolder.resultText.setTextSize(size);
        viewHolder.stateText.setTextSize(size);
    }

    /**
     * 数据结果显示
     * 
     * @param viewHolder
     *            自定义适配器对象
     * @param color
     *            字体颜色
     */
    private static void setTextColor(final BsViewHolder viewHolder, final int color) {
        // Result and state text also share one colour.
        viewHolder.resultText.setTextColor(color);
        viewHolder.stateText.setTextColor(color);
    }

    /**
     * Replaces the backing list with the given one and notifies the view, so visible rows are
     * rebound from the new list.
     */
    public final void setList(final List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return list.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        return list.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(final int position) {
        // Ids equal positions, so they change whenever the list order changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        BsViewHolder viewHolder;
        View view = convertView;
        // On first inflation the views are looked up once into a BsViewHolder stored in the tag,
        // and the row is given the base height.
        if (view == null) {
            viewHolder = new BsViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_bs_list_item, null);
            viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.llItem);
            viewHolder.stateText = (TextView) view.findViewById(R.id.tv_state);
            viewHolder.stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            viewHolder.bigStateIcon = (ImageView) view.findViewById(R.id.iv_big_state);
            viewHolder.resultText = (TextView) view.findViewById(R.id.tv_bsres);
            viewHolder.unitText = (TextView) view.findViewById(R.id.tv_unit);
            viewHolder.dateText = (TextView) view.findViewById(R.id.tv_date);
            viewHolder.timeText = (TextView) view.findViewById(R.id.tv_time);

            final LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            params.height = (int) itemHeight;
            viewHolder.itemLayout.setLayoutParams(params);

            // 设置 view 的tag
            view.setTag(viewHolder);

        } else {
            // 对 viewHolder 进行初始化
            viewHolder = (BsViewHolder) view.getTag();
        }

        // The value text is parsed to a number and then formatted with two decimals before it is
        // shown.
        final UaData data = (UaData) list.get(position);
        // 显示数据
        viewHolder.resultText.setText(NumberUtils.formatTwoDecimals(NumberUtils.parseNumber(data.getUaValue())));

        // The measure time is parsed once, and the same Date feeds both the date text and the time
        // text.
        final Date resultDate = DateUtils.parseDate(data.getMeasureTime());
        viewHolder.dateText.setText(DateUtils.formatDate(resultDate));
        viewHolder.timeText.setText(DateUtils.formatTime(resultDate));

        // State picks the label: 0 invalid, 1 low, 2 normal, 3 high. In each case a pointer of 1
        // gives size 18, black and the big icon; any other pointer gives size 15, the grey
        // resource colour and the small icon. Other states set no label, style or icon.
        final int state = data.getState();
        final int pinter = data.getPointer();
        switch (state) {
            case 0:
                viewHolder.stateText.setText("无效");
                if (1 == pinter) {
                    setTextSize(viewHolder, 18);
                    setTextColor(viewHolder, Color.BLACK);
                    viewHolder.bigStateIcon.setImageResource(StateIconUtils.getInvalidIcon(true));
                } else {
                    setTextSize(viewHolder, 15);
                    setTextColor(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    viewHolder.stateIcon.setImageResource(StateIconUtils.getInvalidIcon(false));
                }
                break;
            case 1:
                viewHolder.stateText.setText("偏低");
                if (1 == pinter) {
                    setTextSize(viewHolder, 18);
                    setTextColor(viewHolder, Color.BLACK);

                    viewHolder.bigStateIcon.setImageResource(StateIconUtils.getLowIcon(true));
                } else {
                    setTextSize(viewHolder, 15);
                    setTextColor(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    viewHolder.stateIcon.setImageResource(StateIconUtils.getLowIcon(false));
                }
                break;
            case 2:
                viewHolder.stateText.setText("正常");
                if (1 == pinter) {
                    setTextSize(viewHolder, 18);
                    setTextColor(viewHolder, Color.BLACK);
                    viewHolder.bigStateIcon.setImageResource(StateIconUtils.getNormalIcon(true));
                } else {
                    setTextSize(viewHolder, 15);
                    setTextColor(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    viewHolder.stateIcon.setImageResource(StateIconUtils.getNormalIcon(false));
                }
                break;
            case 3:
                viewHolder.stateText.setText("偏高");
                if (1 == pinter) {
                    setTextSize(viewHolder, 18);
                    setTextColor(viewHolder, Color.BLACK);
                    viewHolder.bigStateIcon.setImageResource(StateIconUtils.getHighIcon(true));

                } else {
                    setTextSize(viewHolder, 15);
                    setTextColor(viewHolder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    viewHolder.stateIcon.setImageResource(StateIconUtils.getHighIcon(false));
                }
                break;
            default:
                break;
        }

        // Height and icon visibility are set on every bind, not only at inflation, because a
        // recycled row may have been enlarged for an earlier highlighted record. For example, with
        // itemHeight 60 a highlighted row gets 90, and a plain record bound into that view goes
        // back to 60.
        final LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
        if (1 == pinter) {
            // 放大
            params.height = (int) itemHeight + 30;
            viewHolder.unitText.setVisibility(View.VISIBLE);
            viewHolder.bigStateIcon.setVisibility(View.VISIBLE);
            viewHolder.stateIcon.setVisibility(View.GONE);
        } else {
            // 恢复原样
            params.height = (int) itemHeight;
            // The unit is visible in both branches; only the two state icons swap.
            viewHolder.unitText.setVisibility(View.VISIBLE);
            viewHolder.bigStateIcon.setVisibility(View.GONE);
            viewHolder.stateIcon.setVisibility(View.VISIBLE);
        }

        // The params are set back so the new height takes effect.
        viewHolder.itemLayout.setLayoutParams(params);

        return view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.BaseAdapter#isEnabled(int)
     */
    @Override
    public final boolean isEnabled(final int position) {
        // Defers to BaseAdapter, which treats every row as enabled.
        return super.isEnabled(position);
    }
}
