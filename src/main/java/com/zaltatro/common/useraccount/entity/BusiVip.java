/*
 * Gson fills the fields by the JSON keys named in the annotations, and the setters let code build
 * one by hand. Times and days stay strings as the server sends them, and none are parsed here.
 */
package com.zaltatro.common.useraccount.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One business VIP of the account (the "busi_vip" entries): whether it is held, its kind and its period.
 */
public class BusiVip {

    /**
     * Gson reads by this key, not by the field's name, so a field can be renamed safely but
     * changing the key stops it being read.
     */
    @SerializedName("is_vip")
    private int isVip;
    @SerializedName("busi_type")
    private String busiType;
    @SerializedName("product_type")
    private String productType;
    @SerializedName("vip_begin_time")
    private String vipBeginTime;
    @SerializedName("vip_end_time")
    private String vipEndTime;
    @SerializedName("vip_clearday")
    private String vipClearDay;

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setVipBeginTime(String vipBeginTime) {
        this.vipBeginTime = vipBeginTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipClearDay(String vipClearDay) {
        this.vipClearDay = vipClearDay;
    }
}
