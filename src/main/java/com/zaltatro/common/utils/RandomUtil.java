/*
 * randomIndex takes a count and a position to skip, and returns 0.
 */
package com.zaltatro.common.utils;

public class RandomUtil {
    public static int randomIndex(int count, int exceptPosition) { return 0;
    }
}
