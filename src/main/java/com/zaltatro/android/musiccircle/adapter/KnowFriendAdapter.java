/*
 * Shows suggested users as fixed-width cards built in code, one per entry of its own list.
 * setData, appendData and clear change that list and notify the view; removeById changes it
 * without notifying. Each card's follow text passes the user's id to the presenter's follow.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.musiccircle.bean.MusicZoneKnowFriendEntity;
import com.zaltatro.android.musiccircle.dynamic.KnowFriendPresenter;

import java.util.ArrayList;
import java.util.List;

/** The suggested users of the "people you may know" section, side by side: picture, name, why, and a follow button. */
public class KnowFriendAdapter extends RecyclerView.Adapter<KnowFriendAdapter.Holder> {
    private final Context context;
    private final KnowFriendPresenter presenter;
    private final List<MusicZoneKnowFriendEntity> items = new ArrayList<>();

    public KnowFriendAdapter(Context context, KnowFriendPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the adapter's notices.
     */
    public List<MusicZoneKnowFriendEntity> getItems() {
        return items;
    }

    /**
     * data must not be null, since addAll would throw.
     */
    public void setData(List<MusicZoneKnowFriendEntity> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<MusicZoneKnowFriendEntity> data) {
        // New rows start at the old size: with 4 cards and 3 appended, positions 4 to 6 are
        // reported as inserted.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** The position of the user's card, or -1. */
    public int indexOf(long userId) {
        // A linear scan that returns the first match, so with duplicate ids only the first card is
        // found.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).userid == userId) {
                return i;
            }
        }
        return -1;
    }

    /** Takes the user's card out; false when the user has none. */
    public boolean removeById(long userId) {
        int index = indexOf(userId);
        if (index < 0) {
            return false;
        }
        // No change notice is sent here, so the caller must notify the view, for example with
        // notifyItemRemoved at the index indexOf gave before the call.
        items.remove(index);
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are in dp turned into pixels by the screen density: at density 3 the 110 dp card
        // is 330 px wide and the 56 dp avatar is 168 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
        card.setLayoutParams(new RecyclerView.LayoutParams((int) (110 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(context);
        card.addView(avatar, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        card.addView(name);
        TextView reason = new TextView(context);
        reason.setSingleLine(true);
        reason.setTextSize(11);
        card.addView(reason);
        TextView follow = new TextView(context);
        follow.setText("+ 关注");
        follow.setPadding(0, (int) (4 * density), 0, 0);
        card.addView(follow);
        // The holder keeps the four views, so binding needs no lookups.
        return new Holder(card, avatar, name, reason, follow);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MusicZoneKnowFriendEntity item = items.get(position);
        holder.name.setText(item.nickname);
        holder.reason.setText(item.reason);
        Glide.with(context).load(item.pic).into(holder.avatar);
        // The listener is replaced on every bind and captures this item, so a recycled card
        // follows the user it now shows.
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.follow(item.userid);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView reason;
        final TextView follow;

        Holder(View card, ImageView avatar, TextView name, TextView reason, TextView follow) {
            super(card);
            this.avatar = avatar;
            this.name = name;
            this.reason = reason;
            this.follow = follow;
        }
    }
}
