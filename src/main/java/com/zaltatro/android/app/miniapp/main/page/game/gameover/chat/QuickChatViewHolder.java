package com.zaltatro.android.app.miniapp.main.page.game.gameover.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * One quick-chat phrase; the row is the phrase's text view.
 */
public class QuickChatViewHolder extends RecyclerView.ViewHolder {

    public QuickChatViewHolder(View itemView) {
        super(itemView);
    }

    public void setPhrase(String phrase) {
        ((TextView) itemView).setText(phrase);
    }
}
