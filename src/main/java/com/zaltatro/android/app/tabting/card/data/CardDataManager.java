package com.zaltatro.android.app.tabting.card.data;

import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The listen tab's god comments ({"status":1,"list":[comment, ...]} from the comment service): the
 * last list loaded stays cached for when the network is gone. loadComments blocks: callers run it
 * off the main thread.
 */
public class CardDataManager {
    static final String URL = "https://comment.service.example/v1/comment/god";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final CardDataManager INSTANCE = new CardDataManager();

    private List<CommentEntity> cachedComments;
    private boolean networkAvailable = true;

    public static CardDataManager getInstance() {
        return INSTANCE;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    /** The god-comment card shows while the network is there or comments are cached. */
    public boolean isEnabled() {
        return networkAvailable || cachedComments != null && !cachedComments.isEmpty();
    }

    public synchronized List<CommentEntity> getCachedComments() {
        return cachedComments;
    }

    /** The comments the service picks (the next page when more is set), or null when it fails. */
    public List<CommentEntity> loadComments(boolean more) {
        Request request = new Request.Builder().url(ApiUrls.toServer(URL + (more ? "?more=1" : ""))).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            CommentListResult result = new Gson().fromJson(response.body().string(), CommentListResult.class);
            if (result == null || !result.isSuccess()) {
                return null;
            }
            List<CommentEntity> comments = result.list == null ? new ArrayList<CommentEntity>() : result.list;
            for (CommentEntity comment : comments) {
                comment.likeInfo = comment.like;
            }
            synchronized (this) {
                cachedComments = comments;
            }
            return comments;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
