package com.zaltatro.android.common.widget.offset.callback;

import android.view.View;

/** Shows how far a header view has faded: 1 fully shown, 0 gone. */
public class HeaderOffsetCallback {

    public void onOffsetChanged(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
