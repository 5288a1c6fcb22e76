/*
 * Feeds the manual-entry list of a UaInput screen, with one row per entry in input.dataItems. Each
 * row shows a title and the matching current value from input.uaRecord. The row's flag picks which
 * record field is shown, so after the record is edited a notifyDataSetChanged call redraws the
 * rows with the new date, time or value.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.warning.InputListData;

final class UaInputListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Owner screen; the row list and the record values are read from it on every call rather than
     * kept here.
     */
    final UaInput input;

    public UaInputListAdapter(final UaInput input, final Context context) {
        super();
        this.input = input;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return input.dataItems.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        return input.dataItems.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(final int position) {
        // Row ids are just the positions.
        return position;
    }

    @Override
    @SuppressLint({
        "InflateParams", "CutPasteId"
    })
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        InputViewHolder inputViewHolder;
        View view = convertView;
        // New rows are inflated once, and their two text views are cached in a holder kept in the
        // view tag; recycled rows reuse that holder and skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_input_list_item, null);
            inputViewHolder = new InputViewHolder(input);
            inputViewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            inputViewHolder.contentView = (TextView) view.findViewById(R.id.tv_content);
            // 设置 view 的tag
            view.setTag(inputViewHolder);

        } else {
            // 对 Hold 进行初始化
            inputViewHolder = (InputViewHolder) view.getTag();
        }
        final InputListData data = (InputListData) input.dataItems.get(position);
        // 显示项目标题
        inputViewHolder.titleView.setText(data.getTitle());
        // 显示项目内容
        if (InputListData.INPUTFLAG.FLAG_DATE == data.getFlag()) {
            inputViewHolder.contentView.setText(input.uaRecord.getDate());
        } else if (InputListData.INPUTFLAG.FLAG_HOUR == data.getFlag()) {
            inputViewHolder.contentView.setText(input.uaRecord.getTime());
        } else {
            inputViewHolder.contentView.setText(input.uaRecord.getValue() + "mmol/L");
        }
        return view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.BaseAdapter#isEnabled(int)
     */
    @Override
    public final boolean isEnabled(final int position) {
        return super.isEnabled(position);
    }
}
