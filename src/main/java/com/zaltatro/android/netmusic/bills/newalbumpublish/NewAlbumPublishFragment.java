package com.zaltatro.android.netmusic.bills.newalbumpublish;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/** The newest albums page. It is not in this app: the page tells the user so and closes. */
public class NewAlbumPublishFragment extends UnavailablePageFragment {
}
