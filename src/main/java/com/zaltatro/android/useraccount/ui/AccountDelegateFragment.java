package com.zaltatro.android.useraccount.ui;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** An account page; a web page inside it may ask that it not close when the web content finishes. */
public abstract class AccountDelegateFragment extends DelegateFragment {

    private boolean notClose;

    public void setNotClose(boolean notClose) {
        this.notClose = notClose;
    }

    public boolean isNotClose() {
        return notClose;
    }
}
