package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;

/**
 * Base of the singer page: which singer it shows (the id or name it was opened with, then the info the
 * server gave), the user account behind the singer, and the page's state across a retry.
 */
public class SingerDetailBaseFragment extends DelegateFragment {
    protected SingerInfo singerInfo;
    protected long singerUserId;
    protected GuestUserInfoEntity guestUserInfo;
    /** Opens the page on the MV tab whatever else the arguments say. */
    protected boolean jumpToMvTab;

    public SingerInfo getInfo() {
        return singerInfo;
    }

    /** The user account behind the singer, 0 while none is known. */
    public long getSingerUserId() {
        return singerUserId;
    }

    public GuestUserInfoEntity getGuestUserInfo() {
        return guestUserInfo;
    }

    /** The loaded singer's id, else the one the page was opened with ("singer_id_search" or "singer_id"). */
    public long getSingerId() {
        if (singerInfo != null && singerInfo.singerId > 0) {
            return singerInfo.singerId;
        }
        Bundle args = getArguments();
        if (args == null) {
            return 0;
        }
        // "singer_id_search" comes as an int from the lists and as a long from the user centre
        Object searchId = args.get("singer_id_search");
        return searchId instanceof Number ? ((Number) searchId).longValue() : args.getLong("singer_id");
    }

    /** 0: the singer page itself asks; the server answers the page's whole info. */
    public int getRequestType() {
        return 0;
    }

    /** The title falls back on the singer's name when the opener gave none. */
    protected void restoreState() {
        Bundle args = getArguments();
        if (args != null && TextUtils.isEmpty(args.getString("title_key"))) {
            args.putString("title_key", args.getString("singer_search"));
        }
    }

    /** Forgets what the last load gave, before loading again. */
    protected void resetState() {
        singerInfo = null;
        singerUserId = 0;
        guestUserInfo = null;
    }

    /** On a failed load the title stays readable over the empty header. */
    protected void onLoadFailure() {
        if (getTitleDelegate() != null) {
            getTitleDelegate().setTitleAlpha(1f);
        }
    }

    /** The detail (index) tab, once it was added. */
    public SingerDetailIndexFragment getInfoFragment() {
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof SingerDetailIndexFragment) {
                    return (SingerDetailIndexFragment) fragment;
                }
            }
        }
        return null;
    }

    /** Shown and in front: alive and resumed. */
    public boolean isPageActive() {
        return isAlive() && isResumed();
    }

    /** Opens another page on top of this one, which stays below to come back to. */
    public void startFragmentWithContinuous(Class<?> fragmentClass, Bundle args) {
        startFragment(fragmentClass, args);
    }
}
