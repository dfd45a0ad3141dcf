package com.zaltatro.framework.database;

/**
 * The singer types a user has (type 2: the user's VIP singers). This version of the app records
 * none, so no user has one.
 */
public class SingerTypeDao {

    public static boolean hasType(int type, long userId, long singerId) {
        return false;
    }
}
