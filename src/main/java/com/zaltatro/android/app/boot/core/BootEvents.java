package com.zaltatro.android.app.boot.core;

import android.view.View;

/**
 * The events of the start that the main screen hears.
 */
public class BootEvents {

    public interface Listener {
        /** The playing bar's view was made ahead, before the main screen needs it. */
        void onPlayBarPreInflated(View view);

        /** The main screen has shown its first frame: the start is over. */
        void onFirstFace();
    }
}
