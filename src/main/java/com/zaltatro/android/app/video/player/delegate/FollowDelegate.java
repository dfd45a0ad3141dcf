/*
 * Drives the follow button on the video player for the opus held in the inherited opusInfo.
 * bindOpusInfo shows or hides the button and picks its icon. A tap flips the current follow state
 * and sends it through requestFollow, which sends a signed-out user to login, ignores repeat taps
 * while a request is in flight, and calls the follow API. On success it updates the local flag,
 * posts a FollowEvent and a JSON-wrapped WebEvent on the default EventBus, and plays a one-shot
 * animation when following.
 */
package com.zaltatro.android.app.video.player.delegate;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.FollowEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.WebEvent;
import com.zaltatro.android.child.state.EventMessage;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.fanxing.entity.OpusInfo;

import de.greenrobot.event.EventBus;

public class FollowDelegate extends DelegateBase {

    private final ImageView followButton;
    private final ImageView followAnimView;
    /**
     * True from the moment requestFollow starts a call until onSuccess or handleError clears it;
     * while true, further taps return without sending a second request.
     */
    private boolean requesting;

    /**
     * @param followButton 关注按钮
     * @param followAnim   关注动画
     */
    public FollowDelegate(ImageView followButton, ImageView followAnim) {
        followButton.setOnClickListener(new View.OnClickListener() {
            private void onClickFollow(View v) {
                // The target state is read at tap time, so each tap asks for the opposite of the
                // current is_follow: false sends a follow (1), true sends an unfollow (0).
                requestFollow(
                        v.getContext(),
                        !opusInfo.is_follow
                );
            }

            @Override
            public void onClick(View v) {
                try {
                    // Any failure in click tracking is swallowed, so it can never stop the follow
                    // action below.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                onClickFollow(v);
            }
        });

        this.followButton = followButton;
        this.followAnimView = followAnim;
    }

    @Override
    public void bindOpusInfo(OpusInfo opusInfo) {
        super.bindOpusInfo(opusInfo);

        // the own video has no follow button
        if (opusInfo != null
                && EnvironmentHelper.isLoggedIn()
                && EnvironmentHelper.getUserId() == opusInfo.kugou_id) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            updateFollowIcon();
        }
    }

    public void updateFollowIcon() {
        if (opusInfo.is_follow) {
            this.followButton.setImageResource(R.drawable.dk7);
        } else {
            this.followButton.setImageResource(R.drawable.drw);
        }
    }

    public void requestFollow(Context context, final boolean follow) {
        // A signed-out user is sent to login, and no stat or request is made; the requesting flag
        // is left untouched.
        if (!EnvironmentHelper.isLoggedIn()) {
            AppNavigator.openLogin(context);
            return;
        }

        if (requesting) {
            return;
        }

        requesting = true;
        // The stat is reported once per accepted request, before the network call, so it is
        // counted even if the call later fails.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PLAYER_CLICK)
                .addParam("svar1", follow ? "关注" : "取消关注")
        );

        BaseCallback<BaseResponse> callback = new BaseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The local flag changes only after the server accepts, so a failed call leaves
                // the follow state as it was.
                opusInfo.is_follow = follow;
                EventBus.getDefault().post(new FollowEvent(opusInfo.kugou_id, opusInfo.is_follow));

                // Only a follow plays the animation; an unfollow changes the state without it.
                if (follow) {
                    followAnimView.setVisibility(View.VISIBLE);
                    AnimationDrawable animDrawable =
                            (AnimationDrawable) followAnimView.getResources().getDrawable(R.drawable.ck);
                    // One-shot makes the animation stop on its last frame instead of looping; the
                    // delayed runnable then hides the view after 600 ms.
                    animDrawable.setOneShot(true);
                    followAnimView.setImageDrawable(animDrawable);
                    animDrawable.start();

                    followAnimView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            followAnimView.setVisibility(View.GONE);
                        }
                    }, 600);
                }

                requesting = false;

                // The same change is also posted as JSON inside an EventMessage, with 1 for follow
                // and 0 for unfollow.
                WebEvent event = WebEvent.createFollow(String.valueOf(opusInfo.kugou_id),
                        follow ? 1 : 0);
                Gson gson = new Gson();
                String json = gson.toJson(event);
                EventBus.getDefault().post(new EventMessage(json));
            }

            @Override
            public void handleError(int errorCode, String msg) {
                super.handleError(errorCode, msg);
                // Clearing the flag here as well lets the user tap again after a failed request.
                requesting = false;
            }
        };

        VideoApi.getInstance().follow(
                opusInfo.kugou_id,
                follow ? 1 : 0
        ).enqueue(callback);
    }
}
