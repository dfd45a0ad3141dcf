/*
 * Runs an upload as one RxJava chain that gets an authorization, initializes a multipart upload,
 * sends the file in parts of at most 1048576 bytes and then completes it. Each step returns an
 * Observable that flatMaps into the next, so the chain ends with one UploadCompleteResponse for
 * the subscriber in startUpload. Failures inside the chain do not throw: they fill in the shared
 * completeResponse, whose status is -123, and emit it. The subscriber turns that status into
 * onError. Retry counters, the current stage and that response are static fields, so all of them
 * are shared by every upload and reset when startUpload runs.
 */
package com.zaltatro.android.ugc;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.android.ugc.upload.api.UploadApi;
import com.zaltatro.android.ugc.upload.entity.UploadAuthResponse;
import com.zaltatro.android.ugc.upload.entity.UploadCompleteResponse;
import com.zaltatro.android.ugc.upload.entity.UploadContentResponse;
import com.zaltatro.android.ugc.upload.entity.UploadInitResponse;
import com.zaltatro.android.ugc.upload.entity.UploadQueryProgressResponse;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.apm.report.error.ApmErrorFactory;
import com.zaltatro.common.statistics.util.ExceptionConverter;
import com.zaltatro.common.utils.KGLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 作品上传类
 * <p>
 * 用户上传作品的整个流程
 */

public class UgcUploader {
    /**
     * Counts re-inits after error 10000 from a part upload; at 3 the upload fails with error 20 at
     * position 23. Reset after every successful part.
     */
    private static int initRetries;
    /**
     * Counts resends after a generic part failure; at 3 the upload fails with error 20 at position
     * 24.
     */
    private static int contentRetries;
    /**
     * Counts re-inits after a failed progress query; at 3 the query's error code is reported at
     * position 26.
     */
    private static int queryRetries;
    /**
     * Step currently running, 1 to 4 (auth, init, part upload, complete), added to 100 to give the
     * error position when a thrown error carries none, e.g. 103 during part uploads.
     */
    private static int stage;
    /**
     * Shared failure result created by startUpload; initUpload and uploadContent write error code
     * and position into it, so they need startUpload to have run first.
     */
    private static UploadCompleteResponse completeResponse;

    private static void log(String msg) {
        log(msg, null);
    }

    /**
     * Only logs in debug builds; with a null object Gson serializes it as "null", so the
     * one-argument overload appends that text.
     */
    private static void log(String msg, Object obj) {
        if (KGLog.isDebug) {
            KGLog.debug("fileUpload:" + msg + new Gson().toJson(obj));
        }
    }

