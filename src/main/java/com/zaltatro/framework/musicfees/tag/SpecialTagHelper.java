package com.zaltatro.framework.musicfees.tag;

/** What a playlist's special_tag says: 1 a paid playlist, 2 a special (editors') playlist. */
public class SpecialTagHelper {

    public static boolean isFeeTag(int tag) {
        return tag == 1;
    }

    public static boolean isSpecialTag(int tag) {
        return tag == 2;
    }
}
