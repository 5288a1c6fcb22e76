/*
 * Two-button dialog in which the right button dismisses it and calls a ConfirmListener, while the
 * left button only dismisses it. Each setter stores its value and, once onCreate has bound the
 * views, applies it at once. onCreate then replays the stored values, so setters called before the
 * dialog is shown still take effect.
 */
package com.ralvalix.jkezt.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.account.R;

public final class WarnDialog extends Dialog implements View.OnClickListener {
    /**
     * Default labels for the left and right buttons.
     */
    private String leftText = "否";
    private String rightText = "是";
    private String title;
    private String message;
    private TextView messageView;
    private TextView leftView;
    private TextView rightView;
    private TextView titleView;
    private ConfirmListener callback;
    /**
     * -1 marks that no title resource has been set; any other value is applied in onCreate after
     * the string title, so it takes precedence.
     */
    private int titleRes = -1;

    public WarnDialog(Context context) {
        super(context, R.style.LsJkezDialogStyle);
    }

    public final void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        if (this.titleView != null) {
            this.titleView.setText(titleRes);
        }

    }

    public final void setOnConfirmListener(ConfirmListener listener) {
        this.callback = listener;
    }

    public final void setMessage(String message) {
        this.message = message;
        if (this.messageView != null) {
            this.messageView.setText(message);
        }

    }

    public final void setLeftText(String text) {
        this.leftText = text;
        if (this.leftView != null) {
            this.leftView.setText(text);
        }

    }

    public final void setRightText(String text) {
        this.rightText = text;
        if (this.rightView != null) {
            this.rightView.setText(text);
        }

    }

    public final void setTitle(String title) {
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }

    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // The buttons are told apart by view id, not by the stored view references.
        if (id == R.id.tv_left) {
            this.dismiss();
            if (this.callback != null) {
            }
        } else if (id == R.id.tv_right) {
            // The dialog is dismissed first and the callback then runs.
            this.dismiss();
            if (this.callback != null) {
                this.callback.onConfirm();
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ls_jkez_warn_dialog);
        this.leftView = (TextView) this.findViewById(R.id.tv_left);
        this.rightView = (TextView) this.findViewById(R.id.tv_right);
        this.leftView.setOnClickListener(this);
        this.rightView.setOnClickListener(this);
        // titleView and messageView both refer to tv_content, so each setter below overwrites the
        // text there and the last one applied stays visible.
        this.titleView = (TextView) this.findViewById(R.id.tv_content);
        this.messageView = (TextView) this.findViewById(R.id.tv_content);
        this.setMessage(this.message);
        this.setLeftText(this.leftText);
        this.setRightText(this.rightText);
        this.setTitle(this.title);
        if (this.titleRes != -1) {
            this.setTitleRes(this.titleRes);
        }

    }
}
