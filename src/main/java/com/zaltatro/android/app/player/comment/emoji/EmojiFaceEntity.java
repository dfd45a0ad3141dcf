package com.zaltatro.android.app.player.comment.emoji;

import android.text.TextUtils;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;

/**
 * An emoji face: a picture that a comment carries as its attachment (mark 6), known by its url.
 * It can be attached once the picture is there (its url known).
 */
public class EmojiFaceEntity {
    private String url;
    private String urlDynamic;

    public static EmojiFaceEntity createFromImgBean(CommentContentEntity.ImagesBean bean) {
        EmojiFaceEntity entity = new EmojiFaceEntity();
        if (bean != null) {
            entity.url = bean.getUrl();
            entity.urlDynamic = bean.getUrlDynamic();
        }
        return entity;
    }

    public String getUrl() {
        return url != null ? url : urlDynamic;
    }

    public boolean isDownloaded() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(urlDynamic);
    }
}
