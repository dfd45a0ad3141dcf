package com.zaltatro.framework.reactive;

import android.view.View;

import com.zaltatro.framework.rxview.RxViewUtil;

import rx.Observable;

/** A view's clicks as an Observable (RxViewUtil), under the upload forms' name. */
public class ViewClickObservable {

    public static Observable<Void> clicks(View view) {
        return RxViewUtil.clicks(view);
    }
}
