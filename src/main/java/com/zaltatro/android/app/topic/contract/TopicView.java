/*
 * The topic page as its presenter sees it. The presenter gets the adapter from it and clears its
 * rows, and it receives the topic, comment pages, failures, posted comments and follow results, on
 * the main thread.
 */
package com.zaltatro.android.app.topic.contract;

import android.content.Context;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.topic.adapter.TopicCommentAdapter;
import com.zaltatro.android.app.topic.entity.TopicBaseEntity;

/** The topic page, as its presenter tells it what the comment service answered. */
public interface TopicView {
    Context getContext();

    TopicCommentAdapter getAdapter();

    void onTopicLoaded(TopicBaseEntity topicBaseEntity, boolean fromCache);

    void showTopicCount(TopicBaseEntity topicBaseEntity);

    void addListHeader();

    /**
     * The presenter passes false after each page load. Page 1 arrives after the rows have been
     * cleared.
     */
    void onCommentsLoaded(CommentListResult result, boolean skipNotify);

    /**
     * errorCode is 0 when the service gave no answer or one that could not be parsed, and
     * otherwise the service's errcode.
     */
    void onLoadFailed(int errorCode);

    void showContentState();

    void showEmptyState();

    <T extends CommentEntity> void onCommentSent(T entity, boolean success, int resultType, boolean isReply, String message, int code, String extra);

    void onDeleteCommentSuccess(CommentEntity commentEntity);

    void onDeleteCommentFailed(String message);

    void onFollowStateChanged(boolean followed);
}
