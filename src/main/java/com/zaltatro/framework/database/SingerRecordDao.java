package com.zaltatro.framework.database;

/**
 * The singers a user has a listening record of (the singer's VIP listeners). This version of the
 * app records none, so no user has one.
 */
public class SingerRecordDao {

    public static boolean hasRecord(long userId, long singerId, String singerName) {
        return false;
    }
}
