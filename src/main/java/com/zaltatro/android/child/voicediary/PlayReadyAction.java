/*
 * Main-thread result of the upload path. Status 1 closes the progress dialog and plays the URL
 * that DownloadUrlFunc stored on the UploadFile. Null or any other status closes the dialog after
 * a failure toast.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.common.utils.ToastUtil;

import rx.functions.Action1;

class PlayReadyAction implements Action1<Integer> {
    final PlayClickListener playListener;

    public PlayReadyAction(PlayClickListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public void call(Integer integer) {
        onPlayReady(integer);
    }

    public void onPlayReady(Integer result) {
        if (result != null && result == 1) {
            ((AbsBaseActivity) playListener.holder.context).dismissProgressDialog();
            playListener.holder.adapter.playVoice(playListener.holder.context, playListener.bean.getUploadFile().getUrl(), playListener.holder.playIcon, playListener.holder.waveView, playListener.bean);
        } else {
            ToastUtil.show(playListener.holder.context, "播放失败~");
            ((AbsBaseActivity) playListener.holder.context).dismissProgressDialog();
        }
    }
}
