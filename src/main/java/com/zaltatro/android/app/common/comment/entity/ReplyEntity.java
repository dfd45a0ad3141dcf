package com.zaltatro.android.app.common.comment.entity;

/** A reply to a comment, as the comment's reply list shows it: its writer and text. */
public class ReplyEntity {
    private long userId;
    private String nickName;
    private String userPic;
    private int svipType;
    private int smpType;
    private String content;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getSvipType() {
        return svipType;
    }

    public int getSmpType() {
        return smpType;
    }

    public String getContent() {
        return content;
    }
}
