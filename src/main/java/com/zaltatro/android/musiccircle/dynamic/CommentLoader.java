/*
 * Loads one page of comments for a dynamic entry on an io thread and hands the result to the
 * caller's callback on the main thread. loadComments reads the shared page counter, which nextPage
 * and resetPage move. cancel sets a flag that is checked both before the request and before
 * delivery. Callbacks are held strongly in a set until they are delivered, while the pipeline
 * itself holds them only through a weak reference.
 */
package com.zaltatro.android.musiccircle.dynamic;

import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.player.comment.protocol.DynamicCommentProtocol;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.framework.common.utils.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentLoader {

    private DelegateFragment fragment;
    /**
     * 1-based page number, read when the background step runs rather than when loadComments is
     * called; page 1 also makes that step wait for the fragment's first start.
     */
    private int pageIndex = 1;
    // 在结果返回前持有回调
    private Set<ResultCallback> pendingCallbacks = new HashSet<>();
    /**
     * Nothing here sets this back to false, so after cancel every later load on this instance
     * skips both its request and its delivery.
     */
    private boolean cancelled = false;

    public CommentLoader(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void loadComments(DynamicEntity dynamicEntity, ResultCallback<CommentListResult, Void> callback) {
        if (callback == null) return;

        // The set keeps the callback reachable while the pipeline holds it only weakly; it is
        // removed only after delivery, so a cancelled load leaves it in the set.
        pendingCallbacks.add(callback);
        WeakReference<ResultCallback> delegate = new WeakReference<>(callback);

        Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        // 首页请求需等待Fragment首次启动
                        if (pageIndex == 1) {
                            if (fragment != null) {
                                fragment.waitForFragmentFirstStart();
                            }
                        }
                        // Checked after the possible wait, so a cancel made during the wait still
                        // stops the request; the null then reaches the main thread and is dropped
                        // by the second check.
                        if (cancelled) return null;

                        // For module code "circledycmt" the protocol is built with "circledylike"
                        // and both request keys are the entry's chash; any other module code is
                        // passed as is, with commentKey and commentChildKey. Pages are fetched 10
                        // at a time.
                        DynamicCommentProtocol getHotCommentProtocol = new DynamicCommentProtocol(("circledycmt".equals(dynamicEntity.moduleCode) ? "circledylike" : dynamicEntity.moduleCode));
                        getHotCommentProtocol.setSourceTag("mh");
                        return getHotCommentProtocol.request("circledycmt".equals(dynamicEntity.moduleCode) ? dynamicEntity.chash : dynamicEntity.commentKey,
                                "circledycmt".equals(dynamicEntity.moduleCode) ? dynamicEntity.chash : dynamicEntity.commentChildKey,
                                pageIndex, 10);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((CommentListResult) o);
                    }

                    public void handleResult(CommentListResult result) {
                        if (cancelled) return;
                        // Delivery happens only while the weak reference still resolves; the
                        // callback is then removed from the pending set.
                        ResultCallback callback = delegate.get();
                        if (callback != null) {
                            callback.onResult(result);
                            pendingCallbacks.remove(callback);
                        }
                    }
                });
    }

    public void nextPage() {
        pageIndex++;
    }

    public void resetPage() {
        pageIndex = 1;
    }

    public void cancel() {
        cancelled = true;
    }
}
