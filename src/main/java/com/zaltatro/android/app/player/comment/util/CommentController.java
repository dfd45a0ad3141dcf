package com.zaltatro.android.app.player.comment.util;

/** The trace source type of a comment module code: album, playlist, song, else the topic itself. */
public class CommentController {
    public static String getSourceType(String code) {
        if ("94f1792ced1df89aa68a7939eaf2efca".equals(code)) {
            return "专辑";
        }
        if ("ca53b96fe5a1d9c22d71c8f522ef7c4f".equals(code)) {
            return "歌单";
        }
        if ("fc4be23b4e972707f36b8a828a93ba8a".equals(code)) {
            return "音频";
        }
        return "话题";
    }
}
