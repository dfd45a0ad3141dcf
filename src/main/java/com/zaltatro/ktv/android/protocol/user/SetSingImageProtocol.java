/*
 * Posts the user's id and an uploaded image path as a form to set the karaoke picture, and reports
 * the outcome on the main thread. Each request blocks on its own new thread. The request turns the
 * reply's status into code 0 for success, or into the server's errcode with a SERVER failure. Any
 * exception becomes a NETWORK failure with code -1. The callback is then posted to the main
 * looper, so it must not do long work.
 */
package com.zaltatro.ktv.android.protocol.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.ktv.android.protocol.base.ProtocolError;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sets the user's karaoke picture to an uploaded one ({"status":1} or {"status":0,"errcode":..,"error":..}). */
public class SetSingImageProtocol {

    /**
     * The address is passed through ApiUrls.toServer before use, so the server actually contacted
     * can differ from this literal.
     */
    static final String URL = "https://ktv.musicapp.example/v1/user/set_sing_image";

    public interface Callback {
        void onSuccess(Boolean result);

        void onFail(int errCode, String error, ProtocolError response);
    }

    /**
     * The context is not kept or used.
     */
    public SetSingImageProtocol(Context context) {
    }

    /** The callback runs on the main thread. */
    public void request(final String photoPath, final Callback callback) {
        // execute blocks until the reply comes, so it runs off the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 unless a reply is parsed, so an exception always reports -1.
                int code = -1;
                String error = null;
                ProtocolError failure = null;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.toServer(URL))
                        .post(new FormBody.Builder().add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                                .add("img", photoPath).build()).build()).execute()) {
                    // A missing body is read as "{}", which has no status 1, so it fails with
                    // errcode -1, an empty error and a SERVER failure holding "{}".
                    JSONObject reply = new JSONObject(response.body() == null ? "{}" : response.body().string());
                    if (reply.optInt("status") == 1) {
                        code = 0;
                    } else {
                        code = reply.optInt("errcode", -1);
                        error = reply.optString("error");
                        failure = new ProtocolError(ProtocolError.SERVER, reply.toString());
                    }
                } catch (Exception e) {
                    // Any exception lands here, a non-JSON reply included, and each is reported as
                    // NETWORK.
                    error = String.valueOf(e.getMessage());
                    failure = new ProtocolError(ProtocolError.NETWORK, null);
                }
                // Final copies let the main-thread Runnable capture the results.
                final int errCode = code;
                final String message = error;
                final ProtocolError response = failure;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (errCode == 0) {
                            callback.onSuccess(Boolean.TRUE);
                        } else {
                            callback.onFail(errCode, message, response);
                        }
                    }
                });
            }
        }).start();
    }
}
