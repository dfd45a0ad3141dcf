package com.zaltatro.android.app.fanxing.live;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/**
 * The page that the Kan tab's live entries open; the live rooms in it come from the live module, a
 * plug-in that is not installed with this app (FanxingModule), so the page tells the user so and closes.
 */
public class KanLiveFragmentOut extends UnavailablePageFragment {
}
