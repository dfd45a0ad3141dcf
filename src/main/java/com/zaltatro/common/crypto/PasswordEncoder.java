/*
 * Maps a password string to a long through one static method.
 */
package com.zaltatro.common.crypto;

public class PasswordEncoder {
    public static long encode(String password) { return 0;
    }
}
