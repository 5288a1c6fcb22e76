/*
 * Renders a list of body-composition measurement records, one row per record, showing the date,
 * time, value, unit and a state label and icon for the metric chosen by fatType. The constructor
 * sets the first list and row height, updateData later swaps the list and metric and triggers a
 * redraw, and getView binds each row through a view holder kept in the row's tag. For a row,
 * getView reads the value, unit and numeric state for the current metric, maps that state to a
 * label text, then picks the icon, text size, colour and row height from the state and the
 * record's big flag.
 */
package com.ralvalix.jkezt.health.fat;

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
import com.ralvalix.jkezt.health.fat.FatAdapter.FatType;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.Date;
import java.util.List;

/**
 * 体脂测量记录列表Adapter
 */ 
@SuppressLint("ResourceAsColor")
public final class FatListAdapter extends BaseAdapter {
    /**
     * Used to inflate row layouts and to resolve the grey colour resource on every bind.
     */
    private Context context;
    /**
     * Raw list whose elements must all be FatData, because getView casts each one; the adapter
     * keeps the caller's list reference, so the caller's later changes show up on the next redraw.
     */
    private List dataList;
    /**
     * Selects which metric each row shows; it is BODYFAT until updateData passes another type.
     */
    private FatType fatType;
    /**
     * Base row height in pixels, truncated to int when applied; rows whose big flag is 1 get 30
     * pixels more.
     */
    private  float itemHeight;

    public FatListAdapter(Context context, List dataList, float itemHeight) {
        this.context = context;
        this.dataList = dataList;
        this.itemHeight = itemHeight;
        fatType = FatType.BODYFAT;
    }

    /**
     * Keeps the value text and the state label the same size; TextView.setTextSize(float) takes
     * scaled-pixel units.
     */
    private void applyTextSize(FatViewHolder holder, float textSize) {
        holder.fatText.setTextSize(textSize);
        holder.stateText.setTextSize(textSize);
    }

    /**
     * Sets the value and the state label to one colour so the two always match.
     */
    private static void applyTextColor(FatViewHolder holder, int color) {
        holder.fatText.setTextColor(color);
        holder.stateText.setTextColor(color);
    }

    /**
     * 更新数据列表
     * @param fatData
     * @param fatType
     */ 
    public final void updateData(List fatData, FatType fatType) {
        // The list and the metric are replaced together before notifyDataSetChanged, so every
        // visible row rebinds with the new data and the new metric in the same pass.
        this.dataList = fatData;
        this.fatType = fatType;
        notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        // Reads the current list's size directly, so the count follows whatever list updateData
        // last installed.
        return dataList.size();
    }

