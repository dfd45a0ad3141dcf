package com.zaltatro.android.app.common.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.common.comment.entity.CommentResult;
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
import okhttp3.Response;

/**
 * The presenter of a comments page: it reads the comments of what the page is about (the comment module's code,
 * the object's hash and id) from the comment service page by page, posts, replies, likes, deletes and reports
 * comments there, and hands each answer to the page on the main thread.
 */
public class KtvCallback {
    private static final String TAG = "KtvCallback";
    static final String LIST_URL = "https://comment.service.example/v1/comment/list";
    static final String ADD_URL = "https://comment.service.example/v1/comment/add";
    static final String LIKE_URL = "https://comment.service.example/v1/comment/like";
    static final String DELETE_URL = "https://comment.service.example/v1/comment/delete";
    static final String FEEDBACK_URL = "https://comment.service.example/v1/comment/feedback";
    static final int PAGE_SIZE = 20;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** What the presenter tells its page (the comments page implements it). */
    public interface CommentPage {
        Context getContext();

        void onCommentsLoaded(CommentResult result, int page);

        void onHotCommentsLoaded(CommentResult result);

        void onCommentsEmpty(CommentResult result);

        void onLoadFailed();

        void onRefreshComplete();

        void clearComments();

        void onCommentPosted(CommentEntity entity, boolean showTip, int tipType, boolean success, String tipMessage,
                             int position, String extra);

        void onDeleteSuccess(CommentEntity entity, String message);

        void onDeleteFailed(String message);

        void onCopySuccess();

        void onFollowResult(boolean success, String message);
    }

    protected final CommentPage page;
    protected final String requestHash;
    protected String childrenId;
    protected final String childrenName;
    protected String oneCommentParams = "";
    protected String allCommentParams = "";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The next page to read (from 1), and whether the service has more. */
    private int nextPage = 1;
    private boolean hasMore = true;
    private boolean loading;
    private boolean released;

    public KtvCallback(CommentPage page, String requestHash, String childrenId, String childrenName) {
        this.page = page;
        this.requestHash = requestHash == null ? "" : requestHash;
        this.childrenId = childrenId == null ? "" : childrenId;
        this.childrenName = childrenName;
    }

    /** Query params the opener gave for one comment and for the whole list ("a=1&b=2"), sent with each list read. */
    public void setRequestParams(String oneCommentParams, String allCommentParams) {
        this.oneCommentParams = oneCommentParams == null ? "" : oneCommentParams;
        this.allCommentParams = allCommentParams == null ? "" : allCommentParams;
    }

    public String getChildrenId() {
        return childrenId;
    }

    /** The comment module the list is of: the page's code, else the song comments' module. */
    protected String getModuleCode() {
        return "fc4be23b4e972707f36b8a828a93ba8a";
    }

    /** The page's own loading state, cleared by a page that shows its result itself. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The next read starts again from the first page. */
    public void resetPage() {
        nextPage = 1;
        hasMore = true;
    }

    public boolean hasMore() {
        return hasMore && !loading;
    }

    public void loadFirstPage() {
        nextPage = 1;
        hasMore = true;
        request(1, false);
    }

    public void load() {
        loadFirstPage();
    }

    public void reload() {
        loadFirstPage();
    }

    /** force: read the next page even while one is being read. */
    public void loadMore(boolean force) {
        if ((loading && !force) || !hasMore) {
            return;
        }
        request(nextPage, false);
    }

