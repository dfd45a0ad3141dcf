/*
 * Runs each request on a new thread using one shared OkHttpClient, then hands the outcome to the
 * main thread through one shared Handler. follow and unfollow both go through change, which posts
 * a form and parses the reply with Gson. On success, change posts a FollowStateEvent and then
 * calls its Done. queryFollowState sends a GET instead and reads the reply's data object by hand.
 */
package com.zaltatro.android.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.entity.MsgUserInfo;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.userCenter.FollowResponse;
import com.zaltatro.common.userCenter.FollowStateEvent;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Follows and unfollows a user for the signed-in user, and asks whether the signed-in user follows
 * them, off the main thread; the answers come back on the main thread, and a change of the follow
 * state is posted as a FollowStateEvent for the other pages.
 */
public class FollowHelper {
    static final String FOLLOW_URL = "https://usercenter.example/v1/follow/add";
    static final String UNFOLLOW_URL = "https://usercenter.example/v1/follow/remove";
    static final String STATE_URL = "https://usercenter.example/v1/follow/state";
    /**
     * Shared by all requests, so connections and threads are pooled across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread, where callbacks may
     * touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface FollowCallback {
        void onSuccess(FollowResponse response, long userId);

        void onFail(long userId);
    }

    public interface UnfollowCallback {
        void onSuccess(FollowResponse response, long userId);

        void onFail(long userId);
    }

    public interface QueryCallback {
        void onResult(MsgUserInfo userInfo, long userId, boolean isFollow);
    }

    public static void follow(DelegateFragment fragment, final long userId, final int source, final FollowCallback callback) {
        // The source is passed on to both the form and the event; 1 is the new state that means
        // following.
        change(FOLLOW_URL, userId, source, 1, new Done() {
            @Override
            public void done(FollowResponse response) {
                // A null response covers network errors, non-2xx replies and bodies that fail to
                // parse, so all of them reach onFail.
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response, userId);
                } else {
                    callback.onFail(userId);
                }
            }
        });
    }

    public static void unfollow(DelegateFragment fragment, final long userId, final UnfollowCallback callback) {
        // An unfollow always sends source 0, so its FollowStateEvent carries source 0 and state 2.
        change(UNFOLLOW_URL, userId, 0, 2, new Done() {
            @Override
            public void done(FollowResponse response) {
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response, userId);
                } else {
                    callback.onFail(userId);
                }
            }
        });
    }

    /** The followed user's facts and whether they are followed; null facts when the server can't tell. */
    public static void queryFollowState(DelegateFragment fragment, final long userId, final QueryCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MsgUserInfo info = null;
                boolean follows = false;
                // Both ids go as query parameters: the signed-in user's id and the id of the user
                // asked about.
                HttpUrl url = HttpUrl.get(ApiUrls.toServer(STATE_URL)).newBuilder()
                        .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId()))
                        .addQueryParameter("follow_userid", String.valueOf(userId)).build();
                // try-with-resources closes the response and its body on every path.
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
                        // Without a data object, info stays null and isFollow stays false; for
                        // example, a body of {} yields onResult(null, userId, false).
                        if (data != null) {
                            info = new MsgUserInfo();
                            info.userId = userId;
                            info.nickname = data.optString("nickname");
                            info.avatar = data.optString("pic");
                            // Only an is_follow of exactly 1 counts as following; a missing field
                            // reads as 0.
                            follows = data.optInt("is_follow") == 1;
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including bad JSON, resets info to null, so the callback never
                    // sees partly filled facts.
                    info = null;
                }
                // Copied into finals so that the posted runnable can capture them.
                final MsgUserInfo userInfo = info;
                final boolean isFollow = follows;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(userInfo, userId, isFollow);
                    }
                });
            }
        }, "follow-state").start();
    }

    /**
     * Internal hook through which change reports the parsed reply, or null on any failure, to
     * follow or unfollow.
     */
    interface Done {
        void done(FollowResponse response);
    }

    /** Sends the change; on success posts the new state (1 following, 2 unfollowed). */
    static void change(final String url, final long userId, final int source, final int newState, final Done done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FollowResponse answer = null;
                FormBody body = new FormBody.Builder()
                        .add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                        .add("follow_userid", String.valueOf(userId))
                        .add("source", String.valueOf(source)).build();
                try (Response response = CLIENT.newCall(new Request.Builder().url(ApiUrls.toServer(url)).post(body).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Gson maps the whole body onto FollowResponse; its isSuccess then decides
                        // the outcome.
                        answer = new Gson().fromJson(response.body().string(), FollowResponse.class);
                    }
                } catch (Exception e) {
                    answer = null;
                }
                final FollowResponse result = answer;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.isSuccess()) {
                            // The event is posted before done runs, so other pages hear the new
                            // state before the caller's callback does.
                            EventBus.getDefault().post(new FollowStateEvent(source, (int) userId, newState));
                        }
                        done.done(result);
                    }
                });
            }
        }, "follow-change").start();
    }
}
