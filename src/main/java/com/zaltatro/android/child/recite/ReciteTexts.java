/*
 * Turns a recitation score into display text using three independent threshold tables. praiseHint
 * steps every 10 points from 50 to 90, friendsHint from 60 to 90, and scoreComment at 60, 80, 90
 * and 100; there is no upper or lower bound, so negative scores take the lowest text and anything
 * above the top threshold takes the highest.
 */
package com.zaltatro.android.child.recite;

/**
 * 背诵包含的各种文字段
 */
public class ReciteTexts {
    public static String praiseHint(int score) {
        if (score < 50) {
            return "请为我点赞打气吧！";
        } else if (score < 60) {
            return "你也一起来读读吧！";
        } else if (score < 70) {
            return "我的声音潜力真不错！";
        } else if (score < 80) {
            return "请使劲使劲地赞我！";
        } else if (score < 90) {
            return "请允许我小小炫耀下！";
        } else {
            return "无敌是多么寂寞呀！";
        }
    }

    public static String friendsHint(int score) {
        // Every score under 60 shares the lowest text: for example 30 and 55 give the same string.
        if (score < 60) {
            return "超越50%的小朋友";
        } else if (score < 70) {
            return "超越60%的小朋友";
        } else if (score < 80) {
            return "超过70%的小朋友";
        } else if (score < 90) {
            return "超过80%的小朋友";
        } else {
            return "超过90%的小朋友";
        }
    }

    public static String scoreComment(int score) {
        // The tests run top to bottom: 100 and above match first, 85 falls into the 80 to 89 text,
        // 60 to 79 share one text, and anything below 60, including negative scores, gets the
        // final text.
        return score >= 100 ? "超越99%的小朋友！别骄傲，继续努力！" :
                (score >= 90 && score <= 99) ? "超越90%的小朋友！差点就满分，加油！" :
                        (score >= 80 && score <= 89) ? "超越80%的小朋友！继续加油，下次会更好！" :
                                (score >= 60 && score <= 79) ? "超越60%的小朋友！继续努力，你还有很大潜力！" :
                                        "别灰心，继续努力，你一定能拿高分！";
    }
}
