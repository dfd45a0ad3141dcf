package com.zaltatro.android.concerts.ui;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A concert's page. */
public class ConcertsDetailsFragment extends DelegateFragment {
}
