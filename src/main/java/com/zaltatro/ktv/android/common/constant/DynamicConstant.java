package com.zaltatro.ktv.android.common.constant;

import com.zaltatro.common.config.ConfigKey;

/**
 * Server-configured addresses of the karaoke side's dynamic services.
 */
public class DynamicConstant {

    /** The upload tracker's authorisation query. */
    public static final ConfigKey BASS_QUERY = new ConfigKey("ktv.dynamic.bss_query");
}
