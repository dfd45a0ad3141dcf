/*
 * Shows comment input dialogs for an opus and posts the typed comment to the server. Two show
 * methods build either a CommentDialog or a BottomCommentDialog. Each dialog's listener sends
 * emoji clicks to showEmotionPopup and, when the network is available, sends text to sendComment.
 * The dialogs are held in soft-reference fields so that later callbacks can clear the input or
 * dismiss the dialog. sendComment runs the request on the IO scheduler and handles the result on
 * the main thread: on success it posts a KtvOpusCommentEvent on the EventBus, and on failure it
 * shows a toast and calls OnCommentErrorListener.
 */
package com.zaltatro.android.child.helper;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.TextView;

import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.CommentListener;
import com.zaltatro.android.child.comment.entity.AddCommentResponse;
import com.zaltatro.android.child.comment.entity.ChildCommentEntity;
import com.zaltatro.android.child.comment.request.CommentRequest;
import com.zaltatro.android.child.comment.widget.BottomCommentDialog;
import com.zaltatro.android.child.comment.dialog.CommentDialog;
import com.zaltatro.android.child.comment.widget.EmotionPopup;
import com.zaltatro.android.child.ktv.entity.KtvOpusCommentEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.statistics.tracker.StatisticsManager;
import com.zaltatro.common.statistics.tracker.event.StatEvent;
import com.zaltatro.common.statistics.tracker.event.StatKeys;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.KGCommonUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.ktv.android.zone.adapter.EmotionTextHelper;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Each instance holds one reference per dialog kind, so showing a new dialog of a kind replaces
 * the reference to the previous one.
 */
public class ChildCommentHelper {

    /**
     * Soft references may be cleared by the garbage collector, so every use checks get() for null
     * before touching the dialog.
     */
    private SoftReference<CommentDialog> dialogRef;
    private SoftReference<BottomCommentDialog> bottomDialogRef;
    /**
     * Set to true when an emoji popup is shown and passed to the comment dialog's setSkipDismiss.
     */
    private boolean popupShowing = false;
    /**
     * Login is not checked before this dialog opens; only its emoji button requires login.
     */
    public void showCommentDialog(final DelegateFragment fragment, final String opusID, final int maxWords, final OnCommentErrorListener listener, final String source) {

        final CommentDialog dialog = new CommentDialog(fragment, opusID, maxWords, source);
        dialog.setListener(new CommentListener() {
            @Override
            public void onEmojiClick() {

                // A user who is not logged in is sent to login instead of getting the emoji popup.
                if(!UserEnvironment.isLogin()){
                    LoginHelper.startLogin(fragment);
                    return;
                }

                // The popup is anchored to the dialog's input field, so it is only shown while the
                // dialog is still showing.
                if (dialog.isShowing()) {

                    showEmotionPopup(fragment.getContext(), source, dialog.getInputField(), opusID);
                }
            }

            @Override
            public void onSend(String text) {
                // When offline, only a toast is shown and the typed text stays in the input.
                if (KGCommonUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                    sendComment(fragment, opusID, text, source, listener);
                    //发送后清空输入框
                    if(dialogRef != null && dialogRef.get() != null){
                        // The input is cleared as soon as the request starts, without waiting for
                        // its result; sendComment has already captured the text.
                        dialogRef.get().setInputText("");
                    }

                } else {
                    ToastUtil.showToast(KGCommonApplication.getContext(), R.string.network_unavailable);
                }
            }
        });
        // The reference is stored before show so that callbacks from this dialog find it.
        dialogRef  = new SoftReference<>(dialog);

        dialog.show();
    }

