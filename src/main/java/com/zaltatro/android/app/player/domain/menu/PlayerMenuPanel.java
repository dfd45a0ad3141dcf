/*
 * Runs the player's single shared menu panel: it inflates its views from the player fragment's
 * menu stub, shows or hides the content area with a caller-supplied animation, and keeps a blurred
 * overlay tinted with a colour requested over the player event bus. Every button click goes
 * through onClick to handleClick, which drops clicks that come within 500 ms of the last accepted
 * one. Rewind and forward shift the lyric offset by 500 ms, and reset clears it. Each of these
 * then calls refreshLyricAfterSeek to resync the lyrics. getOrCreate must run before getInstance
 * returns a panel, and release drops it again.
 */
package com.zaltatro.android.app.player.domain.menu;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.LyricMenuPanel;
import com.zaltatro.android.app.player.PlayerFragment2;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.event.callback.EventCallback;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.widget.blur.BlurringView;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.service.ipc.core.lyric.LyricOffsetUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ClickTraceUtil;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/**
 * 正在播放菜单
 */
public class PlayerMenuPanel implements View.OnClickListener {
    /**
     * Shared panel: set only by getOrCreate and cleared by release, so getInstance returns null
     * before creation and after release.
     */
    private static volatile PlayerMenuPanel instance;
    private Context context;

    /**
     * Wall-clock time in ms of the last click that handleClick accepted; used for the 500 ms
     * throttle.
     */
    private long lastClickTime;

    private BlurringView blurView;
    private View container, playPauseButton, toggleButton, rewindButton, resetButton, forwardButton,
            pauseOverlayButton;

    /**
     * 父inflate view,用此view 可以获取子view
     */
    private View menuView;

    /**
     * 父Fragment标签
     */
    private PlayerFragment2 playerFragment;

    /**
     * Views are inflated at once, so the fragment must already provide its menu stub and lyric
     * view.
     */
    private PlayerMenuPanel(PlayerFragment2 playerFragment) {
        this.playerFragment = playerFragment;
        this.context = playerFragment.getContext();
        initViews();
    }


    public static PlayerMenuPanel getInstance() {
        return instance;
    }

    public static boolean isInstanceCreated() {
        return instance == null ? false : true;
    }

    /**
     * Once an instance exists, the argument is ignored, so a different fragment is only used after
     * release.
     */
    public static PlayerMenuPanel getOrCreate(PlayerFragment2 playerFragment) {
        if (instance == null) {
            instance = new PlayerMenuPanel(playerFragment);
        }

        return instance;
    }

    /**
     * Drops the fragment and context references, so the next getOrCreate builds a new panel and
     * inflates again.
     */
    public static void release() {
        if (instance == null) return;
        instance.playerFragment = null;
        instance.context = null;
        instance = null;
    }


    private void initViews() {
        // findView returns null until menuView is set here, so this must run before any lookup
        // below.
        menuView = playerFragment.getMenuStub().inflate();

        //菜单内容区域
        container = findView(R.id.cnx);

        playPauseButton = findView(R.id.cp6);

        toggleButton = findView(R.id.cp5);

        //快退按钮
        rewindButton = findView(R.id.cpc);

        //重播按钮
        resetButton = findView(R.id.cpf);

        //快进按钮
        forwardButton = findView(R.id.cpd);

        pauseOverlayButton = findView(R.id.cp3);

        blurView = findView(R.id.cp2);

        // The toggle button and the container also reach handleClick, but no branch there matches
        // their ids, so those clicks are only tracked and throttled.
        playPauseButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        pauseOverlayButton.setOnClickListener(this);
        //点击空白区域
        container.setOnClickListener(this);
    }

    public void updateOverlayColor(int color) {
        blurView.setOverlayColor(color);
        // The view is invalidated now and again 500 ms later, so the blur is redrawn twice after a
        // colour change.
        blurView.postDelayed(new Runnable() {

            @Override
            public void run() {
                blurView.invalidate();
            }
        }, 500);
        blurView.invalidate();

    }

