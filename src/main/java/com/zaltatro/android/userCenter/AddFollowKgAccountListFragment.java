package com.zaltatro.android.userCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The account ID tab of the add-friend page. No list of accounts to follow is served to the app,
 * so the tab lists none.
 */
public class AddFollowKgAccountListFragment extends AddFollowListBaseFragment {

    @Override
    protected List<String> loadNames() {
        return new ArrayList<>();
    }
}
