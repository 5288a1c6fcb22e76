/*
 * List adapter that shows SPO2H records as rows. A row shows either oxygen with pulse (SPO2H type)
 * or pulse alone, plus the date, the time, and a state text, icon and colors chosen from the
 * level. The row with badge 1 is the selected one: it gets larger black text, the big state icon
 * and 30 extra pixels of height. All other rows get smaller grey text and the small icon. A list
 * must be set before the adapter is used, because getCount reads it directly.
 */
package com.ralvalix.jkezt.health.spo2h;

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
import com.ralvalix.jkezt.config.BpStatusCalculator;

import java.util.Date;
import java.util.List;

/**
 * Adapter for the list of SPO2H records
 *
 */
@SuppressLint("ResourceAsColor")
public class Spo2hListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The records in display order. The list is raw, so getView casts each item to SPO2HData. It
     * stays null until setItems or setItemsAndType runs.
     */
    private List list;
    /**
     * Chooses the oxygen view. Any value other than SPO2H, null included, shows pulse only.
     */
    private SPO2HAdapter.Spo2hType type;

    /**
     * Base row height in pixels, cut to an int when applied. The selected row gets 30 more.
     */
    private float itemHeight;

    public Spo2hListAdapter(Context context, float itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
    }

    /**
     * Sizes the three main texts together: 18 for the selected row, 15 for the others.
     */
    private void applyTextSize(ItemViewHolder holder, float sp) {
        holder.bsResultText.setTextSize(sp);
        holder.pulseText.setTextSize(sp);
        holder.stateText.setTextSize(sp);
    }

    private static void applyTextColor(ItemViewHolder holder, int color) {
        holder.bsResultText.setTextColor(color);
        holder.pulseText.setTextColor(color);
        holder.stateText.setTextColor(color);
    }

    public void setType(SPO2HAdapter.Spo2hType type) {
        this.type = type;
    }

    /**
     * Unlike setItemsAndType, this does not refresh the list.
     */
    public void setItems(List list) {
        this.list = list;
    }

    public void setItemsAndType(List list, SPO2HAdapter.Spo2hType type) {
        this.list = list;
        this.type = type;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Throws if no list has been set yet.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when the list is reloaded.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row is inflated and its views are cached in an ItemViewHolder stored as the tag.
        // Recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ls_jkez_spo2h_list_item, null);
            holder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.llItem);
            holder.stateText = (TextView) convertView
                    .findViewById(R.id.tv_state);
            holder.stateIcon = (ImageView) convertView
                    .findViewById(R.id.iv_state);
            holder.bigStateIcon = (ImageView) convertView
                    .findViewById(R.id.iv_big_state);
            holder.bsResultText = (TextView) convertView
                    .findViewById(R.id.tv_bsres);
            holder.pulseText = (TextView) convertView.findViewById(R.id.tv_pm);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.subUnitText = (TextView) convertView
                    .findViewById(R.id.tv_unit1);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout
                    .getLayoutParams();
            // Set once at inflation; the height is set again below on every bind.
            params.height = (int) this.itemHeight;
            holder.itemLayout.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        int state = 0;
        SPO2HData record = (SPO2HData) this.list.get(position);
        if (type == SPO2HAdapter.Spo2hType.SPO2H) {
            holder.bsResultText.setText(record.getSpo2h());
            holder.unitText.setText("%");
            // In SPO2H mode the level is recomputed from the shown oxygen value rather than read
            // from the record's stored state.
            state = BpStatusCalculator.getSpo2hLevel(NumberUtils.parseFloat(record.getSpo2h()));

            holder.pulseText.setText(record.getPulseRate());
            holder.subUnitText.setText("bpm");
        } else {
            holder.bsResultText.setText(record.getPulseRate());
            holder.unitText.setText("bpm");
            // Pulse mode uses the record's stored pulse state.
            state = record.getPulseState();
        }

        // createTime must parse. The same Date feeds both the date and the time text.
        Date time = DateUtils.parseDate(record.getCreateTime());
        holder.dateText.setText(DateUtils.formatDate(time));
        holder.timeText.setText(DateUtils.formatTime(time));

        int badge = record.getBadge();

        // Each level sets the state text, then the text size, color and icon according to the
        // badge. A level outside 0 to 3 leaves the recycled row's earlier state text and icon in
        // place.
        switch (state) {
            case 0:
                holder.stateText.setText(" ");
                if (1 == badge) {
                    applyTextSize(holder, 18);
                    applyTextColor(holder, Color.BLACK);
                    holder.bigStateIcon.setImageResource(StateIconUtils.getState0Icon(false));
                } else {
                    applyTextSize(holder, 15);
                    applyTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder.stateIcon.setImageResource(StateIconUtils.getState0Icon(true));
                }
                break;
            case 1:
                holder.stateText.setText("正常");
                if (1 == badge) {
                    applyTextSize(holder, 18);
                    applyTextColor(holder, Color.BLACK);
                    holder.bigStateIcon.setImageResource(StateIconUtils.getNormalIcon(true));
                } else {
                    applyTextSize(holder, 15);
                    applyTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder.stateIcon.setImageResource(StateIconUtils.getNormalIcon(false));
                }
                break;
            case 2:
                // Level 2 reads as low oxygen in SPO2H mode and as a slow heart rate in pulse
                // mode.
                if (type == SPO2HAdapter.Spo2hType.SPO2H) {
                    holder.stateText.setText("偏低");
                } else {
                    holder.stateText.setText("心动过缓");
                }
                if (1 == badge) {
                    applyTextSize(holder, 18);
                    applyTextColor(holder, Color.BLACK);
                    holder.bigStateIcon.setImageResource(StateIconUtils.getLowIcon(true));
                } else {
                    applyTextSize(holder, 15);
                    applyTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder.stateIcon.setImageResource(StateIconUtils.getLowIcon(false));
                }
                break;
            case 3:
                // Level 3 reads as high oxygen in SPO2H mode and as a fast heart rate in pulse
                // mode.
                if (type == SPO2HAdapter.Spo2hType.SPO2H) {
                    holder.stateText.setText("偏高");
                } else {
                    holder.stateText.setText("心动过快");
                }
                if (1 == badge) {
                    applyTextSize(holder, 18);
                    applyTextColor(holder, Color.BLACK);
                    holder.bigStateIcon.setImageResource(StateIconUtils.getState3Icon(true));
                } else {
                    applyTextSize(holder, 15);
                    applyTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder.stateIcon.setImageResource(StateIconUtils.getState3Icon(false));
                }
                break;
            default:
                break;
        }

        // The height is set on every bind, because a recycled row may come from either a selected
        // or an unselected row.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout
                .getLayoutParams();

        if (1 == badge) {
            // Example: an itemHeight of 60.7 gives 60 + 30 = 90 pixels for the selected row.
            params.height = (int) this.itemHeight + 30;
            holder.unitText.setVisibility(View.VISIBLE);
            holder.bigStateIcon.setVisibility(View.VISIBLE);
            // Only one of the two icons is visible at a time, matching the icon set in the switch
            // above.
            holder.stateIcon.setVisibility(View.GONE);
        } else {
            params.height = (int) this.itemHeight;
            holder.unitText.setVisibility(View.VISIBLE);
            holder.bigStateIcon.setVisibility(View.GONE);
            holder.stateIcon.setVisibility(View.VISIBLE);
        }
        holder.itemLayout.setLayoutParams(params);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }
}
