package com.zaltatro.android.concerts.ui;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/** A concert's page. The concert pages are not in this app: the page tells the user so and closes. */
public class ConcertsDetailsFragment extends UnavailablePageFragment {
}
