/*
 * Supplies the input list's rows from HumanInput.items. Each row shows its title and the matching
 * measurement value: date, hour, or weight followed by "kg". Items and measurement are read live
 * from HumanInput on every call. After changing them, callers call notifyDataSetChanged, as
 * HumanInputTimeSetListener does.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class HumanInputListAdapter extends BaseAdapter {
    final HumanInput humaninput;
    private Context context;

    public HumanInputListAdapter(HumanInput humaninput, Context context) {
        this.humaninput = humaninput;
        this.context = context;
    }

    public int getCount() {
        return this.humaninput.items.size();
    }

    public Object getItem(int position) {
        return this.humaninput.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the row id, so ids change whenever items are reordered.
        return position;
    }

    @SuppressLint({ "InflateParams", "CutPasteId" })
    public View getView(int position, View convertview, ViewGroup parent) {
        InputItemHolder holder = null;
        // A row is inflated and its holder built only when no recycled view is offered. The holder
        // is kept in the view tag, so reused rows skip findViewById.
        if (convertview == null) {
            convertview = LayoutInflater.from(context).inflate(
                    R.layout.ls_jkez_input_list_item, null);
            holder = new InputItemHolder(humaninput);
            holder.title = ((TextView) convertview.findViewById(R.id.tv_title));
            holder.content = ((TextView) convertview.findViewById(R.id.tv_content));

            convertview.setTag(holder);
        } else {
            holder = (InputItemHolder) convertview.getTag();
        }

        InputListData data = (InputListData) this.humaninput.items
                .get(position);
        holder.title.setText(data.getTitle());
        // Any row that is neither date nor hour is shown as weight.
        if (INPUTFLAG.FLAG_DATE == data.getFlag()) {
            holder.content.setText(this.humaninput.measurement.getMeasureDate());
        } else if (INPUTFLAG.FLAG_HOUR == data.getFlag()) {
            holder.content.setText(this.humaninput.measurement.getMeasureHour());
        } else {

            // For example, a weight of 65.5 is shown as "65.5kg".
            holder.content.setText(humaninput.measurement.getMeasureWeight() + "kg");
        }
        return convertview;
    }

    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }
}
