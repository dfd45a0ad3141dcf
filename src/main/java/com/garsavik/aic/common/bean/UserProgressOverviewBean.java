/*
 * Maps one category's item progress from JSON: a cateId plus learned, total and except counts,
 * each bound by its @SerializedName key. In the sample, 0 of 102 items are learned in category
 * 10204. Missing keys leave the counts at 0 and cateId null.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProgressOverviewBean implements Serializable{

    /**
     * cateId : 10204
     * itemLearnedCount : 0
     * itemTotalCount : 102
     * itemExceptCount : 0
     */

    @SerializedName("cateId")
    private String cateId;
    @SerializedName("itemLearnedCount")
    private int    itemLearnedCount;
    @SerializedName("itemTotalCount")
    private int    itemTotalCount;
    /**
     * itemExceptCount is a separate int, and this class never combines it with the learned or
     * total counts.
     */
    @SerializedName("itemExceptCount")
    private int    itemExceptCount;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public int getItemLearnedCount() {
        return itemLearnedCount;
    }

    public void setItemLearnedCount(int itemLearnedCount) {
        this.itemLearnedCount = itemLearnedCount;
    }

    public int getItemTotalCount() {
        return itemTotalCount;
    }

    public void setItemTotalCount(int itemTotalCount) {
        this.itemTotalCount = itemTotalCount;
    }

    public int getItemExceptCount() {
        return itemExceptCount;
    }

    public void setItemExceptCount(int itemExceptCount) {
        this.itemExceptCount = itemExceptCount;
    }
}
