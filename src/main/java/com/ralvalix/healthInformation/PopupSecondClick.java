/*
 * Click listener for the popup's share button; it passes choice 1, which PopupActionCallback
 * treats as loading the item content.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class PopupSecondClick
    implements android.view.View.OnClickListener
{

    PopupSecondClick(SharePopup sharepopup)
    {
        owner = sharepopup;
    }

    public final void onClick(View view)
    {
        owner.listener.onSelected(1);
    }

    private SharePopup owner;
}
