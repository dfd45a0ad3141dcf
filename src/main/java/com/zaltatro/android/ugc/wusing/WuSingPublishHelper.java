/*
 * Forwards the dance-video app's publish-result broadcasts to a web page as a JavaScript call,
 * from init until finish or release. init registers one receiver; finish unregisters it and clears
 * the field, so init can register again later. Each broadcast's "status" int (0 when absent) and
 * "work_id" string (empty when absent) become the two arguments of KgWebMobileCall.uploadStatus.
 */
package com.zaltatro.android.ugc.wusing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.common.broadcast.BroadcastHelper;

/**
 * While a web page lives, hears the dance-video app's publish results and tells the page
 * (KgWebMobileCall.uploadStatus with the result's status and work id).
 */
public class WuSingPublishHelper {
    public static final String ACTION_PUBLISH_RESULT = "com.zaltatro.android.action.wusing_publish_result";

    private final AbsBaseFlexoWebFragment page;
    private BroadcastReceiver receiver;

    public WuSingPublishHelper(AbsBaseFlexoWebFragment page) {
        this.page = page;
    }

    public void init() {
        // A second init while a receiver is held returns here, so the receiver is never registered
        // twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int status = intent.getIntExtra("status", 0);
                String workId = intent.getStringExtra("work_id");
                page.loadUrl(page.wrapJavascript("javascript:KgWebMobileCall.uploadStatus(" + status + ",\"" + (workId == null ? "" : workId) + "\")"));
            }
        };
        BroadcastHelper.registerReceiver(receiver, new IntentFilter(ACTION_PUBLISH_RESULT));
    }

    public void release() {
        finish();
    }

    public void finish() {
        if (receiver != null) {
            BroadcastHelper.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
