package com.zaltatro.android.common.activity;

import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * The base of the app's pages (each page is a {@link com.zaltatro.android.common.delegate.DelegateFragment}):
 * what the routers and mini-app launcher ask of the page they open another from.
 */
public abstract class AbsBaseFragment extends AbsFrameworkFragment {

    /** The statistics path of the page, handed on to the pages it opens. */
    public abstract String getSourcePath();
}
