package com.zaltatro.android.share.countersign.entity;

import com.zaltatro.android.common.entity.KGMusic;

import java.util.ArrayList;

/**
 * What a countersign code (酷狗码) that a search finds stands for, by its type: 1 a song, 2 a playlist, 3 an album,
 * 4 a user's cloud list, 5 a played queue; its name, creator, picture, songs and list.
 */
public class CountersignItem {
    private int type;
    private String name;
    private String imageUrl;
    private int songCount;
    private long listId;
    private long userId;
    private int listType;
    private String creatorName;
    private String globalCollectionId;
    private ArrayList<KGMusic> songs;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSongCount() {
        return songCount;
    }

    public long getListId() {
        return listId;
    }

    public long getUserId() {
        return userId;
    }

    public int getListType() {
        return listType;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getGlobalCollectionId() {
        return globalCollectionId;
    }

    public ArrayList<KGMusic> getSongs() {
        return songs;
    }
}
