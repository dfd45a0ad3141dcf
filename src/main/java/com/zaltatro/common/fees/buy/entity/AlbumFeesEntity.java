package com.zaltatro.common.fees.buy.entity;

/** An album's buy answer: its fee (see the media entity) with its name, sales and where it is sold. */
public class AlbumFeesEntity extends com.zaltatro.common.media.entity.fees.AlbumFeesEntity {
    private String name;
    private int soldCount;
    private int payType;
    private String saleTip;
    private String digitalUrl;
    private String cdUrl;

    public String getName() {
        return name;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public int getPayType() {
        return payType;
    }

    public String getSaleTip() {
        return saleTip;
    }

    /** The digital album's sale page; empty when it is sold in the app. */
    public String getDigitalUrl() {
        return digitalUrl;
    }

    /** The CD's sale page; empty when there is no CD. */
    public String getCdUrl() {
        return cdUrl;
    }
}
