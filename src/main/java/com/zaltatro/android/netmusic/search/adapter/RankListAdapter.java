/*
 * Shows a ranked song list in a RecyclerView, with one row per RankSong in the list given to the
 * constructor. Each row shows the 1-based rank, the song name, the singer and an optional badge.
 * The first three ranks get fixed colours and every other rank gets the skin's secondary text
 * colour. The badge is chosen from the song's icon type, and the song name is padded on the right
 * to leave room for it. Each row carries its RankSong as the item view's tag and shares the click
 * and touch listeners supplied by the caller, so those listeners find out which song was touched
 * by reading that tag.
 */
package com.zaltatro.android.netmusic.search.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.netmusic.data.entity.RankSong;

import java.util.ArrayList;

/**
 * Every row uses one layout, so viewType is passed through but never used to pick a layout.
 */
public class RankListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so getItemCount always reflects the caller's current list; the caller
     * must notify the adapter after changing it.
     */
    private ArrayList<RankSong> songs;
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;
    private DelegateFragment fragment;

    public RankListAdapter(DelegateFragment fragment, ArrayList<RankSong> songs, View.OnClickListener clickListener, View.OnTouchListener touchListener) {
        this.fragment = fragment;
        this.songs = songs;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
    }

    public ViewHolder2 createRankViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.be2, parent, false);
        return new ViewHolder2(view);
    }

    public void bindRankItem(ViewHolder2 holder, int position) {
        RankSong item = songs.get(position);
        holder.songNameView.setText(item.getSongName());
        // Every branch sets a colour, so a recycled holder never keeps the rank colour of the row
        // it showed before.
        switch (position) {
            case 0:
                holder.rankView.setTextColor(Color.parseColor("#F33628"));
                break;
            case 1:
                holder.rankView.setTextColor(Color.parseColor("#FF7D14"));
                break;
            case 2:
                holder.rankView.setTextColor(Color.parseColor("#FFCB04"));
                break;
            default:
                holder.rankView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
                break;
        }
        // Rank text is position + 1, so position 0 shows "1".
        holder.rankView.setText(String.valueOf(position + 1));
        holder.singerView.setText(item.getSingerName());
        // Icon types 1 to 4 show a badge and pad the song name on the right by the badge's
        // intrinsic width plus 6dp (2dp for type 4). Any other type hides the badge, clears its
        // image and removes the padding, which resets recycled rows.
        switch (item.getIconType()) {
            case 1:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.drawable.dhq);
                // getDrawable here returns the drawable set on the line above, so the padding
                // matches the badge now shown.
                holder.songNameView.setPadding(0, 0, holder.iconView.getDrawable().getIntrinsicWidth() + DisplayUtils.dip2px(6f), 0);
                break;
            case 2:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.drawable.dhp);
                holder.songNameView.setPadding(0, 0, holder.iconView.getDrawable().getIntrinsicWidth() + DisplayUtils.dip2px(6f), 0);
                break;
            case 3:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.drawable.dho);
                holder.songNameView.setPadding(0, 0, holder.iconView.getDrawable().getIntrinsicWidth() + DisplayUtils.dip2px(6f), 0);
                break;
            case 4:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.drawable.dhr);
                holder.songNameView.setPadding(0, 0, holder.iconView.getDrawable().getIntrinsicWidth() + DisplayUtils.dip2px(2f), 0);
                break;
            default:
                holder.iconView.setVisibility(View.GONE);
                holder.iconView.setImageResource(0);
                holder.songNameView.setPadding(0, 0, 0, 0);
                break;
        }

        // Tagging the item view with the song lets the shared listeners tell rows apart.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnTouchListener(touchListener);

        // The first row is taller (64dp minimum) and has 10dp of top padding, while the other rows
        // use 58dp and 4dp. Both branches set the values because holders are recycled across
        // positions.
        if (position == 0) {
            holder.itemView.setMinimumHeight(DisplayUtils.dip2px(64f));
            holder.rootLayout.setPadding(0, DisplayUtils.dip2px(10f), 0, 0);
        } else {
            holder.itemView.setMinimumHeight(DisplayUtils.dip2px(58f));
            holder.rootLayout.setPadding(0, DisplayUtils.dip2px(4f), 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolder2.
        bindRankItem(((ViewHolder2) holder), position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it looks up the
     * row's views once at creation.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        private TextView songNameView;
        private TextView singerView;
        private TextView rankView;
        private ImageView iconView;
        private RelativeLayout rootLayout;

        public ViewHolder2(View view) {
            super(view);
            songNameView = view.findViewById(R.id.jdt);
            singerView = view.findViewById(R.id.jdv);
            rankView = view.findViewById(R.id.jdr);
            iconView = view.findViewById(R.id.jdu);
            rootLayout = view.findViewById(R.id.jdq);
        }
    }
}
