/*
 * Talks to the comment service over OkHttp for the topic page: loadTopic reads a page of the topic
 * and its comments, sendComment posts a comment, and report files a report. Following goes through
 * FollowHelper instead. Every request runs through call, which makes the blocking request on a
 * background executor. It then posts the body, or null on any failure, to the main handler, so
 * every Answer runs on the main thread. release sets a flag and drops queued answers, and answers
 * that arrive later are skipped. loading and hasMore together decide whether another page may be
 * asked for.
 */
package com.zaltatro.android.app.topic.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.common.comment.entity.CommentResult;
import com.zaltatro.android.app.topic.contract.TopicPresenter;
import com.zaltatro.android.app.topic.contract.TopicView;
import com.zaltatro.android.app.topic.entity.CommentEntityWithMusicInfo;
import com.zaltatro.android.app.topic.entity.TopicBaseEntity;
import com.zaltatro.android.common.utils.FollowHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The topic page's presenter: the topic (its media, picture, description and counts) and the comments that carry
 * its tag, read page by page from the comment service; posts go to the media the comment is on (or the topic).
 */
public class TopicPresenterImpl implements TopicPresenter {
    private static final String TAG = "TopicPresenterImpl";
    static final String TOPIC_URL = "https://comment.service.example/v1/comment/topic";
    static final String ADD_URL = "https://comment.service.example/v1/comment/add";
    static final String FEEDBACK_URL = "https://comment.service.example/v1/comment/feedback";
    /**
     * Sent as pagesize, and also used to work out hasMore from the page number.
     */
    static final int PAGE_SIZE = 20;
    /**
     * One client is shared by all presenters, so OkHttp's connection pool is reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final TopicView view;
    private final String code;
    /**
     * Bound to the main looper, so every answer runs on the UI thread. release clears its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True before any answer, so the first page can always be asked for.
     */
    private boolean hasMore = true;
    private boolean loading;
    /**
     * Once true, call delivers no more answers and follow results no longer reach the view.
     */
    private boolean released;

    /** The service's answer to a topic read. */
    static class TopicAnswer {
        int status;
        int errcode;
        String message;
        String total;
        TopicBaseEntity data;
        ArrayList<CommentEntityWithMusicInfo> list;
    }

    /** The service's answer to a post: the posted comment. */
    static class PostAnswer {
        /**
         * Read from the same body that CommentResult judged a success.
         */
        CommentEntityWithMusicInfo data;
    }

    private interface Answer {
        /** body: the service's answer, null when it couldn't be reached. */
        void onAnswer(String body);
    }

    public TopicPresenterImpl(TopicView view, String code) {
        this.view = view;
        this.code = code;
    }

