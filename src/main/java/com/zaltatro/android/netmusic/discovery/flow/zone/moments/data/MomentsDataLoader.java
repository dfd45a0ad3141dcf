/*
 * Runs the moment detail page's network actions against the moments service on a background
 * executor and hands the results back through a main-thread Handler. setFlowData must come first,
 * because loadFlow, toggleLike, deleteFlow and reportFlow all send the zone id it stores, which is
 * otherwise 0. A loaded moment goes straight to the page and does not replace the stored bean. A
 * like changes the stored bean and the page at once, then tells the service. After release the
 * view is null and any queued callbacks are cleared.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.moments.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.zaltatro.android.netmusic.discovery.flow.user.UserStatusDispatcher;
import com.zaltatro.android.netmusic.discovery.flow.zone.event.FlowEvent;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentsDetailContract;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;

import de.greenrobot.event.EventBus;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * What the moment detail page asks of the moments service: the moment by its zone id, its like, its
 * deletion (the page closes) and a report; a share goes to the system's share sheet. Answers come
 * back on the main thread; the page's callback is dropped on release.
 */
public class MomentsDataLoader implements MomentsDetailContract.MomentsActions, UserStatusDispatcher.UserStatusListener {
    static final String DETAIL_URL = "https://musiczone.service.example/v1/moment/detail";
    static final String LIKE_URL = "https://musiczone.service.example/v1/moment/like";
    static final String DELETE_URL = "https://musiczone.service.example/v1/moment/delete";
    static final String REPORT_URL = "https://musiczone.service.example/v1/moment/report";
    /**
     * One client is shared by every loader, so OkHttp pools connections and threads across pages.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Null once released. post checks it when each queued callback runs, so answers that arrive
     * after release are dropped.
     */
    private volatile MomentsDetailContract.MomentsViewCallback view;
    private final MomentsDataSource dataSource;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The moment the page shows. toggleLike edits it in place and share reads its title and
     * content, and both do nothing while it is null.
     */
    private BaseFlowBean bean;
    private int zoneId;
    private int zoneType;

    public MomentsDataLoader(MomentsDetailContract.MomentsViewCallback view, MomentsDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void setFlowData(BaseFlowBean bean, int zoneId, int zoneType) {
        this.bean = bean;
        this.zoneId = zoneId;
        this.zoneType = zoneType;
    }

    @Override
    public void loadFlow() {
        // Built on the calling thread, so the zone id and type are the ones current when loadFlow
        // is called.
        final HttpUrl url = HttpUrl.get(ApiUrls.toServer(DETAIL_URL)).newBuilder()
                .addQueryParameter("zone_id", String.valueOf(zoneId))
                .addQueryParameter("zone_type", String.valueOf(zoneType)).build();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BaseFlowBean loaded = null;
                int code = 0;
                // try-with-resources closes the response even when reading or parsing the body
                // throws.
                try (Response answer = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    JSONObject json = new JSONObject(answer.body().string());
                    code = json.optInt("error_code");
                    JSONObject data = json.optJSONObject("data");
                    // Only status 1 with a data object yields a moment. Otherwise the page gets
                    // null with the error_code read, or 0 when none was read before a failure.
                    if (json.optInt("status") == 1 && data != null) {
                        loaded = parse(data);
                    }
                } catch (Exception e) {
                    KGLog.printException(e);
                }
                final BaseFlowBean result = loaded;
                final int dataCode = code;
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.onFlowDataLoaded(result, dataCode);
                    }
                });
            }
        });
    }

    /**
     * Fills only the fields the detail answer carries. contentType, publishTime, position and the
     * poster's fields stay at their defaults, and missing keys give 0, false or an empty string.
     */
    static BaseFlowBean parse(JSONObject data) {
        BaseFlowBean bean = new BaseFlowBean();
        bean.id = data.optLong("id");
        bean.type = data.optInt("type");
        bean.userId = data.optLong("user_id");
        bean.title = data.optString("title");
        bean.content = data.optString("content");
        bean.coverUrl = data.optString("cover");
        bean.likeCount = data.optInt("like_count");
        bean.liked = data.optInt("liked") == 1;
        bean.commentCount = data.optInt("comment_count");
        bean.time = data.optLong("time");
        bean.childrenId = data.optLong("children_id");
        return bean;
    }

    @Override
    public void toggleLike(View targetView) {
        if (bean == null) {
            return;
        }
        // Optimistic: the bean and the page change before the service answers. Example: 5 likes
        // and not liked becomes liked with 6; unliking at 0 likes stays at 0 because of the floor.
        bean.liked = !bean.liked;
        bean.likeCount = Math.max(0, bean.likeCount + (bean.liked ? 1 : -1));
        view.playClickAnimation(targetView);
        view.onLikeCountChanged(bean.likeCount);
        // Type 2 carries the new like count to other lists that show this moment.
        EventBus.getDefault().post(new FlowEvent(2, zoneType, zoneId, bean.likeCount));
        // Sent with no success callback, so the service's answer leaves the local state as it is.
        send(LIKE_URL, new FormBody.Builder().add("zone_id", String.valueOf(zoneId))
                .add("like", bean.liked ? "1" : "0").build(), null);
    }

    @Override
    public void deleteFlow() {
        // The page closes only after the service answers status 1; on any other answer nothing is
        // shown.
        send(DELETE_URL, new FormBody.Builder().add("zone_id", String.valueOf(zoneId)).build(), new Runnable() {
            @Override
            public void run() {
                view.onFinish();
            }
        });
    }

    @Override
    public void reportFlow() {
        send(REPORT_URL, new FormBody.Builder().add("zone_id", String.valueOf(zoneId)).build(), new Runnable() {
            @Override
            public void run() {
                // The toast needs a live activity, so none is shown once the host is gone.
                Activity activity = view.getHostActivity();
                if (activity != null) {
                    Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void share() {
        // share runs directly on the caller's thread, so it checks view itself instead of relying
        // on post.
        Activity activity = view == null ? null : view.getHostActivity();
        if (activity == null || bean == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.title);
        intent.putExtra(Intent.EXTRA_TEXT, bean.content);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /** Posts the form; onSuccess runs on the main thread when the service answers status 1. */
    private void send(final String url, final FormBody body, final Runnable onSuccess) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Exceptions are logged. On any failure or any status other than 1, onSuccess is
                // skipped.
                boolean ok = false;
                try (Response answer = CLIENT.newCall(new Request.Builder().url(ApiUrls.toServer(url)).post(body)
                        .build()).execute()) {
                    ok = new JSONObject(answer.body().string()).optInt("status") == 1;
                } catch (Exception e) {
                    KGLog.printException(e);
                }
                if (ok && onSuccess != null) {
                    post(onSuccess);
                }
            }
        });
    }

    private void post(final Runnable onMain) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the callback runs, since release may have come
                // between posting and running.
                if (view != null) {
                    onMain.run();
                }
            }
        });
    }

    @Override
    public void onLoginStateChanged(boolean login) {
        // Only a login refreshes the comments; a logout leaves them as they are.
        if (login && dataSource != null) {
            dataSource.refresh();
        }
    }

    @Override
    public void release() {
        view = null;
        // Drops callbacks already queued but not yet run. Tasks still on the executor are caught
        // later by the null check in post.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
