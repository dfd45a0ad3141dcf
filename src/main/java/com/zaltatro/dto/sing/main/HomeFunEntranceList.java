package com.zaltatro.dto.sing.main;

import java.util.List;

/**
 * The karaoke home page's entrances as the server sends them, with the list's version and the
 * default tab (and that tab's version); a newer version replaces the cached one.
 */
public class HomeFunEntranceList {

    private List<HomeFunEntrance> entranceList;
    private int version;
    private int defaultTab;
    private int defaultTabVersion;

    public List<HomeFunEntrance> getEntranceList() {
        return entranceList;
    }

    public void setEntranceList(List<HomeFunEntrance> entranceList) {
        this.entranceList = entranceList;
    }

    public int getVersion() {
        return version;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public int getDefaultTabVersion() {
        return defaultTabVersion;
    }
}
