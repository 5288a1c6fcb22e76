package com.ralvalix.healthInformation;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

public final class SharePopup
{

    public SharePopup(int i)
    {
        listener = null;
        position = 0;
        position = i;
    }

    public final void dismiss()
    {
        popupWindow.dismiss();
    }

    public final void show(Context context, View view)
    {
        LayoutInflater layoutinflater = LayoutInflater.from(context);
        int i = position;
        View view1 = layoutinflater.inflate(0x7f030049, null);
        ImageButton imagebutton = (ImageButton)view1.findViewById(0x7f0601e8);
        ImageButton imagebutton1 = (ImageButton)view1.findViewById(0x7f0601e9);
        imagebutton.setOnClickListener(new PopupFirstClick(this));
        imagebutton1.setOnClickListener(new PopupSecondClick(this));
        popupWindow = new PopupWindow(view1, -2, -2, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing())
        {
            popupWindow.dismiss();
            return;
        } else
        {
            popupWindow.showAsDropDown(view);
            return;
        }
    }

    public final void setListener(PopupActionCallback popupactioncallback)
    {
        listener = popupactioncallback;
    }

    PopupActionCallback listener;
    private PopupWindow popupWindow;
    private int position;
}
