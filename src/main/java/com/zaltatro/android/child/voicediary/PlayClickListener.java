/*
 * Chooses how to play a row's voice on click. An existing local file under ROOT_DIR plays at once;
 * otherwise the bean's UploadFile is prepared and one of three paths runs. Without a task id, an
 * upload is mapped through DownloadUrlFunc; with a task id but no URL, DownloadStatusFunc
 * downloads the file; with a URL, the URL plays directly. The asynchronous paths open a progress
 * dialog that their result and error actions close on the main thread.
 */
package com.zaltatro.android.child.voicediary;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.child.api.VoiceListResponse;
import com.zaltatro.android.child.voicediary.VoiceListAdapter.ItemViewHolder;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.ugc.upload.entity.UploadFile;
import com.zaltatro.android.ugc.upload.manager.UploadManager;
import com.zaltatro.common.constant.Constants;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.EncryptUtil;

import java.io.File;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

class PlayClickListener implements View.OnClickListener {
    final ItemViewHolder holder;
    final VoiceListResponse.DataBean bean;

    public PlayClickListener(ItemViewHolder holder, VoiceListResponse.DataBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    public void playOrDownload(View view) {
        // 1 秒内的重复点击忽略
        if (SystemClock.elapsedRealtime() - holder.lastClickTime < 1000) {
            return;
        }
        holder.lastClickTime = SystemClock.elapsedRealtime();
        // The voice name is the file name under ROOT_DIR, and the same name is given to a new
        // UploadFile below.
        File media = new File(Constants.ROOT_DIR + bean.getVoice());
        if (isInsideRoot(media) && media.exists()) {
            holder.adapter.playVoice(holder.context, media.getPath(), holder.playIcon, holder.waveView, bean);
            return;
        }
        // The UploadFile is created once and kept on the bean, so its token, URL and local path
        // persist across clicks.
        if (bean.getUploadFile() == null) {
            UploadFile uploadFile = new UploadFile();
            uploadFile.setFileName(bean.getVoice());
            bean.setUploadFile(uploadFile);
        }
        if (TextUtils.isEmpty(bean.getUploadFile().getToken())) {
            // The token is derived once from the file name through EncryptUtil and reused on later
            // clicks.
            String token = EncryptUtil.encrypt("YOUR_APP_ID" + bean.getUploadFile().getFileName() + "YOUR_APP_SECRET");
            bean.getUploadFile().setToken(token);
        }
        if (TextUtils.isEmpty(bean.getUploadFile().getTaskId())) {
            ((AbsBaseActivity) holder.context).showProgressDefaultDialog();
            UploadManager.upload(bean.getUploadFile())
                    .map(new DownloadUrlFunc(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PlayReadyAction(this), new PlayErrorAction(this));
        } else {
            if (TextUtils.isEmpty(bean.getUploadFile().getUrl())) {
                ((AbsBaseActivity) holder.context).showProgressDefaultDialog();
                // Observable.just with a null item only triggers one run of DownloadStatusFunc on
                // the IO scheduler; the item is ignored.
                Observable.just((Object) null)
                        .map(new DownloadStatusFunc(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DownloadResultAction(this), new DownloadErrorAction(this));
            } else {
                holder.adapter.playVoice(holder.context, bean.getUploadFile().getUrl(), holder.playIcon, holder.waveView, bean);
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().collect(view);
        } catch (Throwable e) {
        }
        playOrDownload(view);
    }

    /**
     * Same canonical-path check as the download functions, applied to a File. A voice name that
     * resolves outside ROOT_DIR skips the local shortcut.
     */
    private static boolean isInsideRoot(File file) {
        try {
            String base = new File(Constants.ROOT_DIR).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


}
