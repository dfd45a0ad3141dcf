/*
 * Makes the listeners card by giving CardSectionHolder a new RelatedListenerAdapter, so every list
 * passed to update must hold UserListBean items from RelatedListenerEntity, which are shown across
 * in one row.
 */
package com.zaltatro.android.app.player.rightpage.holder;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.player.rightpage.adapter.CardActions;
import com.zaltatro.android.app.player.rightpage.adapter.RelatedListenerAdapter;
import com.zaltatro.android.app.player.rightpage.entity.RelatedListenerEntity;

/** The card of the people listening to the song now. */
public class ListenerHolder extends CardSectionHolder<RelatedListenerEntity.DataBean.UserListBean> {
    public ListenerHolder(View itemView, Context context, CardActions actions) {
        super(itemView, context, actions, new RelatedListenerAdapter(context));
    }
}
