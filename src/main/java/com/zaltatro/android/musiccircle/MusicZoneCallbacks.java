package com.zaltatro.android.musiccircle;

import com.zaltatro.android.msgcenter.entity.MsgCommentEntity;

import java.util.ArrayList;

/** What the music circle's home page answers for its tabs: its message list and the count of unread messages. */
public interface MusicZoneCallbacks {
    void openMessageList();

    void onMsgCountChanged(boolean login, ArrayList<MsgCommentEntity> data, int msgCount);
}
