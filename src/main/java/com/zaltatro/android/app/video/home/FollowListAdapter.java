/*
 * Turns a list of follow records into rows showing avatar, nickname, follow time and a follow
 * button. RecyclerView's create and bind callbacks hand off to createHolder and bindHolder, which
 * cast to FollowViewHolder, so every holder this adapter sees must come from createHolder. Tapping
 * a row opens that user's guest page with the tag given at construction. Tapping the button only
 * posts a FollowEvent on the default EventBus asking for the opposite of the row's current state;
 * the row changes when a subscriber such as MyFansFragment rewrites is_follow and refreshes the
 * list.
 */
package com.zaltatro.android.app.video.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.player.FollowEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.MyFollowList;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.util.TimeFormatter;

import de.greenrobot.event.EventBus;

public 	class FollowListAdapter extends VideoListAdapter {

    private final long userId;
    /**
     * Passed to CategoryNavigator.openGuestMine when a row is tapped.
     */
    private final String tag;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	 // The cast holds because onCreateViewHolder only ever returns FollowViewHolder instances.
    	 this.bindHolder((FollowListAdapter.FollowViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    	return this.createHolder(parent, position);
    }

    public FollowListAdapter(long userId, String tag) {
        this.userId = userId;
        this.tag = tag;
    }


    public FollowListAdapter.FollowViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.y3, parent, false);
        return new FollowListAdapter.FollowViewHolder(view);
    }

    public void bindHolder(FollowListAdapter.FollowViewHolder holder, int position) {
        // dataList must hold MyFollowList.MyFollow items, or this cast throws ClassCastException.
        MyFollowList.MyFollow likeData = (MyFollowList.MyFollow)this.dataList.get(position);
        // The default head drawable shows while the avatar loads or if it cannot be loaded.
        Glide.with(holder.avatarView.getContext()).load(likeData.user_info.avatar).placeholder(com.zaltatro.common.R.drawable.kg_coolchild_default_user_head).into(holder.avatarView);
        holder.nicknameView.setText(likeData.user_info.getNickname());
        holder.followTimeView.setText(TimeFormatter.format(likeData.follow_time , false, false));
        // Only the value 1 counts as followed; 0 or any other value shows the follow prompt and
        // the white background.
        boolean followed = likeData.is_follow == 1;
        String text = "";
        if(followed)
        {
            text = "已关注";
        }else {
            text = "+ 关注";
        }

        // When logged in, the row for the current user hides its button, since following oneself
        // makes no sense; when logged out the button is always shown.
        if(EnvironmentHelper.isLogin() && likeData.user_info.userid == EnvironmentHelper.getUserId())
        {
            // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned; recycled
            // holders need the VISIBLE branch to undo it.
            holder.followButton.setVisibility(View.INVISIBLE);
        }else {
            holder.followButton.setVisibility(View.VISIBLE);
            if(followed){
                holder.followButton.setBackgroundResource(com.zaltatro.common.R.drawable.bg_common_btn_yellow_mid);
            } else {
                holder.followButton.setBackgroundResource(com.zaltatro.common.R.drawable.bg_common_btn_white_mid);
            }
            // The label is only set when the button is visible, so the hidden button keeps
            // whatever text it had before.
            holder.followButton.setText(text);
        }

    }


    /**
     * Looks up its child views once and attaches both click listeners, reading the current row
     * from dataList at click time through getAdapterPosition.
     */
    class FollowViewHolder extends RecyclerView.ViewHolder
    {
        private final ImageView avatarView;
        private final TextView nicknameView;
        private final TextView followTimeView;
        private final TextView followButton;

        public FollowViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) while the holder is detached or
                    // a data change is still pending, so the guard avoids dataList.get(-1).
                    if(FollowViewHolder.this.getAdapterPosition() >= 0) {
                        MyFollowList.MyFollow likeData = (MyFollowList.MyFollow)FollowListAdapter.this.dataList.get(FollowViewHolder.this.getAdapterPosition());
                        CategoryNavigator.openGuestMine(v.getContext(), likeData.user_info.userid, tag);
                    }
                }

				@Override
				public void onClick(View v) {
					// Click tracking is wrapped so any failure in DataCollector never stops
					// handleClick from running.
					try {
						DataCollector.getInstance().collectClick(v);
					} catch (Throwable e) {
					}
					handleClick(v);
				}
            });

            avatarView = (ImageView)itemView.findViewById(R.id.e6a);
            nicknameView = (TextView)itemView.findViewById(R.id.che);
            followTimeView = (TextView)itemView.findViewById(com.zaltatro.uilib.R.id.time);
            followButton = (TextView)itemView.findViewById(R.id.g16);
            followButton.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                        if(FollowViewHolder.this.getAdapterPosition() >= 0) {
                            MyFollowList.MyFollow likeData = (MyFollowList.MyFollow)FollowListAdapter.this.dataList.get(FollowViewHolder.this.getAdapterPosition());
                            // The requested state is the inverse of the current one: is_follow 1
                            // requests an unfollow (false), any other value requests a follow
                            // (true).
                            EventBus.getDefault().post(new FollowEvent(likeData.user_info.userid, likeData.is_follow != 1));
                        }

                }

				@Override
				public void onClick(View v) {
					try {
						DataCollector.getInstance().collectClick(v);
					} catch (Throwable e) {
					}
					handleClick(v);
				}
            });
        }
    }

}
