package com.zaltatro.shortvideo.draft;

/**
 * Hears how many short-video drafts the user keeps, with the newest of them (null with none).
 */
public interface DraftsStatusListener {

    void onDraftsLoaded(int draftCount, SimpleVideoDraft firstVideoDraft);
}