    /**
     * 显示
     */
    public void show(Animation animation) {

        playerFragment.onMenuShown(menuView);

        blurView.setBlurredView(playerFragment.getBlurView());

        container.setVisibility(View.VISIBLE);

        container.startAnimation(animation);

        // The receiver answers through the callback with the colour as the first argument. A reply
        // with fewer than two arguments triggers assertFail and leaves the overlay colour as it
        // was.
        PlayerEventBus.post(new PlayerEvent((short) 81, new EventCallback<Void>(new Void[] {
        }) {
            @Override
            public void onResult(Object... args) {
                if (args == null || args.length < 2) {
                    CompatUtils.assertFail();
                    return;
                }
                int color = (Integer) args[0];
                updateOverlayColor(color);
            }
        }));
    }


    /**
     * 隐藏
     */
    public void hide(Animation animation) {
        playerFragment.onMenuHidden(menuView);

        // The container is hidden before the animation starts.
        container.setVisibility(View.GONE);

        container.startAnimation(animation);
    }


    /**
     * The unchecked cast takes the type from the assignment, so a mismatched view type fails with
     * ClassCastException at the caller.
     */
    private <T extends View> T findView(int viewId) {
        if (menuView != null) {
            return (T) menuView.findViewById(viewId);
        }
        return null;
    }

    /** Redraws the panel over the page as it is now. */
    public void refreshMenu() {
        blurView.invalidate();
    }

    public boolean isContainerShown() {
        return PlayerViewUtils.isVisible(container);
    }


    public void handleClick(View view) {
        // Example: with an accepted click at 1000 ms, a click at 1300 ms is dropped and
        // lastClickTime is not updated, so a click at 1500 ms passes, because 500 is not less than
        // 500.
        if (System.currentTimeMillis() - this.lastClickTime < 500L) return;

        this.lastClickTime = System.currentTimeMillis();

        int id = view.getId();

        ClickTraceUtil.onViewClick(view.getId());

        // The two hiding branches have the same effect: each hides the lyric menu only if one
        // exists.
        if (id == R.id.cp6) {
            if (LyricMenuPanel.hasInstance()) {
                LyricMenuPanel.getInstance().hideMenu();
            }
        } else if (id == R.id.cpc) {
            rewind();
        } else if (id == R.id.cpf) {
            replayFromStart();
        } else if (id == R.id.cpd) {
            forward();
        } else if (id == R.id.cp3) {
            if (LyricMenuPanel.hasInstance()) {
                LyricMenuPanel.getInstance().hideMenu();
            }
        }
    }

    private void forward() {
        // With no lyrics loaded, the offset is left unchanged and nothing is refreshed.
        if (!playerFragment.getLyricView().hasLyric()) return;

        LyricOffsetUtil.adjustOffset(500L);

        refreshLyricAfterSeek();
    }

    /**
     * 跳转后 刷新歌词
     */
    private void refreshLyricAfterSeek() {
        // The offset is applied and its changed flag cleared before the lyric state is reset.
        // Refreshing is stopped and started again, and only then is the position pushed, so the
        // lyrics restart from the new offset.
        LyricOffsetUtil.applyOffset();
        LyricOffsetUtil.setOffsetChanged(false);
        LyricManager.getInstance().resetState();
        PlaybackServiceUtil.resetLyricRowIndex();
        LyricRefreshHandle.getInstance().stopRefresh();
        LyricRefreshHandle.getInstance().startRefresh();
        // Example: a position of 10000 ms with an offset of 500 ms updates the lyrics to 10500 ms.
        LyricManager.getInstance().updatePosition(LyricOffsetUtil.getCurrentPosition() + LyricOffsetUtil.getLyricOffset());
    }

    private void rewind() {
        if (!playerFragment.getLyricView().hasLyric()) {
            return;
        }

        LyricOffsetUtil.adjustOffset(-500L);

        refreshLyricAfterSeek();
    }

    private void replayFromStart() {
        if (!playerFragment.getLyricView().hasLyric()) {
            return;
        }

        // The trace is sent only when lyrics exist, because of the early return above.
        BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.PLAYER_MENU_RESET_CLICK));

        LyricOffsetUtil.resetOffset();

        refreshLyricAfterSeek();
    }


    @Override
    public void onClick(View v) {
        // Any failure in tracking is swallowed, so handleClick always runs.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

}
