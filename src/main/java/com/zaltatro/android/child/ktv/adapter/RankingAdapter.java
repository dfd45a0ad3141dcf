/*
 * Shows a ranking list whose rows are either the viewer's own entry (MyRankingInfo) or an entry of
 * the total list (TotalRankList.RankInfo), both read from the inherited dataList.
 * onCreateViewHolder inflates one row layout for both kinds. onBindViewHolder fills in the avatar,
 * nickname and formatted score, switches between the two rank views and passes the rank number to
 * setRankBadge. A row click opens the opus screen for that entry's song and author with the
 * adapter's sourceType, then hands the view to the optional itemClickListener.
 */
package com.zaltatro.android.child.ktv.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.tosing.RankTextUtils;
import com.zaltatro.android.child.ktv.ScoreFormatter;
import com.zaltatro.android.child.ktv.entity.MyRankingInfo;
import com.zaltatro.android.child.ktv.entity.TotalRankList;
import com.zaltatro.common.base.INoProguard;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.DisplayUtil;

public class RankingAdapter extends VideoListAdapter {

    /**
     * Passed unchanged to AppNavigator.openKtvOpus on every row click.
     */
    private final int sourceType;
    private final long userId;
    /**
     * Optional; when null, a row click still navigates but nothing else is notified.
     */
    private View.OnClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRankItem((RankViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    public RankingAdapter(int sourceType, long userId, View.OnClickListener itemClickListener) {
        this.sourceType = sourceType;
        this.userId = userId;
        this.itemClickListener = itemClickListener;
    }

    public RankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the same
        // layout serves both entry types.
        View itemView = inflater.inflate(R.layout.x_, parent, false);
        return new RankViewHolder(itemView);
    }

    public void bindRankItem(RankViewHolder holder, int position) {
        // Any object that is not a MyRankingInfo is cast to RankInfo, so dataList may hold only
        // these two types.
        Object obj = dataList.get(position);
        Context context = holder.itemView.getContext();
        if (obj instanceof MyRankingInfo) {
            MyRankingInfo myRankingInfo = (MyRankingInfo) obj;
            // Entry, song info and author info must all be non-null; if one is null, the row keeps
            // whatever a recycled holder showed before.
            if (ArrayUtils.allNotNull(new INoProguard[]{myRankingInfo, myRankingInfo.song_info, myRankingInfo.author_info})) {
                Glide.with(context)
                        .load(myRankingInfo.author_info.avatar)
                        .placeholder(R.drawable.drv)
                        .into(holder.avatarImage);

                // The own entry shows its nickname as stored, while total-list rows pass nickname
                // and user id to CommUserInfo.getNickname.
                holder.nickNameText.setText(myRankingInfo.author_info.nickname);
                holder.scoreText.setText(ScoreFormatter.formatScore(myRankingInfo.song_info.system_score));
                // Both rank views are set on every bind because a recycled holder may last have
                // shown the other entry type.
                holder.totalRankView.setVisibility(View.GONE);
                holder.myRankView.setVisibility(View.VISIBLE);
                // isMe is true here, so the own entry never gets a medal icon, even when its rank
                // is 1 to 3.
                setRankBadge(holder, myRankingInfo.song_info.ranking, true);
            }
        } else {
            TotalRankList.RankInfo rankInfo = (TotalRankList.RankInfo) obj;
            if (ArrayUtils.allNotNull(new INoProguard[]{rankInfo, rankInfo.song_info, rankInfo.author_info})) {
                Glide.with(context)
                        .load(rankInfo.author_info.avatar)
                        .placeholder(R.drawable.drv)
                        .into(holder.avatarImage);

                holder.nickNameText.setText(CommUserInfo.getNickname(rankInfo.author_info.nickname,
                        rankInfo.author_info.userid));
                holder.scoreText.setText(ScoreFormatter.formatScore(rankInfo.song_info.system_score));
                holder.totalRankView.setVisibility(View.VISIBLE);
                holder.myRankView.setVisibility(View.GONE);
                setRankBadge(holder, rankInfo.song_info.ranking, false);
            }
        }
    }

    private void setRankBadge(RankViewHolder holder, int rank, boolean isMe) {
        // The container is made visible on every call, so some badge shows for any rank value.
        holder.rankContainer.setVisibility(View.VISIBLE);

        // Top three of the total list get an icon, everything else plain text (-1 means beyond 999)
        if (1 <= rank && rank <= 3 && !isMe) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
            // RankTextUtils.getRankBadge turns the rank 1, 2 or 3 into a drawable resource id.
            holder.rankIcon.setImageResource(RankTextUtils.getRankBadge(rank));
        } else {
            // Worked cases: rank 2 in the total list takes the icon branch above; rank 2 as the
            // own entry shows the text "2"; rank -1 shows "999+"; rank 0 or 1000 is printed as is.
            String rankText = rank == -1 ? "999+" : String.valueOf(rank);
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(rankText);
        }
    }

