package com.zaltatro.framework.mymusic;

/** The synchronisation of my music's lists with the cloud; a tab that takes part gives its callback. */
public class CloudSyncTask {

    /** What a tab hears of the synchronisation. */
    public interface Callback {
    }
}
