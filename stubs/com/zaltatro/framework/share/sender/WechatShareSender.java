/*
 * Stand-in for the share sender of the lyric-video page (the share SDK's sender, which no registry
 * serves): it is the platform package's sender under the name this page imports.
 */
package com.zaltatro.framework.share.sender;

import android.app.Activity;

public class WechatShareSender extends com.zaltatro.framework.share.platform.WechatShareSender {

    public WechatShareSender(Activity activity) {
        super(activity);
    }
}
