package com.zaltatro.android.common.gifcomment.search;

import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * Checks that the user is a VIP before a VIP-only function: a VIP goes on at once (onSuccess); any
 * other user is offered VIP (onOpenVip).
 */
public class VipHelper {

    public interface VipCallback {
        void onSuccess();

        void onCancel();

        void onOpenVip();
    }

    public void open(VipCallback callback) {
        if (callback == null) {
            return;
        }
        if (EnvironmentHelper.isVip()) {
            callback.onSuccess();
        } else {
            callback.onOpenVip();
        }
    }
}
