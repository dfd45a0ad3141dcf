package com.zaltatro.framework.rxview;

import android.view.View;

import rx.Observable;

/** A view's clicks as an Observable (see {@link com.zaltatro.framework.clicks.ViewClicks}). */
public class ViewClicks {

    public static Observable<Void> clicks(View view) {
        return com.zaltatro.framework.clicks.ViewClicks.clicks(view);
    }
}
