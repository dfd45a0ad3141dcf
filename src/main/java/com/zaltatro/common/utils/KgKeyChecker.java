package com.zaltatro.common.utils;

public class KgKeyChecker {
    public static boolean isNormal() { return false;
    }

    public static Object readSoInfo() { return null;
    }
}
