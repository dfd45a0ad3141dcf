package com.zaltatro.android.business.mine.vipad;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.business.mine.vipad.entity.VipAdItem;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.VipJumpUtils;

/**
 * The mine page's VIP operations prompts. A plain stand-in for the ad service, which is not part
 * of this app: it loads no prompt; a prompt's show is written to the log and its click opens the
 * prompt's link.
 */
public class VipAdManager {
    private final Context context;

    public VipAdManager(Context context) {
        this.context = context;
    }

    public void onAdShow(VipAdItem item) {
        KGLog.d("VipAdManager", "show " + item.getId());
    }

    public void onAdClick(VipAdItem item) {
        KGLog.d("VipAdManager", "click " + item.getId());
        if (!TextUtils.isEmpty(item.getUrl())) {
            VipJumpUtils.create().setUrl(item.getUrl()).start(context);
        }
    }
}
