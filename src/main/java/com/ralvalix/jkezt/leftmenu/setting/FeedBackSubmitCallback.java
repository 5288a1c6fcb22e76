/*
 * Receives the outcome of a feedback submission. Each path first dismisses the progress dialog;
 * then a connection error or state CONNECT_600 shows a failure toast, and any other state calls
 * FeedBack.showSubmitSuccess.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.widget.Toast;

import com.ralvalix.jkezt.leftmenu.setting.feedback.FeedbackResultListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class FeedBackSubmitCallback implements FeedbackResultListener
{
    final FeedBack feedBack;

    FeedBackSubmitCallback(FeedBack feedback)
    {
        feedBack = feedback;
    }

    @Override
    public final void onConnectError()
    {
        feedBack.progressDialog.dismissProgress();
        Toast.makeText(feedBack, "提交失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConnectResult(ConnectUtils.CONNECTSTATE connectstate)
    {
        // Dismissing first closes the progress dialog whichever branch follows.
        feedBack.progressDialog.dismissProgress();
        // CONNECT_600 shows the failure toast here. Every other state goes to showSubmitSuccess.
        if(ConnectUtils.CONNECTSTATE.CONNECT_600 == connectstate)
        {
            Toast.makeText(feedBack, "提交失败", Toast.LENGTH_SHORT).show();
        } else
        {
            FeedBack.showSubmitSuccess(feedBack);
        }
    }
}
