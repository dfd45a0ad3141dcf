package com.zaltatro.android.audiobook.entity;

/** One of the user's AI radios: its id, title and review status (2 and 5: refused). */
public class AIUserData {
    private String radio_id;
    private String title;
    private int status;

    public String getRadio_id() {
        return radio_id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
