package com.zaltatro.android.app.minigame.rank.allgame;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.child.R;

/**
 * The panel of all the mini-games (the rank page's "all games", the game-over page's invite list):
 * a grid of the games the server offers (list jj_) and a close button; a tap on a game hands its id
 * to the item listener. Subclasses inflate their own layout in initView and then call initList.
 */
public class MineAllGameView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int gameId);
    }

    protected MineAllGameAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public MineAllGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.miniapp_all_games, this, true);
        initList(context);
        adapter.load(false);
    }

    protected void initList(Context context) {
        RecyclerView list = (RecyclerView) findViewById(R.id.jj_);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new MineAllGameAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int gameId) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(gameId);
                }
            }
        });
        list.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The close button hides the panel as the listener decides; a layout without one ignores it. */
    public void setCloseClickListener(View.OnClickListener listener) {
        View close = findViewById(R.id.miniapp_all_games_close);
        if (close != null) {
            close.setOnClickListener(listener);
        }
    }

    /** The game of this id among those shown; null when it is not shown. */
    public AppItem findGame(int gameId) {
        return adapter.findGame(gameId);
    }

    /** Asks the server for the games again. */
    public void refreshView() {
        adapter.load(true);
    }

    /** The same as refreshView, as the rank page calls it. */
    public void refresh() {
        refreshView();
    }
}
