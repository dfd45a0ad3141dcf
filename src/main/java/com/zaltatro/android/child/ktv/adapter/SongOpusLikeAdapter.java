/*
 * Shows the users who liked a song opus; each SongOpusLike row gets the liker's avatar, nickname
 * and formatted like time. A row click opens that user's center page and reports a click event
 * with the opus id and a label derived from the adapter's userId. userId and opusId come from the
 * constructor and are shared by every row.
 */
package com.zaltatro.android.child.ktv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.SongOpusLikeList.SongOpusLike;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.ktv.framework.common.utils.TimeFormatUtils;

public class SongOpusLikeAdapter extends VideoListAdapter {

    private final int listId;
    private final long userId;
    /**
     * Sent as ivar1 in every row click event.
     */
    private String opusId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLikeItem((LikeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLikeViewHolder(parent, viewType);
    }

    public SongOpusLikeAdapter(int listId, long userId,String opusId) {
        this.listId = listId;
        this.userId = userId;
        this.opusId = opusId;
    }

    public LikeViewHolder createLikeViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.xa, parent, false);
        return new LikeViewHolder(itemView);
    }

    public void bindLikeItem(LikeViewHolder holder, int position) {
        // Every item must be a SongOpusLike with non-null user_info; the cast and the field reads
        // below depend on it.
        SongOpusLike likeInfo = (SongOpusLike) dataList.get(position);
        Glide.with(holder.avatarImage.getContext())
                .load(likeInfo.user_info.avatar)
                .placeholder(R.drawable.drv)
                .into(holder.avatarImage);
        // praise_time is passed to TimeFormatUtils.formatTime for display.
        holder.praiseTimeText.setText(TimeFormatUtils.formatTime(likeInfo.praise_time));
        holder.nickNameText.setText(likeInfo.user_info.getNickname());
    }

    public class LikeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarImage;
        private final TextView nickNameText;
        private final TextView praiseTimeText;

        public LikeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    // Clicks on a row without a bound adapter position are ignored.
                    if (getAdapterPosition() < 0) return;
                    SongOpusLike gameInfo = (SongOpusLike) dataList.get(getAdapterPosition());
                    // Opens the center page of the liking user, passing that user's id and the
                    // fixed string "作品详情点赞列表".
                    CategoryNavigator.openUserCenter(v.getContext(), gameInfo.user_info.userid, "作品详情点赞列表");
                    // svar1 is the label EnvironmentHelper.getUserLabel returns for the adapter's
                    // userId, not for the liking user.
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                            .addParam("ivar1", opusId)
                            .addParam("svar1", EnvironmentHelper.getUserLabel(userId))
                            .addParam("svar2", "点赞用户")
                            .addParam("source", "唱歌"));
                }

                @Override
                public void onClick(View view) {
                    // Any Throwable from click tracking is swallowed, so the navigation and the
                    // report always run.
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable e) {}
                    handleClick(view);
                }
            });

            avatarImage = (ImageView) itemView.findViewById(R.id.au3);
            nickNameText = (TextView) itemView.findViewById(R.id.che);
            praiseTimeText = (TextView) itemView.findViewById(R.id.dvg);
        }

    }
}
