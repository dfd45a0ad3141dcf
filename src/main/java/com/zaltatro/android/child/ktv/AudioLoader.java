package com.zaltatro.android.child.ktv;

import com.zaltatro.android.app.eq.download.DownloadManager;
import com.zaltatro.android.app.eq.download.FileDownloader;
import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads the audio of a work (a sung or read opus) into the cache: a URL is fetched as it is, any
 * other key is a file of the upload storage fetched by its task id. A file already cached is used
 * again. The callback hears the local path on the main thread, or the failure.
 */
public class AudioLoader {

    public abstract static class PlayCallback {
        /** The audio is at this local path. */
        public void onLoaded(String path) {
            onSuccess(path);
        }

        public void onSuccess(String path) {
        }

        public void onFailed() {
            onFailure();
        }

        public void onFailure() {
            onFail();
        }

        public void onFail() {
        }
    }

    public static void load(final String audioFile, final PlayCallback callback) {
        if (audioFile == null || audioFile.length() == 0) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        Observable.just(audioFile)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String key) {
                        return fetch(key);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        if (callback == null) {
                            return;
                        }
                        if (path != null) {
                            callback.onLoaded(path);
                        } else {
                            callback.onFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
    }

    /** The cached file of the key, fetched first when missing; null when it can't be had. */
    static String fetch(String key) {
        File dir = new File(KGCommonApplication.getContext().getCacheDir(), "opus_audio");
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(key.hashCode()) + "_" + new File(key).getName().replaceAll("[^\\w.]", "_"));
        if (file.exists() && file.length() > 0) {
            return file.getPath();
        }
        int status = key.startsWith("http://") || key.startsWith("https://")
                ? FileDownloader.getInstance().download(key, file.getPath())
                : DownloadManager.getInstance().download(key, file.getPath());
        return status == 1 ? file.getPath() : null;
    }
}
