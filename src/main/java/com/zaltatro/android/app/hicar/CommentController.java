/*
 * A RecyclerView adapter that keeps its own list of the queue. setData replaces that list and
 * redraws every row, setPlayingIndex only records which row to highlight, and scrollToPlaying
 * moves the attached list to that row. Rows are plain TextViews built in code, and each click
 * looks up the row's current position before calling the listener.
 */
package com.zaltatro.android.app.hicar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.framework.service.entity.KGMusicWrapper;

import java.util.ArrayList;

/**
 * The car player screen's play queue: one row a song ("song - singer"), the song in play
 * highlighted; a tap hands the song and its place to the listener.
 */
public class CommentController extends RecyclerView.Adapter<CommentController.SongHolder> {

    public interface OnItemClickListener {
        void onQueueItemClick(KGMusicWrapper wrapper, int position, View view);
    }

    private final Context context;
    private final ArrayList<KGMusicWrapper> data = new ArrayList<>();
    /**
     * -1 means no row is highlighted. setPlayingIndex does not notify the adapter, so the colour
     * changes only when rows are next bound.
     */
    private int playingIndex = -1;
    private OnItemClickListener listener;
    private RecyclerView recyclerView;

    public CommentController(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    /**
     * Copies the caller's elements into the adapter's own list instead of keeping the caller's
     * list; null clears the queue.
     */
    public void setData(ArrayList<KGMusicWrapper> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it reach the rows only after a
     * later notify.
     */
    public ArrayList<KGMusicWrapper> getData() {
        return data;
    }

    public void scrollToPlaying() {
        // The bounds check keeps a stale index, such as 5 after the queue shrank to 3, from
        // reaching scrollToPosition.
        if (recyclerView != null && playingIndex >= 0 && playingIndex < data.size()) {
            recyclerView.scrollToPosition(playingIndex);
        }
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Converts 12dp to pixels; at a density of 2.0 the padding is 24 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return new SongHolder(text);
    }

    @Override
    public void onBindViewHolder(final SongHolder holder, int position) {
        final KGMusicWrapper wrapper = data.get(position);
        String singer = wrapper.getDisplaySingerName();
        String name = wrapper.getDisplaySongName();
        // An empty or null singer shows the song name alone rather than the name followed by a
        // dangling " - ".
        holder.text.setText(TextUtils.isEmpty(singer) ? name : name + " - " + singer);
        holder.text.setTextColor(position == playingIndex ? Color.parseColor("#0fc9ff") : Color.WHITE);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so a row that has
                // moved since binding reports its current place. NO_POSITION, which occurs while a
                // layout change is pending, is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onQueueItemClick(data.get(adapterPosition), adapterPosition, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SongHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SongHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
