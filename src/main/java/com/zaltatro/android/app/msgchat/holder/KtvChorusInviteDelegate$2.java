package com.zaltatro.android.app.msgchat.holder;

import android.os.Bundle;

import com.zaltatro.ktv.loader.DaoProvider;

import rx.functions.Action1;

/** A chorus invite's tap, once the karaoke plug-in is loaded: closes the progress and opens the chorus of the song. */
class KtvChorusInviteDelegate$2 implements Action1<DaoProvider> {
    private final KtvChorusInviteDelegate delegate;

    KtvChorusInviteDelegate$2(KtvChorusInviteDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void call(DaoProvider daoProvider) {
        delegate.showMessage(null);
        Bundle args = new Bundle();
        args.putString("song_name", delegate.song.getSongName());
        daoProvider.getKtvTarget().startFragmentFromRecent("ChorusFragment", args);
    }
}
