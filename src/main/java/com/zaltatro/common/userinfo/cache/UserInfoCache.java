package com.zaltatro.common.userinfo.cache;

import com.zaltatro.common.userCenter.PersonalInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The profiles that guest pages last read, by user id: their three names and VIP type. */
public class UserInfoCache {
    private static final Map<String, PersonalInfo> PROFILES = new ConcurrentHashMap<>();

    /** The live, karaoke and app names last kept for the user, or null when none is kept. */
    public static String[] getProfile(String userId, int source) {
        PersonalInfo info = PROFILES.get(userId);
        return info == null ? null : new String[]{info.getFanxingNickName(), info.getKtvNickName(), info.getNickName()};
    }

    /** The VIP type last kept for the user, -1 when none is kept. */
    public static int getVipType(String userId) {
        PersonalInfo info = PROFILES.get(userId);
        return info == null ? -1 : info.getVipType();
    }

    public static void save(PersonalInfo info) {
        PROFILES.put(String.valueOf(info.getUserId()), info);
    }
}
