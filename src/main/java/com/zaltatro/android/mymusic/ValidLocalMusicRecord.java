package com.zaltatro.android.mymusic;

/**
 * The day's record of whether the user's local songs and cloud playlists proved valid; once both have, the main
 * screen reports it (with what the local side found) and the flags start again.
 */
public class ValidLocalMusicRecord {
    private boolean localValid;
    private boolean cloudValid;
    private String localData;

    public boolean isLocalValid() {
        return localValid;
    }

    public void setLocalValid(boolean localValid) {
        this.localValid = localValid;
    }

    public boolean isCloudValid() {
        return cloudValid;
    }

    public void setCloudValid(boolean cloudValid) {
        this.cloudValid = cloudValid;
    }

    public String getLocalData() {
        return localData;
    }

    public void setLocalData(String localData) {
        this.localData = localData;
    }

    /** Starts the flags again; what the local side found stays for the report. */
    public void reset() {
        localValid = false;
        cloudValid = false;
    }
}
