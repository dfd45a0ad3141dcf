/*
 * Runs the upload-and-publish flow for a lyrics video as a chain of numbered handler messages,
 * where each step that succeeds posts the next one. Message 0 stores the PublishParams and message
 * 6 stores the callback. Messages 1 to 3 build a thumbnail, fetch an upload authorization and
 * upload the thumbnail; message 4 uploads the video, whose success callback posts 5 to publish the
 * work and build a share link. When skipShare is set, 7 scales and batch-uploads the photos and
 * attaches them to the published work. Steps hand data along through fields such as params,
 * thumbPath, title, uploadInfo and shareId, so message 0 has to arrive before the other steps.
 */
package com.zaltatro.android.app.lyrics_video.upload;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.android.app.lyrics_video.LyricsVideoBaseTask;
import com.zaltatro.android.app.lyrics_video.LyricsVideoFiles;
import com.zaltatro.android.app.lyrics_video.image.ImageScaler;
import com.zaltatro.android.rx.SimpleSubscriber;
import com.zaltatro.common.msgcenter.entity.UploadResponse;
import com.zaltatro.common.msgcenter.protocol.FileUploadProtocol;
import com.zaltatro.common.msgcenter.protocol.ImageUploadProtocol;
import com.zaltatro.common.msgcenter.protocol.UploadAuthProtocol;
import com.zaltatro.common.useraccount.protocol.LyricsVideoProtocol;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.ClientInfo;
import com.zaltatro.common.utils.FileUtil;
import com.zaltatro.framework.mymusic.cloudtool.FileHashUtil;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.share.protocol.ShortUrlProtocol;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @desc 上传&发布类
 */
public class UploadPublishHandler extends LyricsVideoBaseTask implements VideoUploader.UploadListener {
    private PublishParams params;
    private UploadInfo uploadInfo;
    private UploadCallback callback;
    /**
     * Set by cancel(). Every step except 0 and 6 checks it before doing any work, so a step that
     * is already running still finishes. Volatile, so the write from cancel() is visible to checks
     * made on other threads.
     */
    private volatile boolean uploadCancelled;
    private VideoUploader uploader;
    private String title;
    private String thumbPath;
    /**
     * These defaults only last until message 0, which copies all three buckets from params even
     * when those values are null.
     */
    private String videoBucket = "sharevideo";// 上传视频默认bucket
    private String imageBucket = "coolimg";// 上传过渡帧bucket
    private String batchImageBucket = "sharevideoimg";// 上传图片bucket
    /**
     * 发布成功返回的作品id
     */
    private volatile String shareId;
    /**
     * Counts failed batch-image attempts across repeated message 7 runs. It is never reset.
     */
    private int retryCount = 0;

    /**
     * Paths of the scaled image copies written in message 7, deleted once the images are
     * submitted. A retry adds the same paths again.
     */
    private List<String> uploadedFiles = new ArrayList<>();

    @Override
    protected String getTaskName() {
        return "lyrics_video_upload_publish";
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0://初始化参数
                // A title from params is only a fallback: message 3 replaces it with the uploaded
                // thumbnail's file name.
                params = (PublishParams) msg.obj;
                videoBucket = params.videoBucket;
                imageBucket = params.imageBucket;
                batchImageBucket = params.batchImageBucket;
                if (!TextUtils.isEmpty(params.title)) {
                    title = params.title;
                }
                // A preset uploadInfo lets message 5 publish with earlier video data, but
                // onUploadSuccess overwrites it.
                if (params.uploadInfo != null) {
                    uploadInfo = params.uploadInfo;
                }
                break;
            case 1://获取视频帧或图片，缩放后存入文件
                if (uploadCancelled) {
                    return true;
                }
                Bitmap thumb;
                // A String payload is an image path to use as the cover. Any other payload means a
                // frame is taken from the video at params.videoPath.
                if (msg.obj != null && msg.obj instanceof String) {
                    thumb = ImageScaler.decodeScaled((String) msg.obj, 360, 360, true);
                } else {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(params.videoPath);
                        thumb = retriever.getFrameAtTime();
                    } catch (IllegalArgumentException ex) {
                        com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11544361, 0, ex.getMessage());
                        notifyFailed();
                        // This break leaves the switch; the finally block below still releases the
                        // retriever.
                        break;
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (thumb == null) {
                    com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11544361, 0, "thumb null");
                    notifyFailed();
                    break;
                }

