package com.zaltatro.android.app.fanxing.live;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The page that the Kan tab's live entries open; the live rooms in it come from the live module.
 */
public class KanLiveFragmentOut extends DelegateFragment {
}
