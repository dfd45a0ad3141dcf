package com.zaltatro.android.app.eq.protocol;

/** A song's beat points, as the beats service gives them (its text is saved as the song's beats file). */
public class BeatsInfo {
    private String data;

    public BeatsInfo(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
