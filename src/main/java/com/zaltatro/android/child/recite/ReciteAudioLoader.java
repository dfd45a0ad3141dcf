/*
 * Plays a recitation recording from the voice directory, downloading it first when it is not
 * already on disk. loadAndPlay picks one route: play the local file, request a download URL and
 * then download, download straight from a URL already stored in the task, or play a path the task
 * already records. Downloads run on the io scheduler and their results arrive on the main thread,
 * which closes the progress dialog and either plays the file or shows the network-error toast. The
 * task is changed along the way (authorization, URL in extra, filePath after a successful
 * download), so a later call on the same task skips the steps already done.
 */
package com.zaltatro.android.child.recite;

import android.text.TextUtils;

import com.zaltatro.android.app.eq.download.FileDownloader;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.ugc.upload.api.UploadApi;
import com.zaltatro.android.ugc.upload.entity.DownloadUrlResponse;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReciteAudioLoader {

    /**
     * Returns without doing anything when the task is null or has no file name; the fragment is
     * used only on the download routes, for the dialog and toasts.
     */
    public static void loadAndPlay(final DelegateFragment fragment,
                                   final UploadTask task,
                                   final PlaybackCallback callback) {
        if (task == null || TextUtils.isEmpty(task.getFileName()))
            return;
        // The path is voiceDir joined to the file name with no separator added, and the same
        // string is the download target below, so a finished download is found here on the next
        // call.
        File localFile = new File(KugouPaths.voiceDir + task.getFileName());
        if (localFile.exists()) {
            // A file already in the voice directory wins over every task field, including a
            // filePath that points elsewhere.
            playFile(localFile.getPath(), callback);
        } else {
            // Filled in only when empty, as the MD5 of fixed text around the file name, and set
            // before either download route runs.
            if (TextUtils.isEmpty(task.getAuthorization())) {
                task.setAuthorization(Md5Utils.md5(
                        "YOUR_BUCKET_ID" + task.getFileName() +
                                "YOUR_SECRET_KEY"));
            }
            // extra holds the download URL once known; empty means it must first be requested from
            // UploadApi.
            if (TextUtils.isEmpty(task.getExtra())) {
                fragment.getContext().showProgressDefaultDialog();
                // subscribeOn(io) makes the map step, including the blocking
                // FileDownloader.download, run off the main thread; observeOn moves the result
                // back for UI work.
                UploadApi.getDownloadUrl(task)
                        .map(new rx.functions.Func1() {
                            public Integer handleResponse(DownloadUrlResponse response) {
                                // Only status 1 with error code 0 counts as a usable response;
                                // anything else, including a null response, maps to null, which
                                // the subscriber treats as failure.
                                if (null != response &&
                                        response.getStatus() == 1 &&
                                        response.getError_code() == 0) {
                                    // Storing the URL in extra means a retry after a failed
                                    // download takes the direct-download branch and skips this
                                    // request.
                                    task.setExtra(response.getData().getUrl());
                                    int dlStatus =
                                            FileDownloader.getInstance().download(task.getExtra(), KugouPaths.voiceDir + task.getFileName());
                                    // filePath is recorded only when download returns 1, so a
                                    // failed attempt leaves it empty and a later call downloads
                                    // again.
                                    if (dlStatus == 1) {
                                        task.setFilePath(KugouPaths.voiceDir + task.getFileName());
                                    }
                                    return dlStatus;
                                }
                                return null;
                            }

                            @Override
                            public Object call(Object response) {
                                return handleResponse((DownloadUrlResponse) response);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                            public void onDownloaded(Integer integer) {
                                // Success needs exactly 1: for example a status of 0, or the null
                                // from a rejected response, shows the toast instead.
                                if (null != integer && integer == 1) {
                                    fragment.hideProgressDialog();
                                    playFile(task.getFilePath(), callback);
                                } else {
                                    fragment.showToast("网络异常，请检查网络");
                                    fragment.hideProgressDialog();
                                }
                            }

                            @Override
                            public void call(Object response) {
                                onDownloaded((Integer)response);
                            }
                        }, new rx.functions.Action1() {
                            // Errors thrown by the URL request or the download land here, already
                            // on the main thread.
                            public void onError(Throwable throwable) {
                                fragment.showToast("网络异常，请检查网络");
                                fragment.hideProgressDialog();
                            }

                            @Override
                            public void call(Object throwable) {
                                onError((Throwable)throwable);
                            }
                        });
            } else {
                // The URL is known but no file path is recorded, so the file still has to be
                // fetched.
                if (TextUtils.isEmpty(task.getFilePath())) {
                    fragment.getContext().showProgressDefaultDialog();
                    // just(null) only starts a chain so the download can run on the io scheduler;
                    // its value is ignored.
                    rx.Observable.just((Object) null).map(new rx.functions.Func1() {
                        public Integer downloadFile(Object o) {
                            int dlStatus = FileDownloader.getInstance().download(task.getExtra(),
                                    KugouPaths.voiceDir + task.getFileName());
                            if (dlStatus == 1) {
                                task.setFilePath(KugouPaths.voiceDir + task.getFileName());
                            }
                            return dlStatus;
                        }

                        @Override
                        public Object call(Object result) {
                            return downloadFile(result);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new rx.functions.Action1() {
                                public void onFileReady(Integer result) {
                                    // Success is judged by filePath here: this branch began with
                                    // an empty path, so a path is present only if this download
                                    // returned 1.
                                    if (null != result && !TextUtils.isEmpty(task.getFilePath())) {
                                        fragment.getContext().dismissProgressDialog();
                                        playFile(task.getFilePath(), callback);
                                    } else {
                                        fragment.showToast("网络异常，请检查网络");
                                        fragment.getContext().dismissProgressDialog();
                                    }
                                }

                                @Override
                                public void call(Object result) {
                                    onFileReady((Integer)result);
                                }
                            }, new rx.functions.Action1() {
                                public void onError(Throwable t) {
                                    fragment.getContext().dismissProgressDialog();
                                    fragment.showToast("网络异常，请检查网络");
                                    t.printStackTrace();
                                }

                                @Override
                                public void call(Object t) {
                                    onError((Throwable) t);
                                }
                            });
                } else {
                    // Plays the recorded path directly, without another download.
                    playFile(task.getFilePath(), callback);
                }
            }
        }
    }

    /**
     * Stops the second player before setting the new path, listener and start, so each call
     * replaces the current clip; the callback receives events for this clip.
     */
    public static void playFile(String path,
                                final PlaybackCallback callback) {
        PlaybackServiceUtil.stopKGSecondPlayer();
        PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(path);
        PlaybackServiceUtil.setKGSecondPlayerListener(callback);
        PlaybackServiceUtil.startKGSecondPlayer();
    }
}
