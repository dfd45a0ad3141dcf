package com.zaltatro.android.netmusic.discovery.flow.zone.moments.data;

import com.zaltatro.android.app.common.comment.CommentDataSource;
import com.zaltatro.android.app.common.comment.KtvCallback;
import com.zaltatro.android.app.common.comment.entity.CmmExtData;
import com.zaltatro.android.app.player.comment.CommentController;

/** The comments of a moment: the comment source with the moment's keys and owner as its extra data. */
public class MomentsDataSource extends CommentDataSource implements CommentController {
    private CmmExtData extData;

    public MomentsDataSource(KtvCallback.CommentPage page, String requestHash, String childrenId, String childrenName,
            String commentId) {
        super(page, requestHash, childrenId, childrenName, commentId);
    }

    @Override
    public void setExtData(CmmExtData extData) {
        this.extData = extData;
    }

    public CmmExtData getExtData() {
        return extData;
    }
}
