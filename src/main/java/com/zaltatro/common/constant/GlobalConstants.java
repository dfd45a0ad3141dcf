package com.zaltatro.common.constant;

/**
 * Offers a static init method whose body is empty.
 */
public class GlobalConstants {
    public static void init() {
    }
}
