package com.zaltatro.android.netmusic.bills.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The corner label of an album page's header that opens the album's sale (digital album or CD). */
public class FeeAlbumBuyCornerTextView extends TextView {

    public FeeAlbumBuyCornerTextView(Context context) {
        super(context);
    }

    public FeeAlbumBuyCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
