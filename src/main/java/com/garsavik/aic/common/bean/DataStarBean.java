/*
 * Holds star counts and two flags read from JSON through plain getters and setters. The getter and
 * setter for isMaxCount drop the field's is prefix, as isMaxCount and setMaxCount. Ints left
 * absent read 0, and booleans read false.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 星星数量
 */
public class DataStarBean implements Serializable {

    /**
     * userStarCount : 0
     * userStarNum : 0
     * isMaxCount : false
     * isCumulation: false
     */

    @SerializedName("userStarCount")
    private int userStarCount;

    @SerializedName("userStarNum")
    private int userStarNum;

    @SerializedName("isMaxCount")
    private boolean isMaxCount;

    private boolean isCumulation;

    public int getUserStarCount() {
        return userStarCount;
    }

    public void setUserStarCount(int userStarCount) {
        this.userStarCount = userStarCount;
    }

    public int getUserStarNum() {
        return userStarNum;
    }

    public void setUserStarNum(int userStarNum) {
        this.userStarNum = userStarNum;
    }

    public boolean isMaxCount() {
        return isMaxCount;
    }

    public void setMaxCount(boolean maxCount) {
        isMaxCount = maxCount;
    }

    public boolean isCumulation() {
        return isCumulation;
    }

    public void setCumulation(boolean cumulation) {
        isCumulation = cumulation;
    }
}
