package com.zaltatro.common.app.monitor;

public class AppStateEvents {
    /** The app came to the front, or went behind. */
    public interface Listener {
        void onBringToFront(boolean value);

        void onThrowToBehind(boolean value);
    }
}
