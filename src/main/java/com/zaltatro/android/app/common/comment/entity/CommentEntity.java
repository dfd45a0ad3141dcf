package com.zaltatro.android.app.common.comment.entity;

import java.util.ArrayList;

/**
 * One comment of a song, a dynamic or another commented object, as the comment lists, holders and players read
 * it: who wrote it, on what (hash, mixid, childrenId and the module code of the comment service), its text, its
 * replies and its like state.
 */
public class CommentEntity {

    /** Like and oppose state of a comment. like and likeInfo name the same object. */
    public static class LikeInfo {
        public int count;
        public int likeCount;
        public boolean liked;
        public boolean haslike;
        public boolean hasoppose;
        public int show_like;
        public int show_oppose;
    }

    /** The commented song's play rights. */
    public static class SongInfo {
        public int privilege;
    }

    public String id;
    public String userId;
    public String userName;
    public String userPic;
    public String addTime;
    public String updateTime;

    public String hash;
    public String mixid;
    public String childrenId;
    public String childrenExtra;
    public String extraInfo;
    public String special_child_name;
    public String moduleCode;
    public String link;
    public String cover;

    private CommentContentEntity content;
    public String extraContent;
    public int replyNum;
    public String replyContent;
    public String replyUserId;
    public String replyUserName;

    public LikeInfo like = new LikeInfo();
    public LikeInfo likeInfo = like;
    public SongInfo songInfo;

    public boolean expanded;

    public CommentContentEntity getContent() {
        return content;
    }

    /** The comment's text, null when it has no content. */
    public String getContentStr() {
        return content == null ? null : content.getContent();
    }

    public ArrayList<CommentContentEntity.ImagesBean> getCmtImageEntities() {
        return content == null ? new ArrayList<CommentContentEntity.ImagesBean>() : content.getImages();
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /** The karaoke opus the comment carries, as the comment list sends it; null for a plain comment. */
    public CmtKtvOpusEntity cmtKtvOpusEntity;

    public CmtKtvOpusEntity getCmtKtvOpusEntity() {
        return cmtKtvOpusEntity;
    }
}
