/*
 * Makes the album card by giving CardSectionHolder a new SingerAlbumAdapter, so the card lays out
 * SingerAlbum items in its horizontal list, and every list passed to update must hold SingerAlbum
 * items.
 */
package com.zaltatro.android.app.player.rightpage.holder;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.player.rightpage.adapter.CardActions;
import com.zaltatro.android.app.player.rightpage.adapter.SingerAlbumAdapter;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

/** The card of the hot albums that hold the song. */
public class AlbumHolder extends CardSectionHolder<SingerAlbum> {
    public AlbumHolder(View itemView, Context context, CardActions actions) {
        super(itemView, context, actions, new SingerAlbumAdapter(context));
    }
}
