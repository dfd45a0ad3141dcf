package com.zaltatro.android.denpant.event;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** Asks the avatar pendant views to reload; {@code fragment} is the page that asked. */
public class PendantRefreshEvent {

    public final DelegateFragment fragment;

    public PendantRefreshEvent(DelegateFragment fragment) {
        this.fragment = fragment;
    }
}
