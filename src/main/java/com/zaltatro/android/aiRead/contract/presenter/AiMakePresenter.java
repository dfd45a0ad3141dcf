/*
 * Drives the publish page's network work. Each request is a lazy Observable run on the io
 * scheduler and delivered on the main thread, and each is kept in one CompositeSubscription so
 * detach can cancel it. submit checks which stored result in PublishParams is still empty and runs
 * only that step; the page writes the result back and calls submit again. loadUsers keeps its own
 * paging cursor (nextPage, hasMore), which reset restores. Every failure, whether an HTTP status
 * or a parse error, ends in the same onError message.
 */
package com.zaltatro.android.aiRead.contract.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.android.aiRead.contract.AiMakeContract;
import com.zaltatro.android.aiRead.entity.ModifyOpusCommModel;
import com.zaltatro.android.aiRead.entity.PublishParams;
import com.zaltatro.android.aiRead.entity.UploadResult;
import com.zaltatro.android.aiRead.upload.UploadImgResultModel;
import com.zaltatro.android.audiobook.entity.AIReadRadioUserListBean;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Publishes an AI-read opus one step a call: submit uploads the cover, then the background (the same picture), then the
 * voice, and publishes when all three are stored; the page calls submit again with each step's result. Also pages
 * through the user's radios.
 */
public class AiMakePresenter {
    static final String RADIOS_URL = "https://airadio.musicapp.example/v1/radio/user_list";
    static final String IMAGE_URL = "https://airadio.musicapp.example/v1/upload/image";
    static final String VOICE_URL = "https://airadio.musicapp.example/v1/upload/voice";
    static final String PUBLISH_URL = "https://airadio.musicapp.example/v1/opus/publish";
    /**
     * Sent as pagesize with each radio page request.
     */
    static final int PAGE_SIZE = 20;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private AiMakeContract.ViewCallback view;
    /**
     * Holds every pending request; detach clears it, which unsubscribes them so their callbacks no
     * longer run.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final Gson gson = new Gson();
    /**
     * The lowest page the next loadUsers asks for. It advances only after a page answered with
     * status 1.
     */
    private int nextPage = 1;
    private boolean hasMore = true;

    public AiMakePresenter(AiMakeContract.ViewCallback view) {
        this.view = view;
    }

    public void submit(final PublishParams params) {
        // The checks run top to bottom, so the first empty result decides the step. For example,
        // voiceUrl set but coverFileName empty uploads the cover even if bgFileName is already
        // set. It publishes only when coverFileName, bgFileName and voiceFileUrl are all
        // non-empty. An empty voiceUrl stops submit before any upload.
        if (TextUtils.isEmpty(params.voiceUrl)) {
            view.onError("作品的语音还没有生成");
        } else if (TextUtils.isEmpty(params.coverFileName)) {
            run(upload(IMAGE_URL, params.coverPath, "image/*", UploadImgResultModel.class), new Action1<UploadImgResultModel>() {
                @Override
                public void call(UploadImgResultModel result) {
                    view.onCoverUploaded(result);
                }
            });
        } else if (TextUtils.isEmpty(params.bgFileName)) {
            // The background step uploads coverPath, the same file as the cover step, and reports
            // through onImageUploaded instead.
            run(upload(IMAGE_URL, params.coverPath, "image/*", UploadImgResultModel.class), new Action1<UploadImgResultModel>() {
                @Override
                public void call(UploadImgResultModel result) {
                    view.onImageUploaded(result);
                }
            });
        } else if (TextUtils.isEmpty(params.voiceFileUrl)) {
            // voiceUrl is used as a local file path here; upload reads that file from disk.
            run(upload(VOICE_URL, params.voiceUrl, "audio/*", UploadResult.class), new Action1<UploadResult>() {
                @Override
                public void call(UploadResult result) {
                    view.onVoiceUploaded(result);
                }
            });
        } else {
            run(publish(params), new Action1<ModifyOpusCommModel>() {
                @Override
                public void call(ModifyOpusCommModel result) {
                    view.onPublishResult(result);
                }
            });
        }
    }

    /** The first page of the user's radios, whose first one the page picks. */
    public void loadDefaultUsers(int page, long userId) {
        // Unlike loadUsers, this neither reads nor changes the paging state.
        run(radios(page, userId), new Action1<AIReadRadioUserListBean>() {
            @Override
            public void call(AIReadRadioUserListBean bean) {
                view.onDefaultUserLoaded(bean);
            }
        });
    }

