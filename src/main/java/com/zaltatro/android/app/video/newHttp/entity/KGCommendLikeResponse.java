/*
 * Like/unlike reply: a raw-typed BaseResponse plus the islike flag.
 */
package com.zaltatro.android.app.video.newHttp.entity;

/**
 * 描述： 点赞/取消点赞
 */
public class KGCommendLikeResponse extends BaseResponse {
    public int islike;// 用户是否点过赞
}
