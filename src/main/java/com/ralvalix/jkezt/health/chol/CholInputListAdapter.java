/*
 * Feeds the rows of the cholesterol input form from the shared CholInput. The row list comes from
 * input.inputItems, and each row's right-hand text comes from input.inputData, chosen by the row's
 * flag. Because rows read inputData every time they are bound, callers change inputData and then
 * call notifyDataSetChanged to refresh the list.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.warning.InputListData;

/**
 * 胆固醇输入列表数据适配器
 * */
final class CholInputListAdapter extends BaseAdapter {
    final CholInput input;
    private Context context;


    public CholInputListAdapter(CholInput input, Context context) {
        this.input = input;
        this.context = context;
    }

    @Override
    public int getCount() {
        return input.inputItems.size();
    }

    @Override
    public Object getItem(int position) {
        return input.inputItems.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the row id.
        return id;
    }

    @SuppressLint({"InflateParams", "CutPasteId"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CholInputViewHolder viewHolder = null;
        // A new row view is inflated only when no recycled one is supplied. Its two TextViews are
        // looked up once and cached in the holder stored as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_input_list_item, null);
            viewHolder = new CholInputViewHolder(input);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CholInputViewHolder) convertView.getTag();
        }
        InputListData item = (InputListData) input.inputItems.get(position);
        viewHolder.titleView.setText(item.getTitle());
        if (InputListData.INPUTFLAG.FLAG_DATE == item.getFlag()) {
            viewHolder.contentView.setText(input.inputData.getDate());
        } else if (InputListData.INPUTFLAG.FLAG_HOUR == item.getFlag()) {
            viewHolder.contentView.setText(input.inputData.getTime());
        } else {
            // Any row that is neither the date row nor the hour row shows the value with the unit
            // appended, for example "5.2" becomes "5.2mmol/L".
            viewHolder.contentView.setText(input.inputData
                    .getValue() + "mmol/L");
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }
}
