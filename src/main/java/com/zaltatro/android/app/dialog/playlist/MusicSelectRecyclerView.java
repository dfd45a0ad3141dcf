package com.zaltatro.android.app.dialog.playlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The song choice dialog's scrolling playlist list, which its scrollable layout hands scrolling to. */
public class MusicSelectRecyclerView extends RecyclerView {

    public MusicSelectRecyclerView(Context context) {
        super(context);
    }

    public MusicSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
