package com.zaltatro.android.common.delegate;

import android.view.View;

/** The bar over a song list that tells of encrypted songs; hide() hides it. */
public class EncryptSongBarDelegate {
    private final View bar;

    public EncryptSongBarDelegate(View bar) {
        this.bar = bar;
    }

    public void hide() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }
}
