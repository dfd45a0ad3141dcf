package com.zaltatro.android.netmusic.bills.classfication;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The rows of the album page's intro list (its second header page): one plain text row each. */
public class AlbumIntroAdapter extends ArrayAdapter<String> {

    public AlbumIntroAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
