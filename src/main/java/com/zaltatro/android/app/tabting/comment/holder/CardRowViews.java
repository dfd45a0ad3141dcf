/*
 * Holds the three views of a card row, found once when the row is created, and fills them in one
 * call; DiscoveryCardViewHolder, ListViewHolder and VideoViewHolder each keep one and call show
 * when they bind.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;

/** The cover, title and line below it of a listen-tab card row (layouts b7e, b7f, b74). */
class CardRowViews {
    final ImageView cover;
    final TextView title;
    final TextView subtitle;

    CardRowViews(View itemView) {
        cover = (ImageView) itemView.findViewById(R.id.tabting_card_cover);
        title = (TextView) itemView.findViewById(R.id.tabting_card_title);
        subtitle = (TextView) itemView.findViewById(R.id.tabting_card_subtitle);
    }

    /**
     * Glide shows the placeholder until the image loads; a null text leaves its view empty.
     */
    void show(String imageUrl, String titleText, String subtitleText) {
        Glide.with(cover.getContext()).load(imageUrl).placeholder(R.drawable.ec_).into(cover);
        title.setText(titleText);
        subtitle.setText(subtitleText);
    }
}
