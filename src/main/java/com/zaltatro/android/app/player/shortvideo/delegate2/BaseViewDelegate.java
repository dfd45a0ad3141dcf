package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** A part of a short-video page that works on a view of the page and follows the page's resume, pause and end. */
public class BaseViewDelegate {

    protected AbsFrameworkFragment fragment;
    /** The view the part works on. */
    protected View contentView;
    private boolean destroyed;

    public BaseViewDelegate(AbsFrameworkFragment fragment) {
        this.fragment = fragment;
    }

    public void initView(View view) {
        contentView = view;
    }

    /** The page's context, or the application's while the page has none. */
    public Context getContext() {
        Context context = fragment == null ? null : fragment.getContext();
        return context != null ? context : KGCommonApplication.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }
}
