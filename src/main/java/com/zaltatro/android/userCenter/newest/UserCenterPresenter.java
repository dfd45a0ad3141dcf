package com.zaltatro.android.userCenter.newest;

import com.zaltatro.android.userCenter.newest.entity.UserDetail;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;

/**
 * A user's page's presenter as its head card (GuestHeadDelegate) feeds it: the head binds the
 * page's UserDetail, then each loaded user fills it (the details dialog shows it); the last-seen
 * mode says whether a guest's last time online shows (1).
 */
public class UserCenterPresenter {

    public static final int LAST_SEEN_SHOWN = 1;

    private UserDetail detail;
    private boolean avatarReady;
    private int lastSeenMode = LAST_SEEN_SHOWN;

    public void bindUserDetail(UserDetail detail) {
        this.detail = detail;
    }

    /** Clears what the last user left before the next is bound. */
    public void reset() {
        avatarReady = false;
        if (detail != null) {
            detail.nickname = null;
            detail.signature = null;
            detail.area = null;
            detail.avatarUrl = null;
            detail.level = 0;
        }
    }

    public void bindGuestInfo(GuestUserInfoEntity info) {
        if (detail == null || info == null) {
            return;
        }
        detail.userId = info.getUserId();
        detail.nickname = info.getNickName();
        detail.gender = info.getGender() == 1 ? "男" : info.getGender() == 0 ? "女" : null;
        detail.level = info.getLevel();
        detail.area = info.getArea();
        detail.signature = info.getSignature();
        detail.avatarUrl = info.getAvatarUrl();
    }

    public void bindExtraInfo(GuestUserInfoEntity info) {
        if (detail == null || info == null) {
            return;
        }
        detail.registerTime = info.getRegisterTime();
    }

    public int getLastSeenMode() {
        return lastSeenMode;
    }

    public void setAvatarReady(boolean ready) {
        avatarReady = ready;
    }
}
