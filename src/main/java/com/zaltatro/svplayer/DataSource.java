package com.zaltatro.svplayer;

/**
 * What a short-video player plays: the path or URL, and whether hardware decoding is wanted.
 */
public class DataSource {
    private String path;
    private boolean useHardware;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUseHardware() {
        return useHardware;
    }

    public void setUseHardware(boolean useHardware) {
        this.useHardware = useHardware;
    }
}
