package com.zaltatro.android.vipad.entity;

import java.util.ArrayList;
import java.util.List;

/** The VIP ad that the download dialog shows: where a tap goes (jumpType 0 log in, 1 in-app page, 2 browser) and its click reports. */
public class AdEntity {
    public long adId;
    public String title;
    public String url;
    public int jumpType;
    public List<String> clickMonitors = new ArrayList<>();
}
