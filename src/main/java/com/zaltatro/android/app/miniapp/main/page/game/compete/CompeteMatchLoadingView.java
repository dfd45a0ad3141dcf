package com.zaltatro.android.app.miniapp.main.page.game.compete;

import android.content.Context;

import com.zaltatro.android.app.miniapp.widget.GameLoadingView;

/**
 * A room game's loading view: it loads while players are matched. Matches are made by the
 * mini-games' match server, which is not rebuilt here, so no match succeeds.
 */
public class CompeteMatchLoadingView extends GameLoadingView {

    private boolean matchSuccess;

    public CompeteMatchLoadingView(Context context) {
        super(context);
    }

    public boolean isMatchSuccess() {
        return matchSuccess;
    }

    @Override
    public void reset() {
        super.reset();
        matchSuccess = false;
    }
}
