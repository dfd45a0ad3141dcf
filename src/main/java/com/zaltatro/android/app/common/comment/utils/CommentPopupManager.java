package com.zaltatro.android.app.common.comment.utils;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.app.common.comment.entity.CommentPopupMessageItem;
import com.zaltatro.android.app.common.comment.event.PopupMessageUpdateEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.MessageCenter;
import com.zaltatro.common.utils.BackgroundExecutor;

import de.greenrobot.event.EventBus;

/**
 * The messages of the comment pages' more menu: the user's own comments, the stars' messages and the comment
 * messages of the message centre (with their unread counts as badges), the music zone and an activity. The pages show
 * a badge while any of them has news.
 */
public class CommentPopupManager {
    private static final CommentPopupManager INSTANCE = new CommentPopupManager();

    private final CommentPopupMessageItem myCommentItem = new CommentPopupMessageItem(0, "我的评论");
    private final CommentPopupMessageItem starMessageItem = new CommentPopupMessageItem(0, "明星消息");
    private final CommentPopupMessageItem commentMessageItem = new CommentPopupMessageItem(0, "评论消息");
    private final CommentPopupMessageItem musicZoneItem = new CommentPopupMessageItem(0, "音乐圈");
    private final CommentPopupMessageItem activityItem = new CommentPopupMessageItem(0, "活动");
    private final ActivityConfig activityConfig = new ActivityConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CommentPopupManager getInstance() {
        return INSTANCE;
    }

    /** The activity item's state: once the user has opened the activity, its badge stays off. */
    public static class ActivityConfig {
        public void markShown() {
            KGCommonApplication.getContext().getSharedPreferences("comment_popup", 0).edit()
                    .putBoolean("activity_shown", true).apply();
        }

        public boolean isShown() {
            return KGCommonApplication.getContext().getSharedPreferences("comment_popup", 0)
                    .getBoolean("activity_shown", false);
        }
    }

    public CommentPopupMessageItem getMyCommentItem() {
        return myCommentItem;
    }

    public CommentPopupMessageItem getStarMessageItem() {
        return starMessageItem;
    }

    public CommentPopupMessageItem getCommentMessageItem() {
        return commentMessageItem;
    }

    public CommentPopupMessageItem getMusicZoneItem() {
        return musicZoneItem;
    }

    public CommentPopupMessageItem getActivityItem() {
        return activityItem;
    }

    public ActivityConfig getActivityConfig() {
        return activityConfig;
    }

    public boolean hasUnread() {
        return myCommentItem.isAvailable() || starMessageItem.isAvailable() || commentMessageItem.isAvailable()
                || musicZoneItem.isAvailable() || (activityItem.isAvailable() && !activityConfig.isShown());
    }

    /** Reads the unread counts of the stars' and the comment messages, then tells the pages. */
    public void loadMessages() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final int stars = MessageCenter.getUnreadCountByTag("star");
                final int comments = MessageCenter.getUnreadCountByTag("comments");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        starMessageItem.setBadgeCount(stars);
                        commentMessageItem.setBadgeCount(comments);
                        EventBus.getDefault().post(new PopupMessageUpdateEvent());
                    }
                });
            }
        });
    }
}
