package com.zaltatro.framework.musicfees.entity;

/** MusicTransParamEnenty: the values its callers read and set. */
public class MusicTransParamEnenty {
    private int displayRate;
    private int display;
    private int musicPackAdvance;

    public void setDisplayRate(int displayRate) {
        this.displayRate = displayRate;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setMusicPackAdvance(int musicPackAdvance) {
        this.musicPackAdvance = musicPackAdvance;
    }
}
