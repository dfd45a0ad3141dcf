package com.zaltatro.android.app.usercenter;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks the user service whether a user is also a singer: the callback gets the singer id (above
 * 0), or 0 for a plain user and when the question fails, on the main thread and only while the
 * page that asked is alive.
 */
public class SingerIdQuery {
    static final String URL = "https://usercenter.child.example/v1/user/singer_id";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void query(final AbsFrameworkFragment fragment, final long userId, final Action1<Long> callback) {
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return fetch(userId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long singerId) {
                if (fragment == null || fragment.isAlive()) {
                    callback.call(singerId);
                }
            }
        });
    }

    static long fetch(long userId) {
        Request request = new Request.Builder().url(ApiUrls.toServer(URL) + "?userid=" + userId).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return 0L;
            }
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optInt("status") == 1 ? json.optJSONObject("data") : null;
            return data == null ? 0L : data.optLong("singerid", 0L);
        } catch (Exception e) {
            KGLog.e("SingerIdQuery", "query failed: " + e);
            return 0L;
        }
    }
}
