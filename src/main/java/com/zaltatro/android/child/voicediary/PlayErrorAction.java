/*
 * Error callback for the upload path. It shows the playback-failed toast, closes the progress
 * dialog opened by PlayClickListener and logs the throwable's message through the adapter's debug
 * log.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.common.utils.ToastUtil;

import rx.functions.Action1;

class PlayErrorAction implements Action1<Throwable> {

    final PlayClickListener playListener;

    public PlayErrorAction(PlayClickListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public void call(Throwable throwable) {
        onPlayError(throwable);
    }

    public void onPlayError(Throwable e) {
        ToastUtil.show(playListener.holder.context, "播放失败~");
        ((AbsBaseActivity) playListener.holder.context).dismissProgressDialog();
        playListener.holder.adapter.log("try listen error:" + e.getMessage());
    }
}
