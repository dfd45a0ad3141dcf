/*
 * Main-thread callback for the delete response. A response counts as success only when it is
 * non-null, its errcode is 0 and its status is 1. On success it shows a toast, stops the shared
 * second player, removes the bean from the adapter and redraws the list; any other response shows
 * the failure toast.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.child.api.CommonResponse;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import rx.functions.Action1;

class DeleteSuccessAction implements Action1<CommonResponse> {

    final ConfirmDeleteListener confirmListener;

    DeleteSuccessAction(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void call(CommonResponse commonResponse) {
        onDeleteResult(commonResponse);
    }

    public void onDeleteResult(CommonResponse result) {

        if (result != null && result.getErrcode() == 0 && result.getStatus() == 1) {
            ToastUtil.show(confirmListener.deleteListener.moreListener.holder.context, "删除成功~");
            // The second player is the one playVoice uses, so stopping it first means audio from
            // the removed entry does not outlive its row.
            PlaybackServiceUtil.stopKGSecondPlayer();
            confirmListener.deleteListener.moreListener.holder.adapter.removeData(confirmListener.deleteListener.moreListener.bean);
            confirmListener.deleteListener.moreListener.holder.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(confirmListener.deleteListener.moreListener.holder.context, "删除失败~");
        }
    }
}
