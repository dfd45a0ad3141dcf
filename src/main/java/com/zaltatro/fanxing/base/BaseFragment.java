package com.zaltatro.fanxing.base;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The base of the live module's pages, a page of the app's page stack. */
public class BaseFragment extends DelegateFragment {
}
