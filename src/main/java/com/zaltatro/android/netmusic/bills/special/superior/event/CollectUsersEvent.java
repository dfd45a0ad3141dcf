package com.zaltatro.android.netmusic.bills.special.superior.event;

import com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel;

import java.util.ArrayList;

/** Posted when the users who collected a playlist were loaded: the first of them and how many in all. */
public class CollectUsersEvent {
    public final ArrayList<SpecialCollectUserModel> users;
    public final long total;

    public CollectUsersEvent(ArrayList<SpecialCollectUserModel> users, long total) {
        this.users = users;
        this.total = total;
    }
}
