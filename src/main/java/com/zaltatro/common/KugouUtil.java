package com.zaltatro.common;

public class KugouUtil {
    public static Object HiddenShortcutManager;

    public static final int ID_EXPLORE = 1;

    public static final int ID_FIRST_CONCERT = 2;

    public static final int ID_GAME = 3;

    public static final int ID_HAPPY_RHYTHM = 4;

    public static final int ID_REDPACKET = 5;

    public static final int ID_TINGSHU = 6;

    public static final int ID_YOUNG = 7;
}
