/*
 * Fetches one user's grade with a blocking GET on a shared OkHttp client and packs the reply into
 * a Result, whose JSON text is what gets stored. request stamps the local time before the call,
 * reads status and data.grade from the reply, and sets diff_sec to server seconds minus local
 * seconds.
 */
package com.zaltatro.common.userCenter.protocol;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the user centre server for a user's grade (level). Runs on the calling thread; a failed
 * request gives status 0.
 */
public class UserGradeProtocol {
    static final String GRADE_URL = "https://usercenter.example/v1/user/grade";
    /**
     * One client with 15-second connect and read timeouts is shared by every request, so
     * connections are pooled across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    /** The answer: status 1 with the grade, and when it was read. Its text is the JSON the grade cache keeps. */
    public static class Result {
        public int status;
        public long userID;
        public int grade;
        public long localMillis;
        public long diff_sec;

        @Override
        public String toString() {
            try {
                return new JSONObject().put("status", status).put("userID", userID).put("grade", grade)
                        .put("localMillis", localMillis).put("diff_sec", diff_sec).toString();
            } catch (JSONException e) {
                // Building the JSON failed: an empty object is returned so callers still get
                // parseable text.
                return "{}";
            }
        }
    }

    public Result request(long userId) {
        Result result = new Result();
        result.userID = userId;
        result.localMillis = System.currentTimeMillis();
        Request request = new Request.Builder().url(ApiUrls.toServer(GRADE_URL + "?userid=" + userId)).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // A non-2xx answer or a missing body leaves status at its default 0, the same as a
            // network failure.
            if (response.isSuccessful() && response.body() != null) {
                JSONObject reply = new JSONObject(response.body().string());
                result.status = reply.optInt("status");
                JSONObject data = reply.optJSONObject("data");
                if (data != null) {
                    result.grade = data.optInt("grade");
                    // Example: localMillis 1000500 is 1000 s, and servertime 1003 gives diff_sec
                    // 3. Without servertime the fallback is the local seconds, so diff_sec is 0.
                    result.diff_sec = data.optLong("servertime", result.localMillis / 1000) - result.localMillis / 1000;
                }
            }
        } catch (IOException | JSONException e) {
            result.status = 0;
        }
        return result;
    }
}
