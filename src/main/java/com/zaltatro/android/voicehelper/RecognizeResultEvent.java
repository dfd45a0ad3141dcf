package com.zaltatro.android.voicehelper;

/**
 * A speech recognition result: its text, and whether recognition stopped before the end.
 */
public class RecognizeResultEvent {
    public String text;
    public boolean interrupted;

    public RecognizeResultEvent(String text, boolean interrupted) {
        this.text = text;
        this.interrupted = interrupted;
    }
}
