package com.zaltatro.common.crypto;

public class PasswordEncoder {
    public static long encode(String p0) { return 0;
    }
}
