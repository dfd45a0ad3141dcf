package com.zaltatro.framework.clicks;

import android.view.View;

import com.zaltatro.framework.rxview.RxViewUtil;

import rx.Observable;

/** A view's clicks as an observable, under the name the sign-in page imports: {@link RxViewUtil#clicks}. */
public class ViewClicks {

    public static Observable<Void> clicks(final View view) {
        return RxViewUtil.clicks(view);
    }
}
