package com.zaltatro.android.audiobook.aireadradio;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/** The AI radio programs that a search keyword finds. The AI radio pages are not in this app: the page tells the user so and closes. */
public class SearchAIProgramListFragment extends UnavailablePageFragment {
}
