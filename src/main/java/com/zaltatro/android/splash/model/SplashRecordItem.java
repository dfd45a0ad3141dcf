package com.zaltatro.android.splash.model;

/** One splash shown in the last days: its picture or video, when it showed, how often, and whether it was tapped. */
public class SplashRecordItem {
    public String url;
    /** "start end", the first and the last time it showed. */
    public String timeRange;
    public int count;
    public boolean hasClick;
}
