package com.zaltatro.android.useraccount;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The real-name identity check page that the web page and system messages open. */
public class IdentityAuthFragment extends DelegateFragment {
}
