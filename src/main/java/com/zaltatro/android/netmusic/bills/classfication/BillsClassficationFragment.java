package com.zaltatro.android.netmusic.bills.classfication;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The playlist categories page. */
public class BillsClassficationFragment extends DelegateFragment {
}
