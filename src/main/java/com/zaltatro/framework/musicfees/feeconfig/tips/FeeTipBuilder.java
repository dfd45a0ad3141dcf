package com.zaltatro.framework.musicfees.feeconfig.tips;

/** The download prompts' texts. */
public class FeeTipBuilder {

    /** All chosen songs are downloaded already; for a VIP, the month's quota is named. */
    public static String buildDownloadTip(boolean downloaded, int limit) {
        String tip = downloaded ? "所选内容已全部下载" : "所选内容暂不能下载";
        return limit > 0 ? tip + "，会员每月可下载" + limit + "首" : tip;
    }
}
