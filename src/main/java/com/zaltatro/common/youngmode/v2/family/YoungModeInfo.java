package com.zaltatro.common.youngmode.v2.family;

import com.google.gson.annotations.SerializedName;

/**
 * The child mode switch as the family service stores it.
 */
public class YoungModeInfo {

    @SerializedName("child_mode")
    public int childMode;

    @SerializedName("child_mode_update_time")
    public String updateTime;
}
