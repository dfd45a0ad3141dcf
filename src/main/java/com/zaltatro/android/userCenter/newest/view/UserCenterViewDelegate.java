package com.zaltatro.android.userCenter.newest.view;

import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;

/**
 * What the user centre's info header asks of its page: the page and its header container, whose page it is, the
 * user's verification states and avatar pendant, the subtitle and badge places, and the loads of the user's info.
 */
public interface UserCenterViewDelegate {
    NewestUserCenterMainFragment getFragment();

    RelativeLayout getContainer();

    boolean isHost();

    int getAuthState();

    int getFaceAuthState();

    Parcelable getAvatarPendantModel();

    SubtitleBinder getSubtitleBinder();

    BadgeContainer getBadgeContainer();

    void loadUserInfo(long userId, boolean force);

    void loadUserExtras(long userId);

    /** Fills a guest's subtitle. */
    interface SubtitleBinder {
        void bind(TextView subtitle);
    }

    /** Where the badge view stands, and how it shows that it holds one. */
    interface BadgeContainer {
        void addView(View view);

        void removeView(View view);

        void updateBadgeView(View badge, boolean shown);
    }
}
