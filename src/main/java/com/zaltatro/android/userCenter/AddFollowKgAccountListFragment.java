package com.zaltatro.android.userCenter;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.userCenter.FollowedUser;
import com.zaltatro.common.userCenter.protocol.FollowListProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The account ID tab of the add-friend page: the accounts the user already follows (their names),
 * from the user centre's follow list; none before login.
 */
public class AddFollowKgAccountListFragment extends AddFollowListBaseFragment {

    @Override
    protected List<String> loadNames() {
        List<String> names = new ArrayList<>();
        if (!EnvironmentHelper.isLogin()) {
            return names;
        }
        for (FollowedUser user : new FollowListProtocol().request(1).getUsers()) {
            names.add(user.getNickName());
        }
        return names;
    }
}
