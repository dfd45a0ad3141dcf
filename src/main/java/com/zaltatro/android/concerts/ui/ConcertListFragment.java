package com.zaltatro.android.concerts.ui;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The concert list page. */
public class ConcertListFragment extends DelegateFragment {
}
