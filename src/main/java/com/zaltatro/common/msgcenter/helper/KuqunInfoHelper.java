package com.zaltatro.common.msgcenter.helper;

import com.zaltatro.android.kuqun.notify.entity.KuqunNotifyEntityBase;
import com.zaltatro.common.msgcenter.entity.GroupInfo;
import com.zaltatro.common.msgcenter.follow.GroupInfoCache;
import com.zaltatro.common.msgcenter.protocol.GroupInfoProtocol;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Names the chat groups of group messages: from the cache, else from the group server. */
public class KuqunInfoHelper {

    /** done, when given, runs once the groups were asked for. */
    public static GroupInfoProtocol.Result queryGroupInfo(Set<Long> groupIds, Runnable done) {
        GroupInfoProtocol.Result result = GroupInfoProtocol.request(groupIds);
        for (GroupInfo info : result.groups) {
            GroupInfoCache.put(info);
        }
        if (done != null) {
            done.run();
        }
        return result;
    }

    /** Gives each message its group's name; query: ask the server for groups the cache lacks. */
    public static void fillGroupInfo(List<KuqunNotifyEntityBase> messages, boolean query, Runnable done) {
        Set<Long> missing = new HashSet<>();
        for (KuqunNotifyEntityBase msg : messages) {
            if (GroupInfoCache.getGroupInfo(msg.groupId) == null) {
                missing.add(msg.groupId);
            }
        }
        if (query && !missing.isEmpty()) {
            queryGroupInfo(missing, null);
        }
        for (KuqunNotifyEntityBase msg : messages) {
            GroupInfo info = GroupInfoCache.getGroupInfo(msg.groupId);
            if (info != null) {
                msg.groupName = info.name;
            }
        }
        if (done != null) {
            done.run();
        }
    }
}
