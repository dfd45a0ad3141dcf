/*
 * Binds the like icon, a like animation view and a like count to the current opus, and toggles the
 * like state through a server request when the icon is tapped. Each setOpusInfo redraws the icon
 * and count from the opus. requestLike checks a busy flag, the opus and login, sends a statistics
 * event, then makes the request. On success it stores the new state in the opus, broadcasts a
 * LikeEvent on the default EventBus and either plays the one-shot animation or redraws.
 */
package com.zaltatro.android.app.video.player.delegate;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.app.video.newHttp.VideoRequester;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.LikeEvent;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.statistics.trace.event.StatKeys;
import com.zaltatro.android.userCenter.util.NumberFormatter;
import com.zaltatro.fanxing.entity.OpusInfo;

import de.greenrobot.event.EventBus;

public class LikeDelegate extends OpusInfoHolder {

    private final ImageView likeIcon;
    private final ImageView likeAnimView;
    private final TextView likeCountText;
    /**
     * Set just before the request starts and cleared in both onSuccess and showError, so extra
     * taps are ignored only while one request is in flight.
     */
    private boolean requesting; //避免重复点击，连续发起两次

    public LikeDelegate(ImageView likeIcon, ImageView likeAnimView, TextView likeCountText) {
        this.likeIcon = likeIcon;
        this.likeAnimView = likeAnimView;
        this.likeCountText = likeCountText;
        likeIcon.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                // Asks for the opposite of the stored state: a liked opus is unliked.
                requestLike(!opus.islike);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {}
                handleClick(v);
            }
        });
    }

    @Override
    public void setOpusInfo(OpusInfo opus) {
        super.setOpusInfo(opus);
        updateLikeView();
    }

    public void updateLikeView() {
        if (opus.islike) {
            likeIcon.setImageResource(R.drawable.dk_pub_play_icon_zan_hl);
        } else {
            likeIcon.setImageResource(R.drawable.dk_pub_play_icon_zan_nor);
        }
        likeCountText.setText(NumberFormatter.format(opus.likes));
    }

    public void requestLike(final boolean like) {
        if (requesting) return;
        if (opus == null) return;
        // When not logged in, this opens login and leaves requesting false, so a later tap tries
        // again.
        if (!UserEnvironment.isLogin()) {
            LoginHelper.startLogin(likeIcon.getContext());
            return;
        }
        requesting = true;
        // Recorded before the server answers, so it counts attempts, including ones that fail.
        StatisticsManager.send(new StatEvent(StatKeys.VIDEO_PLAYER_CLICK).put("svar1", like ? "点赞" : "取消点赞"));
        VideoRequester.request(likeIcon.getContext(), opus.id, opus.kugou_id, like, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                requesting = false;
                opus.islike = like;
                EventBus.getDefault().post(new LikeEvent(opus.id, opus.islike));
                // After a like, the icon switches to the liked image only when updateLikeView runs
                // 600 ms later. The unlike path redraws here at once.
                if (like) playLikeAnimation();
                else updateLikeView();
            }

            @Override
            public void showError(int code, String msg) {
                // The superclass's error handling runs first; clearing the flag then lets the user
                // tap again.
                super.showError(code, msg);
                requesting = false;
            }
        });
    }

    private void playLikeAnimation() {
        likeAnimView.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) likeAnimView.getResources()
                .getDrawable(com.zaltatro.android.child.R.drawable.cj);
        // One-shot, so the frames play once instead of looping while the view is shown.
        animationDrawable.setOneShot(true);
        likeAnimView.setImageDrawable(animationDrawable);
        animationDrawable.start();
        // 600 ms after the start, the animation view is hidden and the icon and count are redrawn
        // from the updated opus.
        likeAnimView.postDelayed(new Runnable() {
            @Override
            public void run() {
                likeAnimView.setVisibility(View.GONE);
                updateLikeView();
            }
        }, 600);
    }

}
