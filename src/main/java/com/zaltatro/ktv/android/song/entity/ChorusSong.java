package com.zaltatro.ktv.android.song.entity;

/** A karaoke song one user invites another to sing with: its name, picture path and state (1 invited, 2 sung). */
public class ChorusSong {
    private final String songName;
    private final String imagePath;
    private final int status;

    public ChorusSong(String songName, String imagePath, int status) {
        this.songName = songName;
        this.imagePath = imagePath;
        this.status = status;
    }

    public String getSongName() {
        return songName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getStatus() {
        return status;
    }
}
