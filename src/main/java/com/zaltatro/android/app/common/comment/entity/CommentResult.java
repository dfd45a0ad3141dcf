package com.zaltatro.android.app.common.comment.entity;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The comment service's answer to a list or a change: its status, the hot and plain comments and
 * the total count (as the service sends it, a string).
 */
public class CommentResult {
    public int status;
    public String message;
    public String total;
    public ArrayList<CommentEntity> list;
    public ArrayList<CommentEntity> hotList;

    public boolean isSuccess() {
        return status == 1;
    }

    /** The status and message of a service answer; null for an answer that isn't JSON. */
    public static CommentResult fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            CommentResult result = new CommentResult();
            result.status = object.optInt("status");
            result.message = object.optString("message", object.optString("msg"));
            result.total = object.optString("total", "0");
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
