/*
 * Makes the short-video card by giving CardSectionHolder a new OpusAdapter, so every list passed
 * to update must hold OpusInfo items, which are shown across in one row.
 */
package com.zaltatro.android.app.player.rightpage.holder;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.player.rightpage.adapter.CardActions;
import com.zaltatro.android.app.player.rightpage.adapter.OpusAdapter;
import com.zaltatro.fanxing.entity.OpusInfo;

/** The card of the related short music videos. */
public class ShortVideoHolder extends CardSectionHolder<OpusInfo> {
    public ShortVideoHolder(View itemView, Context context, CardActions actions) {
        super(itemView, context, actions, new OpusAdapter(context));
    }
}
