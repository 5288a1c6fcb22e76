/*
 * Dialog callback that finishes the FeedBack screen as soon as the dialog reports its start; the
 * stop event does nothing.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import com.ralvalix.jkezt.callback.StartStopListener;

final class FeedBackDialogCallback implements StartStopListener
{
    final FeedBack feedBack;

    FeedBackDialogCallback(FeedBack feedback)
    {
        feedBack = feedback;
    }

    @Override
    public final void onStart()
    {
        feedBack.finish();
    }

    @Override
    public final void onStop()
    {
    }
}
