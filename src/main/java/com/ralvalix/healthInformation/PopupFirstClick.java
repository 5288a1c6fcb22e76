/*
 * Click listener for the popup's collect button; it passes choice 0, which PopupActionCallback
 * treats as share.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class PopupFirstClick
    implements android.view.View.OnClickListener
{

    PopupFirstClick(SharePopup sharepopup)
    {
        owner = sharepopup;
    }

    public final void onClick(View view)
    {
        owner.listener.onSelected(0);
    }

    private SharePopup owner;
}
