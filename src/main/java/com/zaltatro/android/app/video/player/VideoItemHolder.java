/*
 * Holds the views of one list item: a player frame, a loading view, an error view and a play icon,
 * each looked up once in the constructor. Clicks on the play icon and on the retry view are
 * tracked first, then handed to onPlayClick and showError. showError, pausePlayback and
 * resumePlayback switch the icon and error views, while loadingView and playerLayout are public so
 * callers can drive them.
 */
package com.zaltatro.android.app.video.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.uilib.widget.layout.framelayout.KGUIFrameLayout;

public class VideoItemHolder extends RecyclerView.ViewHolder {
    public final KGUIFrameLayout playerLayout;
    public final View loadingView;
    private final View playIcon;
    /**
     * Starts at -1, and no method shown assigns it, so it changes only through this public field.
     */
    public int selectedPosition = -1;
    private final View errorView;

    public VideoItemHolder(View view) {
        super(view);

        this.playerLayout = (KGUIFrameLayout) view.findViewById(R.id.g6w);
        this.loadingView = view.findViewById(R.id.c69);
        this.errorView = view.findViewById(R.id.g5a);
        this.playIcon = view.findViewById(R.id.ey1);
        this.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking failures of any kind are swallowed, so the click still reaches its
                // handler.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                onPlayClick();
            }
        });

        view.findViewById(com.zaltatro.common.R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                showError(getAdapterPosition());
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void showError(int position) {
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the holder is not bound to
        // an item, and in that case the views stay as they are.
        if (position < 0) return;
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
    }

    public void onBind() {

    }

    /** The frame the list's player is shown in. */
    public KGUIFrameLayout getPlayerFrame() {
        return playerLayout;
    }

    /** The item's play stopped for a while: its play button shows again. */
    public void pausePlayback() {
        playIcon.setVisibility(View.VISIBLE);
    }

    /** The item plays again: the play button and any error hide. */
    public void resumePlayback() {
        playIcon.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 点击事件
     */
    public void onPlayClick() {

    }
}
