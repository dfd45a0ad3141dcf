package com.zaltatro.android.app.minigame.home.holder;

import android.view.View;
import android.widget.TextView;

/** A section header row of the mini-game home list; the row is the text view itself. */
public class SectionHolder extends BaseHolder<String> {

    private final TextView textView;

    public SectionHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }

    public void bind(String text) {
        textView.setText(text);
    }
}