    /**
     * 作品上传流程
     * 1.获取授权
     * 2.初始化分片上传
     * 3.分片上传
     * 4.完成上传
     */
    public static void startUpload(final UploadTask uploadTask, final UploadListener listener) {
        // 出错时发出此对象，状态 -123 标记失败
        completeResponse = new UploadCompleteResponse();
        // Status -123 is the marker the final subscriber checks to report an error instead of
        // success.
        completeResponse.setStatus(-123);
        contentRetries = 0;
        queryRetries = 0;
        initRetries = 0;
        stage = 1;
        // The authorization is fetched on the io scheduler, and the following steps are chained
        // from its result.
        UploadApi.getUploadAuth(uploadTask)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<UploadAuthResponse, Observable<UploadCompleteResponse>>() {
                    @Override
                    public Observable<UploadCompleteResponse> call(UploadAuthResponse uploadAuthResponse) {
                        log("uploadAuthResponse:", uploadAuthResponse != null ? uploadAuthResponse.status : null);
                        // Needs a non-null response, status 1 and a non-empty authorization.
                        // Otherwise the response's error code, if any, is kept and position 29 is
                        // emitted.
                        if (uploadAuthResponse != null && uploadAuthResponse.status == 1 && !TextUtils.isEmpty(uploadAuthResponse.authorization)) {
                            uploadTask.setAuthorization(uploadAuthResponse.authorization);
                            log("auth:***");
                            if (listener != null) {
                                // This and later onProgress calls inside the chain run before
                                // observeOn, so they are not moved to the main thread.
                                listener.onProgress(10);
                            }
                            return initUpload(uploadTask, listener);
                        }
                        if (uploadAuthResponse != null) {
                            completeResponse.setError_code(uploadAuthResponse.errorCode);
                        }
                        completeResponse.setErrPosition(29);
                        return Observable.just(completeResponse);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadCompleteResponse>() {

                    @Override
                    public void call(UploadCompleteResponse uploadCompleteResponse) {
                        log("uploadCompleteResponse:", uploadCompleteResponse);
                        // Success needs error code 0 and status 1, which comes from the
                        // completeMultipart result; the shared failure object never matches
                        // because its status is -123.
                        if (uploadCompleteResponse != null && uploadCompleteResponse.getError_code() == 0 && uploadCompleteResponse.getStatus() == 1) {
                            if (listener != null) {
                                listener.onProgress(100);
                                listener.onSuccess(uploadTask.getFileName(), uploadTask.getMd5(), uploadTask.getAuthorization());
                            }
                        }
                        // Turns the emitted failure object into an ApmError with its error code
                        // and position.
                        if (uploadCompleteResponse != null && uploadCompleteResponse.getStatus() == -123) {
                            if (listener != null) {
                                listener.onError(new ApmError("", String.valueOf(uploadCompleteResponse.getError_code()), uploadCompleteResponse.getErrPosition()));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log("error:" + throwable.getMessage());
                        try {
                            // Builds the error from the thrown exception. If building it throws,
                            // the catch swallows that and the listener gets no onError.
                            ApmError convert = ApmErrorFactory.create(ExceptionConverter.convert((Exception) throwable), throwable.getMessage());
                            if (convert.getPosition() == 0) {
                                // Position 0 means the converter found none, so the stage supplies
                                // one, e.g. 102 for a failure during init.
                                convert.setPosition(100 + stage);
                            }
                            if (listener != null) {
                                listener.onError(convert);
                            }
                        } catch (Exception e) {
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    private static Observable<UploadCompleteResponse> initUpload(final UploadTask uploadTask, final UploadListener listener) {
        // A re-init from uploadContent also sets the stage back to 2.
        stage = 2;
        return UploadApi.initiateMultipart(uploadTask, "")
                .flatMap(new Func1<UploadInitResponse, Observable<UploadCompleteResponse>>() {
                    @Override
                    public Observable<UploadCompleteResponse> call(UploadInitResponse uploadInitResponse) {

                        // Needs status 1 and error code 0. Any other answer emits position 27 with
                        // the response's error code when there is one.
                        if (uploadInitResponse != null && uploadInitResponse.getStatus() == 1 && uploadInitResponse.getError_code() == 0) {
                            // A non-empty upload id starts a part upload; otherwise a non-empty
                            // xbssfilename is passed to onSuccess instead.
                            if (!TextUtils.isEmpty(uploadInitResponse.getData().getUpload_id())) {
                                uploadTask.setUploadId(uploadInitResponse.getData().getUpload_id());
                                uploadTask.setHost(uploadInitResponse.getData().getExternal_host());
                                int partSize;
                                // First part is capped at 1048576 bytes; a 300000-byte file is
                                // sent as a single part of 300000.
                                if (uploadTask.getFileSize() > 1048576) {
                                    partSize = 1048576;
                                } else {
                                    partSize = (int) uploadTask.getFileSize();
                                }
                                log("file length: " + uploadTask.getFileSize());
                                if (listener != null) {
                                    listener.onProgress(20);
                                }
                                // Parts are numbered from 1 and start at offset 0.
                                return uploadContent(uploadTask, 1, 0, partSize, listener);
                            } else if (!TextUtils.isEmpty(uploadInitResponse.getData().getXbssfilename())) {
                                if (listener != null) {
                                    listener.onSuccess(uploadInitResponse.getData().getXbssfilename(), uploadTask.getMd5(), uploadTask.getAuthorization());
                                }
                            } else {
                                log("init fail");
                                // Neither an upload id nor a file name came back, so code 21 at
                                // position 28 is emitted.
                                completeResponse.setErrPosition(28);
                                completeResponse.setError_code(21);
                                return Observable.just(completeResponse);
                            }
                            return null;
                        }
                        log("init fail");
                        if (uploadInitResponse != null) {
                            completeResponse.setError_code(uploadInitResponse.getError_code());
                        }
                        completeResponse.setErrPosition(27);
                        return Observable.just(completeResponse);
                    }
                });
    }

    /**
     * Uploads one part and decides the next step from the reply: the next part, completion, a
     * progress query, a re-init or a resend. Part number, offset and size of the next request come
     * from the server's partnumber and total_length. They are not counted locally.
     */
    public static Observable<UploadCompleteResponse> uploadContent(final UploadTask uploadTask, final int part, final int offset, final int partsize, final UploadListener listener) {
        stage = 3;
        return UploadApi.uploadPart(uploadTask, part, offset, partsize).flatMap(new Func1<UploadContentResponse, Observable<UploadCompleteResponse>>() {
            @Override
            public Observable<UploadCompleteResponse> call(UploadContentResponse uploadContentResponse) {
                log("uploadContentResponse:", uploadContentResponse);
                // Success needs status 1 and a part number above 0. It resets all three retry
                // counters, so each limit applies per part.
                if (uploadContentResponse != null && uploadContentResponse.getStatus() == 1 && uploadContentResponse.getData().getPartnumber() > 0) {
                    contentRetries = 0;
                    initRetries = 0;
                    queryRetries = 0;
                    log("uploaded totalsize:" + uploadContentResponse.getData().getTotal_length() + "fileLength:" + uploadTask.getFileSize());
                    // Once the server's total length reaches the file size, the upload is
                    // completed with the last part number at progress 90.
                    if (uploadContentResponse.getData().getTotal_length() >= uploadTask.getFileSize()) {
                        if (listener != null) {
                            listener.onProgress(90);
                        }
                        stage = 4;
                        return UploadApi.completeMultipart(uploadTask, uploadContentResponse.getData().getPartnumber());
                    } else {
                        if (listener != null) {
                            // Maps uploaded bytes onto 20 to 90 with a long product so large files
                            // do not overflow int. For 1048576 of 2621440 bytes it gives 20 +
                            // 73400320 / 2621440 = 48.
                            listener.onProgress((int) (20 + uploadContentResponse.getData().getTotal_length() * 70L / uploadTask.getFileSize()));
                        }
                        // The next part is 1048576 bytes, or the remainder. For a 2621440-byte
                        // file after 2097152 bytes the last part is 524288.
                        if (uploadTask.getFileSize() - uploadContentResponse.getData().getTotal_length() > 1048576) {
                            return uploadContent(uploadTask, uploadContentResponse.getData().getPartnumber() + 1, uploadContentResponse.getData().getTotal_length(), 1048576, listener);
                        } else {
                            return uploadContent(uploadTask, uploadContentResponse.getData().getPartnumber() + 1, uploadContentResponse.getData().getTotal_length(), (int) (uploadTask.getFileSize() - uploadContentResponse.getData().getTotal_length()), listener);
                        }
                    }
                } else if (uploadContentResponse != null && uploadContentResponse.getError_code() == 10001) {
                    // On error 10001 the server is asked how far the upload got, and the upload
                    // resumes from that point.
                    return UploadApi.queryUploadProgress(uploadTask).flatMap(new Func1<UploadQueryProgressResponse, Observable<UploadCompleteResponse>>() {
                        @Override
                        public Observable<UploadCompleteResponse> call(UploadQueryProgressResponse uploadQueryProgressResponse) {
                            log("uploadQueryProgressResponse:", uploadQueryProgressResponse);
                            if (uploadQueryProgressResponse != null && uploadQueryProgressResponse.getStatus() == 1) {
                                // A total length above 0 resumes at the reported part number plus
                                // one and offset; 0 emits code 22 at position 25.
                                if (uploadQueryProgressResponse.getData().getTotal_length() > 0) {
                                    int partSize;
                                    if (uploadTask.getFileSize() - uploadQueryProgressResponse.getData().getTotal_length() > 1048576) {
                                        partSize = 1048576;
                                    } else {
                                        partSize = (int) (uploadTask.getFileSize() - uploadQueryProgressResponse.getData().getTotal_length());
                                    }
                                    return uploadContent(uploadTask, uploadQueryProgressResponse.getData().getPartnumber() + 1, uploadQueryProgressResponse.getData().getTotal_length(), partSize, listener);
                                } else {

                                    completeResponse.setError_code(22);
                                    completeResponse.setErrPosition(25);
                                    return Observable.just(completeResponse);
                                }


                            } else {
                                // A failed query restarts from init up to 3 times before
                                // reporting.
                                if (queryRetries < 3) {
                                    queryRetries++;
                                    return initUpload(uploadTask, listener);
                                }
                                log("init fail");
                                if (uploadQueryProgressResponse != null) {
                                    completeResponse.setError_code(uploadQueryProgressResponse.getError_code());
                                }
                                completeResponse.setErrPosition(26);
                                return Observable.just(completeResponse);
                            }
                        }
                    });

                } else {
                    // Error 10000 re-inits rather than resending the part.
                    if (uploadContentResponse != null && uploadContentResponse.getError_code() == 10000) {
                        if (initRetries < 3) {
                            initRetries++;
                            return initUpload(uploadTask, listener);
                        } else {
                            log("init fail");
                            completeResponse.setError_code(20);
                            completeResponse.setErrPosition(23);
                            return Observable.just(completeResponse);
                        }
                    }
                    if (contentRetries < 3) {
                        contentRetries++;
                        // Resends the same part number and offset with a size of 1048576.
                        return uploadContent(uploadTask, part, offset, 1048576, listener);
                    } else {
                        log("upload fail");
                        completeResponse.setError_code(20);
                        completeResponse.setErrPosition(24);
                        return Observable.just(completeResponse);
                    }

                }
            }

        });
    }

    /**
     * Receives upload results. Progress values are 10 after auth, 20 after init, 20 to 90 during
     * parts and 100 on success. onSuccess gets the file name, the md5 and the authorization.
     */
    public interface UploadListener {
        void onSuccess(String result, String hash, String token);

        void onError(ApmError error);

        void onProgress(int progress);
    }


}
