/*
 * Turns a TextView into a follow/unfollow toggle for one user and keeps its label in step with
 * follow events. The constructor registers the instance with EventBus and installs a click
 * handler. On another user's item, a click calls the caller's listener and then requestFollow with
 * the opposite of the current state. A successful request posts a FollowEvent, which
 * onEventMainThread receives to update the state and relabel the button. Callers must call
 * unregister when finished, because the constructor registers the instance.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.FollowEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.state.EventMessage;
import com.zaltatro.android.child.ktv.entity.WebEvent;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.CommonEnvironment;

import de.greenrobot.event.EventBus;

public class FollowButton {
    protected final long userId;
    private final TextView button;
    /**
     * Set only by setFollowState and by FollowEvent; a request does not change it directly, so the
     * label flips only after the server accepts the request.
     */
    protected boolean following;
    /**
     * True while a follow request is in flight, so repeated taps do not send overlapping requests;
     * both callback paths clear it.
     */
    private boolean requesting;

    public FollowButton(final TextView button, final long userId, final View.OnClickListener clickListener) {
        this.button = button;
        this.userId = userId;
        // Registering here is what lets onEventMainThread receive FollowEvents, and it is why
        // unregister has to be called later.
        EventBus.getDefault().register(this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.get().onViewClick(v);
                } catch (Throwable ignored) {}
                // On the user's own item the button opens the personal page instead of following
                if (CommonEnvironment.isLoggedIn() && FollowButton.this.userId == CommonEnvironment.getUserId()) {
                    CategoryNavigator.openGuestMine(v.getContext(), userId, "唱歌作品详情");
                    return;
                }
                clickListener.onClick(v);
                // Asks for the opposite of the current state: when following is true, this sends
                // an unfollow (0).
                requestFollow(FollowButton.this.button.getContext(), !following);
            }
        });
    }

    public void setFollowState(int followState) {
        // Only 1 means following; every other value, including 0, shows the not-following label.
        this.following = followState == 1;
        refreshButton();
    }

    public void onEventMainThread(FollowEvent event) {
        if (userId == event.userId) {
            // Events for other users leave the state alone but still relabel the button, which
            // does not change its text.
            this.following = event.follow;
        }
        refreshButton();
    }

    public void refreshButton() {
        // The viewer's own item always shows the personal page label, whatever the value of
        // following.
        if (CommonEnvironment.isLoggedIn() && userId == CommonEnvironment.getUserId()) {
            button.setText("个人主页");
            return;
        }
        if (following) {
            button.setText("已关注");
            button.setTextColor(button.getContext().getResources().getColor(R.color.cs));
        } else {
            button.setText("+ 关注");
            button.setTextColor(button.getContext().getResources().getColor(R.color.cj));
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void requestFollow(final Context context, final boolean follow) {
        // A logged-out user is sent to login, and no request is made.
        if (!CommonEnvironment.isLoggedIn()) {
            AppNavigator.openLogin(context);
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        BaseCallback callback = new BaseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Posting the event updates this button and any other registered button for the
                // same userId.
                EventBus.getDefault().post(new FollowEvent(userId, follow));
                WebEvent webEvent = WebEvent.createFollow(String.valueOf(userId), follow ? 1 : 0);
                // Also sends the change as JSON inside an EventMessage, with 1 for follow and 0
                // for unfollow.
                EventBus.getDefault().post(new EventMessage(new Gson().toJson(webEvent)));
                requesting = false;
            }

            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                // Clearing the flag on error lets the user tap again.
                requesting = false;
            }
        };
        VideoApi.getInstance().follow(userId, follow ? 1 : 0).enqueue(callback);
    }
}