    @Override
    public final Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position is the id, so ids change when the list is re-sorted or replaced.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View getView(int position, View convertView, ViewGroup parent) {
        String stateText = "";
        FatViewHolder holder;
        View view;

        // A row is inflated and its views looked up only when there is no recycled view; recycled
        // rows reuse the holder stored in their tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_fat_list_item, null);
            holder = new FatViewHolder();
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.llItem);
            holder.stateText = (TextView) view.findViewById(R.id.tv_state);
            holder.stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            holder.bigStateIcon = (ImageView) view.findViewById(R.id.iv_big_state);
            holder.fatText = (TextView) view.findViewById(R.id.tv_fatres);
            holder.unitText = (TextView) view.findViewById(R.id.tv_unit);
            holder.dateText = (TextView) view.findViewById(R.id.tv_date);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);

            // The cast requires llItem's parent in the row layout to be a LinearLayout; this first
            // height is set again on every bind further down.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.itemLayout
                    .getLayoutParams();
            params2.height = (int) itemHeight;
            holder.itemLayout.setLayoutParams(params2);

            // Storing the holder in the tag lets later calls skip the findViewById lookups for
            // this view.
            view.setTag(holder);
        } else {
            holder = (FatViewHolder) convertView.getTag();
            view = convertView;
        }

        // A list element that is not a FatData throws ClassCastException here.
        final FatData fatData = (FatData) dataList.get(position);

        Date date = DateUtils.parseDate(fatData.getDate());
        holder.dateText.setText(DateUtils.formatDate(date));
        holder.timeText.setText(DateUtils.formatTime(date));

        // State 0 is the fallback when the metric branch below sets no other value.
        int state = 0;
        // Each metric branch sets the value text, the unit and the numeric state that the label
        // and icon code below both read.
        if (fatType == FatType.WEIGHT) {
            holder.fatText.setText(fatData.getWeight());
            holder.unitText.setText("kg");
            state = fatData.getWeightState();
        } else if (fatType == FatType.BONE) {
            holder.fatText.setText(fatData.getBone());
            holder.unitText.setText("%");
            state = fatData.getBoneState();
        } else if (fatType == FatType.BODYFAT) {
            holder.fatText.setText(fatData.getBodyFat());
            holder.unitText.setText("%");
            state = fatData.getBodyFatState();
        } else if (fatType == FatType.MUSCLE) {
            holder.fatText.setText(fatData.getMuscle());
            holder.unitText.setText("%");
            state = fatData.getMuscleState();
        } else if (fatType == FatType.BODYWATER) {
            holder.fatText.setText(fatData.getBodyWater());
            holder.unitText.setText("%");
            state = fatData.getBodyWaterState();
        } else if (fatType == FatType.VISFAT) {
            holder.fatText.setText(fatData.getVisFat());
            holder.unitText.setText("");
            state = fatData.getVisFatState();
        } else if (fatType == FatType.BMR) {
            holder.fatText.setText(fatData.getBmr());
            holder.unitText.setText("kcal");
            state = fatData.getBmrState();
        } else if (fatType == FatType.BMI) {
            holder.fatText.setText(fatData.getBmi());
            holder.unitText.setText("");
            state = fatData.getBmiState();
        } else if (fatType == FatType.PROTEIN) {
            holder.fatText.setText(fatData.getProtein());
            holder.unitText.setText("%");
            state = fatData.getProteinState();
        } else if (fatType == FatType.AGE) {
            holder.fatText.setText(fatData.getAge());
            // Age has no graded state: a value that parses to 0 gives state 0 and anything else
            // gives 2, so "25" gives state 2 and is shown as valid with the normal icon.
            state = (NumberUtils.parseNumber(fatData.getAge()) == 0) ? 0 : 2;
            holder.unitText.setText("岁");
        } else if (fatType == FatType.SCOURE) {
            holder.fatText.setText(fatData.getScore());
            // The score uses the same rule as age: "0" gives state 0 (invalid) and "80" gives
            // state 2 (valid).
            state = (NumberUtils.parseNumber(fatData.getScore()) == 0) ? 0 : 2;
            holder.unitText.setText("分");
        }

        // Only the value 1 counts as big; any other flag value renders the row as a normal one.
        int isBig = fatData.getBigFlag();
        // Each metric has its own label scale for the state, and a state with no case in the
        // matching switch leaves the label empty; for example, BMR state 4 shows no text but still
        // gets the over icon below.
        if (fatType == FatType.WEIGHT) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "偏瘦";
                break;
            case 2:
                stateText = "正常";
                break;
            case 3:
                stateText = "偏胖";
                break;
            case 4:
                stateText = "肥胖";
                break;
            case 5:
                stateText = "重度肥胖";
                break;
            }
        } else if (fatType == FatType.BMI) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "偏瘦";
                break;
            case 2:
                stateText = "正常";
                break;
            case 3:
                stateText = "偏胖";
                break;
            case 4:
                stateText = "肥胖";
                break;
            case 5:
                stateText = "重度肥胖";
                break;
            }
        } else if (fatType == FatType.BMR) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "偏低";
                break;
            case 2:
                stateText = "标准";
                break;
            case 3:
                stateText = "优";
                break;
            }
        } else if (fatType == FatType.BODYFAT) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "瘦";
                break;
            case 2:
                stateText = "标准";
                break;
            case 3:
                stateText = "偏瘦";
                break;
            case 4:
                stateText = "偏胖";
                break;
            case 5:
                stateText = "胖";
                break;
            }
        } else if (fatType == FatType.VISFAT) {
            // For visceral fat the scale starts one step higher than for the other metrics, with 1
            // already standard, and the icon switch below shifts its icons to match.
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "标准";
                break;
            case 2:
                stateText = "警惕";
                break;
            case 3:
                stateText = "危险";
                break;
            }
        } else if (fatType == FatType.BODYWATER) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "不足";
                break;
            case 2:
                stateText = "标准";
                break;
            case 3:
                stateText = "优";
                break;
            }
        } else if (fatType == FatType.MUSCLE) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "不足";
                break;
            case 2:
                stateText = "标准";
                break;
            case 3:
                stateText = "优";
                break;
            }
        } else if (fatType == FatType.BONE) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "不足";
                break;
            case 2:
                stateText = "标准";
                break;
            case 3:
                stateText = "优";
                break;
            }
        } else if (fatType == FatType.PROTEIN) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 1:
                stateText = "不足";
                break;
            case 2:
                stateText = "标准";
                break;
            case 3:
                stateText = "优";
                break;
            }
        } else if (fatType == FatType.AGE) {
            // Age and score only ever reach states 0 or 2 from the derivation above, so these two
            // cases cover them.
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 2:
                stateText = "有效";
                break;
            }
        } else if (fatType == FatType.SCOURE) {
            switch (state) {
            case 0:
                stateText = "无效";
                break;
            case 2:
                stateText = "有效";
                break;
            }
        }

        // 颜色资源需解析为实际颜色值
        int greyColor = context.getResources().getColor(R.color.ls_jkez_LightGrey3);

        // Each case sets the label, the text size and the colour for both sizes, so a recycled row
        // never keeps an earlier row's styling; only the icon view that will be visible for this
        // row's size gets a new image.
        switch (state) {
        case 0:
            holder.stateText.setText(stateText);
            if (1 == isBig) {
                applyTextSize(holder, 18);
                applyTextColor(holder, Color.BLACK);
                holder.bigStateIcon.setImageResource(StateIconUtils.getInvalidIcon(true));
            } else {
                applyTextSize(holder, 15);
                applyTextColor(holder, greyColor);
                holder.stateIcon.setImageResource(StateIconUtils.getInvalidIcon(false));
            }
            break;
        case 1:
            holder.stateText.setText(stateText);
            if (1 == isBig) {
                applyTextSize(holder, 18);
                applyTextColor(holder, Color.BLACK);
                // Visceral fat state 1 takes the normal icon, while the other metrics use the low
                // icon for state 1.
                if (fatType == FatType.VISFAT) {
                    holder.bigStateIcon.setImageResource(StateIconUtils.getNormalIcon(true));
                } else {
                    holder.bigStateIcon.setImageResource(StateIconUtils.getLowIcon(true));
                }
            } else {
                applyTextSize(holder, 15);
                applyTextColor(holder, greyColor);
                if (fatType == FatType.VISFAT) {
                    holder.stateIcon.setImageResource(StateIconUtils.getNormalIcon(false));
                } else {
                    holder.stateIcon.setImageResource(StateIconUtils.getLowIcon(false));
                }
            }
            break;
        case 2:
            holder.stateText.setText(stateText);
            if (1 == isBig) {
                applyTextSize(holder, 18);
                applyTextColor(holder, Color.BLACK);
                // State 2 gives visceral fat the high icon and the other metrics the normal icon,
                // following the same one-step shift.
                if (fatType == FatType.VISFAT) {
                    holder.bigStateIcon.setImageResource(StateIconUtils.getHighIcon(true));
                } else {
                    holder.bigStateIcon.setImageResource(StateIconUtils.getNormalIcon(true));
                }
            } else {
                applyTextSize(holder, 15);
                applyTextColor(holder, greyColor);
                if (fatType == FatType.VISFAT) {
                    holder.stateIcon.setImageResource(StateIconUtils.getHighIcon(false));
                } else {
                    holder.stateIcon.setImageResource(StateIconUtils.getNormalIcon(false));
                }
            }
            break;
        case 3:
            holder.stateText.setText(stateText);
            if (1 == isBig) {
                applyTextSize(holder, 18);
                applyTextColor(holder, Color.BLACK);
                // State 3 gives visceral fat the over icon and the other metrics the high icon.
                if (fatType == FatType.VISFAT) {
                    holder.bigStateIcon.setImageResource(StateIconUtils.getOverIcon(true));
                } else {
                    holder.bigStateIcon.setImageResource(StateIconUtils.getHighIcon(true));
                }
            } else {
                applyTextSize(holder, 15);
                applyTextColor(holder, greyColor);
                if (fatType == FatType.VISFAT) {
                    holder.stateIcon.setImageResource(StateIconUtils.getOverIcon(false));
                } else {
                    holder.stateIcon.setImageResource(StateIconUtils.getHighIcon(false));
                }
            }
            break;
        case 4:
            holder.stateText.setText(stateText);
            if (1 == isBig) {
                applyTextSize(holder, 18);
                applyTextColor(holder, Color.BLACK);
                holder.bigStateIcon.setImageResource(StateIconUtils.getOverIcon(true));
            } else {
                applyTextSize(holder, 15);
                applyTextColor(holder, greyColor);
                holder.stateIcon.setImageResource(StateIconUtils.getOverIcon(false));
            }
            break;
        // Covers state 5 and any other value, including negative ones, with the severe icon.
        default:
            holder.stateText.setText(stateText);
            if (1 == isBig) {
                applyTextSize(holder, 18);
                applyTextColor(holder, Color.BLACK);
                holder.bigStateIcon.setImageResource(StateIconUtils.getSevereIcon(true));
            } else {
                applyTextSize(holder, 15);
                applyTextColor(holder, greyColor);
                holder.stateIcon.setImageResource(StateIconUtils.getSevereIcon(false));
            }
            break;
        }

        // 重置条目高度与图标显示
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout
                .getLayoutParams();
        // The height is worked out on every bind because a recycled row may last have been big;
        // with itemHeight 120.6, a normal row is 120 pixels high and a big row is 150.
        if (1 == isBig) {
            params.height = (int) itemHeight + 30;
            holder.bigStateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setVisibility(View.GONE);
        } else {
            params.height = (int) itemHeight;
            holder.bigStateIcon.setVisibility(View.GONE);
            holder.stateIcon.setVisibility(View.VISIBLE);
        }
        // Every metric keeps its unit view visible, even the ones whose unit text is empty.
        holder.unitText.setVisibility(View.VISIBLE);

        holder.itemLayout.setLayoutParams(params);
        return view;
    }

    @Override
    public final boolean isEnabled(int position) {
        // BaseAdapter returns true here, so every row stays clickable.
        return super.isEnabled(position);
    }

}
