/*
 * Reports whether the user sits inside a kuqun room, as KuqunManager's room flag says.
 */
package com.zaltatro.android.kuqun.kuqunMembers.util;

import com.zaltatro.android.kuqun.KuqunManager;

public class KuqunMemberUtil {

    public static boolean isInKuqunRoom() {
        return KuqunManager.getInstance().isInRoom();
    }
}
