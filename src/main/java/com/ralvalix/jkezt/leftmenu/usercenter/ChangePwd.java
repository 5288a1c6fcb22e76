/*
 * Screen for changing the account password. It holds the three password fields and the loading
 * dialog that ChangePwdSubmitListener and ChangePwdCallback read and fill, and it wires the cancel
 * and confirm buttons to their listeners. It reports page start and end to MobclickAgent only when
 * GlobalConfig.autoUpload is set, and it hides the soft keyboard on a touch that no view consumes.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public class ChangePwd extends Activity
{
    EditText oldPwdInput;
    EditText newPwdInput;
    EditText confirmPwdInput;
    /**
     * Null until the first submit, when ChangePwdSubmitListener creates it. ChangePwdCallback
     * dismisses it.
     */
    DialogUtils loadingDialog;

    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_changepwd);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        oldPwdInput = (EditText) findViewById(R.id.et_oldpwd);
        newPwdInput = (EditText) findViewById(R.id.et_newpwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_newpwdagain);
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new ChangePwdCancelListener(this));
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(new ChangePwdSubmitListener(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (GlobalConfig.autoUpload)
        {
            MobclickAgent.onPageEnd("ChangePwd");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (GlobalConfig.autoUpload)
        {
            MobclickAgent.onPageStart("ChangePwd");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // Action 0 is MotionEvent.ACTION_DOWN, so the keyboard is hidden once per gesture. The
        // checks skip the hide when nothing has focus or the focused view has no window token.
        if (0 == motionevent.getAction() && getCurrentFocus() != null)
            if (getCurrentFocus().getWindowToken() != null)
            {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, which leaves a keyboard that was
                // shown with SHOW_FORCED in place.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        return super.onTouchEvent(motionevent);
    }
}
