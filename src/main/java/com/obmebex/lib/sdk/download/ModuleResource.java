/*
 * Maps module package names to short module names and holds the known module names as constants.
 * It classifies which module names count as Chinese-language modules and gives each module a
 * display subtitle. The module name rule matches the one in DownloadDialog.loadModuleInfo.
 */
package com.obmebex.lib.sdk.download;

public class ModuleResource {

    public static final String AIENGLISH = "aienglish";
    public static final String ENGLISH = "english";
    public static final String AICHINESE = "aichinese";
    public static final String ZHCOURSE = "zhcourse";
    public static final String ASSESSMENT = "assessment";
    public static final String MATH = "math";
    public static final String WRITE = "write";
    public static final String CCDRAW = "ccdraw";
    public static final String ZHSTORY = "zhstory";

    /**
     * Returns null instead of throwing when the name is null or has fewer than four dot-separated
     * segments, since the Throwable catch covers both failures. The "lms" test matches anywhere in
     * the string, not only as a whole segment.
     */
    public static String getModuleName(String modulePackageName) {
        try {
            String[] sector = modulePackageName.split("\\.");
            if (modulePackageName.contains("lms")) {
                return sector[3];
            } else {
                return sector[2] + sector[3];
            }
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Null returns false. Exactly four module names count as Chinese: ZHSTORY, ZHCOURSE, AICHINESE
     * and WRITE.
     */
    public static boolean isChineseModule(String module) {
        if (module == null) {
            return false;
        }
        return module.equals(ZHSTORY) || module.equals(ZHCOURSE) || module.equals(AICHINESE) || module.equals(WRITE);
    }

    /**
     * Requires a non-null module, since equals is called on it. Any name without its own branch
     * gets an empty string.
     */
    public static String subTitle(String module) {
        if(module.equals(AIENGLISH)) {
            return "走进阳阳的魔法英语世界！";
        } else if(module.equals(ENGLISH)) {
            return "用阳阳英语，做双语宝宝！";
        } else if(module.equals(AICHINESE)) {
            return "趣味互动识字绘本，跟阳阳一起学！";
        } else if(module.equals(ZHCOURSE)) {
            return "每天10分钟，助力幼小衔接！";
        } else if(module.equals(ASSESSMENT)) {
            return "帮孩子迈进名校门，赢在起跑线！";
        } else if(module.equals(MATH)) {
            return "针对学龄前儿童，培养思维能力！";
        } else if(module.equals(WRITE)) {
            return "2-8岁儿童的写字和绘画神器！";
        } else if(module.equals(CCDRAW)) {
            return "千万用户热爱的超有趣绘画课程！";
        } else if(module.equals(ZHSTORY)) {
            return "让孩子爱上绘本阅读！";
        } else {
            return "";
        }
    }

}
