package com.zaltatro.framework.rx;

import android.view.View;

import com.zaltatro.framework.rxview.RxViewUtil;

import rx.Observable;

/** A view's clicks as an Observable (RxViewUtil), under the video page's name. */
public class RxViewHelper {

    public static Observable<Void> clicks(View view) {
        return RxViewUtil.clicks(view);
    }
}
