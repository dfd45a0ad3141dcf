/*
 * Reports a user id, which is always 0 here.
 */
package com.zaltatro.common.environment;

public class EnvironmentInfo {
    public static long getUserId() { return 0;
    }
}
