package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import java.util.ArrayList;
import java.util.List;

/** An album of the flow: its name and its singers. */
public class AlbumBean extends BaseFlowBean {
    public String albumName;
    public List<Singer> singers = new ArrayList<>();

    public static class Singer {
        public String name;
    }
}
