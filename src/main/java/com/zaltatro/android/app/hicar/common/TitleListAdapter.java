/*
 * Turns a list of strings into fixed square text cards for a RecyclerView and reports taps by
 * position, not by title. The owning page keeps its own list in the same order as the strings it
 * passed to setTitles and looks the tapped entry up there. setTitles replaces the whole list and
 * redraws every card.
 */
package com.zaltatro.android.app.hicar.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A car page's horizontal list: one card a title; a tap hands its place to the listener. */
public class TitleListAdapter extends RecyclerView.Adapter<TitleListAdapter.CardHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> titles = new ArrayList<>();
    private final OnItemClickListener listener;

    public TitleListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given entries rather than keeping the list, so later changes to the caller's list
     * show only after the next call.
     */
    public void setTitles(List<String> list) {
        titles.clear();
        titles.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 140 dp turned into whole pixels: on a density of 2.0 each card is 280 by 280 pixels.
        int size = (int) (140 * context.getResources().getDisplayMetrics().density);
        TextView card = new TextView(context);
        card.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        card.setGravity(Gravity.CENTER);
        card.setTextColor(Color.WHITE);
        card.setBackgroundColor(Color.parseColor("#33ffffff"));
        card.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, because the holder may have
                // been rebound or its item moved since. NO_POSITION, as during the layout pending
                // after notifyDataSetChanged, drops the tap.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;

        CardHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
