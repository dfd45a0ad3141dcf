/*
 * A RecyclerView adapter for OpusInfo items. Each row shows a cover, the author avatar, a
 * nickname, a formatted like count and a title. Unlike the learn-list adapter, the tap listener is
 * attached once in each holder's constructor, because it needs only the adapter position, which it
 * reads at tap time. A tap opens the video player with the adapter's list, categoryId, sourceType
 * and sourceTag.
 */
package com.zaltatro.android.app.video.category;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.ArrayList;
import java.util.List;

@PageId(id = 769476482)
public class OpusListAdapter extends VideoListAdapter<OpusInfo, RecyclerView.ViewHolder> {
    private final int categoryId;
    /**
     * This value goes in the launcher's second argument, the slot that LearnOpusAdapter fills with
     * its learn state.
     */
    private final int sourceType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OpusViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    private final String sourceTag;

    public OpusListAdapter(List<OpusInfo> list, int categoryId, int sourceType, String sourceTag) {
        setDataList(list);
        this.categoryId = categoryId;
        this.sourceTag = sourceTag;
        this.sourceType = sourceType;
    }

    public OpusViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xt, parent, false);
        return new OpusViewHolder(itemView);
    }

    public void bindViewHolder(OpusViewHolder holder, int position) {
        OpusInfo info = getDataList().get(position);
        // The two images load independently, each with its own placeholder shown until the load
        // finishes.
        Glide.with(holder.coverView.getContext()).load(info.getGif())
                .placeholder(R.drawable.ox)
                .into(holder.coverView);
        Glide.with(holder.avatarView.getContext()).load(info.img)
                .placeholder(com.zaltatro.common.R.drawable.kg_coolchild_default_user_head)
                .into(holder.avatarView);
        holder.nickView.setText(info.getNick_name());
        holder.likesView.setText(NumberFormatUtils.formatCount(info.likes));
        // An empty or null title is replaced by a fixed default text. The default is written back
        // into the OpusInfo, so the shared list item keeps it, and the player receives the
        // substituted title through the same list.
        String title = TextUtils.isEmpty(info.title) ? "示例儿歌短视频" : info.title;
        info.title = title;
        holder.titleView.setText(info.title);
    }

    public class OpusViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final TextView titleView;

        private final ImageView avatarView;

        private final TextView nickView;

        private final TextView likesView;

        public OpusViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(com.zaltatro.common.R.id.img);
            titleView = itemView.findViewById(R.id.che);
            avatarView = itemView.findViewById(R.id.g6e);
            nickView = itemView.findViewById(R.id.g6f);
            likesView = itemView.findViewById(R.id.g6g);
            // Set once per holder, not per bind. This works because the handler uses nothing from
            // the bound item, only the list and the position read at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().collect(v);
                    } catch (Throwable e) {
                        // collection failures must not block the click
                    }
                    // The cast requires getDataList to return an ArrayList. getAdapterPosition
                    // gives the holder's current index, or -1 (RecyclerView.NO_POSITION) when it
                    // has none.
                    VideoPlayerLauncher.launchFromCategory(categoryId, sourceType, v.getContext(), (ArrayList<OpusInfo>) getDataList(), getAdapterPosition(), sourceTag);
                }
            });
        }
    }
}
