package com.zaltatro.android.common.delegate;

import android.view.View;

/** The bar over a song list that tells of encrypted songs; i() hides it. */
public class EncryptSongBarDelegate {
    private final View bar;

    public EncryptSongBarDelegate(View bar) {
        this.bar = bar;
    }

    public void i() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }
}
