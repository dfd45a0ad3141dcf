package com.zaltatro.android.netmusic.bills.special.collect.view;

import android.content.Context;

import com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel;
import com.zaltatro.android.netmusic.bills.special.collect.protocol.CollectUserProtocol;

import java.util.ArrayList;

/** A view that shows the users who collected a playlist. */
public interface CollectUserCallback {
    void onCollectUsersLoaded(CollectUserProtocol.Result result, int page);

    void onCollectUsersFailed();

    ArrayList<SpecialCollectUserModel> getCollectUsers();

    SpecialCollectUserFragment getCollectFragment();

    /** The context the collecting users' list opens in. */
    Context getHostContext();
}
