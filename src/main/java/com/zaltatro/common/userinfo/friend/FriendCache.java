package com.zaltatro.common.userinfo.friend;

import com.zaltatro.common.userinfo.entity.FriendEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The users already looked up (friends and others), by id and kind of lookup. */
public class FriendCache {

    private static final Map<String, FriendEntity> FRIENDS = new ConcurrentHashMap<>();

    public static FriendEntity getFriend(String userId, int type) {
        return FRIENDS.get(type + ":" + userId);
    }

    public static void put(FriendEntity friend, int type) {
        FRIENDS.put(type + ":" + friend.userId, friend);
    }
}