    /**
     * Holds the row's views, which are looked up once in the constructor, and installs the click
     * handling that reads the current entry from dataList.
     */
    public class RankViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarImage;
        private final TextView nickNameText;
        private final TextView scoreText;
        private final View totalRankView;
        private final View myRankView;
        private final View rankContainer;
        private final ImageView rankIcon;
        private final TextView rankText;

        public RankViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    // getAdapterPosition is negative (RecyclerView.NO_POSITION) while the row has
                    // no bound position, for example during removal, and the click is then
                    // ignored.
                    if (getAdapterPosition() < 0) return;
                    Object obj = dataList.get(getAdapterPosition());
                    // Either entry type with both song and author info opens the same opus screen
                    // with its song id and author.
                    // Any other object opens nothing.
                    if (obj instanceof MyRankingInfo) {
                        MyRankingInfo myRankingInfo = (MyRankingInfo) obj;
                        if (myRankingInfo.song_info != null && myRankingInfo.author_info != null)
                            AppNavigator.openKtvOpus(myRankingInfo.song_info.id, sourceType,
                                    myRankingInfo.author_info.userid);
                    } else if (obj instanceof TotalRankList.RankInfo) {
                        TotalRankList.RankInfo rankInfo = (TotalRankList.RankInfo) obj;
                        if (rankInfo.song_info != null && rankInfo.author_info != null)
                            AppNavigator.openKtvOpus(rankInfo.song_info.id, sourceType,
                                    rankInfo.author_info.userid);
                    }

                    // Runs after any navigation, and also for rows that opened nothing.
                    if(itemClickListener != null)
                        itemClickListener.onClick(v);
                }

                @Override
                public void onClick(View view) {
                    // Any Throwable from click tracking is swallowed, so tracking can never stop
                    // handleClick from running.
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable e) {}
                    handleClick(view);
                }
            });

            avatarImage = (ImageView) itemView.findViewById(R.id.au3);
            nickNameText = (TextView) itemView.findViewById(R.id.che);
            scoreText = (TextView) itemView.findViewById(R.id.g1s);
            totalRankView = itemView.findViewById(R.id.ecl);
            myRankView = itemView.findViewById(R.id.g5t);

            rankContainer = itemView.findViewById(R.id.g5q);
            rankIcon = (ImageView) itemView.findViewById(R.id.g5r);
            rankText = (TextView) itemView.findViewById(R.id.g5s);

            Context context = itemView.getContext();
            // The own-entry rank view gets a background from CommentControllerImpl, built with 1dp
            // and 8dp values and the color R.color.cj; it is created once per holder, not on each
            // bind.
            CommentControllerImpl shapeDrawable = new CommentControllerImpl();
            shapeDrawable.setDimensions(DisplayUtil.dpToPx(context, 1.0F), DisplayUtil.dpToPx(context, 8.0F));
            shapeDrawable.setColor(ContextCompat.getColor(context, R.color.cj));
            myRankView.setBackground(shapeDrawable);
        }

    }
}
