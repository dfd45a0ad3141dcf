/*
 * Error callback for the delete request: any throwable ends in the failure toast on the view
 * holder's context, and the throwable itself is not inspected.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.common.utils.ToastUtil;

import rx.functions.Action1;

class DeleteErrorAction implements Action1<Throwable> {
    final ConfirmDeleteListener confirmListener;

    DeleteErrorAction(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void call(Throwable throwable) {
        onDeleteError(throwable);
    }

    public void onDeleteError(Throwable e) {
        ToastUtil.show(confirmListener.deleteListener.moreListener.holder.context, "删除失败~");
    }
}
