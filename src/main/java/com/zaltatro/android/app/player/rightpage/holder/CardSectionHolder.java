/*
 * Wires a card row's title view and horizontal item list to the adapter a subclass supplies, then
 * drives that adapter through the CardSection calls. bind sets only the title; update gives the
 * adapter a fresh copy of the items and scrolls to the requested one, while clear only empties the
 * adapter.
 */
package com.zaltatro.android.app.player.rightpage.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.player.rightpage.RightPageMenu.VersionEntry;
import com.zaltatro.android.app.player.rightpage.adapter.CardActions;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A card with a title and a row of items across, shown by the item adapter it is given. A card
 * whose data comes empty asks the card list to drop its row.
 */
public abstract class CardSectionHolder<T> extends KGRecyclerView.ViewHolder implements CardSection {
    private final TextView titleText;
    private final KGRecyclerView itemList;
    private final AbstractKGRecyclerAdapter<T> itemAdapter;
    private final CardActions actions;

    protected CardSectionHolder(View itemView, Context context, CardActions actions, AbstractKGRecyclerAdapter<T> itemAdapter) {
        super(itemView);
        this.actions = actions;
        this.itemAdapter = itemAdapter;
        titleText = (TextView) itemView.findViewById(R.id.card_title);
        itemList = (KGRecyclerView) itemView.findViewById(R.id.card_list);
        itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemList.setAdapter(itemAdapter);
    }

    public void bind(VersionEntry entry, int position) {
        titleText.setText(entry.name);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(List<?> items, int position) {
        // Null and empty lists both count as no data. The row is removed only while the holder
        // still has an adapter position, since a holder that is not bound reports a negative one.
        if (items == null || items.isEmpty()) {
            clear();
            if (getAdapterPosition() >= 0) {
                actions.removeAt(getAdapterPosition());
            }
            return;
        }
        // The unchecked cast relies on the caller passing items of type T, and items of another
        // type are not caught here. Copying keeps the adapter's list apart from the caller's.
        itemAdapter.setData(new ArrayList<>((List<T>) items));
        itemAdapter.notifyDataSetChanged();
        // Clamps the scroll target into the list: with 4 items, position -2 goes to 0 and position
        // 9 goes to 3.
        itemList.scrollToPosition(Math.min(Math.max(position, 0), items.size() - 1));
    }

    @Override
    public void clear() {
        itemAdapter.clearData();
        itemAdapter.notifyDataSetChanged();
    }
}
