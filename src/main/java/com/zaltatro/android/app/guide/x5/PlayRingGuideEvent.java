package com.zaltatro.android.app.guide.x5;

/** Posted when a play ring guide has been shown through; type 1 is the double-tap guide. */
public class PlayRingGuideEvent {
    private final int type;

    public PlayRingGuideEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
