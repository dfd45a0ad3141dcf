/*
 * Backs the updaters row. loadUpdaters fetches the users on a new thread and, only for a reply
 * with status 1, posts UpdatersLoadedEvent through the fragment's UI-thread runner;
 * handleUserClick opens a tapped user's centre and posts UpdaterRemovedEvent so the row drops that
 * user. Both reach the page only through EventBus, so the page must be registered to see either.
 */
package com.zaltatro.android.musiccircle.dynamic;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.musiccircle.bean.MainDynamicUpdateAvatarResult;
import com.zaltatro.android.musiccircle.event.UpdaterRemovedEvent;
import com.zaltatro.android.musiccircle.event.UpdatersLoadedEvent;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The row of users with new dynamics: loads them from the circle's server and opens one's page on a tap. */
public class DynamicUpdatePresenter {
    static final String UPDATERS_URL = "https://musiczone.service.example/v1/musiczone/updaters";

    /**
     * Gson shape of the reply; title and list stay null when the reply lacks them.
     */
    static class UpdatersResult {
        int status;
        String title;
        ArrayList<MainDynamicUpdateAvatarResult.User> list;
    }

    private final AbsFrameworkFragment fragment;

    public DynamicUpdatePresenter(AbsFrameworkFragment fragment) {
        this.fragment = fragment;
    }

    /** Posts UpdatersLoadedEvent with the users (on the main thread, where the page listens). */
    public void loadUpdaters() {
        // Read before the thread starts, so the request uses the user signed in at call time.
        final String userId = String.valueOf(EnvironmentHelper.getUserId());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdatersResult result = request(userId);
                // A null result or any status other than 1 posts nothing, so the row keeps what it
                // shows.
                if (result != null && result.status == 1) {
                    fragment.runOnUiThreadSafely(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new UpdatersLoadedEvent(result.list, result.title));
                        }
                    });
                }
            }
        }).start();
    }

    private UpdatersResult request(String userId) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(UPDATERS_URL));
        if (base == null) {
            return null;
        }
        HttpUrl url = base.newBuilder().addQueryParameter("userid", userId).build();
        // The response is closed by try-with-resources; any exception returns null.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : new Gson().fromJson(response.body().string(), UpdatersResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the user's page; the user's new dynamics are seen, so the user leaves the row. */
    public void handleUserClick(MainDynamicUpdateAvatarResult.User user) {
        Bundle data = new Bundle();
        data.putLong("guest_user_id", user.userId);
        data.putString("guest_nick_name", user.nickName);
        data.putString("guest_pic", user.pic);
        NavigationUtils.startGuestUserCenter(fragment, data);
        // Posted after navigation is started, so the row drops the user the page is opening.
        EventBus.getDefault().post(new UpdaterRemovedEvent(user));
    }
}
