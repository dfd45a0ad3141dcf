/*
 * Gson-mapped child-mode state of a child account: mode flag, password and update time;
 * isChildMode is true only when the flag equals 1.
 */
package com.zaltatro.common.youngmode.v2.model;

import com.google.gson.annotations.SerializedName;

/**
 * 儿童账号
 */
public class ChildModeInfo {

    @SerializedName("child_mode")
    public int childMode;
    @SerializedName("child_mode_passwd")
    public String passwd;
    @SerializedName("child_mode_update_time")
    public String updateTime;

    public boolean isChildMode() {
        return childMode == 1;
    }

}
