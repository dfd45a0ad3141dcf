package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.netmusic.bills.singer.detail.holder.SingerLevelViewHolder;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerUserInfoData;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The singer page's detail tab: the anchor level of the user account behind the singer (when it has
 * one), the singer's introduction, then that account's fans and follows, kept up to date as the viewer
 * follows or unfollows it.
 */
public class SingerDetailIndexFragment extends SingerDetailSubFragment {
    private int fansCount;
    private int followCount;
    private boolean following;
    private SingerLevelViewHolder levelHolder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUserInfo();
    }

    /** Takes the counts of the singer's account from the guest info the host loaded, then shows all. */
    public void refreshUserInfo() {
        GuestUserInfoEntity user = hostFragment == null ? null : hostFragment.getGuestUserInfo();
        if (user != null) {
            fansCount = user.getFansCount();
            followCount = user.getFollowingCount();
        }
        bind();
    }

    private void bind() {
        GuestUserInfoEntity user = hostFragment == null ? null : hostFragment.getGuestUserInfo();
        if (user != null && user.getAnchorLevel() > 0 && listView != null) {
            if (levelHolder == null) {
                levelHolder = new SingerLevelViewHolder(this);
                listView.addHeaderView(levelHolder.getRootView(), null, false);
            }
            levelHolder.bindUserInfo(new SingerUserInfoData(user, true, null));
        }
        SingerInfo info = hostFragment == null ? null : hostFragment.getInfo();
        List<String> lines = new ArrayList<String>();
        if (info != null && !TextUtils.isEmpty(info.description)) {
            lines.add(info.description);
        }
        if (hostFragment != null && hostFragment.getGuestUserInfo() != null) {
            lines.add("粉丝 " + fansCount);
            lines.add("关注 " + followCount);
            lines.add(following ? "已关注" : "关注TA");
        }
        showNames(lines);
    }

    public void updateFollowCount(int count) {
        followCount = count;
        bind();
    }

    public void updateFansCount(int count) {
        fansCount = count;
        bind();
    }

    /** The viewer's own sign-in state and score belong to the viewer's page, not the singer's. */
    public void updateSignState(int signState) {
    }

    public void updateScore(int score) {
    }

    /** The viewer followed someone: when it is the singer's account, one fan more. */
    public void onTargetAdded(long targetId) {
        if (isSinger(targetId) && !following) {
            following = true;
            fansCount++;
            bind();
        }
    }

    public void onTargetRemoved(long targetId) {
        if (isSinger(targetId) && following) {
            following = false;
            fansCount = Math.max(0, fansCount - 1);
            bind();
        }
    }

    /** The singer's account changed: its info is asked again. */
    public void onTargetChanged(long targetId) {
        if (isSinger(targetId)) {
            hostFragment.loadGuestUserInfo();
        }
    }

    private boolean isSinger(long targetId) {
        return hostFragment != null && targetId > 0 && targetId == hostFragment.getSingerUserId();
    }
}
