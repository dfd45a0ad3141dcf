package com.zaltatro.android.app.guide.x5;

import android.app.Activity;
import android.view.View;

import com.zaltatro.android.app.additionalui.AdditionalLayout;

/** The web engine guide over the main screen: it sits in the bar layer and goes when the screen ends. */
public class X5GuideHelper {

    private Activity activity;
    private View contentView;
    private AdditionalLayout layout;

    public X5GuideHelper(Activity activity, View contentView, AdditionalLayout layout) {
        this.activity = activity;
        this.contentView = contentView;
        this.layout = layout;
    }

    public void release() {
        activity = null;
        contentView = null;
        layout = null;
    }
}
