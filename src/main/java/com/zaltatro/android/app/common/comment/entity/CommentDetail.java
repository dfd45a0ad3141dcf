/*
 * Holds one comment's fields for display, and two of its text setters change their input before
 * storing it. setRichContent and setPlainText each pass the value through
 * CommentContentParser.parse along with the same atlist instance and keep only the parsed result,
 * so both share whatever that list holds. setContent stores its input unchanged.
 */
package com.zaltatro.android.app.common.comment.entity;

import com.zaltatro.android.app.player.comment.util.CommentContentParser;
import com.zaltatro.framework.useraccount.entity.CommentUserSpecialInfoEntity;

import java.util.ArrayList;

/**
 * 评论详情实体类
 */
public class CommentDetail {

    private long id;
    private long time;
    private String nickname;
    private String imageUrl;
    private int likeCount;
    private int type;
    private int replyCount;
    private String content;
    private String richContent;
    private String plainText;
    private long parentId;

    /**
     * A single list shared by both parsing setters; it is created with the object, so the parser
     * never receives null here.
     */
    public ArrayList<CommentContentEntity.AtUserBean> atlist = new ArrayList<>();

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRichContent(String richContent) {
        // Overwritten by the next line, so once this setter returns the field holds the parsed
        // text, not the raw input.
        this.richContent = richContent;
        this.richContent = CommentContentParser.parse(richContent, atlist);
    }

    public long getParentId() {
        return parentId;
    }

    public String getContent() {
        return content;
    }

    public String getRichContent() {
        return richContent;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private CommentUserSpecialInfoEntity specialInfoEntity;

    public String getPlainText() {
        return plainText;
    }

    public void setPlainText(String text) {
        // Same pattern as setRichContent: the raw text is replaced by the parser's output, using
        // the same atlist.
        this.plainText = text;
        this.plainText = CommentContentParser.parse(plainText, atlist);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imgUrl) {
        this.imageUrl = imgUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int like) {
        this.likeCount = like;
    }

    /**
     * Returns the value stored by setType.
     */
    public int getyType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int count) {
        this.replyCount = count;
    }

    public void setSpecialInfoEntity(CommentUserSpecialInfoEntity specialInfoEntity) {
        this.specialInfoEntity = specialInfoEntity;
    }

    public CommentUserSpecialInfoEntity getSpecialInfoEntity() {
        return specialInfoEntity;
    }
}
