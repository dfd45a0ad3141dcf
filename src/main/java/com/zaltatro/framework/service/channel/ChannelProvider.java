package com.zaltatro.framework.service.channel;

import com.zaltatro.android.common.entity.Channel;

/**
 * The radio channel the service falls back on when channel music plays with none set.
 */
public class ChannelProvider {
    public static Channel getDefault() {
        return new Channel();
    }
}
