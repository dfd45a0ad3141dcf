package com.zaltatro.android.mv.comment.entity;

import org.json.JSONObject;

/**
 * A comment on an MV, as the comment service lists it: its writer, text, time, the comment it
 * answers and its likes.
 */
public class MVComment {
    public String id;
    public String userName;
    public String avatarUrl;
    public String content;
    public String addTime;
    public String replyId;
    public String replyUserName;
    public String replyContent;
    public Like like;
    public int starState;
    public int decorationType;
    public String decorationData;
    public String extra;
    private String userId;
    private int vipType;
    private int musicianType;
    private int starType;
    private int hostFlag;
    private boolean deleted;
    private UserInfo userInfo = new UserInfo();

    /** A comment's likes: whether the user likes it, and how many do. */
    public static class Like {
        public boolean liked;
        public int count;
    }

    /** The writer's level, shown beside the name. */
    public static class UserInfo {
        public int level;

        public String getLevelText() {
            return level > 0 ? "Lv" + level : "";
        }
    }

    /** A comment of the comment service's list (its "list" and "hotList" rows). */
    public static MVComment fromJson(JSONObject json) {
        MVComment comment = new MVComment();
        comment.id = json.optString("id");
        comment.userId = json.optString("userId");
        comment.userName = json.optString("userName");
        comment.avatarUrl = json.optString("userPic");
        JSONObject content = json.optJSONObject("content");
        comment.content = content != null ? content.optString("content") : json.optString("content");
        comment.addTime = json.optString("addtime");
        comment.replyUserName = json.optString("replyUserName");
        comment.replyContent = json.optString("replyContent");
        // a reply: the service names the comment it answers by writer and text (and by id when it sends one)
        comment.replyId = comment.replyUserName.isEmpty() ? null : json.optString("replyId", comment.replyUserName);
        JSONObject like = json.optJSONObject("like");
        if (like != null) {
            comment.like = new Like();
            comment.like.count = like.optInt("count");
            comment.like.liked = like.optBoolean("haslike");
        }
        comment.vipType = json.optInt("vipType");
        comment.deleted = json.optInt("isDelete") == 1;
        comment.userInfo.level = json.optInt("level");
        return comment;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getUserId() {
        return userId;
    }

    public int getVipType() {
        return vipType;
    }

    public int getMusicianType() {
        return musicianType;
    }

    public int getStarType() {
        return starType;
    }

    public int getHostFlag() {
        return hostFlag;
    }
}
