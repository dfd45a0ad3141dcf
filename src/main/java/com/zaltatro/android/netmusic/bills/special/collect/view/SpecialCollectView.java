package com.zaltatro.android.netmusic.bills.special.collect.view;

import com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel;
import com.zaltatro.android.netmusic.bills.special.collect.protocol.SpecialCollectUserProtocol;

import java.util.ArrayList;

/** A song list that shows, in its header, the users who collected its playlist. */
public interface SpecialCollectView {
    void onCollectUsersLoaded(SpecialCollectUserProtocol.Result result, int page);

    void onCollectUsersFailed();

    ArrayList<SpecialCollectUserModel> getCollectUsers();

    SpecialCollectUserFragment getCollectFragment();
}
