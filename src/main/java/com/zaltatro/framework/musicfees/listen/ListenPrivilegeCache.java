package com.zaltatro.framework.musicfees.listen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The listen privileges (by song hash) that the fee server gave the signed-in user. */
public class ListenPrivilegeCache {

    private static final Map<String, Integer> PRIVILEGES = new ConcurrentHashMap<>();

    public static void put(String hash, int privilege) {
        PRIVILEGES.put(hash, privilege);
    }

    /** The song's privilege; -1 when none is known. */
    public static int get(String hash) {
        Integer privilege = PRIVILEGES.get(hash);
        return privilege == null ? -1 : privilege;
    }

    /** Forgets them all (at sign-in and sign-out). */
    public static void clear() {
        PRIVILEGES.clear();
    }
}
