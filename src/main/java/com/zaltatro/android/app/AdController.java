package com.zaltatro.android.app;

/** Stand-in for the main screen's ad slot (an ad service, not part of this program): it shows no ad. */
public class AdController {

    /** Reloads the ad slot's content. */
    public interface Presenter {
        void refresh();
    }
}
