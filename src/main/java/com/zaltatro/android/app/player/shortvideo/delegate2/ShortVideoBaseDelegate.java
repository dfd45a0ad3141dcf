package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.player.shortvideo.fragment.ShortVideoBaseFragment;
import com.zaltatro.common.app.KGCommonApplication;

/**
 * A panel of a short-video page: it binds to a view of the page, and follows the page's show and
 * release.
 */
public abstract class ShortVideoBaseDelegate {
    private final ShortVideoBaseFragment fragment;
    protected Activity activity;
    protected View rootView;
    /** The panel is bound to the page's view and not yet released. */
    protected boolean attached;

    public ShortVideoBaseDelegate(ShortVideoBaseFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    public ShortVideoBaseFragment getFragment() {
        return fragment;
    }

    /** The page's context, or the application's while the page has none. */
    public Context getContext() {
        Context context = fragment.getContext();
        return context != null ? context : KGCommonApplication.getContext();
    }

    public void bindView(View view) {
        rootView = view;
        attached = true;
        if (activity == null) {
            activity = fragment.getActivity();
        }
    }

    public void onShow() {
    }

    public void onRelease() {
        attached = false;
    }
}