    @Override
    public void loadTopic(String keyword, final int page, final boolean firstLoad) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(TOPIC_URL));
        // With no usable URL or an empty keyword, no request is made and the view gets failure
        // code 0.
        if (base == null || TextUtils.isEmpty(keyword)) {
            view.onLoadFailed(0);
            return;
        }
        loading = true;
        call(base.newBuilder().addQueryParameter("keyword", keyword).addQueryParameter("p", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE)).build(), null, new Answer() {
            @Override
            public void onAnswer(String body) {
                loading = false;
                TopicAnswer answer = null;
                try {
                    // A parse error is logged and treated as no answer, which leads to
                    // onLoadFailed(0).
                    answer = body == null ? null : new Gson().fromJson(body, TopicAnswer.class);
                } catch (RuntimeException e) {
                    KGLog.d(TAG, "topic answer: " + e);
                }
                // Any status other than 1 passes the service's errcode to the view.
                if (answer == null || answer.status != 1) {
                    view.onLoadFailed(answer == null ? 0 : answer.errcode);
                    return;
                }
                ArrayList<CommentEntityWithMusicInfo> list = answer.list == null ? new ArrayList<CommentEntityWithMusicInfo>() : answer.list;
                // With page 2, 20 items and total "45": 20+20=40, which is below 45, so there is
                // more. With page 3 and 5 items: 40+5=45, not below 45, so there is no more. An
                // empty page always ends paging.
                hasMore = !list.isEmpty() && (page - 1) * PAGE_SIZE + list.size() < IdUtil.parseLong(answer.total);
                // Page 1 delivers the topic and adds the header only on the first load. It then
                // clears the adapter's rows in place, so the new page is appended to an empty
                // list.
                if (page == 1) {
                    view.onTopicLoaded(answer.data, false);
                    if (firstLoad) {
                        view.addListHeader();
                    }
                    view.getAdapter().getDatas().clear();
                } else {
                    // Later pages only switch the page back to its content state.
                    view.showContentState();
                }
                // The comments are repacked as a CommentListResult for the view, with the list
                // copied into an ArrayList of CommentEntity.
                CommentListResult result = new CommentListResult();
                result.status = answer.status;
                result.total = answer.total;
                result.list = new ArrayList<CommentEntity>(list);
                view.onCommentsLoaded(result, false);
            }
        });
    }

    @Override
    public boolean hasMore() {
        // False while a page is loading, so scrolling to the end cannot ask for another page
        // during a load.
        return hasMore && !loading;
    }

    @Override
    public void sendComment(CommentContentEntity content, String childrenId, String albumAudioId, String childrenName,
                            String hash, String code, String specialCover) {
        // The code argument is used when it is not empty, then the constructor's code, then an
        // empty string. A null hash or childrenId is sent as empty.
        FormBody.Builder form = new FormBody.Builder()
                .add("code", !TextUtils.isEmpty(code) ? code : this.code == null ? "" : this.code)
                .add("hash", hash == null ? "" : hash)
                .add("childrenid", childrenId == null ? "" : childrenId)
                .add("userid", String.valueOf(UserEnvironment.getUserId()))
                .add("username", String.valueOf(UserEnvironment.getNickName()))
                .add("content", content.getContent());
        call(HttpUrl.parse(ApiUrls.toServer(ADD_URL)), form.build(), new Answer() {
            @Override
            public void onAnswer(String body) {
                CommentResult answer = body == null ? null : CommentResult.fromJson(body);
                boolean success = answer != null && answer.isSuccess();
                // On success the body is parsed a second time to get the posted comment. If it has
                // no data, the toast path shows the service's message.
                CommentEntityWithMusicInfo posted = success ? new Gson().fromJson(body, PostAnswer.class).data : null;
                if (posted != null) {
                    view.onCommentSent(posted, true, 0, false, "发布成功", 0, "");
                } else {
                    // With no answer at all, a generic network message is shown.
                    ToastUtils.show(KGCommonApplication.getContext(), answer == null ? "网络不给力，请稍后再试" : answer.message);
                }
            }
        });
    }

    @Override
    public void reportMusicComment(CommentEntity entity, String hash) {
        report(entity);
    }

    @Override
    public <T extends CommentEntityWithMusicInfo> void reportComment(T info) {
        report(info);
    }

    private void report(CommentEntity entity) {
        // Without a comment id, no report is sent.
        if (entity == null || TextUtils.isEmpty(entity.id)) {
            return;
        }
        call(HttpUrl.parse(ApiUrls.toServer(FEEDBACK_URL)), new FormBody.Builder().add("cid", entity.id).add("type", "report")
                .add("userid", String.valueOf(UserEnvironment.getUserId())).build(), new Answer() {
            @Override
            public void onAnswer(String body) {
                CommentResult answer = body == null ? null : CommentResult.fromJson(body);
                ToastUtils.show(KGCommonApplication.getContext(), answer != null && answer.isSuccess()
                        ? "感谢您的反馈" : "网络不给力，请稍后再试");
            }
        });
    }

    /** Follows the comment's writer for the signed-in user. */
    @Override
    public void follow(CommentEntity entity, Context context) {
        long userId = IdUtil.parseLong(entity.userId);
        // A writer id that does not parse to a positive number means there is nobody to follow.
        if (userId <= 0) {
            return;
        }
        FollowHelper.follow(null, userId, 0, new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(com.zaltatro.common.userCenter.FollowResponse response, long id) {
                // This result does not pass through call, so the released flag is checked here.
                if (!released) {
                    view.onFollowStateChanged(true);
                }
            }

            @Override
            public void onFail(long id) {
                ToastUtils.show(KGCommonApplication.getContext(), "关注失败");
            }
        });
    }

    @Override
    public void release() {
        released = true;
        // Drops answers already queued. Requests still running will post later, and the flag set
        // above skips them.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** A GET (body null) or POST to the service off the main thread; the answer comes back on it. */
    private void call(final HttpUrl url, final RequestBody body, final Answer answer) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                // A URL that could not be parsed skips the request, and the answer gets null.
                if (url != null) {
                    Request.Builder request = new Request.Builder().url(url);
                    if (body != null) {
                        request.post(body);
                    }
                    // try-with-resources closes the response. A non-2xx status or a missing body
                    // gives null.
                    try (Response response = CLIENT.newCall(request.build()).execute()) {
                        text = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                    } catch (Exception e) {
                        // Any failure is logged and ends as a null answer.
                        KGLog.d(TAG, url + " failed: " + e);
                    }
                }
                final String result = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again when the runnable runs, which covers answers posted after
                        // release.
                        if (!released) {
                            answer.onAnswer(result);
                        }
                    }
                });
            }
        });
    }
}
