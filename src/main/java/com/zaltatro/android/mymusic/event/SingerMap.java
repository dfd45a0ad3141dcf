/*
 * Holds a map of FollowedSingerInfo keyed by Long; it is stored by reference, and the public field
 * can be replaced.
 */
package com.zaltatro.android.mymusic.event;

import com.zaltatro.common.userCenter.FollowedSingerInfo;

import java.util.Map;

public class SingerMap {
    public Map<Long, FollowedSingerInfo> singers;

    public SingerMap(Map<Long, FollowedSingerInfo> singers) {
        this.singers = singers;
    }
}
