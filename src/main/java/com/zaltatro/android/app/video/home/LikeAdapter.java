/*
 * Shows a user's like records in a RecyclerView, reading each row from the inherited dataList.
 * Binding builds a one-line title whose wording, cover source and cover ratio depend on the
 * record's target (1 video, 2 singing work, 3 reading work), then fills avatar, time and nickname.
 * The non-static view holder reads dataList, userId and sourceTag from its adapter when tapped. An
 * avatar tap opens that user's profile. A row tap opens the video player over every video record
 * in the list, or the singing or reading work page.
 */
package com.zaltatro.android.app.video.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.MyLikeList;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.utils.TimeFormatter;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.uilib.widget.imageview.KGUIImageView;

import java.util.ArrayList;

public class LikeAdapter extends VideoListAdapter<MyLikeList.MyLike, LikeAdapter.LikeViewHolder> {
    /**
     * Owner of the listed likes; compared with the logged-in user to pick the pronoun, and handed
     * to the video player on tap.
     */
    private final long userId;
    /**
     * Passed unchanged to profile and player navigation.
     */
    private final String sourceTag;

    public LikeAdapter(long userId, String sourceTag) {
        this.userId = userId;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position) {
        bindLikeViewHolder(holder, position);
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLikeViewHolder(parent, viewType);
    }

    public LikeViewHolder createLikeViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.y4, parent, false);
        return new LikeViewHolder(itemView);
    }

    public void bindLikeViewHolder(LikeViewHolder holder, int position) {
        // Every record must carry user_info, since the avatar and nickname steps below read it
        // without a check.
        MyLikeList.MyLike bean = dataList.get(position);
        if (bean.target == 1) {
            // "TA" when the list belongs to someone else, "你" when userId equals the logged-in
            // user.
            String pronoun = userId != EnvironmentHelper.getUserId() ? "TA" : "你";
            StringBuilder titleBuilder = new StringBuilder();
            // This branch uses a fixed "赞了" prefix, so getActionPrefix only affects targets other
            // than 1.
            titleBuilder.append("赞了").append(pronoun)
                    .append("的短视频《").append(bean.info.video_info.title).append("》");
            holder.titleView.setText(titleBuilder);
            // Video covers use a 5/7 ratio; the other branch uses 1.
            holder.coverView.setWHRatio(true, 5f / 7f);
            // The video's gif field is loaded as its cover.
            String url = bean.info.video_info.gif;
            Glide.with(holder.coverView.getContext())
                    .load(url)
                    .placeholder(R.drawable.ox)
                    .into(holder.coverView);
        } else {
            // Also reached for target values other than 2 and 3, which keep the type "作品" with an
            // empty title and cover.
            String pronoun = userId != EnvironmentHelper.getUserId() ? "TA" : "你";
            String type = "作品";
            String title = "";
            String cover = "";
            if (bean.target == 2) {
                type = "唱歌作品";
                // A missing info or song_info leaves the title empty, giving "《》" in the text.
                if (bean.info != null && bean.info.song_info != null) {
                    title = bean.info.song_info.song_name;
                    cover = bean.info.song_info.getCover();
                }
            } else if (bean.target == 3) {
                type = "朗读作品";
                if (bean.info != null && bean.info.read_info != null) {
                    title = bean.info.read_info.song_name;
                    cover = bean.info.read_info.getCover();
                }
            }
            StringBuilder titleBuilder = new StringBuilder();
            // Example: target 2 in the viewer's own list with song_name "X" gives "赞了你的唱歌作品《X》".
            titleBuilder.append(getActionPrefix()).append(pronoun)
                    .append("的").append(type)
                    .append("《").append(title).append("》");
            holder.titleView.setText(titleBuilder);
            holder.coverView.setWHRatio(true, 1);

            Glide.with(holder.coverView.getContext())
                    .load(cover)
                    .placeholder(R.drawable.ox)
                    .into(holder.coverView);
        }

        Glide.with(holder.avatarView.getContext())
                .load(bean.user_info.avatar)
                .placeholder(com.zaltatro.common.R.drawable.kg_coolchild_default_user_head)
                .into(holder.avatarView);

        // praise_time is used when positive, otherwise comment_time. For example, praise_time 0
        // shows the comment time.
        holder.timeView.setText(TimeFormatter.format(bean.praise_time > 0 ? bean.praise_time : bean.comment_time, false, false));

        holder.nicknameView.setText(bean.user_info.getNickname());
    }

    /**
     * Verb placed before the pronoun for non-video records; overriding it changes only that
     * wording.
     */
    protected String getActionPrefix() {
        return "赞了";
    }

    /**
     * Inner, not static, so the click handlers can reach the adapter's dataList, userId and
     * sourceTag.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final TextView nicknameView;
        private final TextView titleView;
        private final TextView timeView;
        private final KGUIImageView coverView;

        public LikeViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.e6a);
            nicknameView = itemView.findViewById(R.id.che);
            titleView = itemView.findViewById(R.id.g56);
            timeView = itemView.findViewById(com.zaltatro.uilib.R.id.time);
            coverView = itemView.findViewById(com.zaltatro.common.R.id.img);

            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // click tracking must never break the click itself
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the row has no adapter position, for example
                    // during removal; the tap is then ignored.
                    if (position == RecyclerView.NO_POSITION) return;
                    MyLikeList.MyLike bean = dataList.get(position);
                    // Opens the profile of the user on this record, not the list owner.
                    CategoryNavigator.openGuestMine(v.getContext(), bean.user_info.userid, sourceTag);
                }

            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    MyLikeList.MyLike bean = dataList.get(position);
                    if (bean.target == 1) {
                        int count = dataList.size();
                        // dataList.size() is only an upper bound on capacity, since non-video
                        // records are skipped.
                        ArrayList<OpusInfo> list = new ArrayList<>(count);
                        for (MyLikeList.MyLike item : dataList) {
                            if (item.target == 1) {
                                list.add(item.info.video_info);
                            }
                        }
                        // Finds the tapped video through OpusInfo equality; a result of -1 skips
                        // the launch. Example: dataList [video A, song, video B], tapping B gives
                        // list [A, B] and index 1.
                        int indexOfSelectedItem = list.indexOf(bean.info.video_info);
                        if (indexOfSelectedItem >= 0) {
                            VideoPlayerLauncher.launchFromLikes(userId, v.getContext(), list, indexOfSelectedItem, sourceTag);
                        }
                    } else if (bean.target == 2) {
                        // Without song data the tap does nothing.
                        if (bean.info == null || bean.info.song_info == null) return;
                        // Passes the logged-in user's id, not the list owner's.
                        AppNavigator.openKtvOpus(bean.info.id, bean.info.song_info.song_id, EnvironmentHelper.getUserId());
                    } else if (bean.target == 3) {
                        if (bean.info == null || bean.info.read_info == null) return;
                        AppNavigator.openReadOpus(bean.info.id, bean.info.read_info.song_id, EnvironmentHelper.getUserId());
                    }
                }
            });
        }

    }
}
