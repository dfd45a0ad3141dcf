/*
 * Remembers, in one process-wide synchronized set, which group ids were marked as having new
 * messages. Marking an id twice still leaves one entry.
 */
package com.zaltatro.common.msgcenter.group;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The group rooms that have new messages, until they are read. */
public class GroupMsgMarker {

    private static final GroupMsgMarker INSTANCE = new GroupMsgMarker();
    private final Set<String> groups = Collections.synchronizedSet(new HashSet<String>());

    public static GroupMsgMarker getInstance() {
        return INSTANCE;
    }

    public void markNewMsg(String groupId) {
        // Null ids are skipped, so hasNewMsg(null) stays false.
        if (groupId != null) {
            groups.add(groupId);
        }
    }

    public boolean hasNewMsg(String groupId) {
        return groups.contains(groupId);
    }

    /**
     * After clear, hasNewMsg for that id returns false until it is marked again.
     */
    public void clear(String groupId) {
        groups.remove(groupId);
    }
}
