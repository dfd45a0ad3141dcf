/*
 * An eagerly created singleton. openTab puts the signed-in user's id into a Bundle under both
 * user_id and guest_id, so the guest pages show the user's own lists, then picks the page class by
 * tab and launches it.
 */
package com.zaltatro.android.friend;

import android.os.Bundle;

import com.zaltatro.android.app.video.home.MyFansFragment;
import com.zaltatro.android.userCenter.guestpage.GuestFollowListFragment;
import com.zaltatro.android.userCenter.guestpage.GuestFriendFragment;
import com.zaltatro.android.userCenter.visitors.VisitorsFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;

/** The signed-in user's relations: openTab opens one's list (0 friends, 1 follows, 2 fans, 3 visitors). */
public class FriendManager {

    private static final FriendManager INSTANCE = new FriendManager();

    public static FriendManager getInstance() {
        return INSTANCE;
    }

    public void openTab(int tab) {
        Bundle args = new Bundle();
        long userId = EnvironmentHelper.getUserId();
        args.putLong("user_id", userId);
        args.putLong("guest_id", userId);
        Class<?> page;
        // Any tab outside 1 to 3, including 0 or a negative value, falls to the default, so
        // openTab(7) opens GuestFriendFragment.
        switch (tab) {
            case 1:
                page = GuestFollowListFragment.class;
                break;
            case 2:
                page = MyFansFragment.class;
                break;
            case 3:
                page = VisitorsFragment.class;
                break;
            default:
                page = GuestFriendFragment.class;
                break;
        }
        ActivityLauncher.startFragment(page, args);
    }
}
