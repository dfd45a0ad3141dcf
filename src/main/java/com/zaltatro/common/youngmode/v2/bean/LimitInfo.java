/*
 * Carries a child's limits as parsed from the time_limit JSON string, plus ids and used seconds;
 * UsageTracker copies all five fields when it is built.
 */
package com.zaltatro.common.youngmode.v2.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 限制时间信息实体类
 */
public class LimitInfo {

    private String familyId;
    private String childId;

    @SerializedName("total_limit")
    private int totalLimit;

    /**
     * A single start-end range such as 08:00:00-21:30:00, which UsageTracker splits on the hyphen.
     */
    @SerializedName("limit_list")
    private String limitList;

    //已使用的秒数
    private int usedTime;

    public String getFamilyId() {
        return familyId;
    }

    public String getChildId() {
        return childId;
    }

    public int getTotalLimit() {
        return totalLimit;
    }

    public String getLimitList() {
        return limitList;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
}
