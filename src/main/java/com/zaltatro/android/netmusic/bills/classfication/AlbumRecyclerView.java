package com.zaltatro.android.netmusic.bills.classfication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The list of albums that an album page shows, inflated from layouts by this name. */
public class AlbumRecyclerView extends RecyclerView {

    public AlbumRecyclerView(Context context) {
        super(context);
    }

    public AlbumRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
