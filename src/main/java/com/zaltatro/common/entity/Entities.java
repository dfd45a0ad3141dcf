package com.zaltatro.common.entity;

/** What the start learnt for the rest of the process: the version code that this install upgraded. */
public class Entities {

    private static volatile int oldVersion = -1;

    public static void setOldVersion(int version) {
        oldVersion = version;
    }
}
