/*
 * Backs a RecyclerView of selectable choices. setItems and setPictures fill two lists that are
 * matched by position, and selectedPosition marks one row. onBindViewHolder shows each row's name,
 * selection state and picture. A tap reads the holder's current position, moves the selection to
 * it, then passes that position and its item to the listener. Subclasses supply the pictures
 * through the protected setPictures.
 */
package com.zaltatro.android.app.lyrics_video.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the lyric video's choices (filters, lyric styles, picture moves): each shows its
 * picture from the server (by position) and its name; a tap selects it and tells the listener.
 */
public abstract class BaseEffectAdapter extends RecyclerView.Adapter<BaseEffectAdapter.Holder> {

    /** A choice: its name. */
    public interface Item {
        String getName();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, Item item);
    }

    /**
     * Items and pictures are matched only by index, so rows past the end of a shorter pictures
     * list get the default drawable.
     */
    private final List<Item> items = new ArrayList<>();
    private final List<String> pictures = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows as selected before any tap. An out-of-range value
     * highlights no row, and getSelectedItem then returns null.
     */
    private int selectedPosition;
    private OnItemSelectedListener listener;

    public void setItems(List<? extends Item> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** The server's pictures of the choices, in the choices' order (null: none for that one). */
    protected void setPictures(List<String> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh, so that both the previously selected row and the newly selected row
        // rebind.
        notifyDataSetChanged();
    }

    public Item getSelectedItem() {
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lyrics_video_effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Item item = items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setSelected(position == selectedPosition);
        // A null or empty entry falls back to the bundled default picture. The else branch also
        // replaces any image a recycled holder was still showing.
        String picture = position < pictures.size() ? pictures.get(position) : null;
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(holder.itemView.getContext()).load(picture).into(holder.picture);
        } else {
            holder.picture.setImageResource(R.drawable.lyrics_video_effect_default);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time can be stale after list changes, so the
                // holder's current position is read instead. NO_POSITION means the row no longer
                // has a valid position, and the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is updated before the listener runs, so getSelectedItem called
                // inside the callback already returns the tapped item.
                setSelectedPosition(position);
                if (listener != null) {
                    listener.onItemSelected(position, items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.lyrics_video_effect_picture);
            name = (TextView) itemView.findViewById(R.id.lyrics_video_effect_name);
        }
    }
}
