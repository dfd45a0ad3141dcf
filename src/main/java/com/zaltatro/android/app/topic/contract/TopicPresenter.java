package com.zaltatro.android.app.topic.contract;

import android.content.Context;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.topic.entity.CommentEntityWithMusicInfo;

/** Reads a topic and its comments page by page from the comment service, and posts, reports and follows there. */
public interface TopicPresenter {
    void loadTopic(String keyword, int page, boolean firstLoad);

    boolean hasMore();

    void sendComment(CommentContentEntity content, String childrenId, String albumAudioId, String childrenName,
                     String hash, String code, String specialCover);

    void reportMusicComment(CommentEntity entity, String hash);

    <T extends CommentEntityWithMusicInfo> void reportComment(T info);

    void follow(CommentEntity entity, Context context);

    void release();
}
