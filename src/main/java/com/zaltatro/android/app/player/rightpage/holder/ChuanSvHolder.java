/*
 * Makes the serial-video card by giving CardSectionHolder a new RelatedChuanSvAdapter, so every
 * list passed to update must hold RelatedChuanSvEntity.DataBean items, which are shown across in
 * one row.
 */
package com.zaltatro.android.app.player.rightpage.holder;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.player.rightpage.adapter.CardActions;
import com.zaltatro.android.app.player.rightpage.adapter.RelatedChuanSvAdapter;
import com.zaltatro.android.app.player.rightpage.entity.RelatedChuanSvEntity;

/** The card of the related serial videos. */
public class ChuanSvHolder extends CardSectionHolder<RelatedChuanSvEntity.DataBean> {
    public ChuanSvHolder(View itemView, Context context, CardActions actions) {
        super(itemView, context, actions, new RelatedChuanSvAdapter(context));
    }
}
