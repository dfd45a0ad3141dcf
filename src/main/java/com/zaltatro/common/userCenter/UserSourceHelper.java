package com.zaltatro.common.userCenter;

/** The line under a guest page's header that says where the user was met (from_source). */
public class UserSourceHelper {

    public static String getSourceText(int fromSource) {
        switch (fromSource) {
            case 1:
                return "来自评论";
            case 2:
                return "来自音乐圈";
            case 3:
                return "来自私聊";
            default:
                return "";
        }
    }
}
