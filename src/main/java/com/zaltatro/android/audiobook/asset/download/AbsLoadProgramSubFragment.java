package com.zaltatro.android.audiobook.asset.download;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * A tab of the downloaded-programs page: it loads its list when first asked and refreshes it when
 * its downloads change.
 */
public abstract class AbsLoadProgramSubFragment extends DelegateFragment {

    /** Loads the tab's list the first time. */
    public abstract void startLoading();

    /** Reads the tab's list again. */
    public abstract void refreshData();
}
