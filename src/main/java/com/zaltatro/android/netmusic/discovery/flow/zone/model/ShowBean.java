package com.zaltatro.android.netmusic.discovery.flow.zone.model;

/** A live show of the flow: its name and how many watch it. */
public class ShowBean extends BaseFlowBean {
    public String showName;
    public int audienceCount;
}
