package com.zaltatro.android.userCenter.wallet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.schedulers.Schedulers;

/**
 * Asks the wallet service which partner account the user has authorised for business payments;
 * the partner id and its nickname come back on the main thread. Nothing comes back when the
 * request fails or the user has authorised none.
 */
public class BusinessAuthHelper {
    static final String AUTH_URL = "https://wallet.child.example/v1/business/auth";
    private static final OkHttpClient client = new OkHttpClient();

    public interface Callback {
        void onResult(int partnerid, String nickname);
    }

    private final Context context;
    private final Callback callback;

    public BusinessAuthHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void request() {
        final Handler main = new Handler(Looper.getMainLooper());
        Schedulers.io().createWorker().schedule(() -> {
            FormBody body = new FormBody.Builder().add("userid", String.valueOf(EnvironmentHelper.getUserId())).build();
            Request request = new Request.Builder().url(ApiUrls.toServer(AUTH_URL)).post(body).build();
            try (Response response = client.newCall(request).execute()) {
                JSONObject json = new JSONObject(response.body().string());
                JSONObject data = json.optJSONObject("data");
                if (json.optInt("status") == 1 && data != null && data.optInt("partnerid") > 0) {
                    final int partnerid = data.optInt("partnerid");
                    final String nickname = data.optString("nickname");
                    main.post(() -> callback.onResult(partnerid, nickname));
                }
            } catch (Exception e) {
                // no answer: the page is not told
            }
        });
    }
}
