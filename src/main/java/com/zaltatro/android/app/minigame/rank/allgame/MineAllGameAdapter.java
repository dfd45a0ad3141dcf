/*
 * Fetches the game list with MiniGameListProtocol on an io thread and swaps it in on the main
 * thread, where the adapter redraws. Rows bind the game's label and an icon loaded by Glide. The
 * item listener is the one MineAllGameView sets. findGame searches whatever list was loaded last,
 * so its answer changes after each load.
 */
package com.zaltatro.android.app.minigame.rank.allgame;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.minigame.api.MiniGameListProtocol;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All the mini-games the server offers, one row each (icon and name); a tap hands the game's id to
 * the view's listener. Each load asks the server again and, once the answer is shown, runs the
 * data-loaded listener (also after a failed load, which shows no games).
 */
public class MineAllGameAdapter extends RecyclerView.Adapter<MineAllGameAdapter.GameHolder> {

    /**
     * Empty until the first load finishes, so getItemCount is 0 and findGame returns null before
     * then. Each load replaces this list object rather than editing it.
     */
    private List<AppItem> items = new ArrayList<>();
    private Runnable onDataLoadedListener;
    private MineAllGameView.OnItemClickListener onItemClickListener;

    public void setOnDataLoadedListener(Runnable listener) {
        this.onDataLoadedListener = listener;
    }

    void setOnItemClickListener(MineAllGameView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** refresh: the user asked again (pull or reopen); every load asks the server. */
    public void load(boolean refresh) {
        // Runs the blocking request on an io thread and delivers the result on the main thread,
        // the only thread where the RecyclerView reads the list.
        Observable.just(refresh)
                .map(new Func1<Boolean, List<AppItem>>() {
                    @Override
                    public List<AppItem> call(Boolean ignored) {
                        // Any exception from the request is logged and turned into an empty list,
                        // so a failure still reaches the subscriber and clears the games shown.
                        try {
                            return new MiniGameListProtocol().request();
                        } catch (Exception e) {
                            KGLog.printException(e);
                            return new ArrayList<>();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AppItem>>() {
                    @Override
                    public void call(List<AppItem> games) {
                        // Assigned only on the main thread, the same thread on which the adapter's
                        // methods read it.
                        items = games;
                        notifyDataSetChanged();
                        if (onDataLoadedListener != null) {
                            onDataLoadedListener.run();
                        }
                    }
                });
    }

    /**
     * Linear scan of the current list; if two games share an id, the first match wins.
     */
    AppItem findGame(int gameId) {
        for (AppItem item : items) {
            if (item.gameId == gameId) {
                return item;
            }
        }
        return null;
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.miniapp_all_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        final AppItem item = items.get(position);
        holder.name.setText(item.label);
        Glide.with(holder.itemView.getContext()).load(item.iconUrl)
                .placeholder(com.zaltatro.common.R.drawable.miniapp_mgr_item_dft_icon_center).into(holder.icon);
        // The listener is set on each bind, so a recycled row reports the game it currently shows;
        // item is final so that it can be captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still gets
                // the tap.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.gameId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class GameHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        GameHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.miniapp_all_game_icon);
            name = (TextView) itemView.findViewById(R.id.miniapp_all_game_name);
        }
    }
}
