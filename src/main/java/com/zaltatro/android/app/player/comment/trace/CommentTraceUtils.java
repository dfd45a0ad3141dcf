package com.zaltatro.android.app.player.comment.trace;

/** The statistics' kind (sty) of a comment, from the module code of what it comments on. */
public class CommentTraceUtils {

    /** A song, an MV, a playlist or an album; "其他" for other module codes. */
    public static String getStyByModuleCode(String moduleCode) {
        if (moduleCode == null) {
            return "其他";
        }
        switch (moduleCode) {
            case "fc4be23b4e972707f36b8a828a93ba8a":
                return "单曲";
            case "db3664c219a6e350b00ab08d7f723a79":
                return "MV";
            case "ca53b96fe5a1d9c22d71c8f522ef7c4f":
                return "歌单";
            case "94f1792ced1df89aa68a7939eaf2efca":
                return "专辑";
            default:
                return "其他";
        }
    }
}
