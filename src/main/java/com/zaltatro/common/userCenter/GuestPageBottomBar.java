/*
 * The bar is built only through create, which takes the context from the fragment, and it lays out
 * three equal-weight buttons in a row. followStatus sets both the follow button's label and which
 * request a click sends. The request runs on workHandler's looper. Success posts a
 * FollowStatusEvent and leaves the button as it was, so the page has to call setFollowStatus when
 * the event arrives; nothing in this class subscribes. release drops follow requests still waiting
 * to run.
 */
package com.zaltatro.common.userCenter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaltatro.android.app.msgchat.ChatFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;
import com.zaltatro.common.userCenter.protocol.FollowProtocol;
import com.zaltatro.common.userCenter.protocol.UnfollowProtocol;

import de.greenrobot.event.EventBus;

/**
 * The action bar under a guest page's header: follow or unfollow the user (sent on the work looper, then
 * posted as a FollowStatusEvent), chat with the user, and, for a star, the singer's page.
 */
public class GuestPageBottomBar extends LinearLayout {

    /**
     * The singer button's click calls onSingerClick.
     */
    public interface OnSingerClickListener {
        void onSingerClick();

        void onSingerAction(int fansA);
    }

    private final long userId;
    private final int source;
    private final DelegateFragment fragment;
    /**
     * Runs the follow and unfollow requests on the looper passed to create, not the view's own
     * thread.
     */
    private final Handler workHandler;
    private final Button followButton;
    private final Button chatButton;
    private final Button singerButton;
    /**
     * 0 means not followed; any other value counts as followed, so a click then sends an unfollow.
     */
    private int followStatus;
    private int biSource;
    private boolean fromChatFragment;
    private String iconUrl;
    private String nickName;
    private ChatDependInfo dependInfo;
    private OnSingerClickListener singerClickListener;

    private GuestPageBottomBar(Context context, long userId, int source, DelegateFragment fragment, Looper workLooper) {
        super(context);
        this.userId = userId;
        this.source = source;
        this.fragment = fragment;
        this.workHandler = new Handler(workLooper);
        setOrientation(HORIZONTAL);
        followButton = addButton(context);
        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        chatButton = addButton(context);
        chatButton.setText("私聊");
        chatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });
        singerButton = addButton(context);
        singerButton.setText("歌手");
        // Hidden until setSingerViewShow(true).
        singerButton.setVisibility(GONE);
        singerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singerClickListener != null) {
                    singerClickListener.onSingerClick();
                }
            }
        });
        // Starts as not followed, so the follow button has a label before the page knows the real
        // status.
        setFollowStatus(0);
    }

    public static GuestPageBottomBar create(long userId, int source, DelegateFragment fragment, Looper workLooper) {
        // The fragment must be non-null and able to give a context, since getContext supplies the
        // view's context.
        return new GuestPageBottomBar(fragment.getContext(), userId, source, fragment, workLooper);
    }

    private Button addButton(Context context) {
        Button button = new Button(context);
        // Zero width with weight 1 gives each visible button an equal share; hiding the singer
        // button splits the row between the other two.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void toggleFollow() {
        // The direction is fixed on the UI thread at click time: status 0 sends a follow, status 1
        // or 3 an unfollow.
        final boolean follow = followStatus == 0;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                RelationResult result = follow ? new FollowProtocol().request(source, userId)
                        : new UnfollowProtocol().request(source, userId);
                if (result.isSuccess()) {
                    // Posts 1 after a follow and 0 after an unfollow; followStatus itself stays as
                    // it was until setFollowStatus is called.
                    EventBus.getDefault().post(new FollowStatusEvent(userId, source, follow ? 1 : 0));
                } else {
                    // Runs on the work looper's thread.
                    fragment.showToastSafely(follow ? "关注失败" : "取消关注失败");
                }
            }
        });
    }

    private void openChat() {
        // Opened from a chat page: finishing this page goes back to that chat, so no second chat
        // page is started.
        if (fromChatFragment) {
            fragment.finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_depend_info",
                dependInfo != null ? dependInfo : new ChatDependInfo(nickName, iconUrl, userId, biSource));
        fragment.startFragment(ChatFragment.class, bundle);
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
        // One label for 0, the other for any other value.
        followButton.setText(followStatus == 0 ? "关注" : "已关注");
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setmBISource(int biSource) {
        this.biSource = biSource;
    }

    public void setIsFromChatFragment(boolean fromChatFragment) {
        this.fromChatFragment = fromChatFragment;
    }

    public void setShowKsong(boolean show) {
    }

    public void setDependInfo(ChatDependInfo dependInfo) {
        this.dependInfo = dependInfo;
    }

    public void setmIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setmNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSingerViewShow(boolean show) {
        singerButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSingerClickListener(OnSingerClickListener listener) {
        this.singerClickListener = listener;
    }

    /** Blocking a user has no service here: the dialog says so. */
    public void showBlacklistDialog() {
        new AlertDialog.Builder(getContext()).setTitle("加入黑名单").setMessage("暂不支持该功能")
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Reporting a user has no service here: the dialog says so. */
    public void showReportDialog() {
        new AlertDialog.Builder(getContext()).setTitle("举报").setMessage("暂不支持该功能")
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void release() {
        // Drops posted follow requests that haven't started; one already running still finishes
        // and may still post its event or toast.
        workHandler.removeCallbacksAndMessages(null);
    }
}
