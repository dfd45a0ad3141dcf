/*
 * Share item that downloads the video file itself. It reads the link and the target directory from
 * the bundle, takes a file name from the link, posts a ShareEvent with type 12 and hands the job
 * to DownloadManager. Only completion and error give the user feedback, as toasts on the UI
 * thread; start, progress and stop are ignored.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DownloadManager;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.svapm.common.util.UrlHelper;

import de.greenrobot.event.EventBus;

public class DownloadShare extends ShareItemBase {

    public DownloadShare(Activity activity) {
        super(activity);
    }

    @Override
    public String getLabel() {
        return activity.getString(R.string.a63);
    }

    @Override
    public int getIconRes() {
        return R.drawable.d7p;
    }

    @Override
    public int getShareType() {
        return 12;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void share(Bundle params) {
        if (params == null) {
            return;
        }

        // Both keys are read without checks, so a missing key gives null here.
        String url = params.getString("extra_key_VIDEO_LINK");
        String downloadDir = params.getString("extra_key_VIDEO_DOWNLOAD_DIR");

        String filePath = UrlHelper.getFileName(url);

        // The event is posted when the download is handed over, before any result, so it is sent
        // even if the download later fails.
        EventBus.getDefault()
                .post(new ShareEvent(0, getShareType(), null));

        DownloadManager.getInstance().download(1010,
                downloadDir,
                filePath,
                url,
                new DownloadManager.DownloadListener() {

                    @Override
                    public void onStart(String id) {

                    }

                    @Override
                    public void onProgress(String id, int progress) {

                    }

                    @Override
                    public void onStop(String id) {

                    }

                    @Override
                    public void onComplete(String id, String filePath) {
                        // The listener may be called off the main thread, so the toast is posted
                        // to the activity's UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NetworkUtils.showToast("下载完毕");
                            }
                        });
                    }

                    @Override
                    public void onError(String id, int error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NetworkUtils.showToast("下载失败");
                            }
                        });
                    }
                });
    }
}
