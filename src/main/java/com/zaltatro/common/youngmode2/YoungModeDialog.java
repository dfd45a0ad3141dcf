package com.zaltatro.common.youngmode2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the child that young mode limits the app now: type 1 when the day's time is used up,
 * type 2 at night; another type shows the message given.
 */
public class YoungModeDialog extends AlertDialog {

    /** Told when the child confirms the dialog. */
    public interface YoungModeDialogListener {
        void onConfirm(int type);
    }

    private int type;
    private final YoungModeDialogListener listener;

    public YoungModeDialog(Context context, int type, YoungModeDialogListener listener) {
        super(context);
        this.listener = listener;
        init(type, null);
    }

    public YoungModeDialog(Context context, int type, String message) {
        super(context);
        this.listener = null;
        init(type, message);
    }

    private void init(int type, String message) {
        setCancelable(false);
        setTitle("青少年模式");
        setButton(DialogInterface.BUTTON_POSITIVE, "我知道了", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(YoungModeDialog.this.type);
                }
            }
        });
        update(type, message);
    }

    public void update(int type, String message) {
        this.type = type;
        setMessage(message != null ? message : messageOf(type));
    }

    static String messageOf(int type) {
        if (type == 1) {
            return "今日使用时长已用完，请明天再来吧";
        }
        if (type == 2) {
            return "22:00至次日6:00为休息时间，请注意休息哦";
        }
        return "青少年模式已开启";
    }
}
