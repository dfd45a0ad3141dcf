package com.zaltatro.android.musiccircle.dynamic;

import android.widget.BaseAdapter;

/** A music circle tab's dynamics as a list adapter that loads its pages itself and tells its page when a load ends. */
public abstract class DynamicDataSource extends BaseAdapter {

    /** The page that shows the source: a load ended (ok false on a failure; more false when the last page came). */
    public interface Callback {
        void onDataLoaded(boolean ok, boolean more);
    }

    /** A source whose list can be switched to another kind of dynamics (setType). */
    public interface ListMode {
    }

    protected Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Loads the next page; the callback hears the outcome on the main thread. */
    public abstract void loadData();
}
