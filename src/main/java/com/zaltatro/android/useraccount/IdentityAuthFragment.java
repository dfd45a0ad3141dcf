package com.zaltatro.android.useraccount;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/**
 * The real-name identity check page that the web page and system messages open. This tree does not hold it: it
 * says so and closes.
 */
public class IdentityAuthFragment extends UnavailablePageFragment {
}
