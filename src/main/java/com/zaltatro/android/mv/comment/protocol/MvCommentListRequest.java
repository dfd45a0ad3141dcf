package com.zaltatro.android.mv.comment.protocol;

import com.zaltatro.android.mv.comment.entity.MVComment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads an MV's first page of comments from the comment service (the MV comments' module, the MV's
 * hash), on the calling thread: the hot ones and the latest ones, and how many it has. No answer leaves both empty.
 */
public class MvCommentListRequest {

    private static final String URL = "https://comment.service.example/v1/comment/list";
    /** The comment module of MV comments. */
    public static final String MV_CODE = "db3664c219a6e350b00ab08d7f723a79";

    public final List<MVComment> hotComments = new ArrayList<>();
    public final List<MVComment> latestComments = new ArrayList<>();
    /** How many comments the MV has, as the list's answer counts them. */
    public int total;

    public MvCommentListRequest fetch(String mvHash) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(URL));
        if (base == null || mvHash == null) {
            return this;
        }
        HttpUrl.Builder url = base.newBuilder().addQueryParameter("code", MV_CODE).addQueryParameter("hash", mvHash)
                .addQueryParameter("p", "1").addQueryParameter("pagesize", "20");
        if (EnvironmentHelper.isLogin()) {
            url.addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId()));
        }
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            JSONObject json = new JSONObject(reply.body() == null ? "{}" : reply.body().string());
            read(json.optJSONArray("hotList"), hotComments);
            read(json.optJSONArray("list"), latestComments);
            total = json.optInt("total");
        } catch (Exception e) {
            hotComments.clear();
            latestComments.clear();
        }
        return this;
    }

    private static void read(JSONArray rows, List<MVComment> into) {
        for (int i = 0; rows != null && i < rows.length(); i++) {
            into.add(MVComment.fromJson(rows.optJSONObject(i)));
        }
    }
}
