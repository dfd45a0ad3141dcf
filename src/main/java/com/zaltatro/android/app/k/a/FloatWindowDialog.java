package com.zaltatro.android.app.k.a;

import android.content.Context;
import android.widget.TextView;

import com.zaltatro.android.app.dialog.base.BaseConfirmDialog;
import com.zaltatro.common.dialog8.DialogClickListener;

/**
 * Asks the user to allow the floating window (desktop lyric, mini players): the message given
 * (or the default one), and a confirm and a cancel button that are handed to the click listener.
 */
public class FloatWindowDialog extends BaseConfirmDialog {

    private DialogClickListener clickListener;

    public FloatWindowDialog(Context context, int resId) {
        super(context);
        setTitleText("开启悬浮窗权限");
        TextView message = new TextView(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
        message.setPadding(padding, padding, padding, padding);
        if (resId != 0) {
            message.setText(resId);
        } else {
            message.setText("需要在系统设置中允许显示悬浮窗");
        }
        setContentView(message);
        positiveButton.setText("去开启");
        negativeButton.setText("取消");
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onPositiveButtonClick(android.view.View v) {
        super.onPositiveButtonClick(v);
        if (clickListener != null) {
            clickListener.onPositiveClick();
        }
    }

    @Override
    protected void onNegativeButtonClick(android.view.View v) {
        super.onNegativeButtonClick(v);
        if (clickListener != null) {
            clickListener.onNegativeClick();
        }
    }
}
