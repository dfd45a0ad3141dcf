/*
 * Builds a GET url with nine query parameters and runs it synchronously on one OkHttp client,
 * blocking the calling thread until the reply arrives. It then parses the body into an
 * SpvVideoList with one SpvVideoEntry per element of the list. Transport and status failures are
 * thrown as ServerException, and a missing data or list as DataException. Malformed JSON
 * propagates as JSONException.
 */
package com.zaltatro.android.app.fanxing.protocol;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoList;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the short video server for a page of recommended videos of a category. A reply is
 * {"status":1,"data":{"list":[...]}}; a failed request or another status is a ServerException,
 * a reply without its data a DataException.
 */
public class SpvVideoApi {

    private static final String URL = "https://spv.fanxing.example/video/recommend/list";

    /**
     * One client per SpvVideoApi instance, reused by every fetch.
     */
    private final OkHttpClient client = new OkHttpClient();

    public SpvVideoList fetchVideos(int category, Object version, Object channel, long userId, int sort,
                                    int platform, int page, int pageSize, int offset)
            throws ServerException, JSONException, DataException {
        // Version and channel go through String.valueOf, so a null is sent as the text "null".
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("category", String.valueOf(category))
                .addQueryParameter("version", String.valueOf(version))
                .addQueryParameter("channel", String.valueOf(channel))
                .addQueryParameter("kugouId", String.valueOf(userId))
                .addQueryParameter("sort", String.valueOf(sort))
                .addQueryParameter("platform", String.valueOf(platform))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize))
                .addQueryParameter("offset", String.valueOf(offset))
                .build();
        String body;
        // Try-with-resources closes the response, and its body with it, on every path, including
        // when the status check throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // Example: a 404 reply gives the message "http 404". This exception is not an
                // IOException, so the catch below does not wrap it again.
                throw new ServerException("http " + response.code());
            }
            body = response.body().string();
        } catch (IOException e) {
            // Network failures become a ServerException carrying the IO message.
            throw new ServerException(e.getMessage());
        }
        JSONObject json = new JSONObject(body);
        // optInt gives 0 when status is missing, so such a reply fails too; a missing error text
        // becomes "".
        if (json.optInt("status") != 1) {
            throw new ServerException(json.optString("error"));
        }
        JSONObject data = json.optJSONObject("data");
        // A list that is present but empty passes this check and yields an empty SpvVideoList.
        if (data == null || data.optJSONArray("list") == null) {
            throw new DataException("no data");
        }
        JSONArray items = data.getJSONArray("list");
        SpvVideoList list = new SpvVideoList();
        for (int i = 0; i < items.length(); i++) {
            // getJSONObject throws a JSONException for an element that is not an object, which
            // drops the whole page.
            list.getEntries().add(SpvVideoEntry.fromJson(items.getJSONObject(i)));
        }
        return list;
    }

    /** The server did not answer, or answered with an error. */
    public static class ServerException extends Exception {
        public ServerException(String message) {
            super(message);
        }
    }

    /** The server's reply lacks its data. */
    public static class DataException extends Exception {
        public DataException(String message) {
            super(message);
        }
    }
}
