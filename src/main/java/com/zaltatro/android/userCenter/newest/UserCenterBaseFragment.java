package com.zaltatro.android.userCenter.newest;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;

/** A tab page of a user's centre: the user it shows (the "guest_user_id" argument) and whether that is the signed-in user. */
public class UserCenterBaseFragment extends DelegateFragment {

    protected long getUserId() {
        return getArguments() == null ? 0 : getArguments().getLong(NewestUserCenterMainFragment.KEY_GUEST_USER_ID);
    }

    public boolean isMine() {
        return getUserId() == EnvironmentHelper.getUserId();
    }
}
