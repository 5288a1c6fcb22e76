/*
 * The submit click goes to a FeedBackSubmitListener holding the et_content EditText.
 * submitFeedback passes the text to FeedbackSender with a FeedBackSubmitCallback for the result.
 * showSubmitSuccess then shows a PromptBox whose FeedBackDialogCallback closes this screen. The
 * helpers are static and take the activity explicitly.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.ralvalix.account.PromptBox;
import com.ralvalix.account.R;
import com.ralvalix.jkezt.leftmenu.setting.feedback.FeedbackSender;
import com.ralvalix.jkezt.utils.DialogUtils;

import java.io.UnsupportedEncodingException;

/**
 * 意见反馈：提交成功后提示，确认后关闭
 */
public class FeedBack extends Activity
{
    /**
     * This field is never assigned in this class.
     */
    DialogUtils progressDialog;

    // 提交反馈内容，结果交给FeedBackSubmitCallback
    static void submitFeedback(FeedBack feedback, String text) throws UnsupportedEncodingException
    {
        // A fresh FeedbackSender is made per call, and an UnsupportedEncodingException from it
        // propagates to the caller.
        new FeedbackSender().sendFeedback(text, new FeedBackSubmitCallback(feedback));
    }

    // 提交成功的提示框，确定后关闭本界面
    static void showSubmitSuccess(FeedBack feedback)
    {
        PromptBox.show(feedback, "意见反馈", "提交成功，感谢您的意见和建议", new FeedBackDialogCallback(feedback));
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.ls_jkez_feedback);
        EditText input = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_sure).setOnClickListener(new FeedBackSubmitListener(this, input));
    }
}
