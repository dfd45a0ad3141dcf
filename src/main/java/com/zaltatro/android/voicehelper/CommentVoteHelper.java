package com.zaltatro.android.voicehelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.voicehelper.api.VoiceHelperApi;
import com.zaltatro.android.voicehelper.model.ThirdAuth;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.schedulers.Schedulers;

/**
 * Voice commands from a third-party voice assistant: a spoken query that the voice helper's service
 * understands, or semantic slots (JSON) that the assistant has understood already. Each is first
 * checked against the caller's signed auth.
 */
public class CommentVoteHelper {
    static final String QUERY_URL = "https://voicehelper.child.example/v1/third/query";
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** status 0: the command ran (type is the handler's code); -1: the caller's auth was refused; 1: the slots hold no command. */
    public interface CommentVoteListener {
        void onResult(int status, String msg, int type, KtvListener recognizeResult);
    }

    /** Sends the spoken query to the voice helper's service; the understood command comes back to the listener on the main thread. */
    public static void requestByQuery(final String query, final String clientName, final ThirdAuth auth, final CommentControllerImpl listener) {
        Schedulers.io().createWorker().schedule(() -> {
            KtvListener result;
            boolean success = false;
            FormBody body = new FormBody.Builder()
                    .add("query", query)
                    .add("client", String.valueOf(clientName))
                    .add("clientid", String.valueOf(auth.getClientid()))
                    .add("clientver", String.valueOf(auth.getClientver()))
                    .add("clienttime", String.valueOf(auth.getClienttime()))
                    .add("signature", String.valueOf(auth.getSignature()))
                    .build();
            Request request = new Request.Builder().url(ApiUrls.toServer(QUERY_URL)).post(body).build();
            try (Response response = client.newCall(request).execute()) {
                JSONObject json = new JSONObject(response.body().string());
                if (json.optInt("status") == 1 && json.optJSONObject("data") != null) {
                    result = KtvListener.fromJson(json.optJSONObject("data").toString());
                    success = result != null;
                } else {
                    result = new KtvListener(null, null, json.optString("error"));
                }
            } catch (Exception e) {
                result = new KtvListener(null, null, null);
            }
            final KtvListener answer = result == null ? new KtvListener(null, null, null) : result;
            final boolean understood = success;
            mainHandler.post(() -> {
                if (understood) {
                    listener.onRequestSuccess(answer);
                } else {
                    listener.onRequestFailed(answer);
                }
            });
        });
    }

    /** Checks the caller's auth, then runs the command the slots name on the activity and reports it. */
    public static void requestBySemanticSlots(final Activity activity, final String semanticSlots, String clientName, ThirdAuth auth,
                                              final CommentControllerImpl listener, final CommentVoteListener voteListener) {
        VoiceHelperApi.getInstance().kgThirdAuth(auth).subscribeOn(Schedulers.io()).subscribe(result -> mainHandler.post(() -> {
            if (!(result.isSuccess() && result.getStatus() == 1)) {
                voteListener.onResult(-1, result.getError(), 0, null);
                return;
            }
            KtvListener command = KtvListener.fromJson(semanticSlots);
            if (command == null || command.getResultHandler() == null) {
                voteListener.onResult(1, "semanticslots holds no command", 0, command);
                return;
            }
            voteListener.onResult(0, "", command.getResultHandler().handle(activity), command);
        }), throwable -> mainHandler.post(() -> listener.onRequestFailed(new KtvListener(null, null, throwable.getMessage()))));
    }
}
