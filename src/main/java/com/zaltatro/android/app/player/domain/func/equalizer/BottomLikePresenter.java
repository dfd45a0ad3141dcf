/*
 * Routes clicks from the bottom function bar through a shared debounce, and turns a click on the
 * com button into a like toggle, asking for login first when needed. The constructor registers
 * this presenter as the view's click listener and creates a LikeHandler. A toggle flips the icon
 * at once and posts PlayerEvent 134. It then queues a delayed message, and the LikeHandler turns
 * that message into a PlayerStateEvent. A FuncEvent of type 48 from the event bus sets the icon
 * directly, and onResume and release are passed on to the view.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.domain.func.param.FuncEvent;
import com.zaltatro.android.app.player.domain.func.view.BottomRunModeFuncView;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.event.core.PlayerStateEvent;
import com.zaltatro.android.app.player.shortvideo.event.ShortVideoDismissEvent;
import com.zaltatro.android.app.player.shortvideo.util.ShortVideoUtil;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.startup.ClickStatistics;
import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.rx.login.callback.LoginCallback;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class BottomLikePresenter extends PlayerDomainBase implements View.OnClickListener {
    private Context context;
    private BottomRunModeFuncView funcView;
    /**
     * Main-thread handler that delivers the delayed like-state message; it holds the presenter
     * only weakly.
     */
    private LikeHandler handler;
    /**
     * Id and elapsed-realtime stamp of the last click that passed the debounce; every button
     * shares them.
     */
    private int lastClickId = 0;
    private long lastClickTime = 0;

    public BottomLikePresenter(BottomRunModeFuncView bottomRunModeFuncView) {
        this.funcView = bottomRunModeFuncView;
        this.context = bottomRunModeFuncView.getContext();
        bindClick();
        createHandler();
    }

    private void createHandler() {
        this.handler = new LikeHandler(this);
    }

    private void bindClick() {
        this.funcView.setBottomClickListener(this);
    }

    public void onFuncClick(final View view) {
        int id = view.getId();
        // This runs before the debounce, so even a dropped click closes a showing short video.
        if (ShortVideoUtil.isShowing()) {
            EventBus.getDefault().post(new ShortVideoDismissEvent());
        }
        if (id == R.id.com) {
            ClickStatistics.record("\u70b9\u51fb\u6536\u85cf");
        }
        // For com, only a gap of at least 100 ms since the last accepted click of any button is
        // needed. jx6 and jx5 always pass. Other ids pass when 1000 ms have gone by or the id
        // differs from the last one. Example: button X accepted at t=0, X again at t=400 is
        // dropped, X at t=1200 passes. com at t=50 after any accepted click at t=0 is dropped, and
        // com at t=150 passes.
        if ((SystemClock.elapsedRealtime() - this.lastClickTime >= 1000 || id != this.lastClickId || id == R.id.jx6 || id == R.id.jx5 || id == R.id.com) && (SystemClock.elapsedRealtime() - this.lastClickTime >= 100 || id != R.id.com)) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            this.lastClickId = id;
            // With an empty queue, every accepted click only posts PlayerEvent 6. Only com does
            // more below.
            if (PlaybackServiceUtil.getQueueSize() <= 0) {
                PlayerEventBus.post(new PlayerEvent((short) 6));
            } else if (id == R.id.com) {
                if (!CommonEnv.isLogin()) {
                    // Toggle the like once the login has finished
                    DailyBillsManager.getInstance().addLoginCallback(new LoginCallback() {
                        @Override
                        public boolean canCallback() {
                            return CommonEnv.isLogin();
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            // The com view must be a ScaleAnimatorImageView, or this cast fails.
                            BottomLikePresenter.this.toggleLike((ScaleAnimatorImageView) view);
                        }
                    });
                    KGSystemUtil.startLoginFragment(this.context, true, "\u8d5e");
                    return;
                }
                toggleLike((ScaleAnimatorImageView) view);
            }
        }
    }

    private void toggleLike(ScaleAnimatorImageView scaleAnimatorImageView) {
        // oldState is 1 when the icon was checked and 0 otherwise, and the XOR with 1 flips it.
        // Example: checked true gives oldState 1 and newState 0.
        boolean wasFav = scaleAnimatorImageView.checked;
        int oldState = wasFav ? 1 : 0;
        int newState = oldState ^ 1;
        // When not logged in, the icon is not changed, but the event and the delayed message below
        // still go out.
        if (CommonEnv.isLogin()) {
            scaleAnimatorImageView.setHasFav(newState != 0);
        }
        PlayerEventBus.post(new PlayerEvent((short) 134));
        // Dropping any pending message first means toggles within 500 ms of each other produce one
        // PlayerStateEvent, the one from the last toggle.
        this.handler.removeMessages(1);
        Message message = new Message();
        message.what = 1;
        // The previous like state is handed on
        message.arg1 = oldState;
        this.handler.sendMessageDelayed(message, 500);
    }

    public void onEventMainThread(FuncEvent funcEvent) {
        // Fails if delivered off the main thread.
        CompatUtils.assertSame(Looper.getMainLooper(), Looper.myLooper());
        if (funcEvent.type == 48) {
            // For type 48, data must be a non-null Boolean, or this unboxing throws.
            updateLikeButton(((Boolean) funcEvent.data).booleanValue());
        }
    }

    private void updateLikeButton(boolean liked) {
        if (KGLog.DEBUG) {
            KGLog.d("PlayerPresenter", "updateLikeButton: liked-" + liked);
        }
        try {
            this.funcView.setLikeResource(liked);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    @Override // com.zaltatro.android.app.player.domain.PlayerDomainBase
    protected String getTagName() {
        return getClass().getSimpleName();
    }

    public static class LikeHandler extends MainThreadHandler {
        WeakReference<BottomLikePresenter> presenterRef;

        public LikeHandler(BottomLikePresenter bottomLikePresenter) {
            this.presenterRef = new WeakReference<>(bottomLikePresenter);
        }

        @Override // com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler, android.os.Handler
        public void handleMessage(Message message) {
            super.handleMessage(message);
            WeakReference<BottomLikePresenter> weakReference = this.presenterRef;
            // If the presenter has been collected, pending messages are dropped without posting.
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            if (message.what == 1) {
                // Sends true when arg1 holds 1, meaning the icon was checked before the toggle.
                PlayerEventBus.post(new PlayerStateEvent((short) 1, Boolean.valueOf(message.arg1 == 1), null));
            }
        }
    }

    @Override // com.zaltatro.android.app.player.domain.PlayerDomainBase
    public void onResume() {
        super.onResume();
        this.funcView.onResume();
    }

    @Override // com.zaltatro.android.app.player.domain.PlayerDomainBase
    public void release() {
        super.release();
        this.funcView.release();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A failure in click tracking is swallowed, so it never stops the click from being
        // handled.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable unused) {
        }
        onFuncClick(view);
    }
}
