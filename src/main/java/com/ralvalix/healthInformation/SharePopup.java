/*
 * Small dropdown popup with two image buttons whose clicks are passed as choices 0 and 1 to the
 * PopupActionCallback set through setListener. show inflates a fresh view and PopupWindow on each
 * call and anchors the window below the given view. dismiss closes the window created by the
 * latest show.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.account.R;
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

    /**
     * show must have run first, since popupWindow is only created there.
     */
    public final void dismiss()
    {
        popupWindow.dismiss();
    }

    public final void show(Context context, View view)
    {
        LayoutInflater layoutinflater = LayoutInflater.from(context);
        int i = position;
        View view1 = layoutinflater.inflate(R.layout.old_info_share_popup, null);
        ImageButton imagebutton = (ImageButton)view1.findViewById(R.id.old_info_popup_collect);
        ImageButton imagebutton1 = (ImageButton)view1.findViewById(R.id.old_info_popup_share);
        imagebutton.setOnClickListener(new PopupFirstClick(this));
        imagebutton1.setOnClickListener(new PopupSecondClick(this));
        // -2 is LayoutParams.WRAP_CONTENT for both width and height, so the popup sizes itself to
        // its buttons.
        popupWindow = new PopupWindow(view1, -2, -2, false);
        // A background drawable is set so that outside touches can close the window on older
        // Android versions.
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

    /**
     * The listener must be set before a button is clicked, because the click listeners call it
     * directly.
     */
    public final void setListener(PopupActionCallback popupactioncallback)
    {
        listener = popupactioncallback;
    }

    PopupActionCallback listener;
    private PopupWindow popupWindow;
    private int position;
}
