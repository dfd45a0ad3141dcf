package com.zaltatro.android.netmusic.bills.classfication.entity;

import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

/**
 * A playlist that a search found: the discovery list's playlist entry (so that the special extras
 * loader puts play counts on it) with the user who made it and the list id the detail page opens.
 */
public class PlaylistInfo extends DiscoveryModel.DiscoveryEntry {
    private long userId;
    private String userName;

    public PlaylistInfo(int specialId, int listId, String name, String globalCollectionId, long userId, String userName) {
        this.specialId = specialId;
        this.listId = listId;
        this.name = name;
        this.specialName = name;
        this.globalCollectionId = globalCollectionId;
        this.userId = userId;
        this.suid = (int) userId;
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public int getListId() {
        return listId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getSpecialId() {
        return specialId;
    }

    public boolean isSpecialIdMissing() {
        return specialId <= 0;
    }

    public long getPlayCount() {
        return playCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getGlobalCollectionId() {
        return globalCollectionId;
    }
}
