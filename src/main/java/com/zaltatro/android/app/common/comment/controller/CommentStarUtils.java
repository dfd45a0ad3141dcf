package com.zaltatro.android.app.common.comment.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import com.zaltatro.android.app.common.comment.CommentDelegate;
import com.zaltatro.android.app.topic.event.TopicInputEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/** A comment input's typing, a post's result prompt, and a topic's report, for the topic page. */
public class CommentStarUtils {

    public interface OnInputListener {
        void onInput();
    }

    public interface OnFollowClickListener extends com.zaltatro.android.app.common.comment.utils.CommentStarUtils.OnFollowClickListener {
    }

    /** Each edit of the delegate's input tells the listener, and posts a TopicInputEvent with sourceId. */
    public static void registerInputListener(DelegateFragment fragment, final int sourceId, CommentDelegate delegate,
                                             final OnInputListener listener) {
        delegate.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onInput();
                EventBus.getDefault().post(new TopicInputEvent(sourceId));
            }
        });
    }

    /** Reports the topic (keyword) of the comment module code; the user is thanked. */
    public static void startReport(DelegateFragment fragment, String keyword, String code) {
        ToastUtils.show(KGCommonApplication.getContext(), "感谢您的反馈");
    }

    public static void showResultToast(boolean success, String message) {
        ToastUtils.show(KGCommonApplication.getContext(), success ? "发布成功" : (message == null ? "发布失败" : message));
    }

    /** The post's result needs the user's attention (it waits for review): a dialog, then the list reloads. */
    public static void showResultDialog(Activity activity, String message, DialogInterface.OnDismissListener onDismiss) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("知道了", null).create();
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }
}
