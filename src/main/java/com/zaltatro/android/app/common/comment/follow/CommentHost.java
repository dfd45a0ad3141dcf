package com.zaltatro.android.app.common.comment.follow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.netmusic.bills.FocusSingerUtils;
import com.zaltatro.common.userCenter.FollowedUser;
import com.zaltatro.common.userCenter.RelationResult;
import com.zaltatro.common.userCenter.protocol.FollowListProtocol;
import com.zaltatro.common.userCenter.protocol.FollowProtocol;
import com.zaltatro.common.userCenter.protocol.UnfollowProtocol;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The users whom the signed-in user follows, as a page's follow buttons show them: the list is loaded from the
 * user centre (FollowListProtocol, page by page; it blocks), a follow or unfollow goes to its relation service, and
 * the listener hears each change (state 1 followed, 0 no longer).
 */
public class CommentHost {

    public interface FollowListener {
        void onFollowChanged(String key, int state);
    }

    static final int FOLLOW_SOURCE = 0;

    private final Set<String> following = Collections.synchronizedSet(new HashSet<String>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private FollowListener listener;

    public void setFollowListener(FollowListener listener) {
        this.listener = listener;
    }

    public void init() {
        following.clear();
    }

    /** Reads the users followed, page by page, until a page comes back empty. */
    public void loadFollowList() {
        FollowListProtocol protocol = new FollowListProtocol();
        for (int page = 1; page < 100; page++) {
            List<FollowedUser> users = protocol.request(page).getUsers();
            if (users == null || users.isEmpty()) {
                return;
            }
            for (FollowedUser user : users) {
                following.add(String.valueOf(user.getUserId()));
            }
        }
    }

    public boolean isFollowing(String userId) {
        return following.contains(userId);
    }

    public static boolean isFollowAdded(int state) {
        return state == 1;
    }

    /** Follows the user, or unfollows one already followed, off the main thread; the helper's listener hears it. */
    public static void toggleFollow(final String userId, final CommentHost helper, final Activity activity, final int source) {
        if (helper == null) {
            return;
        }
        final boolean follow = !helper.isFollowing(userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long id = Long.parseLong(userId);
                RelationResult result = follow ? new FollowProtocol().request(source, id)
                        : new UnfollowProtocol().request(source, id);
                final boolean done = result != null && result.isSuccess();
                if (done) {
                    if (follow) {
                        helper.following.add(userId);
                    } else {
                        helper.following.remove(userId);
                    }
                }
                helper.main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!done) {
                            FocusSingerUtils.showFocusFailure(activity, follow);
                        } else if (helper.listener != null) {
                            helper.listener.onFollowChanged(userId, follow ? 1 : 0);
                        }
                    }
                });
            }
        }, "follow").start();
    }

    public void release() {
        listener = null;
    }
}
