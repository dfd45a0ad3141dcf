package com.zaltatro.android.app.msgchat.holder;

import rx.functions.Action1;

/** A chorus invite's tap when the karaoke plug-in can't be loaded: closes the progress and says why. */
class KtvChorusInviteDelegate$3 implements Action1<Throwable> {
    private final KtvChorusInviteDelegate delegate;

    KtvChorusInviteDelegate$3(KtvChorusInviteDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void call(Throwable throwable) {
        delegate.showMessage(throwable.getMessage());
    }
}
