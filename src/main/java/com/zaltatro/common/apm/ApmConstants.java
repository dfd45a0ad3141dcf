package com.zaltatro.common.apm;

/** Values that the measures report: the picture format of a loaded singer picture. */
public class ApmConstants {
    public static final int FORMAT_JPG = 1;
    public static final int FORMAT_WEBP = 2;
}
