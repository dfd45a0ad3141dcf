/*
 * Shows a small floating menu for one comment, offering copy, report and delete, and runs
 * whichever action is tapped. The host calls updateComment before showing the menu. That call
 * stores the comment and its hash and decides whether delete or report is visible. Each click goes
 * through onClick to onActionClick. Delete first asks for confirmation in a PopDialog, then sends
 * the request on an io thread, handles the result on the main thread and notifies the
 * OnDeleteListener on success. deleteComment and dismiss share deleteInProgress and
 * deleteSubscription, so closing the menu cancels a pending delete and clears the flag.
 */
package com.zaltatro.android.child.comment.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltatro.android.app.common.comment.entity.CommentResult;
import com.zaltatro.android.app.player.comment.protocol.CommentDeleteProtocol;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.CommentConfig;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.android.child.report.ReportHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.ViewUtils;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentMenuPopup extends PopupWindow implements View.OnClickListener {

    /**
     * These views are bound once in the constructor. updateComment toggles the delete and report
     * views, and the copy view stays as inflated.
     */
    private final View copyButton;
    private final View deleteButton;
    private final View reportButton;
    /**
     * Set by updateComment and read by every action. When it is null, copy and report only dismiss
     * the menu. Delete expects it to be set, because the request reads its ids.
     */
    private CommentListEntity.CommentItem comment;
    private OnDeleteListener deleteListener;
    private Subscription deleteSubscription;
    /**
     * True from the start of a delete request until its result, its error or a dismiss. A second
     * confirm tap while it is true is ignored, so only one request runs at a time.
     */
    private boolean deleteInProgress = false;
    /**
     * Passed to the delete request together with the comment id; supplied alongside the comment by
     * updateComment.
     */
    private String commentHash;

    public CommentMenuPopup(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.blm, null);
        View menuLayout = contentView.findViewById(R.id.jvj);
        // The rounded white card is drawn in code: 10dp is converted to pixels for the corner
        // radius and applied to the inner menu layout rather than to the window.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DisplayUtil.dip2px(context, 10.0F));
        menuLayout.setBackground(drawable);
        
        copyButton = contentView.findViewById(R.id.jvk);
        reportButton = contentView.findViewById(R.id.jvl);
        deleteButton = contentView.findViewById(R.id.jvm);
        
        // One listener (this) serves all three buttons, and onActionClick tells them apart by view
        // id.
        ViewUtils.setClickListener(this, copyButton, reportButton, deleteButton);
        
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty ColorDrawable gives the window a non-null background, which PopupWindow needs
        // on older Android releases for outside touches to dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        // The window is not focusable, so it does not take input focus from the screen beneath
        // while it is shown.
        setFocusable(false);
    }

    /**
     * Copy and report close the menu themselves. Delete leaves it open until the confirm dialog is
     * answered or the request finishes.
     */
    public void onActionClick(View v) {
        Context context = v.getContext();
        int viewId = v.getId();
        if (viewId == R.id.jvk) {
            copyComment(context);
        } else if (viewId == R.id.jvl) {
            // Without a comment the report is skipped, but the menu still closes.
            if (comment != null) {
                ReportHelper.reportComment(context, 
                    comment.getUserName(), 
                    comment.getUserPic(), 
                    comment.getCommentId(), 
                    String.valueOf(comment.getUserId()));
            }
            dismiss();
        } else if (viewId == R.id.jvm) {
            showDeleteConfirm(context);
        }
    }

    /**
     * Only the positive button starts the delete. The negative button closes both the dialog and
     * this menu, and option clicks do nothing.
     */
    private void showDeleteConfirm(final Context context) {
        final PopDialog dialog = new PopDialog(context);
        dialog.setTitle("确定删除评论吗？");
        dialog.setMessage("删除后将无法恢复，请谨慎操作");
        dialog.setPositiveHint("确定");
        dialog.setNegativeHint("取消");
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onOptionClick(DialogOption option) {
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
                CommentMenuPopup.this.dismiss();
            }

            @Override
            public void onPositiveClick() {
                deleteComment(context);
            }
        });
        dialog.show();
    }

    private void deleteComment(final Context context) {
        // Checked before the in-progress flag, so a tap while offline shows a toast and closes the
        // menu without marking a request as running.
        if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            ToastUtils.show(context, "未找到可用的网络连接");
            dismiss();
            return;
        }
        if (deleteInProgress) {
            return;
        }
        deleteInProgress = true;
        // The dummy value only triggers the chain. The map runs the blocking delete on an io
        // thread, and both callbacks run on the main thread.
        deleteSubscription = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, CommentResult>() {
                    @Override
                    public CommentResult call(String s) {
                        return requestDelete(s);
                    }

                    public CommentResult requestDelete(String s) {
                        CommentDeleteProtocol request = new CommentDeleteProtocol(CommentConfig.code);
                        // Runs off the main thread and reads the comment at that moment, so it
                        // deletes whichever item updateComment last set.
                        request.setResourceId(comment.getSpecialChildId());
                        return request.delete(commentHash, comment.getCommentId(), comment.getCommentId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentResult>() {
                    @Override
                    public void call(CommentResult result) {
                        handleResult(result);
                    }

                    public void handleResult(CommentResult result) {
                        // dismiss also unsubscribes and clears the flag. Success requires a
                        // non-null result that reports success; anything else is treated as
                        // failure.
                        dismiss();
                        deleteInProgress = false;
                        if (result != null && result.isSuccess()) {
                            ToastUtils.show(context, "删除成功");
                            // The listener is called only on success, and it receives the same
                            // item whose id was sent.
                            if (deleteListener != null) {
                                deleteListener.onCommentDeleted(comment);
                            }
                        } else {
                            ToastUtils.show(context, "删除失败，请重试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Exceptions thrown inside the map, such as network errors, end here and are
                    // shown the same way as a failed result.
                    public void handleError(Throwable throwable) {
                        dismiss();
                        deleteInProgress = false;
                        ToastUtils.show(context, "删除失败，请重试");
                    }
                });
    }

    /**
     * Only one listener is kept. A later call replaces it, and passing null stops notifications.
     */
    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    private void copyComment(final Context context) {
        // The menu closes first, even when there is nothing to copy.
        dismiss();
        String content = comment == null ? null : comment.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        
        // There is no subscribeOn, so the clipboard write in the map runs on the calling thread.
        // observeOn only moves the toast to the main thread, and errors go to
        // SubscriptionUtils.IGNORE_ERROR.
        Observable.just(content)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return copyText(s);
                    }

                    public String copyText(String text) {
                        ClipboardManager clipboard = (ClipboardManager) 
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            ClipData clip = ClipData.newPlainText("dynamic_comment", text);
                            // If the clipboard service is missing, the write is skipped but the
                            // toast still shows.
                            ClipboardMonitor.setPrimaryClip(clipboard, clip);
                        }
                        return text;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        onCopied(s);
                    }

                    public void onCopied(String text) {
                        ToastUtils.showShort(context, "已复制");
                    }
                }, SubscriptionUtils.IGNORE_ERROR);
    }

    /**
     * Every close path, outside touches included, cancels any pending delete subscription and
     * clears deleteInProgress, so reopening the menu can start a new request.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        SubscriptionUtils.unsubscribe(deleteSubscription);
        deleteInProgress = false;
    }

    @Override
    public void onClick(View v) {
        // Click tracking is wrapped so that any throwable from it cannot stop the action from
        // running.
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable e) {
        }
        onActionClick(v);
    }

    /**
     * Call this before showing the menu. When logged in, delete shows only if the comment's user
     * id equals the current user id; otherwise report shows. When logged out, only report shows. A
     * null comment counts as someone else's. For example, logged-in user 42 sees delete on a
     * comment by 42 and report on a comment by 7.
     */
    public void updateComment(CommentListEntity.CommentItem comment, String commentHash) {
        this.comment = comment;
        this.commentHash = commentHash;
        
        // Own comments can be deleted, others' comments can be reported
        if (EnvironmentHelper.isLogin()) {
            boolean isMyComment = comment != null && 
                    comment.getUserId() == EnvironmentHelper.getUserId();
            deleteButton.setVisibility(isMyComment ? View.VISIBLE : View.GONE);
            reportButton.setVisibility(isMyComment ? View.GONE : View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.VISIBLE);
        }
    }

    public interface OnDeleteListener {
        void onCommentDeleted(CommentListEntity.CommentItem item);
    }
}
