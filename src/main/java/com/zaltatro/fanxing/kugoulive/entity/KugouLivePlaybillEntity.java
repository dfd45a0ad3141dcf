package com.zaltatro.fanxing.kugoulive.entity;

/** One show on the live playbill (看唱列表), grouped by the server under its day. */
public class KugouLivePlaybillEntity {
    public long concertId;
    public String title;
    public long startTime;
}
