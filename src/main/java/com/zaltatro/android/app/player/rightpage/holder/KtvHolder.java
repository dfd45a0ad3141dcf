/*
 * Makes the karaoke card by giving CardSectionHolder a new RelatedKtvAdapter, so every list passed
 * to update must hold RecommendOpusListBean items from RelatedKtvEntity, which are shown across in
 * one row.
 */
package com.zaltatro.android.app.player.rightpage.holder;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.player.rightpage.adapter.CardActions;
import com.zaltatro.android.app.player.rightpage.adapter.RelatedKtvAdapter;
import com.zaltatro.android.app.player.rightpage.entity.RelatedKtvEntity;

/** The card of the related karaoke works. */
public class KtvHolder extends CardSectionHolder<RelatedKtvEntity.DataBean.RecommendOpusListBean> {
    public KtvHolder(View itemView, Context context, CardActions actions) {
        super(itemView, context, actions, new RelatedKtvAdapter(context));
    }
}
