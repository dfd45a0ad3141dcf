/*
 * Holds one accessor for client info, and it always returns null.
 */
package com.zaltatro.common.utils;

public class ClientInfo {
    public static Object get() { return null;
    }
}
