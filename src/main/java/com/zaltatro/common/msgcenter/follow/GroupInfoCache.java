/*
 * Keeps looked-up groups in one process-wide ConcurrentHashMap shared across threads. put keys
 * each entry by groupId, so a later entry replaces an earlier one with the same id.
 */
package com.zaltatro.common.msgcenter.follow;

import com.zaltatro.common.msgcenter.entity.GroupInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The chat groups already looked up, by id. */
public class GroupInfoCache {

    private static final Map<Long, GroupInfo> GROUPS = new ConcurrentHashMap<>();

    public static GroupInfo getGroupInfo(long groupId) {
        return GROUPS.get(groupId);
    }

    public static void put(GroupInfo info) {
        if (info != null) {
            GROUPS.put(info.groupId, info);
        }
    }
}
