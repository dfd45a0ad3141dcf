/*
 * Validates text typed against a comment and sends it with the MV id, the user id and that
 * comment's id in an MvCommentRequest. The request runs off the main thread, and the result
 * appears as a toast. The checks in submit run in order and stop at the first failure, reporting
 * through the view or an offline tip.
 */
package com.zaltatro.android.mv.comment;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.mv.comment.entity.MVComment;
import com.zaltatro.android.mv.comment.entity.MvCommentResponse;
import com.zaltatro.android.mv.comment.protocol.MvCommentRequest;
import com.zaltatro.common.utils.DisplayUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MvCommentSendPresenter implements MvCommentContract.CommentSendCallback {

    private Context context;
    private MvCommentContract.CommentView view;
    private String mvId;
    private String userId;

    public MvCommentSendPresenter(Context context, MvCommentContract.CommentView view, String mvId, String userId) {
        this.context = context;
        this.view = view;
        this.mvId = mvId;
        this.userId = userId;
    }

    @Override
    public void submit(final MVComment comment, String content) {
        // Null or empty input is rejected before any length or network check.
        if (TextUtils.isEmpty(content)) {
            view.showMessage("请输入信息");
            return;
        }
        // String.length counts UTF-16 units, so 140 passes and 141 is rejected.
        if (content.length() > 140) {
            view.showMessage("输入字数超过限制");
            return;
        }
        if (!DisplayUtils.isNetworkAvailable(this.context)) {
            this.view.showMessage(
                    this.context.getString(com.zaltatro.android.child.R.string.bx5)
            );
            return;
        }
        // Reached only with a network present; this covers the app's own offline mode.
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(this.context);
            return;
        }
        // The request is built and fetched on the io scheduler and the result is handled on the
        // main thread. comment must be non-null, since its id is read inside map.
        rx.Observable.just(content)
                .map(new rx.functions.Func1<String, MvCommentResponse>() {
                    @Override
                    public MvCommentResponse call(String content) {
                        MvCommentRequest request = new MvCommentRequest(mvId, userId, comment.id, content);
                        MvCommentResponse response = new MvCommentResponse();
                        return request.fetch(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<MvCommentResponse>() {
                    @Override
                    public void call(MvCommentResponse response) {
                        // A failed response shows the server's errorMessage instead of the fixed
                        // success text.
                        if (response.isSuccess()) {
                            KGApplication.showMsg("举报成功");
                        } else {
                            KGApplication.showMsg(response.errorMessage);
                        }
                    }
                });
        // Runs right after subscribing, before the request completes, so the view hears of the
        // submission whatever the outcome.
        view.onSubmitted();
    }

}
