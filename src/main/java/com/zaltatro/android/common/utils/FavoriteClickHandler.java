package com.zaltatro.android.common.utils;

import android.view.View;

/** A click listener for a row's favourite button that hands each click on to its listener. */
public class FavoriteClickHandler implements View.OnClickListener {

    public interface Listener {
        void onClick(View view);
    }

    private final Listener listener;

    public FavoriteClickHandler(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
