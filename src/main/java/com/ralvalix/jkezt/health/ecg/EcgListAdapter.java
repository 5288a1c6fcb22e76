/*
 * Binds EcgData records to list rows that show the date, the time and a shortened diagnosis, and
 * enlarges the row whose getCleck flag is 1. getView inflates a row once and caches its views in a
 * ViewHolder tag. On every bind it applies selected or unselected text style, icon and height from
 * the flag. refresh swaps in a new backing list and redraws.
 */
package com.ralvalix.jkezt.health.ecg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class EcgListAdapter extends BaseAdapter {
    private Context mContext;
    private List list;
    /**
     * Base row height in pixels, cast to int when used, so 48.7 gives rows of 48 and selected rows
     * of 78.
     */
    private float itemH;

    /**
     * 构造函数
     * 
     * @param mContext
     * @param list
     */
    public EcgListAdapter(Context mContext, List list, float itemH) {
        this.mContext = mContext;
        this.list = list;
        this.itemH = itemH;
    }

    /**
     * 动态设置文本颜色
     * 
     * @param holder
     * @param color
     */
    private void setAllTextColor(ViewHolder holder, int color) {
        holder.tv_state.setTextColor(color);
    }

    /**
     * 动态设置文本字体大小
     * 
     * @param holder
     * @param size
     */
    private void setAllTextSize(ViewHolder holder, float size) {
        setTextSize(holder.tv_state, size);
    }

    /**
     * 设置item内部控件状态
     * 
     * @param num 设置标识（同时只能处于一种状态）
     */
    private void setControlState(ViewHolder holder, int num) {
        // Only flags 0 and 1 change anything here. For any other flag, a recycled row keeps the
        // text size, colour and icons of its previous bind.
        switch (num) {
        case 0: // 未选中
            this.setAllTextSize(holder, 12);
            this.setAllTextColor(holder, mContext.getResources().getColor(R.color.ls_jkez_LightGrey3));
            // Case 0 updates only the small icon and case 1 only the big one; getView hides
            // whichever of the two is not in use.
            holder.iv_state.setImageResource(
                    StateIconUtils.getNormalIcon(false));
            break;
        case 1: // 选中
            this.setAllTextSize(holder, 15);
            this.setAllTextColor(holder, Color.BLACK);
            holder.iv_big_state.setImageResource(StateIconUtils.getNormalIcon(true));
            break;
        default:
            break;
        }
    }

    /**
     * 修改字体大小
     * 
     * @param view
     * @param sp
     */
    private void setTextSize(TextView view, float sp) {
        // The single-argument TextView.setTextSize takes scaled pixels (sp).
        view.setTextSize(sp);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when refresh supplies a different list.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(mContext).inflate(
                    R.layout.ls_jkez_ecg_list_item, null);

            holder.ll_item = (LinearLayout) v.findViewById(R.id.llItem);
            holder.tv_state = (TextView) v.findViewById(R.id.tv_state);
            holder.iv_state = (ImageView) v.findViewById(R.id.iv_state);
            holder.iv_big_state = (ImageView) v.findViewById(R.id.iv_big_state);
            holder.tv_date = (TextView) v.findViewById(R.id.tv_date);
            holder.tv_time = (TextView) v.findViewById(R.id.tv_time);

            // The cast expects llItem's parent in the row layout to be a LinearLayout. The base
            // height is set here once and set again on every bind below.
            LayoutParams params = (LayoutParams) holder.ll_item
                    .getLayoutParams();
            params.height = (int) itemH;
            holder.ll_item.setLayoutParams(params);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // 数据显示
        EcgData rd = (EcgData) list.get(position);
        String time = rd.getResultTimes();
        Date date = DateUtils.parseDate(time);
        holder.tv_date.setText(DateUtils.formatDate(date));
        holder.tv_time.setText(DateUtils.formatTime(date));
        // 截取字符
        String ecgState = "";
        // Results of six or more characters keep the first five plus an ellipsis, so "ABCDEFG"
        // becomes "ABCDE……". Results of five or fewer characters are shown whole.
        if (rd.getDGSResult().length() >= 6) {
            ecgState = rd.getDGSResult().substring(0, 5) + "……";
        } else {
            ecgState = rd.getDGSResult();
        }
        // The literal "null" has four characters, so it passes through untruncated and is then
        // replaced by the no-data label.
        if ("null".equals(ecgState)) {
            ecgState = "无数据";
        }
        holder.tv_state.setText(ecgState);


        int flag = rd.getCleck();

        this.setControlState(holder, flag); // 设置初始值

        LayoutParams params = (LayoutParams) holder.ll_item.getLayoutParams();
        // 选中状态时，将item高度加大30个单位
        if (1 == flag) {
            // The extra 30 pixels are added on top of the truncated base height.
            params.height = (int) itemH + 30;
            holder.iv_big_state.setVisibility(View.VISIBLE);
            holder.iv_state.setVisibility(View.GONE);
        } else {
            params.height = (int) itemH;
            holder.iv_big_state.setVisibility(View.GONE);
            holder.iv_state.setVisibility(View.VISIBLE);
        }
        holder.ll_item.setLayoutParams(params);

        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    /*
     * 动态刷新list数据
     */
    public void refresh(List data) {
        // The adapter keeps a reference to the given list, so later changes to that list show on
        // the next redraw.
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's views in its tag so findViewById runs only when the row is first inflated.
     */
    static class ViewHolder {
        LinearLayout ll_item;
        TextView tv_state;
        ImageView iv_state;
        ImageView iv_big_state;
        TextView tv_date;
        TextView tv_time;
    }

}
