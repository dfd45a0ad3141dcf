package com.zaltatro.android.app.player.comment.views;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** The excellent comments' strip: what a tap on one of them does. */
public class CmtExcrlntLayout {

    public interface OnExcellentClickListener {
        void onExcellentClick(CommentEntity entity);
    }
}
