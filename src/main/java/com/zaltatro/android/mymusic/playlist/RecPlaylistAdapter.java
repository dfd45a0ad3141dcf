package com.zaltatro.android.mymusic.playlist;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.netmusic.discovery.model.DiscoveryRecResponse;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists recommended under the user's own on the my-playlists page: a row a list, with whether
 * the user collected it; the page reports how many were shown.
 */
public class RecPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DiscoveryRecResponse.Item> items = new ArrayList<>();

    public int getRecCount() {
        return items.size();
    }

    /** Tells the statistics how many recommended lists the page showed. */
    public void traceExposure() {
        BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.REC_SHOW).setSvar1(String.valueOf(getRecCount())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscoveryRecResponse.Item item = items.get(position);
        ((TextView) holder.itemView).setText(item.globalId + (item.collectState == 1 ? " ✓" : ""));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
