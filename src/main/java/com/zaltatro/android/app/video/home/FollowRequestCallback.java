/*
 * When a follow or unfollow request succeeds, this flips the entry's follow flag and redraws its
 * row. It then announces the new state on the EventBus twice: once as a FollowEvent and once as a
 * JSON web event.
 */
package com.zaltatro.android.app.video.home;

import com.google.gson.Gson;
import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.FollowEvent;
import com.zaltatro.android.child.holder.NameHolder;
import com.zaltatro.android.child.ktv.entity.MyFollowList;
import com.zaltatro.android.child.ktv.entity.WebEvent;

import de.greenrobot.event.EventBus;

class FollowRequestCallback extends ResponseCallback<BaseResponse> {
    final FollowClickListener clickListener;
    final MyFollowList.MyFollow follow;
    /**
     * True when the request was an unfollow, that is, when the entry had is_follow 1 at the time
     * of the tap.
     */
    final boolean following;

    FollowRequestCallback(FollowClickListener clickListener, MyFollowList.MyFollow follow,
                          boolean following) {
        this.clickListener = clickListener;
        this.follow = follow;
        this.following = following;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Example: is_follow 1 gives following true, so the flag becomes 0 and the FollowEvent
        // carries false, while the web event gets 1, the flag from before the tap.
        follow.is_follow = following ? 0 : 1;
        clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());
        EventBus.getDefault().post(new FollowEvent(follow.user_info.userid, follow.is_follow == 1));

        //告诉web页面
        WebEvent webEvent = WebEvent.createFollow(String.valueOf(follow.user_info.userid), following ? 1 : 0);
        EventBus.getDefault().post(new NameHolder(new Gson().toJson(webEvent)));
    }
}
