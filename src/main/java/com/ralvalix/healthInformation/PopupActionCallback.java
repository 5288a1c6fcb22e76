/*
 * Routes a popup button choice: it first dismisses the popup, then 1 loads the item content and
 * any other value shares the current item.
 */
package com.ralvalix.healthInformation;

// Referenced classes of package com.ralvalix.healthInformation:
//            ShareClickListener

public class PopupActionCallback
{

    PopupActionCallback(ShareClickListener shareclicklistener)
    {
        owner = shareclicklistener;
    }

    public void onSelected(int i)
    {
        owner.info.adapter.dismiss();
        if (i == 1)
        {
            owner.info.loadItemContent();
            return;
        } else
        {
            owner.info.shareCurrentItem();
            return;
        }
    }

    final ShareClickListener owner;
}
