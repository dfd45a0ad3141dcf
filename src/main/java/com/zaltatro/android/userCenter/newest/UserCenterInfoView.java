/*
 * Declares only methods and holds no state: the page pushes data and visibility in, and reads back
 * just dismissCard's boolean and getLayoutState's int; nothing here fixes an order of calls.
 */
package com.zaltatro.android.userCenter.newest;

import com.zaltatro.android.userCenter.newest.entity.BgInfo;
import com.zaltatro.android.userCenter.newest.entity.UserDetail;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;

/** The user centre's info header as its page drives it: the user's info, stats, badges, entries and pictures. */
public interface UserCenterInfoView {
    void setEntity(UserDetail entity);

    void initLayoutParams();

    void setAuthEntryVisible(boolean visible);

    void setSubtitleVisible(boolean visible);

    void setBadgeVisible(boolean visible);

    void clearAvatar();

    void setRefreshVisible(boolean visible);

    boolean dismissCard();

    void loadAvatar(String avatarUrl);

    void bindModifyInfoEntry();

    void saveCardImages();

    void setVipBadgeVisible(boolean visible);

    void bindUserInfo(GuestUserInfoEntity info);

    void bindStatsInfo(GuestUserInfoEntity info);

    void setPlaceholderVisible(boolean visible);

    int getLayoutState();

    void setVerifyState(int verifyState, boolean pending);

    /**
     * Takes a BgInfo, which holds the fan badge's id and picture, rather than the
     * GuestUserInfoEntity the other bind calls take.
     */
    void bindFanBadge(BgInfo data);
}
