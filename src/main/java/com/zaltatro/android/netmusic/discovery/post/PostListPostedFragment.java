package com.zaltatro.android.netmusic.discovery.post;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The list of the user's own posts that the web page opens. */
public class PostListPostedFragment extends DelegateFragment {
}
