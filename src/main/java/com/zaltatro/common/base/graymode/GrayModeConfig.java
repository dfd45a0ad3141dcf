/*
 * Gray-mode settings read from JSON by Gson; the -1 defaults leave the type invalid and the time
 * window empty.
 */
package com.zaltatro.common.base.graymode;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.common.utils.DisplayUtils;

public class GrayModeConfig {
    @SerializedName("type")
    public int type = -1;
    @SerializedName("start_time")
    public int startTime = -1;
    @SerializedName("end_time")
    public int endTime = -1;

    public boolean isValidType() {
        return this.type == 1 || this.type == 2;
    }

    public boolean isInTimeRange() {
        // The window is in seconds and half-open: start ≤ now < end, so with both at -1 it never
        // matches.
        final long n = DisplayUtils.currentTimeMillis() / 1000L;
        return this.startTime <= n && n < this.endTime;
    }
}
