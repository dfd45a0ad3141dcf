package com.zaltatro.android.app;

import android.content.Context;
import android.content.DialogInterface;

import com.zaltatro.android.child.ChildCommonDialog;

/**
 * Tells that the young mode's time limit is reached; its confirm button leads to the parental
 * settings (Callback.onConfirm), the other one closes it.
 */
public class ParentalLimitDialog extends ChildCommonDialog {

    public interface Callback {
        void onConfirm();
    }

    private int showType;

    public ParentalLimitDialog(Context context, final Callback callback) {
        super(context);
        setTitleText("今日使用时间已到");
        setMessageText("休息一下吧，如需继续使用，请家长验证后调整使用时长");
        setPositiveButton("家长设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm();
            }
        });
        setNegativeButton("知道了", null);
    }

    /** How the dialog was brought up, as its caller numbers it. */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void showDialog() {
        show();
    }
}
