package com.zaltatro.common.widget.listview.extra;

import android.view.View;
import android.widget.TextView;

/**
 * The pull list's header as its callers set it up: the line under the pull text (the last update
 * time) and the header's style.
 */
public class LoadingLayoutProxy {
    private final View header;
    private int style;

    public LoadingLayoutProxy(View header) {
        this.header = header;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    /** An empty label leaves the header's pull text alone. */
    public void setLastUpdatedLabel(String label) {
        if (header instanceof TextView && label != null && label.length() > 0) {
            ((TextView) header).setHint(label);
        }
    }
}