                // Halves the bitmap on both axes, so a 720x1280 frame is saved as 360x640.
                Matrix matrix = new Matrix();
                matrix.setScale(0.5f, 0.5f);
                thumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), matrix, true);

                thumbPath = LyricsVideoFiles.THUMB_PATH;
                boolean res = BitmapUtil.saveBitmap(thumb, thumbPath, Bitmap.CompressFormat.JPEG);
                if (res) {
                    // Passes the saved path on to message 2, which only needs the stored thumbPath
                    // field.
                    sendMessage(2, (Object) thumbPath);
                } else {
                    com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11544361, 0, "save thumb fail");
                    com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11544361, 0, "thumb null");
                    notifyFailed();
                }
                break;
            case 2://获取保存过渡帧的凭证
                if (uploadCancelled) return true;
                // Requests an authorization for a POST to imageBucket. The response is accepted
                // only with status 1 and a non-empty authorization string, which message 3
                // receives as msg.obj.
                UploadAuthProtocol.AuthResponse response_imgAauth = new UploadAuthProtocol().requestAuth(imageBucket, "", "POST", 2);
                if (response_imgAauth != null && response_imgAauth.status == 1 && !TextUtils.isEmpty(response_imgAauth.authorization)) {
                    sendMessage(3, response_imgAauth.authorization);
                } else {
                    com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11544361, 1, "thumb upload init fail");
                    notifyFailed();
                }
                break;
            case 3://保存过渡帧
                if (uploadCancelled) return true;
                // Uses 60000 and 30000 as the uploader's timeouts.
                ImageUploadProtocol msgImgUploader = new ImageUploadProtocol
                        (60000, 30000);
                UploadResponse res1 = msgImgUploader.upload(thumbPath, imageBucket, (String) msg.obj);
                if (res1 != null && res1.getStatus() == 1 && res1.getData() != null && !TextUtils.isEmpty(res1
                        .getData().getFileName())) {
                    // The server file name of the thumbnail becomes the title sent to the publish
                    // call in message 5.
                    title = res1.getData().getFileName();
                    if (callback != null) {
                        callback.onThumbUploaded(thumbPath, title);
                    }
                    sendMessage(4);
                } else {
                    com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11544361, 2, "thumb upload fail");
                    notifyFailed();
                }
                break;
            case 4://上传视频
                if (uploadCancelled) return true;
                // Starts a fresh UploadInfo holding only the file path. This handler listens for
                // progress, success and failure; success stores the returned info and posts
                // message 5.
                UploadInfo videoUploadInfo = new UploadInfo();
                videoUploadInfo.filePath = params.videoPath;
                uploader = new VideoUploader(videoBucket, ".mp4", videoUploadInfo, this);
                // Called directly, so the upload starts on the thread that handles this message.
                uploader.run();
                break;
            case 5://通知上传成功 通知服务器发布作品
                if (uploadCancelled) return true;
                // When song is set, it supplies the duration, song name and singer name. Otherwise
                // totalTime is 0 and the names come from params.songName and params.singerName.
                int totalTime = params != null && params.song != null ? (int) params.song.getDuration() : 0;
                String songName = params != null && params.song != null ? params.song.songName : params.songName;
                String singerName = params != null && params.song != null ? params.song.singerName : params.singerName;
                // Publishes using the uploaded video's key, URL, size and duration. The share flag
                // sent to the server is the inverse of skipShare.
                LyricsVideoProtocol.publish(randomShareText(), title, uploadInfo.fileKey, uploadInfo.fileUrl, uploadInfo.fileSize,
                        uploadInfo.duration, totalTime, singerName, songName, !params.skipShare ,
                        params.shareSource, params.shareType, params.publicVisible)
                        .map(new Func1<LyricsVideoProtocol.PublishResult, String>() {
                            @Override
                            public String call(final LyricsVideoProtocol.PublishResult publishResult) {
                                if (uploadCancelled) return "";
                                shareId = publishResult.data;
                                // Builds the long share link from the returned work id and
                                // shareSource, then replaces it with the shortened URL only when
                                // the shortener returns code 0.
                                String url = "https://h5.share.example/apps/music_video_share/index.html?shareid=" + publishResult.data + "&source=" + params.shareSource;
                                ShortUrlProtocol.ShortUrlResult result = new ShortUrlProtocol().shorten(url, params.song != null ? params.song.hash : "", ClientInfo.get());
                                if (result.code == 0) {
                                    url = result.shortUrl;
                                }
                                if (callback != null) {
                                    callback.onShareReady(shareId, url);
                                }
                                return publishResult.data;
                            }
                        }).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate()).subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        handleShareId(s);
                    }

                    private void handleShareId(String s) {
                        if (uploadCancelled) return;
                        // Only when skipShare is true does the flow go on to upload the photos.
                        // Otherwise the flow ends here.
                        if (params.skipShare) {
                            UploadPublishHandler.this.sendMessage(7);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11544361, 3, "publish fail");
                        notifyFailed();
                    }
                });
                break;
            case 6://设置回调
                callback = (UploadCallback) msg.obj;
                break;
            case 7://压缩图片后批量上传并提交到作品
                if (uploadCancelled) return true;
                Map<String, String> batchImgs = new HashMap<>();
                // This is the params list itself, so replacing entries below also changes the list
                // sent to batchAuth and read again on a retry.
                List<String> imagePaths = params.imagePaths;
                // Each image i is decoded with ImageScaler using 256 and 256 and saved as a JPEG
                // at its own numbered image path. If the save fails, the original path stays in
                // the list.
                for (int i = 0; i < imagePaths.size(); i++) {
                    File target = new File(LyricsVideoFiles.getImagePath(i));
                    if (!target.exists()) {
                        try {
                            target.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Bitmap bitmap = ImageScaler.decodeScaled(imagePaths.get(i), 256, 256, false);
                    if (uploadCancelled) return true;
                    boolean suc = BitmapUtil.saveBitmap(bitmap, LyricsVideoFiles.getImagePath(i), Bitmap.CompressFormat.JPEG);
                    if (suc) {
                        uploadedFiles.add(LyricsVideoFiles.getImagePath(i));
                        imagePaths.set(i, LyricsVideoFiles.getImagePath(i));
                    }
                }
                // Keys each file by content hash plus extension. Two identical images produce one
                // key, and the later path replaces the earlier one.
                for (int i = 0; i < imagePaths.size(); i++) {
                    File[] imgFiles = new File[1];
                    imgFiles[0] = new File(imagePaths.get(i));
                    String itemKey = "";
                    itemKey = FileHashUtil.getHash(imgFiles[0]) + "." + FileUtil.getExtension(imgFiles[0]);
                    batchImgs.put(itemKey, imagePaths.get(i));
                }
                // Asks for authorizations covering all image paths, then uploads each file in the
                // order the server returns them. The batchImgs lookup expects each returned
                // filename to equal one of the hash-plus-extension keys.
                LyricsVideoProtocol.batchAuth(batchImageBucket, "POST", params.imagePaths)
                        .flatMap(new Func1<LyricsVideoProtocol.BatchAuthResult, Observable<LyricsVideoProtocol.CommonResult>>() {
                            @Override
                            public Observable<LyricsVideoProtocol.CommonResult> call(LyricsVideoProtocol.BatchAuthResult authResult) {
                                FileUploadProtocol uploader = new FileUploadProtocol(60000, 30000);
                                List<String> filenames = new ArrayList<>();
                                for (LyricsVideoProtocol.AuthResult authInfo : authResult.data) {
                                    File imgFile = new File(batchImgs.get(authInfo.filename));
                                    uploader.setFileExtension(FileUtil.getExtension(imgFile));
                                    UploadResponse uploadResult = uploader.upload(imgFile, batchImageBucket, authInfo.authorization, authInfo.filename, authInfo.authorization);
                                    // Any upload without status 1 throws, which sends the error to
                                    // the retry handler below.
                                    if (uploadResult.getStatus() != 1) {
                                        throw new IllegalArgumentException("失败");
                                    }
                                    filenames.add(uploadResult.getData().getFileName());
                                }
                                // Attaches the uploaded file names to the work created by message
                                // 5.
                                return LyricsVideoProtocol.submitImages(shareId, filenames);
                            }
                        })
                        .subscribeOn(Schedulers.immediate())
                        .observeOn(Schedulers.immediate())
                        .subscribe(new Action1<LyricsVideoProtocol.CommonResult>() {
                            @Override
                            public void call(LyricsVideoProtocol.CommonResult commonResult) {
                                onUploaded(commonResult);
                            }

                            // Deletes the scaled copies and then quits the task.
                            private void onUploaded(LyricsVideoProtocol.CommonResult commonResult) {
                                for (String path : uploadedFiles) {
                                    File file = new File(path);
                                    file.delete();
                                }
                                quit();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onError(throwable);
                            }

                            private void onError(Throwable throwable) {
                                // Allows up to three retries after the first failure, each
                                // rerunning message 7 after 2000 ms. The fourth failure quits the
                                // task.
                                retryCount++;
                                if (retryCount < 4) {
                                    handler.sendEmptyMessageDelayed(7, 2000);
                                } else {
                                    quit();
                                }
                            }
                        });
                break;
        }
        return true;
    }

    /**
     * Returns one of the three share texts, each with equal chance, for use as the publish text.
     */
    private String randomShareText() {
        String[] arr = new String[]{"快来看看我新制作的音乐影集吧~", "制作音乐影集，记录美好时刻", "用音乐传递生活的美好时刻"};
        Random random = new Random();
        return arr[random.nextInt(arr.length)];
    }

    /**
     * Routed through message 6 so the callback is stored in order with the queued steps rather
     * than immediately.
     */
    public void setCallback(UploadCallback callback) {
        sendMessage(6, callback);
    }

    /**
     * Sets the flag before quitting so that any step still running skips its remaining work.
     */
    public void cancel() {
        uploadCancelled = true;
        quit();
    }

    /**
     * Every failing step comes here, and it forwards the failure to the callback's onFailed.
     */
    private void notifyFailed() {
        Log.d("UploadAndPublishActive", "notifyFailed: ");
        callback.onFailed();
    }

    @Override
    public void onUploadSuccess(UploadInfo info) {
        // The callback is told first. The stored info then feeds the publish step that message 5
        // runs.
        callback.onUploadSuccess(info);
        uploadInfo = info;
        sendMessage(5);
    }

    @Override
    public void onUploadFailed(UploadInfo info) {
        // Reports code 4 for a failed video upload, then fails the whole flow.
        com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11544361, 4, "thumb upload fail");
        notifyFailed();
    }

    @Override
    public void onUploadProgress(int status, long progress, UploadInfo info) {
        // Sends the caller status scaled against progress, so status 30 and progress 120 report
        // 25.
        callback.onProgress((int) (status * 100f / progress));
    }

    /**
     * Input to the whole flow, delivered as the payload of message 0. song may be null, and then
     * songName and singerName are used instead, with no song hash for the short link.
     */
    public static class PublishParams {
        public PublishParams(String videoPath, ShareSong song, List<String> imagePaths, String videoBucket,
                             String imageBucket, String batchImageBucket, String songName, String singerName, int shareSource,
                             int shareType, boolean publicVisible, boolean skipShare, String title, UploadInfo uploadInfo) {
            this.videoPath = videoPath;
            this.song = song;
            this.imagePaths = imagePaths;
            this.videoBucket = videoBucket;
            this.imageBucket = imageBucket;
            this.batchImageBucket = batchImageBucket;
            this.songName = songName;
            this.singerName = singerName;
            this.shareSource = shareSource;
            this.shareType = shareType;
            this.publicVisible = publicVisible;
            this.skipShare = skipShare;
            this.title = title;
            this.uploadInfo = uploadInfo;
        }

        public String videoPath;
        public ShareSong song;
        public List<String> imagePaths;
        public String videoBucket;
        public String imageBucket;
        public String batchImageBucket;
        public boolean publicVisible;
        public boolean skipShare;
        public String songName;
        public String singerName;
        public final int shareSource;
        public final int shareType;
        public String title;
        public UploadInfo uploadInfo;
    }

    /**
     * Each method matches a point in the flow: onThumbUploaded after message 3, onProgress and
     * onUploadSuccess during and after the video upload, onShareReady after publishing, and
     * onFailed for any failing step.
     */
    public interface UploadCallback {
        void onUploadSuccess(UploadInfo uploadInfo);

        void onFailed();

        void onThumbUploaded(String thumbPath, String title);

        void onShareReady(String shareId, String url);

        void onProgress(int progress);
    }
}
