package com.zaltatro.android.app.personalfm;

import android.view.View;
import android.view.ViewStub;

/**
 * The layer that a page keeps in a view stub over its tabs (inflated on first use): whether it is
 * showing decides if the tabs and buttons under it take clicks.
 */
public class ViewStubController {
    private final ViewStub stub;
    private final View.OnClickListener clickListener;
    private final View anchor;
    private View layer;

    public ViewStubController(ViewStub stub, View.OnClickListener clickListener, View anchor) {
        this.stub = stub;
        this.clickListener = clickListener;
        this.anchor = anchor;
    }

    public boolean isShowing() {
        return layer != null && layer.getVisibility() == View.VISIBLE;
    }
}
