package com.zaltatro.android.app.player.comment;

import com.zaltatro.android.app.common.comment.entity.CmmExtData;

/** A comment source that sends extra data (a moment's key and owner) with its requests. */
public interface CommentController {
    void setExtData(CmmExtData extData);
}
