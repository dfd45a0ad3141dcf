package com.zaltatro.android.netmusic.bills.newsongpublish;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The new songs page. */
public class NewSongPublishMainFragment extends DelegateFragment {
}
