package com.zaltatro.android.app.player.comment.trace;

/** The statistics' comment kind (sty) of a comment service's module code: the code itself, "" when none. */
public class CmtStyHelper {

    public static String getSty(String codeGenerator) {
        return codeGenerator == null ? "" : codeGenerator;
    }
}
