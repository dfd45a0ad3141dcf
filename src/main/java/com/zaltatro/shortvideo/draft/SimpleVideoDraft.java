package com.zaltatro.shortvideo.draft;

/**
 * A short-video draft as the user's page shows it: its cover picture's path.
 */
public class SimpleVideoDraft {

    public String coverPath;
}
