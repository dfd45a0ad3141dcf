package com.zaltatro.android.app.common.comment.widget;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;

import java.util.ArrayList;

/** A tap on one of a comment's pictures: all the pictures and the index of the tapped one. */
public interface OnImageClickListener {
    void onImageClick(ArrayList<CommentContentEntity.ImagesBean> images, int position);
}
