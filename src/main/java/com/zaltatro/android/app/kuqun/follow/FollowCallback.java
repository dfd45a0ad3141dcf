/*
 * Callback that receives the loaded follow list, or a failure flag with null items.
 */
package com.zaltatro.android.app.kuqun.follow;

import com.zaltatro.android.kuqun.follow.MiniChildBean2;

import java.util.List;

/**
 * 回调
 */
public interface FollowCallback {
    void onFollowData(boolean hasData, List<MiniChildBean2> items);
}
