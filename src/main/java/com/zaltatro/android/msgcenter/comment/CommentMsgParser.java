package com.zaltatro.android.msgcenter.comment;

import com.zaltatro.android.msgcenter.entity.MsgCommentEntity;
import com.zaltatro.common.msgcenter.entity.MsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads comment messages: {"user_name":..,"alert":..,"title":..,"code":..}. */
public class CommentMsgParser {

    /** withoutEmpty: leave out messages with neither text nor title. */
    public static ArrayList<MsgCommentEntity> parseComments(ArrayList<MsgEntity> msgs, boolean withoutEmpty) {
        ArrayList<MsgCommentEntity> list = new ArrayList<>();
        for (MsgEntity msg : msgs) {
            try {
                JSONObject o = new JSONObject(msg.message);
                MsgCommentEntity entity = new MsgCommentEntity();
                entity.msg = msg;
                entity.userName = o.optString("user_name");
                entity.content = o.optString("alert");
                entity.titleForNotify = o.optString("title");
                if (!withoutEmpty || !entity.content.isEmpty() || !entity.titleForNotify.isEmpty()) {
                    list.add(entity);
                }
            } catch (JSONException | NullPointerException e) {
                // not a comment message
            }
        }
        return list;
    }

    /** What was commented on, by the message's code: a song's, else a plain comment. */
    public static String getCommentTypeName(String code) {
        return code != null && code.startsWith("song") ? "歌曲评论" : "评论";
    }
}
