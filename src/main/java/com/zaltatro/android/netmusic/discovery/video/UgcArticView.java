/*
 * Inflates the article row layout into this LinearLayout itself and keeps its image, title and
 * time views, which the getters hand to the code that fills the row.
 */
package com.zaltatro.android.netmusic.discovery.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/** An article's row in a user's list: its picture, title and publish time. */
public class UgcArticView extends LinearLayout {

    private final ImageView mRoundImageView;
    private final TextView mTitle;
    private final TextView mPublisTime;

    public UgcArticView(Context context) {
        super(context);
        // Attached to this view, so the layout's views become its children and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.ugc_article_row, this, true);
        mRoundImageView = (ImageView) findViewById(R.id.article_image);
        mTitle = (TextView) findViewById(R.id.article_title);
        mPublisTime = (TextView) findViewById(R.id.article_time);
    }

    public ImageView getmRoundImageView() {
        return mRoundImageView;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public TextView getmPublisTime() {
        return mPublisTime;
    }
}
