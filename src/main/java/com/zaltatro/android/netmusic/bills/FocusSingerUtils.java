/*
 * Shows toasts for follow and unfollow outcomes and builds the confirmation dialog used before an
 * unfollow. The toast helpers pick a string resource from a boolean, true for follow and false for
 * unfollow, and pass the text to ToastUtils. Both dialog helpers go through createTipDialog, which
 * inflates a body layout and puts the given message in its text view, or the unfollow tip when the
 * message is null or empty. It then sets the button mode and the cancel and confirm labels, and
 * returns the dialog without showing it.
 */
package com.zaltatro.android.netmusic.bills;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.common.R;
import com.zaltatro.common.dialog8.PopDialog;
import com.zaltatro.common.utils.ToastUtils;

public final class FocusSingerUtils {

    /**
     * 弹出提示
     */
    public static void showFocusResult(Context context, boolean focus) {
        // A true flag picks the follow-success text and a false flag picks the unfollow-success
        // text.
        int id = focus ? R.string.focus_singer_success : R.string.unfocus_singer_success;
        ToastUtils.showToast(context, context.getResources().getString(id));
    }

    /**
     * 弹出关注成功
     */
    public static void showFocusSuccess(Context context) {
        showFocusResult(context, true);
    }

    /**
     * 弹出取消关注成功
     */
    public static void showUnfocusSuccess(Context context) {
        showFocusResult(context, false);
    }

    /**
     * 弹出关注/取消失败
     */
    public static void showFocusFailure(Context context, boolean focus) {
        // This uses the same true/false choice as showFocusResult, but with the failure strings.
        ToastUtils.showToast(context, context.getString(focus ? R.string.focus_singer_failed : R.string.unfocus_singer_failed));
    }

    /**
     * 创建二次确认框
     */
    /** The dialog that asks before an unfollow, with the message. */
    public static PopDialog createConfirmDialog(Context context, String msg) {
        // An empty msg falls back to the unfollow tip, the same as createUnfocusDialog.
        return createTipDialog(context, msg);
    }

    public static PopDialog createUnfocusDialog(Context context) {
        // Passing null makes createTipDialog use the unfollow tip string as the message.
        return FocusSingerUtils.createTipDialog(context, null);
    }

    public static PopDialog createTipDialog(Context context, String msg) {
        // The body is inflated with a null parent, so the layout params of the XML root are not
        // applied here.
        View bdCont = LayoutInflater.from(context).inflate(com.zaltatro.android.child.R.layout.nd, null);
        if (TextUtils.isEmpty(msg)) {
            // The fallback text is read through the application context, not through the context
            // that was passed in.
            msg = KGApplication.getContext().getResources().getString(R.string.unfocus_singer_tip);
        }

        PopDialog dialog = new PopDialog(context);
        ((TextView) bdCont.findViewById(com.zaltatro.android.child.R.id.dyo)).setText(msg);

        dialog.setTitleVisible(true);
        dialog.setTitleVisible(false);
        dialog.setButtonMode(2);
        dialog.setBodyView(bdCont);
        // The negative button is cancel and the positive button confirms the unfollow. Both labels
        // are resolved through the passed context.
        dialog.setNegativeHint(context.getString(R.string.unfocus_singer_cancel));
        dialog.setPositiveHint(context.getString(R.string.unfocus_singer_btn));
        return dialog;
    }
}
