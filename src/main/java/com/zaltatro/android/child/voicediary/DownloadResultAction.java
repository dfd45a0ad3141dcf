/*
 * Main-thread callback for the download started when the bean has a task id but no URL.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.common.utils.ToastUtil;

import rx.functions.Action1;

class DownloadResultAction implements Action1<Integer> {
    final PlayClickListener playListener;

    DownloadResultAction(PlayClickListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public void call(Integer integer) {
        onDownloadResult(integer);
    }

    public void onDownloadResult(Integer result) {
        // Only status 1 counts as success. On status 1, DownloadStatusFunc has already stored the
        // local path, so the downloaded file is played. A null status, returned when the target
        // path falls outside ROOT_DIR, or any other code closes the dialog after the failure
        // toast.
        if (result != null && result == 1) {
            ((AbsBaseActivity) playListener.holder.context).dismissProgressDialog();
            playListener.holder.adapter.playVoice(playListener.holder.context, playListener.bean.getUploadFile().getLocalPath(), playListener.holder.playIcon, playListener.holder.waveView, playListener.bean);
        } else {
            ToastUtil.show(playListener.holder.context, "播放失败~");
            ((AbsBaseActivity) playListener.holder.context).dismissProgressDialog();
        }
    }
}
