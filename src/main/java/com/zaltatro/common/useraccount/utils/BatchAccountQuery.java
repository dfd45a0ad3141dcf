/*
 * Each query starts its own thread, which posts the phone and code through SmsCodeRequest.postJson
 * and parses the reply into a BatchUserResponse. It then hands the result or the error to the
 * callback through a main-looper Handler. The cancelled flag is read only when that main-thread
 * task runs, so cancel stops delivery but not a request already sent. Once set, the flag also
 * drops every later query on this instance.
 */
package com.zaltatro.common.useraccount.utils;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.useraccount.entity.BatchUserItem;
import com.zaltatro.common.useraccount.entity.BatchUserResponse;
import com.zaltatro.common.useraccount.request.SmsCodeRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the account server which accounts a phone number is bound to (the SMS code proves the
 * phone), off the main thread; the answer comes back on the main thread unless cancelled.
 */
public class BatchAccountQuery {

    static final String BATCH_USER_URL = "https://account.example/v1/get_users_by_mobile";

    public interface Callback {
        void onResult(BatchUserResponse response);

        void onError(Throwable e);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so that a cancel made on any thread is seen by the posted task on the main thread.
     */
    private volatile boolean cancelled;

    public void query(final String phone, final String code, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BatchUserResponse response = null;
                Throwable error = null;
                try {
                    JSONObject body = new JSONObject();
                    body.put("mobile", phone);
                    body.put("code", code);
                    // A failed request makes postJson give null, and parse then gives null, so the
                    // callback gets onResult(null), not onError. Only a JSONException reaches
                    // onError.
                    response = parse(SmsCodeRequest.postJson(BATCH_USER_URL, body));
                } catch (JSONException e) {
                    error = e;
                }
                final BatchUserResponse result = response;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        if (failure != null) {
                            callback.onError(failure);
                        } else {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }, "batch-account-query").start();
    }

    public void cancel() {
        cancelled = true;
    }

    static BatchUserResponse parse(JSONObject reply) throws JSONException {
        if (reply == null) {
            return null;
        }
        BatchUserResponse response = new BatchUserResponse(reply.optInt("status"));
        JSONArray users = reply.optJSONArray("data");
        // The null check in the condition means a reply without a "data" array adds no users; for
        // example, {"status":0} gives a response with status 0.
        for (int i = 0; users != null && i < users.length(); i++) {
            // An entry that is not an object throws here, and the whole query fails through
            // onError.
            JSONObject user = users.getJSONObject(i);
            response.users.add(new BatchUserItem(user.optLong("userid"), user.optString("username"),
                    user.optString("token"), user.optInt("state")));
        }
        return response;
    }
}
