/*
 * Binds a list of AppItem games to carousel cells, each with its label and an icon loaded by
 * Glide. The game whose gameId equals selectedGameId shows its label, and the others keep the
 * label's space but hide it. Changing either the list or the selected id redraws every cell
 * through notifyDataSetChanged.
 */
package com.zaltatro.android.app.minigame.rank;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.child.R;

import java.util.List;

/** The rank page's carousel of games: each game's icon, its name shown on the selected one. */
public class RankItemAdapter extends RecyclerView.Adapter<RankItemAdapter.ItemHolder> {

    private List<AppItem> games;
    /**
     * Starts at 0, so until setSelectedGameId is called, only a game whose gameId is 0 would show
     * its name.
     */
    private int selectedGameId;

    public RankItemAdapter(List<AppItem> games) {
        this.games = games;
    }

    public void setData(List<AppItem> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    public int getSelectedGameId() {
        return selectedGameId;
    }

    public void setSelectedGameId(int selectedGameId) {
        this.selectedGameId = selectedGameId;
        // Redraws every cell, because both the previously selected and the newly selected cells
        // must rebind their name's visibility.
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.miniapp_rank_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        AppItem game = games.get(position);
        holder.bind(game.gameId == selectedGameId, game);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;

        ItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.miniapp_rank_game_icon);
            name = (TextView) itemView.findViewById(R.id.miniapp_rank_game_name);
        }

        /** Shows game; its name only while it is the selected (centre) one. */
        public void bind(boolean selected, AppItem game) {
            name.setText(game.label);
            // INVISIBLE rather than GONE keeps the cell the same height whether it is selected or
            // not, so the carousel does not shift.
            name.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            Glide.with(icon.getContext()).load(game.iconUrl).placeholder(R.drawable.miniapp_mgr_item_dft_icon_center).into(icon);
        }
    }
}
