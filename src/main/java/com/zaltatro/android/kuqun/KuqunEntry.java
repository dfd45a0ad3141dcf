package com.zaltatro.android.kuqun;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltatro.framework.router.PageRouter;

/**
 * Opens a kuqun (group chat) room in the kuqun module's page.
 */
public class KuqunEntry {

    static final String ROUTE = "kugou@moduleTingKuqun@CoolGroupMainFragment";

    public static boolean startChat(Fragment from, long groupId, String source) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupid", groupId);
        bundle.putString("source", source);
        return PageRouter.getInstance().open(ROUTE, bundle);
    }
}
