package com.zaltatro.android.audiobook.common;

/** The audiobook pages' shared names: what a selection picks (a radio). */
public class AudioBookConstants {
    public static final String TYPE_RADIO = "radio";
}
