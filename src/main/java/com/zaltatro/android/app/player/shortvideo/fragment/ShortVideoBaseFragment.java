package com.zaltatro.android.app.player.shortvideo.fragment;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** Base of the short-video pages: the page that its panels (ShortVideoBaseDelegate) work for. */
public abstract class ShortVideoBaseFragment extends DelegateFragment {
}
