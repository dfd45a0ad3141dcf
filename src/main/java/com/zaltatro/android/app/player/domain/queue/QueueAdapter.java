package com.zaltatro.android.app.player.domain.queue;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.app.draglistview.DragSortListView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The play queue list: one row a song of the playback service's queue, the playing (or selected)
 * one marked. FAV_RAISE_TAG marks songs raised to the top by a favourite; TAG_PREFIX starts the
 * tags of the cloud list results that this list asked for.
 */
public class QueueAdapter extends BaseAdapter {

    public static final String FAV_RAISE_TAG = "fav_raise";
    public static final String TAG_PREFIX = "queue_";

    private final Context context;
    private KGMusicWrapper[] queue = new KGMusicWrapper[0];
    private DragSortListView listView;
    private boolean forceRefresh;
    private boolean dividerEnabled = true;
    private int selectedPosition = -1;

    public QueueAdapter(Context context) {
        this.context = context;
    }

    public void attachListView(DragSortListView listView) {
        this.listView = listView;
    }

    /** Rows are made anew on the next layout, not reused, even when the queue is unchanged. */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /** This list is not sorted by dragging: no caller starts a sort. */
    public boolean isSortMode() {
        return false;
    }

    /** Where the list stood before its rows changed: none kept, so the list centres the playing song. */
    public int[] getPositionFromTop() {
        return null;
    }

    /** The row deleted last: none, rows leave the queue through the playback service. */
    public int getDeletePosition() {
        return -1;
    }

    public boolean isDeleteConsumed() {
        return true;
    }

    /** A row's song was added to (or failed to reach) the cloud list: said when asked, the row redrawn. */
    public void onCloudMusicResult(boolean success, boolean showDialog, int errorCode, String tag, int position) {
        if (showDialog) {
            ToastUtils.show(context, success ? "已添加到云歌单" : "添加到云歌单失败(" + errorCode + ")");
        }
        if (position >= 0 && position < queue.length) {
            notifyDataSetChanged();
        }
    }

    public int getCurrentPlayPosition() {
        return PlaybackServiceUtil.getPlayPos();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setDividerEnabled(boolean enabled) {
        dividerEnabled = enabled;
        notifyDataSetChanged();
    }

    /** The songs of the queue that only a VIP hears in full. */
    public int getVipSongCount() {
        int count = 0;
        for (KGMusicWrapper song : queue) {
            if (song != null && MusicFeeUtils.isVipAudio(song.getFeeType())) {
                count++;
            }
        }
        return count;
    }

    public String getVipReportContent() {
        return getVipSongCount() + "/" + queue.length;
    }

    /** Where the queue's first VIP song came from. */
    public String getVipReportSource() {
        for (KGMusicWrapper song : queue) {
            if (song != null && MusicFeeUtils.isVipAudio(song.getFeeType())) {
                return song.getSourceName();
            }
        }
        return "";
    }

    public String getVipReportType() {
        return "queue";
    }

    /** The queue as the playback service holds it now. */
    @Override
    public int getCount() {
        KGMusicWrapper[] songs = PlaybackServiceUtil.getQueueWrapper();
        queue = songs == null ? new KGMusicWrapper[0] : songs;
        return queue.length;
    }

    @Override
    public KGMusicWrapper getItem(int position) {
        return position >= 0 && position < queue.length ? queue[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView == null || forceRefresh
                ? LayoutInflater.from(context).inflate(R.layout.player_queue_item, parent, false) : convertView;
        if (position == queue.length - 1) {
            forceRefresh = false;
        }
        KGMusicWrapper song = getItem(position);
        TextView name = (TextView) row.findViewById(R.id.queue_item_name);
        name.setText(song == null ? "" : song.getDisplayName());
        boolean marked = selectedPosition >= 0 ? position == selectedPosition : position == getCurrentPlayPosition();
        name.setTextColor(marked ? Color.rgb(0x20, 0x90, 0xE0) : Color.rgb(0x33, 0x33, 0x33));
        row.findViewById(R.id.queue_item_divider).setVisibility(dividerEnabled ? View.VISIBLE : View.GONE);
        return row;
    }
}
