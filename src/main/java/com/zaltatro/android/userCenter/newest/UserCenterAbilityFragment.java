package com.zaltatro.android.userCenter.newest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The user centre's ability (talent) page: the talent info it has loaded, by user id, for the web pages to reuse. */
public class UserCenterAbilityFragment {

    public static final Map<Long, String> talentInfoCache = new ConcurrentHashMap<>();
}
