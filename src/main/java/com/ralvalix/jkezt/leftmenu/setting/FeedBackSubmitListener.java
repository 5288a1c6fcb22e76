/*
 * Click handler for the feedback submit button. It rejects empty input with a toast; otherwise it
 * shows a progress dialog on the FeedBack screen and passes the entered text to
 * FeedBack.submitFeedback.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.DialogUtils;

import java.io.UnsupportedEncodingException;

final class FeedBackSubmitListener implements View.OnClickListener
{
    final EditText input;
    final FeedBack feedBack;

    FeedBackSubmitListener(FeedBack feedback, EditText edittext)
    {
        feedBack = feedback;
        input = edittext;
    }

    @Override
    public final void onClick(View view)
    {
        try {
            // Only zero-length text is rejected, so input made of spaces still passes.
            if (input.getText().length() == 0)
            {
                Toast.makeText(feedBack, "请输入有效的意见和建议,谢谢", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is created on the first submit and reused afterwards;
            // FeedBackSubmitCallback dismisses this same instance.
            if (null == feedBack.progressDialog)
            {
                feedBack.progressDialog = new DialogUtils();
            }
            feedBack.progressDialog.showProgress(feedBack, "正在加载");
            FeedBack.submitFeedback(feedBack, input.getText().toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
