package com.zaltatro.android.netmusic.bills.classfication.loadmore;

/** Which album's songs to load on, from which page, for which source path and page kind (fromType). */
public class LoadMoreRequest {
    public int albumId;
    public int page;
    public String sourcePath;
    public String fromType;
}
