package com.zaltatro.android.mymusic.playlist.airec;

import android.view.View;
import android.widget.ListView;

import com.zaltatro.android.netmusic.discovery.exposure.ExposureScrollListener;

/**
 * The AI page's exposure: a row counts as shown only when some of it lies below the bar that floats
 * over the top of the list (the header frame, while it shows).
 */
class AIRecExposureListener extends ExposureScrollListener {

    private final View floatingBar;

    AIRecExposureListener(ListView listView, View floatingBar) {
        super(listView);
        this.floatingBar = floatingBar;
    }

    @Override
    protected boolean isShown(int listPosition) {
        View row = listView.getChildAt(listPosition - listView.getFirstVisiblePosition());
        if (row == null) {
            return true;
        }
        int covered = floatingBar != null && floatingBar.getVisibility() == View.VISIBLE ? floatingBar.getBottom() : 0;
        return row.getBottom() > covered;
    }
}