    /**
     * 发送评论
     */
    private void sendComment(final DelegateFragment fragment, final String opusID, final String content, final String source, final OnCommentErrorListener listener) {
        // The progress dialog is dismissed in both the success and the error callback.
        fragment.showProgressDialog();

        StatisticsManager.onEvent(new StatEvent(StatKeys.COMMENT_SEND)
                .put("source", source)
                .put("ivar1", opusID));

        ChildCommentEntity entity = new ChildCommentEntity();
        entity.setChildrenid(opusID);
        // The server receives the text after StringUtil.filter, while the response event and the
        // error listener get the unfiltered text.
        entity.setContent(StringUtil.filter(content));

        // The work runs on the IO thread and results come back on the main thread, so fragment and
        // dialog calls in the callbacks happen on the UI thread.
        CommentRequest.addComment(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AddCommentResponse>() {
            @Override
            public void call(AddCommentResponse response) {
                fragment.dismissProgressDialog();
                if (response.isSuccess()) {
                    // The sent text and opus id are put on the response before posting, so
                    // subscribers can show the new comment.
                    response.content = content;
                    response.special_child_id = opusID;
                    EventBus.getDefault().post(new KtvOpusCommentEvent(response));
                    // Only the bottom dialog is dismissed on success; a CommentDialog stays open
                    // with its input already cleared.
                    if(bottomDialogRef != null && bottomDialogRef.get() != null){
                        bottomDialogRef.get().dismiss();
                    }
                } else {
                    // The server's message is shown, and its err_code is passed to the listener.
                    ToastUtil.showToast(KGCommonApplication.getContext(), response.msg);
                    if (listener != null)
                        listener.onError(response.err_code, content);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                fragment.dismissProgressDialog();
                KGLog.e(throwable);
                // A request failure reports -1 and passes the comment text.
                if (listener != null)
                    listener.onError(-1, content);
            }
        });

    }

    /**
     * 显示表情弹窗
     */
    private void showEmotionPopup(Context context, final String source, final TextView textView, String opusID) {

        // The mode is chosen by substring, and "sing" is tested first: an id containing both gets
        // SING_MODE, "read_12" gets READ_MODE, and an id with neither keeps 0.
        int mode = 0;
        if(opusID.contains("sing")){
            mode = EmotionPopup.SING_MODE;
        }else if(opusID.contains("read")){
            mode = EmotionPopup.READ_MODE;
        }
        final EmotionPopup popup = new EmotionPopup(context,mode);
        final String finalOpusID = opusID;
        popup.setListener(new EmotionPopup.OnEmotionListener() {
            @Override
            public void onEmojiSelected(String symbol) {

                // The emoji symbol is converted to styled text before being appended to the input.
                SpannableString spannableString = EmotionTextHelper.getEmotionText(textView.getContext(), symbol);
                // The chosen emoji is appended to the input.
                textView.append(spannableString);
            }

            @Override
            public void onEmotionClick() {

                StatisticsManager.onEvent(new StatEvent(StatKeys.COMMENT_EMOTION_CLICK)
                        .put("source", source)
                        .put("ivar1", finalOpusID));
            }
        });

        // The offsets are converted from dp to pixels: 16dp left and 350dp up from the input
        // field.
        popup.showAsDropDown(textView, -DeviceInfoUtil.dip2px(16.0F), -DeviceInfoUtil.dip2px(350.0F), Gravity.START);

        popupShowing = true;

        // Only the CommentDialog is told to skip dismissal while the popup is showing; the bottom
        // dialog gets no such flag.
        if(dialogRef != null && dialogRef.get() != null){
            dialogRef.get().setSkipDismiss(popupShowing);
        }

    }


    /**
     * Unlike showCommentDialog, this variant requires login before the dialog is even created.
     */
    public void showBottomCommentDialog(final DelegateFragment fragment, String opusID, final OnCommentErrorListener listener,final String source){

        if(!UserEnvironment.isLogin()){
            LoginHelper.startLogin(fragment);
            return;
        }
        final BottomCommentDialog dialog = new BottomCommentDialog(fragment.getContext());
        dialog.setListener(new CommentListener() {
            @Override
            public void onEmojiClick() {
                if (dialog.isShowing()) {

                    showEmotionPopup(fragment.getContext(), source, dialog.getInputField(), opusID);
                }
            }

            @Override
            public void onSend(String text) {
                if (KGCommonUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                    sendComment(fragment, opusID, text, source, listener);
                    //发送后清空输入框
                    if(bottomDialogRef != null && bottomDialogRef.get() != null){
                        // The bottom dialog is cleared through its input field directly rather
                        // than with setInputText.
                        bottomDialogRef.get().getInputField().setText("");
                    }

                } else {
                    ToastUtil.showToast(KGCommonApplication.getContext(), R.string.network_unavailable);
                }
            }
        });
        bottomDialogRef = new SoftReference<>(dialog);
        // showFromBottom is this dialog's own show call, made after the reference is stored.
        dialog.showFromBottom();
    }
    /**
     * errCode is the server's err_code, or -1 when the request itself failed; content is the
     * unfiltered text the user typed.
     */
    public interface OnCommentErrorListener {

        void onError(int errCode, String content);

    }


}
