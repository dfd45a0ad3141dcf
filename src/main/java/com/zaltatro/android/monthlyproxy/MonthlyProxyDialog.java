/*
 * Builds its body as a single padded text view under a fixed title. Button clicks go to an
 * optional callback after the base dialog has handled them; with no callback the buttons do only
 * what the base class does.
 */
package com.zaltatro.android.monthlyproxy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.dialog.base.BaseConfirmDialog;

/** The package page's message dialog: a message, a confirm and a second (cancel) button. */
public class MonthlyProxyDialog extends BaseConfirmDialog {

    private final Callback callback;
    private final TextView messageView;

    public MonthlyProxyDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        messageView = new TextView(context);
        // These padding values are in pixels, not dp.
        messageView.setPadding(40, 30, 40, 30);
        setContentView(messageView);
        setTitleText(context.getString(com.zaltatro.android.child.R.string.y3));
    }

    /** Shows a message with one button. */
    public static void showMessage(Activity activity, String message) {
        // With no callback, the confirm button does only the base dialog's handling.
        MonthlyProxyDialog dialog = new MonthlyProxyDialog(activity, null);
        dialog.setMessage(message);
        dialog.setSecondButtonVisibility(View.GONE);
        dialog.setConfirmText(com.zaltatro.common.R.string.btn_iknow);
        dialog.show();
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** The message for a finished operation: {@code opStatus} 1 opened, 3 trial, 5 opened again, 9 trial had. */
    public void setMessageRes(int opStatus) {
        switch (opStatus) {
            // Codes 1 and 5 share the opened message; any status not listed gets the generic
            // success text.
            case 1:
            case 5:
                setMessage("免流量服务开通成功。");
                break;
            case 3:
                setMessage("免流量服务试用开通成功。");
                break;
            case 9:
                setMessage("您已试用过本服务，无需重复试用。");
                break;
            default:
                setMessage("操作成功。");
                break;
        }
    }

    public void setSecondButtonVisibility(int visibility) {
        negativeButton.setVisibility(visibility);
    }

    public void setConfirmText(int resId) {
        positiveButton.setText(resId);
    }

    @Override
    protected void onPositiveButtonClick(View v) {
        // The base handling runs first, then the callback is told with a null argument; onCancel
        // below follows the same order.
        super.onPositiveButtonClick(v);
        if (callback != null) {
            callback.onConfirm(null);
        }
    }

    @Override
    protected void onNegativeButtonClick(View v) {
        super.onNegativeButtonClick(v);
        if (callback != null) {
            callback.onCancel(null);
        }
    }
}
