/*
 * Builds each anchor cell in code, with no layout file: a vertical LinearLayout padded 8dp,
 * holding a 56dp square picture above a one-line name. Binding fills a cell from the list by
 * position and loads the picture through Glide tied to the fragment. It also puts the anchor on
 * the cell as its tag, so one shared listener can tell which anchor was tapped.
 */
package com.zaltatro.android.netmusic.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.netmusic.search.entity.AnchorModel;

import java.util.List;

/** The anchors of one name that a search found, side by side: each one's picture and name; a tap goes to the listener (the anchor is the view's tag). */
public class AnchorListAdapter extends RecyclerView.Adapter<AnchorListAdapter.Holder> {
    private final DelegateFragment fragment;
    /**
     * Used as given; null counts as no anchors, since getItemCount then returns 0.
     */
    private final List<AnchorModel.Anchor> anchors;
    private final View.OnClickListener listener;

    public AnchorListAdapter(DelegateFragment fragment, List<AnchorModel.Anchor> anchors, View.OnClickListener listener) {
        this.fragment = fragment;
        this.anchors = anchors;
        this.listener = listener;
    }

    /**
     * Keeps the picture and name views so binding need not look them up again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        Holder(LinearLayout itemView, ImageView avatar, TextView name) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DisplayUtils.dp2px(8.0f);
        item.setPadding(padding, padding, padding, padding);
        ImageView avatar = new ImageView(context);
        // dp2px turns density-independent sizes into pixels for this screen; 56dp is both the
        // picture's width and height.
        int size = DisplayUtils.dp2px(56.0f);
        item.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        item.addView(name);
        return new Holder(item, avatar, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AnchorModel.Anchor anchor = anchors.get(position);
        holder.name.setText(anchor.getNickName());
        // Glide ties the load to the fragment's lifecycle, and a new load into a recycled
        // ImageView replaces the one it had before.
        Glide.with(fragment).load(anchor.getAvatarUrl()).into(holder.avatar);
        // Tag and listener are set on every bind, because a recycled cell still carries the anchor
        // it showed before.
        holder.itemView.setTag(anchor);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return anchors == null ? 0 : anchors.size();
    }
}
