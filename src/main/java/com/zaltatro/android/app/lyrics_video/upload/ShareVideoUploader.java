package com.zaltatro.android.app.lyrics_video.upload;

import com.zaltatro.framework.share.entity.ShareSong;

import java.util.List;

/**
 * Uploads and publishes a made lyric video for its share, through the upload-and-publish task
 * (UploadPublishHandler): the thumbnail, the video, the work and its pictures, each step told to
 * the listener.
 */
public class ShareVideoUploader implements UploadPublishHandler.UploadCallback {

    public interface UploadListener {
        void onUploadProgress(int progress);

        void onCoverReady(String cover, String cpath);

        void onUploadComplete(UploadResult result);

        void onPublishReady(String videoId, String url);

        void onUploadFailed();
    }

    /** What is uploaded and how it is published (the task's publish parameters). */
    public static class UploadParams extends UploadPublishHandler.PublishParams {
        public UploadParams(String videoPath, ShareSong song, List<String> imagePaths, String videoBucket,
                            String imageBucket, String batchImageBucket, String songName, String singerName, int shareSource,
                            int shareType, boolean publicVisible, boolean skipShare, String title, UploadInfo uploadInfo) {
            super(videoPath, song, imagePaths, videoBucket, imageBucket, batchImageBucket, songName, singerName,
                    shareSource, shareType, publicVisible, skipShare, title, uploadInfo);
        }
    }

    private UploadPublishHandler handler;
    private UploadListener listener;

    /** Makes the task (its thread) and hands it this uploader as its callback. */
    public void prepare() {
        handler = new UploadPublishHandler();
        handler.setCallback(this);
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /** Hands the task its parameters, as its step what (0: set up). */
    public void setParams(int what, UploadParams params) {
        handler.sendMessage(what, params);
    }

    /** Starts the task's steps from step what (1: the thumbnail from the video). */
    public void start(int what) {
        handler.sendMessage(what);
    }

    public void release() {
        listener = null;
        if (handler != null) {
            handler.cancel();
            handler = null;
        }
    }

    @Override
    public void onUploadSuccess(UploadInfo uploadInfo) {
        if (listener != null) {
            listener.onUploadComplete(new UploadResult(uploadInfo));
        }
    }

    @Override
    public void onFailed() {
        if (listener != null) {
            listener.onUploadFailed();
        }
    }

    @Override
    public void onThumbUploaded(String thumbPath, String title) {
        if (listener != null) {
            listener.onCoverReady(title, thumbPath);
        }
    }

    @Override
    public void onShareReady(String shareId, String url) {
        if (listener != null) {
            listener.onPublishReady(shareId, url);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onUploadProgress(progress);
        }
    }
}
