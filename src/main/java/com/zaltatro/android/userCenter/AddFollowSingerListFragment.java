package com.zaltatro.android.userCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot singers tab of the add-friend page. No list of recommended singers is served to the
 * app, so the tab lists none.
 */
public class AddFollowSingerListFragment extends AddFollowListBaseFragment {

    @Override
    protected List<String> loadNames() {
        return new ArrayList<>();
    }
}
