/*
 * Feeds the game-over RecyclerView from the item list held by GameOverStatManager, picking a
 * holder layout by each item's integer type and passing the item's data to that holder's bind
 * method. onCreateViewHolder and onBindViewHolder just delegate to the public create and bind
 * methods, and both throw UnsupportedOperationException for any type outside 1 to 5. The rank-mode
 * constructor arguments only change the holder built for type 1.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.app.miniapp.main.page.game.gameover.data.GameOverItem;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.stat.GameOverStatManager;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.holder.BaseResultViewHolder;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.holder.DurationViewHolder;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.holder.GameResultViewHolder;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.holder.InviteViewHolder;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.holder.StatusViewHolder;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.holder.TextViewHolder;
import com.zaltatro.android.app.minigame.api.RankActivityInfoEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.KGLog;

import java.util.List;

public class GameOverAdapter extends RecyclerView.Adapter {
    /**
     * Fetched from GameOverStatManager in each constructor; adapter positions index straight into
     * it, so its size and order drive getItemCount and getItemViewType.
     */
    private List<GameOverItem> items;
    /**
     * When true, type-1 holders show their rank area; it stays false with the no-argument
     * constructor.
     */
    private boolean rankMode = false;
    private RankActivityInfoEntity.DataBean rankData;
    /**
     * Handed to the type-1 holder only when rankMode is set and rankData is non-null.
     */
    private GameResultViewHolder.RankClickListener listener;

    GameOverAdapter() {
        this.items = GameOverStatManager.getInstance().getItems();
    }

    GameOverAdapter(final boolean rankMode, final RankActivityInfoEntity.DataBean rankData,
                    GameResultViewHolder.RankClickListener listener) {
        this.rankMode = rankMode;
        this.rankData = rankData;
        this.items = GameOverStatManager.getInstance().getItems();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindResultViewHolder((BaseResultViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createResultViewHolder(parent, viewType);
    }

    public BaseResultViewHolder createResultViewHolder(ViewGroup parent, int viewType) {
        // In rank mode the rank area is made visible even when rankData is null, but data and
        // listener are passed only if rankData exists; for example rankMode true with rankData
        // null gives a visible rank area with no data and no click listener.
        if (viewType == 1) {
            KGLog.d("kg_miniapp", "Score createViewHolder");
            GameResultViewHolder resultHolder = new GameResultViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bg7, parent, false));
            if (rankMode) {
                resultHolder.setRankVisible(true);
                if (rankData != null) {
                    resultHolder.setRankData(rankData);
                    resultHolder.setRankListener(listener);
                }
            }
            return resultHolder;
        } else if (viewType == 2) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bg5, parent, false));
        } else if (viewType == 3) {
            return new DurationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bg9, parent, false));
        } else if (viewType == 5) {
            return new StatusViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bg8, parent, false));
        } else if (viewType == 4) {
            return new InviteViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bg3, parent, false));
        } else {
            // Any other type, such as 0 or 6, fails here when the holder is created.
            throw new UnsupportedOperationException("not support type: " + viewType);
        }
    }

    /**
     * Re-reads the item's type and, for types 1 to 5, passes getData() to the holder unchanged, so
     * each item's data class must match what the holder created for that type expects.
     */
    public void bindResultViewHolder(BaseResultViewHolder holder, int position) {
        int type = getItemViewType(position);
        KGLog.d("kg_miniapp", "bind baseHolder:" + type);
        if (type == 1) {
            holder.bind(items.get(position).getData());
        } else if (type == 2 ||
                type == 3 ||
                type == 4 ||
                type == 5) {
            holder.bind(items.get(position).getData());
        } else {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView passes this value as viewType to createResultViewHolder, so the types
        // stored on items and the create branches must stay in step.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
