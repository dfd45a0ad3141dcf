/*
 * Keeps the set of user ids known to be followed and redraws the whole adapter when that set
 * changes. FollowHelper fills the set through follow-state queries and successful follows. The id
 * queried or followed is either a video's uploader or its first singer. An id of 0 or less, as
 * when the video has no singers, starts no call.
 */
package com.zaltatro.android.app.tabting.x.helper;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.tabting.adapter.TabtingAdapter2;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.SingerEntry;
import com.zaltatro.android.common.utils.FollowHelper;
import com.zaltatro.common.msgcenter.entity.MsgUserInfo;
import com.zaltatro.common.userCenter.FollowResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows the uploader (or the first singer) of a feed video and knows whom the user follows, so
 * the feed's video cards show it; the page path of the video playing is what a follow reports.
 */
public class LikeHelper {
    private final DelegateFragment fragment;
    private final TabtingAdapter2 adapter;
    /**
     * Filled only by FollowHelper answers; a query answering "not followed" removes its id.
     */
    private final Set<Long> followed = new HashSet<>();
    private String source;
    private boolean released;

    public LikeHelper(DelegateFragment fragment, TabtingAdapter2 adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public boolean isFollowed(long userId) {
        return followed.contains(userId);
    }

    public void loadUserFollowState(SpvVideoEntry entry) {
        loadFollowState(entry.getUserId());
    }

    public void loadSingerFollowState(SpvVideoEntry entry) {
        loadFollowState(firstSingerId(entry));
    }

    public void followUser(SpvVideoEntry entry, boolean fromPlayer) {
        // fromPlayer does not change the call; both paths follow by the uploader id.
        follow(entry.getUserId());
    }

    public void followSinger(SpvVideoEntry entry) {
        follow(firstSingerId(entry));
    }

    public void release() {
        released = true;
    }

    private static long firstSingerId(SpvVideoEntry entry) {
        // Returns 0 when there is no singer, which the userId <= 0 checks then drop.
        return entry.getSingers() == null || entry.getSingers().isEmpty() ? 0 : entry.getSingers().get(0).getId();
    }

    private void loadFollowState(final long userId) {
        if (userId <= 0) {
            return;
        }
        FollowHelper.queryFollowState(fragment, userId, new FollowHelper.QueryCallback() {
            @Override
            public void onResult(MsgUserInfo userInfo, long id, boolean isFollow) {
                // Records the id the callback hands back.
                setFollowed(id, isFollow);
            }
        });
    }

    private void follow(long userId) {
        if (userId <= 0) {
            return;
        }
        FollowHelper.follow(fragment, userId, 0, new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(FollowResponse response, long id) {
                setFollowed(id, true);
            }

            @Override
            public void onFail(long id) {
            }
        });
    }

    private void setFollowed(long userId, boolean isFollow) {
        // add and remove report whether the set changed, so a repeated answer, such as two queries
        // both saying "followed" for one id, redraws only once.
        boolean changed = isFollow ? followed.add(userId) : followed.remove(userId);
        // After release the set still updates, but the adapter is no longer redrawn.
        if (changed && !released) {
            adapter.notifyDataSetChanged();
        }
    }
}
