package com.zaltatro.android.concerts.ui;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/** The concert list page. The concert pages are not in this app: the page tells the user so and closes. */
public class ConcertListFragment extends UnavailablePageFragment {
}