    /** A pull down: the list starts again from its first page. */
    public void refresh() {
        nextPage = 1;
        hasMore = true;
        request(1, true);
    }

    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The service's first page of comments, or the next, read off the main thread. */
    protected void request(final int pageIndex, final boolean refreshing) {
        loading = true;
        final HttpUrl url = listUrl(pageIndex);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final CommentListResult result = url == null ? null : readList(url);
                post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        deliver(result, pageIndex, refreshing);
                    }
                });
            }
        });
    }

    private HttpUrl listUrl(int pageIndex) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(LIST_URL));
        if (base == null) {
            return null;
        }
        HttpUrl.Builder builder = base.newBuilder()
                .addQueryParameter("code", getModuleCode())
                .addQueryParameter("hash", requestHash)
                .addQueryParameter("childrenid", childrenId)
                .addQueryParameter("p", String.valueOf(pageIndex))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE));
        for (String pair : allCommentParams.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                builder.addQueryParameter(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (UserEnvironment.isLogin()) {
            builder.addQueryParameter("userid", String.valueOf(UserEnvironment.getUserId()));
        }
        return builder.build();
    }

    private static CommentListResult readList(HttpUrl url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), CommentListResult.class);
        } catch (Exception e) {
            KGLog.d(TAG, "comment list failed: " + e);
            return null;
        }
    }

    /** Hands a page of the list to the page: the first page brings the hot comments too; a failed read says so. */
    protected void deliver(CommentListResult result, int pageIndex, boolean refreshing) {
        if (refreshing) {
            page.onRefreshComplete();
        }
        if (result == null || !result.isSuccess()) {
            page.onLoadFailed();
            return;
        }
        ArrayList<CommentEntity> list = result.list == null ? new ArrayList<CommentEntity>() : result.list;
        shareLikeState(list);
        shareLikeState(result.hotList);
        int total = (int) IdUtil.parseLong(result.total);
        if (pageIndex == 1) {
            page.clearComments();
            if (result.hotList != null && !result.hotList.isEmpty()) {
                page.onHotCommentsLoaded(result);
            }
        }
        hasMore = !list.isEmpty() && (pageIndex - 1) * PAGE_SIZE + list.size() < total;
        nextPage = pageIndex + 1;
        if (pageIndex == 1 && list.isEmpty()) {
            page.onCommentsEmpty(result);
        }
        page.onCommentsLoaded(result, pageIndex);
    }

    /** The service sends a comment's like state once ("like"): likeInfo names the same state. */
    private static void shareLikeState(ArrayList<CommentEntity> comments) {
        if (comments != null) {
            for (CommentEntity comment : comments) {
                comment.likeInfo = comment.like;
            }
        }
    }

    /** Posts a new comment on what the page is about. */
    public void postComment(CommentContentEntity content) {
        send(null, content, -1);
    }

    /** Posts a reply to a comment; position: the replied comment's row. */
    public void replyComment(CommentEntity entity, CommentContentEntity content, int position) {
        send(entity, content, position);
    }

    private void send(final CommentEntity replied, final CommentContentEntity content, final int position) {
        if (content == null || TextUtils.isEmpty(content.getContent())) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder()
                .add("code", getModuleCode())
                .add("hash", requestHash)
                .add("childrenid", childrenId)
                .add("userid", String.valueOf(UserEnvironment.getUserId()))
                .add("username", String.valueOf(UserEnvironment.getNickName()))
                .add("content", content.getContent());
        if (replied != null && replied.id != null) {
            form.add("tid", replied.id);
        }
        postForm(ADD_URL, form.build(), new Answer() {
            @Override
            public void onAnswer(String body) {
                CommentResult answer = body == null ? null : CommentResult.fromJson(body);
                boolean success = answer != null && answer.isSuccess();
                CommentEntity posted = null;
                if (success) {
                    posted = new Gson().fromJson(body, PostAnswer.class).data;
                }
                if (posted == null) {
                    posted = new CommentEntity();
                }
                page.onCommentPosted(posted, true, 0, success,
                        success ? "发布成功" : (answer == null ? "网络不给力，请稍后再试" : answer.message), position, "");
            }
        });
    }

    /** The service's answer to a post: the posted comment. */
    static class PostAnswer {
        CommentEntity data;
    }

    /** Sends the like state the page has just set on the comment (the row already shows it). */
    public void like(CommentEntity entity, View view) {
        vote(entity, entity.likeInfo.liked || entity.likeInfo.haslike ? "like" : "unlike");
    }

    public void oppose(CommentEntity entity, View view) {
        vote(entity, entity.likeInfo.hasoppose ? "oppose" : "unoppose");
    }

    private void vote(CommentEntity entity, String action) {
        if (entity == null || TextUtils.isEmpty(entity.id)) {
            return;
        }
        postForm(LIKE_URL, new FormBody.Builder().add("cid", entity.id).add("action", action)
                .add("userid", String.valueOf(UserEnvironment.getUserId())).build(), null);
    }

    public void deleteComment(final CommentEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.id)) {
            page.onDeleteFailed("该评论暂不支持此操作");
            return;
        }
        postForm(DELETE_URL, new FormBody.Builder().add("cid", entity.id)
                .add("userid", String.valueOf(UserEnvironment.getUserId())).build(), new Answer() {
            @Override
            public void onAnswer(String body) {
                CommentResult answer = body == null ? null : CommentResult.fromJson(body);
                if (answer != null && answer.isSuccess()) {
                    page.onDeleteSuccess(entity, answer.message);
                } else {
                    page.onDeleteFailed(answer == null ? "网络不给力，请稍后再试" : answer.message);
                }
            }
        });
    }

    /** Reports the comment ("report") or asks it down ("down"). */
    public void submitFeedback(CommentEntity entity, String type) {
        postForm(FEEDBACK_URL, new FormBody.Builder().add("cid", entity.id).add("type", type)
                .add("userid", String.valueOf(UserEnvironment.getUserId())).build(), new Answer() {
            @Override
            public void onAnswer(String body) {
                CommentResult answer = body == null ? null : CommentResult.fromJson(body);
                ToastUtils.show(KGCommonApplication.getContext(), answer != null && answer.isSuccess()
                        ? "感谢您的反馈" : "网络不给力，请稍后再试");
            }
        });
    }

    public void copyComment(CommentEntity entity) {
        ClipboardManager clipboard = (ClipboardManager) KGCommonApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String text = entity.getContentStr();
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", text == null ? "" : text));
        page.onCopySuccess();
    }

    /** Follows the comment's writer for the signed-in user. */
    public void follow(View view, CommentEntity entity, Context context, String source) {
        long userId = IdUtil.parseLong(entity.userId);
        if (userId <= 0) {
            page.onFollowResult(false, null);
            return;
        }
        FollowHelper.follow(null, userId, 0, new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(com.zaltatro.common.userCenter.FollowResponse response, long id) {
                page.onFollowResult(true, null);
            }

            @Override
            public void onFail(long id) {
                page.onFollowResult(false, "关注失败");
            }
        });
    }

    /** Shares the comment to the music zone: the zone's pages are not in this app, so the user is told. */
    public void shareToMusicZone(CommentEntity entity) {
        ToastUtils.show(KGCommonApplication.getContext(), "暂不支持分享到音乐圈");
    }

    private interface Answer {
        /** body: the service's answer, null when it couldn't be reached. */
        void onAnswer(String body);
    }

    private void postForm(final String address, final FormBody body, final Answer answer) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                HttpUrl url = HttpUrl.parse(ApiUrls.toServer(address));
                if (url != null) {
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                        text = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                    } catch (Exception e) {
                        KGLog.d(TAG, address + " failed: " + e);
                    }
                }
                final String result = text;
                if (answer != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            answer.onAnswer(result);
                        }
                    });
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (!released) {
            mainHandler.post(runnable);
        }
    }
}
