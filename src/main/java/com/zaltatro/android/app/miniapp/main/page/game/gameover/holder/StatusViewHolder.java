package com.zaltatro.android.app.miniapp.main.page.game.gameover.holder;

import android.view.View;
import android.widget.TextView;

/** A status line of the game-over page (such as the partner leaving); the row is the text view itself. */
public class StatusViewHolder extends BaseResultViewHolder<String> {

    private final TextView statusText;

    public StatusViewHolder(View itemView) {
        super(itemView);
        statusText = (TextView) itemView;
    }

    @Override
    public void bind(String data) {
        statusText.setText(data);
    }
}
