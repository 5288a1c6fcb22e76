/*
 * List adapter that draws Setting's rows straight from setting.items. It keeps a view holder in
 * each row view's tag, so recycled views skip the findViewById lookups. For each position it sets
 * the title and toggles the icon, tag, content text and divider line from the row's SetData. A
 * flag equal to 1 shows its view, any other value hides it, and null content hides the content
 * text.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;

final class SettingAdapter extends BaseAdapter
{
    final Setting setting;
    private Context context;

    public SettingAdapter(Setting setting, Context context)
    {
        this.setting = setting;
        this.context = context;
    }

    @Override
    public final int getCount()
    {
        // Reads the shared list on every call, so the count always matches what Setting holds.
        return setting.items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return setting.items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The position doubles as the id; rows carry no separate id.
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
	public final View getView(int i, View view, ViewGroup viewgroup)
    {

        SettingItemHolder settingitemholder;
        // A null view means no recycled row is available, so one is inflated and its holder stored
        // in the tag; otherwise the stored holder is read back.
        if(view == null)
        {
            new StringBuilder("getView pos: ").append(i);
            view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_set_list_item, null);
            settingitemholder = new SettingItemHolder(setting);
            settingitemholder.titleText = (TextView)view.findViewById(R.id.tv_title);
            settingitemholder.iconView = (ImageView)view.findViewById(R.id.iv_icon);
            settingitemholder.contentText = (TextView)view.findViewById(R.id.tv_content);
            settingitemholder.tagText = (TextView)view.findViewById(R.id.tv_tag);
            settingitemholder.lineView = view.findViewById(R.id.line);
            view.setTag(settingitemholder);
        } else
        {
            settingitemholder = (SettingItemHolder)view.getTag();
        }
        SetData setdata = (SetData)setting.items.get(i);
        settingitemholder.titleText.setText(setdata.getTitle());
        // Visibility is set in both branches because a recycled view keeps whatever the previous
        // row left. For example, a hidden icon from one row would otherwise stay hidden on the
        // next.
        if(1 == setdata.getIconFlag()) 
        {
            settingitemholder.iconView.setVisibility(View.VISIBLE);
        } else
        {
            settingitemholder.iconView.setVisibility(View.GONE);
        }
        if(1 == setdata.getTagFlag())
        {
            settingitemholder.tagText.setVisibility(View.VISIBLE);
        } else
        {
            settingitemholder.tagText.setVisibility(View.GONE);
        }
        // When content is null the old text is left in place but hidden, so only visibility needs
        // resetting.
        if(setdata.getContent() == null)
        {
            settingitemholder.contentText.setVisibility(View.GONE);
        } else
        {
            settingitemholder.contentText.setVisibility(View.VISIBLE);
            settingitemholder.contentText.setText(setdata.getContent());
        }
        if(1 == setdata.getLineFlag())
        {
            settingitemholder.lineView.setVisibility(View.VISIBLE);
        } else
        {
            settingitemholder.lineView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final boolean isEnabled(int i)
    {
        return super.isEnabled(i);
    }
}
