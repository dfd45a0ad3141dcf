/*
 * Error callback for the download started when a task id exists but no URL is known. It closes the
 * progress dialog that PlayClickListener opened, shows the playback-failed toast and prints the
 * stack trace.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.common.utils.ToastUtil;

import rx.functions.Action1;

class DownloadErrorAction implements Action1<Throwable> {

    final PlayClickListener playListener;

    public DownloadErrorAction(PlayClickListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public void call(Throwable throwable) {
        onDownloadError(throwable);
    }

    public void onDownloadError(Throwable e) {
        ((AbsBaseActivity) playListener.holder.context).dismissProgressDialog();
        ToastUtil.show(playListener.holder.context, "播放失败~");
        e.printStackTrace();

    }
}
