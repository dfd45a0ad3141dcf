package com.zaltatro.framework.musicfees.feecheck;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Whether a song's pay info puts it behind a pay block (it can't be downloaded): the info is the
 * song's pay JSON, whose pay_block_tpl names the block template, or that number alone.
 */
public class PayBlockChecker {
    public static boolean isBlocked(String payInfo) {
        if (TextUtils.isEmpty(payInfo)) {
            return false;
        }
        int template;
        try {
            String info = payInfo.trim();
            template = info.startsWith("{") ? new JSONObject(info).optInt("pay_block_tpl") : Integer.parseInt(info);
        } catch (Exception e) {
            return false;
        }
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isPayBlocked(template);
    }
}