    /** The next page of the user's radios (from page after a reset); a user with none is sent to make one. */
    public void loadUsers(int page, long userId) {
        // For example, after pages 1 and 2 succeed, nextPage is 3, so loadUsers(1, id) still asks
        // for page 3; call reset first to start again from 1.
        final int requested = Math.max(page, nextPage);
        run(radios(requested, userId), new Action1<AIReadRadioUserListBean>() {
            @Override
            public void call(AIReadRadioUserListBean bean) {
                boolean ok = bean != null && bean.status == 1;
                // hasMore becomes false on any failure, so a failed page reports no more pages
                // until reset.
                hasMore = ok && bean.data != null && bean.data.has_more == 1;
                if (ok) {
                    nextPage = requested + 1;
                }
                // Only a successful first page whose isValid is false is reported as having no
                // radio. In that case neither onUserListLoaded nor onLoadMoreFinished fires.
                if (requested == 1 && ok && !bean.isValid()) {
                    view.onNoRadio();
                    return;
                }
                // On failure the bean, which may be null, is still passed on, and
                // onLoadMoreFinished then reports success as false.
                view.onUserListLoaded(bean);
                view.onLoadMoreFinished(hasMore, ok);
            }
        });
    }

    public void reset() {
        nextPage = 1;
        hasMore = true;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void detach() {
        // clear unsubscribes the pending requests but leaves the composite usable, so later run
        // calls still work.
        subscriptions.clear();
    }

    private <T> void run(Observable<T> observable, final Action1<T> onResult) {
        // Subscribes at once: the callable runs on an io thread, and both the result and the error
        // are delivered on the main thread.
        Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onError("网络异常，请稍后再试");
                    }
                });
        subscriptions.add(subscription);
    }

    private Observable<AIReadRadioUserListBean> radios(final int page, final long userId) {
        return Observable.fromCallable(new Callable<AIReadRadioUserListBean>() {
            @Override
            public AIReadRadioUserListBean call() throws Exception {
                HttpUrl url = HttpUrl.parse(ApiUrls.toServer(RADIOS_URL)).newBuilder()
                        .addQueryParameter("userid", String.valueOf(userId))
                        .addQueryParameter("page", String.valueOf(page))
                        .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE)).build();
                return execute(new Request.Builder().url(url).build(), AIReadRadioUserListBean.class);
            }
        });
    }

    /**
     * Sends a multipart form with userid and the file under the part name "file". type is the MIME
     * type given to the file part, and the answer is mapped into resultType.
     */
    private <T> Observable<T> upload(final String serviceUrl, final String path, final String type, final Class<T> resultType) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                File file = new File(path);
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("userid", String.valueOf(EnvironmentHelper.getUserId()))
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file)).build();
                return execute(new Request.Builder().url(ApiUrls.toServer(serviceUrl)).post(body).build(), resultType);
            }
        });
    }

    private Observable<ModifyOpusCommModel> publish(final PublishParams params) {
        return Observable.fromCallable(new Callable<ModifyOpusCommModel>() {
            @Override
            public ModifyOpusCommModel call() throws Exception {
                // Null title, intro and sourceId go as empty strings. cover, bg and voice_url are
                // the results of the earlier submit steps.
                FormBody body = new FormBody.Builder()
                        .add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                        .add("radio_id", params.radioId)
                        .add("title", params.title == null ? "" : params.title)
                        .add("intro", params.intro == null ? "" : params.intro)
                        .add("source_id", params.sourceId == null ? "" : params.sourceId)
                        .add("template_id", String.valueOf(params.templateId))
                        .add("engine_type", String.valueOf(params.engineType))
                        .add("cover", params.coverFileName)
                        .add("bg", params.bgFileName)
                        .add("voice_url", params.voiceFileUrl)
                        .add("voice_duration", String.valueOf(params.voiceDuration))
                        .add("voice_size", String.valueOf(params.voiceSize)).build();
                return execute(new Request.Builder().url(ApiUrls.toServer(PUBLISH_URL)).post(body).build(), ModifyOpusCommModel.class);
            }
        });
    }

    /**
     * Shared by the presenter's requests: a non-2xx status or a missing body becomes an
     * IOException, which run turns into onError.
     */
    private <T> T execute(Request request, Class<T> type) throws Exception {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("http " + response.code());
            }
            return gson.fromJson(response.body().string(), type);
        }
    }
}
