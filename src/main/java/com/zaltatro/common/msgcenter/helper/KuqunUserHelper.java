/*
 * Fills in the display name of each notification whose sender id is positive and whose name is
 * null or empty. The name comes from the friend cache. When query is set and the cache has no
 * entry, it asks the user-info protocol and then reads the cache again. The done callback runs
 * once, on the caller's thread, after the loop.
 */
package com.zaltatro.common.msgcenter.helper;

import com.zaltatro.android.kuqun.notify.entity.KuqunNotifyEntityBase;
import com.zaltatro.common.userinfo.entity.FriendEntity;
import com.zaltatro.common.userinfo.friend.FriendCache;
import com.zaltatro.common.userinfo.protocol.UserInfoProtocol;

import java.util.List;

/** Names the senders of group messages: from the cache, else from the user server. */
public class KuqunUserHelper {

    public static void fillUserInfo(List<KuqunNotifyEntityBase> messages, boolean query, Runnable done) {
        for (KuqunNotifyEntityBase msg : messages) {
            // Skips ids of zero or below, and names already set, so an existing name is never
            // overwritten.
            if (msg.userId <= 0 || msg.userName != null && !msg.userName.isEmpty()) {
                continue;
            }
            FriendEntity friend = FriendCache.getFriend(String.valueOf(msg.userId), 0);
            if (friend == null && query) {
                UserInfoProtocol.request(String.valueOf(msg.userId), 0);
                friend = FriendCache.getFriend(String.valueOf(msg.userId), 0);
            }
            if (friend != null) {
                msg.userName = friend.getShowName();
            }
        }
        if (done != null) {
            done.run();
        }
    }
}
