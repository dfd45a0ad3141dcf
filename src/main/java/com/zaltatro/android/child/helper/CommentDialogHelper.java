/*
 * Shows comment UI for an item identified by specialId, either as a list dialog or as a bottom
 * input popup, and sends typed comments to the server. Both entry points wire a listener whose
 * action click opens a drop-down of preset texts (showDropDown) and whose send goes through
 * sendComment after a connectivity check. sendComment sends the request off the main thread,
 * broadcasts successful comments with EventBus, and reports failures to the caller's
 * ErrorCallback. Soft references to the last dialog and popup let those callbacks clear input or
 * dismiss them while they are still reachable.
 */
package com.zaltatro.android.child.helper;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.CommentActionListener;
import com.zaltatro.android.child.comment.entity.AddCommentResponse;
import com.zaltatro.android.child.comment.entity.ChildCommentEntity;
import com.zaltatro.android.child.comment.popup.CommentInputPopup;
import com.zaltatro.android.child.comment.popup.CommentListDialog;
import com.zaltatro.android.child.comment.popup.CommentTextPopup;
import com.zaltatro.android.child.comment.request.CommentRequest;
import com.zaltatro.android.child.ktv.entity.KtvOpusCommentEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.TextFilter;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.ktv.android.zone.adapter.EmotionTextHelper;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentDialogHelper {
    /**
     * Soft references allow the dialogs to be reclaimed, so every use checks both the reference
     * and its get() for null.
     */
    private SoftReference<CommentListDialog> commentDialog;
    private SoftReference<CommentInputPopup> bottomCommentDialog;
    /**
     * Set true whenever a drop-down opens, and then pushed into the list dialog through
     * setDismissSuppressed.
     */
    private boolean dropDownShown = false;

    public interface ErrorCallback {
        void onError(int errorCode, String errorMsg);
    }

    public void showCommentDialog(DelegateFragment fragment, String specialId, int totalCount, ErrorCallback callback, final String source) {
        CommentListDialog dialog = new CommentListDialog(fragment, specialId, totalCount, source);
        dialog.setListener(new CommentActionListener() {

            @Override
            public void onActionClick() {
                if (!EnvironmentHelper.isLoggedIn()) {
                    AppNavigator.openLogin(fragment);
                    return;
                }
                // The drop-down is anchored to the dialog's input field, so it opens only while
                // the dialog is still showing.
                if (dialog.isShowing()) {
                    showDropDown(fragment.getContext(), source, dialog.getInputField(), specialId);
                }
            }

            @Override
            public void onSend(String content) {
                if (!NetworkUtils.isConnected(KGCommonApplication.getContext())) {
                    ToastUtils.show(KGCommonApplication.getContext(), R.string.bwd);
                    return;
                }
                sendComment(fragment, specialId, content, source, callback);
                // The input is cleared as soon as the request starts, not when it succeeds,
                // because sendComment returns before the asynchronous result arrives.
                if (commentDialog != null && commentDialog.get() != null)
                    commentDialog.get().setInputText("");
            }
        });
        commentDialog = new SoftReference<>(dialog);
        dialog.show();
    }

    private void sendComment(DelegateFragment fragment, String specialId, String content, String source, ErrorCallback callback) {
        // The progress dialog opened here is dismissed in both the success and the error handler.
        fragment.showProgressDialog();
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20255)
                .addParam("source", source)
                .addParam("ivar1", specialId));
        ChildCommentEntity requestParams = new ChildCommentEntity();
        requestParams.setChildrenid(specialId);
        // The text is filtered before sending. The unfiltered text is what gets stamped on the
        // success response and passed to the error callback.
        requestParams.setContent(TextFilter.filter(content));
        CommentRequest.addComment(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddCommentResponse>() {
                    @Override
                    public void call(AddCommentResponse response) {
                        fragment.dismissProgressDialog();
                        if (response.isSuccess()) {
                            // The sent text and item id are set on the response before posting, so
                            // KtvOpusCommentEvent subscribers can refresh the matching item.
                            response.content = content;
                            response.special_child_id = specialId;
                            //对应的item刷新,并增加额外字段(special_id,content)
                            EventBus.getDefault().post(new KtvOpusCommentEvent(response));
                            // Only the bottom popup is dismissed on success; the list dialog stays
                            // open.
                            if (bottomCommentDialog != null && bottomCommentDialog.get() != null)
                                bottomCommentDialog.get().dismiss();
                        } else {
                            ToastUtils.show(KGCommonApplication.getContext(), response.msg);
                            // On a server failure, response.msg is shown as a toast, while the
                            // callback gets err_code and the comment text as its message.
                            if (callback != null) callback.onError(response.err_code, content);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        fragment.dismissProgressDialog();
                        KGLog.e(throwable);
                        if (callback != null) callback.onError(-1, throwable.getMessage());
                    }
                });
    }

    private void showDropDown(final Context context, final String source, final TextView inputField, String specialId) {
        int popMode;
        // Substrings are checked in order. An id containing "sing" gets DEFAULT_MODE even if it
        // also contains "read", an id with only "read" gets MODE_SONG, and any other id gets 0.
        if (specialId.contains("sing")) {
            popMode = CommentTextPopup.DEFAULT_MODE;
        } else if (specialId.contains("read")) {
            popMode = CommentTextPopup.MODE_SONG;
        } else {
            popMode = 0;
        }
        final int mode = popMode;
        final String id=specialId;
        CommentTextPopup popup = new CommentTextPopup(context, mode);
        popup.setOnTextSelectListener(new CommentTextPopup.OnTextSelectListener() {
            @Override
            public void onTextSelected(String text) {
                // A chosen text replaces, rather than appends to, the field's content, after
                // EmotionTextHelper turns it into a SpannableString.
                SpannableString spannableString = EmotionTextHelper.getEmotionText(inputField.getContext(), text);
                inputField.setText(spannableString);
            }

            @Override
            public void onRandomRequested() {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20336)
                        .addParam("source", source)
                        .addParam("ivar1", id));
            }
        });
        // The offsets shift the popup 16 dp toward the start and 350 dp up from the usual position
        // below the anchor.
        popup.showAsDropDown(inputField, -DisplayUtils.dpToPx(16.0F), -DisplayUtils.dpToPx(350.0F), Gravity.START);
        dropDownShown = true;
        // Only the list dialog receives this flag; the bottom popup is not told about the
        // drop-down.
        if (commentDialog != null && commentDialog.get() != null) {
            commentDialog.get().setDismissSuppressed(dropDownShown);
        }
    }

    public void showBottomCommentDialog(DelegateFragment fragment, String specialId, ErrorCallback callback, final String source) {
        if (!EnvironmentHelper.isLoggedIn()) {
            AppNavigator.openLogin(fragment);
            return;
        }
        CommentInputPopup popup = new CommentInputPopup(fragment.getContext());
        popup.setListener(new CommentActionListener() {

            @Override
            public void onActionClick() {
                if (popup.isShowing())
                    showDropDown(fragment.getContext(), source, popup.getInputField(), specialId);
            }

            @Override
            public void onSend(String content) {
                if (!NetworkUtils.isConnected(KGCommonApplication.getContext())) {
                    ToastUtils.show(KGCommonApplication.getContext(), R.string.bwd);
                    return;
                }
                sendComment(fragment, specialId, content, source, callback);
                if (bottomCommentDialog != null && bottomCommentDialog.get() != null)
                    bottomCommentDialog.get().getInputField().setText("");
            }
        });
        // The popup is stored before it is shown, so the success handler in sendComment can
        // dismiss it.
        bottomCommentDialog = new SoftReference<>(popup);
        popup.showFromBottom();
    }
}
