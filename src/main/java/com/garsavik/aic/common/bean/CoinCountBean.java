/*
 * Holds three integer counters that Gson reads from the todayGetCount, todayMaxGetCount and
 * totalCount keys, exposed through plain getters and setters. A key missing from the JSON leaves
 * its counter at 0, so a 0 cannot be told apart from an absent value.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 金币数量
 */
public class CoinCountBean implements Serializable {

    /**
     * todayGetCount : 0
     * todayMaxGetCount : 0
     * totalCount : 0
     */

    @SerializedName("todayGetCount")
    private int todayGetCount;

    @SerializedName("todayMaxGetCount")
    private int todayMaxGetCount;

    @SerializedName("totalCount")
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTodayGetCount() {
        return todayGetCount;
    }

    public void setTodayGetCount(int todayGetCount) {
        this.todayGetCount = todayGetCount;
    }

    public int getTodayMaxGetCount() {
        return todayMaxGetCount;
    }

    public void setTodayMaxGetCount(int todayMaxGetCount) {
        this.todayMaxGetCount = todayMaxGetCount;
    }
}
