/*
 * Carries a dynamic's state as one of the four int codes below, together with its reply count,
 * vote state, short-video share, chash and images, through plain getters and setters.
 */
package com.zaltatro.android.musiccircle.bean;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentVoteState;

import java.util.ArrayList;

/**
 * @Description: 用来表示动态是否有删除和封禁等异常的状态
 */
public class DynamicStatus {
    /**
     *  已删除
     */
    public static final int DELETED = 0;

    /**
     * 正常
     */
    public static final int NORMAL = 1;

    /**
     * 待审核
     */
    public static final int WAITING_FOR_REVIEW = 2;

    /**
     * 已封禁
     */
    public static final int BANNED = 3;


    /**
     * Holds DELETED, NORMAL, WAITING_FOR_REVIEW or BANNED; it starts at 0, so an instance whose
     * status was never set reads as DELETED.
     */
    private int status;
    private int replyNum;
    private CommentVoteState commentLikeEntity;
    private MZShareVideo mzShareVideo;
    private String chash;
    private ArrayList<CommentContentEntity.ImagesBean> images;

    public MZShareVideo getMzShareVideo() {
        return mzShareVideo;
    }

    public void setMzShareVideo(MZShareVideo mzShareVideo) {
        this.mzShareVideo = mzShareVideo;
    }

    public void setChash(String chash) {
        this.chash = chash;
    }

    public String getChash() {
        return chash;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getStatus() {
        return status;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setCommentLikeEntity(CommentVoteState commentLikeEntity) {
        this.commentLikeEntity = commentLikeEntity;
    }

    public CommentVoteState getCommentLikeEntity() {
        return commentLikeEntity;
    }

    /**
     * Returns the stored list itself, which is null until setImages is called.
     */
    public ArrayList<CommentContentEntity.ImagesBean> getImages() {
        return images;
    }

    /**
     * Unlike the other setters it returns this, so it can be chained, as in new
     * DynamicStatus().setImages(list).
     */
    public DynamicStatus setImages(ArrayList<CommentContentEntity.ImagesBean> images) {
        this.images = images;
        return this;
    }

}
