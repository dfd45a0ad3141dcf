/*
 * A RecyclerView adapter that shows OpusInfo items as ranked rows, each with a cover image, a
 * title and a finish-status marker. The rank number and title text are tinted with the color
 * string passed to the constructor. Holders come from createItemHolder and are filled by
 * LearnOpusViewHolder.bind. Bind reads the adapter's categoryId, learnState and sourceTag. A tap
 * records a click statistic tagged by learnState, then opens the video player on the whole list at
 * the tapped row.
 */
package com.zaltatro.android.app.video.category;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.fanxing.classify.util.ClickGuard;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.ArrayList;
import java.util.List;

public class LearnOpusAdapter extends VideoListAdapter<OpusInfo, RecyclerView.ViewHolder> {
    private final int categoryId;
    private final String textColor;
    private final String label;
    /**
     * Values 1 and 2 select their own statistics tags in the click handler, and any other value
     * falls back to a third tag. The value is also passed unchanged to the player launcher.
     */
    private final int learnState;
    private final String sourceTag;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createItemHolder. A holder of any other type
        // would throw ClassCastException.
        bindViewHolder((LearnOpusViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public LearnOpusAdapter(List<OpusInfo> list, String label, String textColor, int categoryId, int learnState, String sourceTag) {
        setDataList(list);
        this.label = label;
        this.textColor = textColor;
        this.categoryId = categoryId;
        this.learnState = learnState;
        this.sourceTag = sourceTag;
    }

    public LearnOpusViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wy, parent, false);
        return new LearnOpusViewHolder(itemView);
    }

    public void bindViewHolder(LearnOpusViewHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    class LearnOpusViewHolder extends RecyclerView.ViewHolder {
        private final TextView rankView;
        private final View inProgressMark;
        private final View learnedMark;
        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView coverView;

        public LearnOpusViewHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.avk);
            // Color.parseColor throws IllegalArgumentException for an unparseable string, so
            // textColor must be a valid color such as "#FF377CC7". It is applied once, when the
            // holder is created, not on each bind.
            rankView.setTextColor(Color.parseColor(textColor));
            titleView = itemView.findViewById(com.zaltatro.uilib.R.id.title);
            titleView.setTextColor(Color.parseColor(textColor));
            coverView = itemView.findViewById(com.zaltatro.common.R.id.img);
            subtitleView = itemView.findViewById(R.id.fg8);
            inProgressMark = itemView.findViewById(R.id.g57);
            learnedMark = itemView.findViewById(R.id.g58);
        }

        public void bind(final OpusInfo info) {
            // The rank comes from the item's place in the list, not from the bound position.
            // indexOf finds the first element equal to info, so an item at index 0 shows "1", and
            // equal entries show the same rank.
            rankView.setText(String.valueOf(getDataList().indexOf(info) + 1));
            titleView.setText(info.title);
            Glide.with(coverView.getContext())
                    .load(info.gif)
                    .placeholder(R.drawable.ox)
                    .into(coverView);
            // Every branch sets both markers because a recycled row keeps the visibility from its
            // previous item. Status 1 shows only the in-progress marker, 2 shows only the learned
            // marker, and anything else hides both.
            switch (info.finish_stauts) {
                case 1:
                    inProgressMark.setVisibility(View.VISIBLE);
                    learnedMark.setVisibility(View.GONE);
                    break;
                case 2:
                    inProgressMark.setVisibility(View.GONE);
                    learnedMark.setVisibility(View.VISIBLE);
                    break;
                default:
                    inProgressMark.setVisibility(View.GONE);
                    learnedMark.setVisibility(View.GONE);
                    break;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().collect(v);
                    } catch (Throwable e) {
                        // collection failures must not block the click
                    }
                    // The guard runs after data collection, so a rejected rapid tap is still
                    // collected but sends no statistic and opens no player.
                    if (!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    String tag = learnState == 1 ? "未学" : learnState == 2 ? "已学" : "全部";

                    StatisticsReporter.report(
                            new TypedTraceRecord(StatEventRegistry.OPUS_CLICK)
                            .addParam("svar1", String.valueOf(categoryId))
                            .addParam("svar3", tag));
                    // The cast requires getDataList to return an ArrayList. getAdapterPosition is
                    // read at tap time, so it gives the row's current index, or -1
                    // (RecyclerView.NO_POSITION) once the holder no longer has one.
                    VideoPlayerLauncher.launchFromCategory(categoryId, learnState, v.getContext(), (ArrayList<OpusInfo>) getDataList(), getAdapterPosition(), sourceTag);
                }
            });
        }
    }
}
