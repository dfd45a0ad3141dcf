/*
 * Handles a tap on the follow button in a list of followed users. A user who is not logged in is
 * sent to login. Otherwise it reads the row's entry, asks the data service to follow or unfollow
 * that user, and hands the result to a FollowRequestCallback that updates the row.
 */
package com.zaltatro.android.app.video.home;

import android.view.View;

import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.android.app.video.newHttp.ServiceProvider;
import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.child.ktv.entity.MyFollowList;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;

class FollowClickListener implements View.OnClickListener {

    final FollowListAdapter.FollowViewHolder holder;
    final FollowListAdapter adapter;

    FollowClickListener(FollowListAdapter.FollowViewHolder holder, FollowListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    public void handleClick(View v) {
        if (!UserEnvironment.isLoggedIn()) {
            LoginHelper.startLogin(v.getContext());
            return;
        }
        // getAdapterPosition() is negative while the row is not bound to an entry, so the tap is
        // ignored then.
        if (holder.getAdapterPosition() >= 0) {
            MyFollowList.MyFollow follow = (MyFollowList.MyFollow) adapter.items.get(holder.getAdapterPosition());
            // An is_follow of 1 means the user is already followed, so the request sends 0 to
            // unfollow; otherwise it sends 1.
            boolean cancel = follow.is_follow == 1;
            ResponseCallback callback = new FollowRequestCallback(this, follow, cancel);
            callback.showLoading(v.getContext());
            ServiceProvider.getDataService()
                    .follow(follow.user_info.userid, cancel ? 0 : 1)
                    .enqueue(callback);
        }
    }
}
