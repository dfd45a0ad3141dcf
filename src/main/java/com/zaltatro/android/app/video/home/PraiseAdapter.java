/*
 * Lists entries in which users liked short videos, singing works and reading works; through
 * getVerb overrides, the same rows can describe comments instead. Each row shows the actor's
 * avatar, nickname and time, a sentence naming the target, and a cover image. Both the row text
 * and the tap action depend on the entry's target code: 1 for a short video, 2 for singing, 3 for
 * reading, and anything else as a generic work. ownerId decides whether the sentence says 你 (you)
 * or TA, and sourceName is passed on to the screens a tap opens.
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
import com.zaltatro.android.app.video.BaseListAdapter;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.MyLikeList;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.msgcenter.util.TimeUtil;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.uilib.widget.imageview.KGUIImageView;

import java.util.ArrayList;

public class PraiseAdapter extends BaseListAdapter<RecyclerView.ViewHolder, MyLikeList.MyLike> {

    /**
     * Id of the user whose list this is; it is compared with the logged-in user id to pick the
     * pronoun and is passed to the video player.
     */
    private final long ownerId;
    private final String sourceName;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PraiseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PraiseAdapter(long ownerId, String sourceName) {
        this.ownerId = ownerId;
        this.sourceName = sourceName;
    }

    public PraiseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.y2, parent, false);
        return new PraiseViewHolder(view);
    }

    public void bindViewHolder(PraiseViewHolder holder, int position) {
        MyLikeList.MyLike like = items.get(position);
        String contentText;
        if (like.target == 1) { //短视频被赞
            // Example: an ownerId equal to the current user id gives "赞了你的短视频《title》". This branch
            // uses its own fixed prefix, not getVerb().
            String text = ownerId == UserEnvironment.getUserId() ? "你" : "TA";
            String content = text + "的短视频《" + like.info.video_info.title + "》";
            contentText = "赞了" + content;
            holder.contentView.setText(contentText);
            // Video covers use a ratio argument of 20/28 (about 0.71), while other targets use
            // 1.0.
            holder.coverView.setWHRatio(true, 20.0f / 28.0f);
            Glide.with(holder.coverView.getContext())
                    .load(like.info.video_info.gif)
                    .placeholder(R.drawable.ow)
                    .into(holder.coverView);
        } else {
            String text = ownerId == UserEnvironment.getUserId() ? "你" : "TA";
            // These stay empty when info or its song or reading part is missing, so the sentence
            // then shows an empty 《》 and Glide is given an empty URL.
            String imageUrl = "";
            String content = "";
            String target = "";
            if (like.target == 2) {
                target = "唱歌作品";
                if (like.info != null && like.info.song_info != null) {
                    content = like.info.song_info.song_name;
                    imageUrl = like.info.song_info.getCover();
                }
            } else if (like.target == 3) {
                target = "朗读作品";
                if (like.info != null && like.info.read_info != null) {
                    content = like.info.read_info.song_name;
                    imageUrl = like.info.read_info.getCover();
                }
            } else {
                // Unknown target codes still get a row, with the generic word 作品 and no title or
                // cover.
                target = "作品";
            }
            // getVerb() supplies the leading verb, so subclasses change only this prefix.
            contentText = getVerb() + text + "的" + target + "《" + content + "》";
            holder.contentView.setText(contentText);
            holder.coverView.setWHRatio(true, 1.0f);
            Glide.with(holder.coverView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.ow)
                    .into(holder.coverView);
        }


        Glide.with(holder.avatarView.getContext())
                .load(like.user_info.avatar)
                .placeholder(com.zaltatro.common.R.drawable.kg_coolchild_default_user_head)
                .into(holder.avatarView);

        // praise_time is used when it is positive, otherwise comment_time. For example,
        // praise_time 0 with comment_time set shows the comment time.
        holder.timeView.setText(TimeUtil.formatTime(
                like.praise_time > 0 ? like.praise_time : like.comment_time,
                false, false));
        holder.nameView.setText(like.user_info.getNickname());
    }

    /**
     * Leading verb for rows that are not videos; CommentAdapter overrides it.
     */
    protected String getVerb() {
        return "赞了";
    }

    class PraiseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView contentView;
        private final TextView timeView;
        private final KGUIImageView coverView;

        public PraiseViewHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.e6c);
            nameView = (TextView) view.findViewById(R.id.che);
            contentView = (TextView) view.findViewById(R.id.g4m);
            timeView = (TextView) view.findViewById(com.zaltatro.uilib.R.id.time);
            coverView = (KGUIImageView) view.findViewById(com.zaltatro.common.R.id.img);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {

                    }
                    handleClick(v);
                }

                public void handleClick(View v) {
                    // A negative position means the row is no longer bound to an entry, so the tap
                    // is ignored.
                    if (getAdapterPosition() < 0) return;
                    MyLikeList.MyLike like = items.get(getAdapterPosition());
                    // Opens the profile of the user who made the entry, not the profile of
                    // ownerId.
                    CategoryNavigator.openGuestMine(v.getContext(), like.user_info.userid, sourceName);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {

                    }
                    handleClick(v);
                }

                public void handleClick(View v) {
                    if (getAdapterPosition() < 0) return;
                    MyLikeList.MyLike like = items.get(getAdapterPosition());
                    if (like.target == 1) {
                        // The player gets only the video entries, in list order; size is just an
                        // upper bound for the list's capacity.
                        int size = PraiseAdapter.this.items.size();
                        ArrayList<OpusInfo> infos = new ArrayList<>(size);
                        for (MyLikeList.MyLike item : PraiseAdapter.this.items) {
                            if (item.target == 1) {
                                infos.add(item.info.video_info);
                            }
                        }
                        // indexOf relies on OpusInfo equality. Example: entries [video A, song,
                        // video B] give infos [A, B], and tapping B yields index 1. If the video
                        // is not found, nothing opens.
                        int index = infos.indexOf(like.info.video_info);
                        if (index >= 0) {
                            VideoPlayerLauncher.launchFromLikes(ownerId, v.getContext(), infos, index,
                                    sourceName);
                        }
                    } else if (like.target == 2) {//点击歌曲
                        if (like.info == null || like.info.song_info == null) return;
                        // Song and reading works open with the entry id, the work's song_id and
                        // the logged-in user id; other target codes do nothing.
                        AppNavigator.openKtvOpus(like.info.id, like.info.song_info.song_id, UserEnvironment.getUserId());
                    } else if (like.target == 3) { //点击朗读
                        if (like.info == null || like.info.read_info == null) return;
                        AppNavigator.openReadOpus(like.info.id, like.info.read_info.song_id, UserEnvironment.getUserId());
                    }
                }
            });
        }
    }
}
