package com.zaltatro.android.app.player.comment.helper;

/** A comment list's code generator (cmt_code_generator) as the statistics' source code. */
public class CommentCodeHelper {

    public static String toSourceCode(String codeGenerator) {
        return codeGenerator == null ? "" : codeGenerator;
    }
}
