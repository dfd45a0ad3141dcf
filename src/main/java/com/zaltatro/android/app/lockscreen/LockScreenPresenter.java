package com.zaltatro.android.app.lockscreen;

import android.content.Context;

import com.zaltatro.android.app.player.entity.FxQueryEntity;
import com.zaltatro.android.app.player.toppop.FanxingQueryV3Result;

/**
 * The lock screen's presenter. The bubble promotes a live room (a service of another app, not part
 * of this program): no query finds one, so the bubble stays hidden; data handed in is shown, and a
 * closed bubble stays closed while the lock screen shows.
 */
public class LockScreenPresenter implements LockScreenContract.Presenter {

    private LockScreenContract.BubbleView view;
    private Context context;
    private boolean closed;
    private boolean resumed;

    @Override
    public void attachView(LockScreenContract.BubbleView view) {
        this.view = view;
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
    }

    @Override
    public void reportScreenOpen() {
    }

    @Override
    public void queryBubble(FxQueryEntity entity, boolean directShow) {
    }

    @Override
    public void onBubbleData(FanxingQueryV3Result data) {
        if (view == null || closed || data == null) {
            return;
        }
        view.updatePopLayoutContent(data);
        if (resumed) {
            view.showPopLayout();
        }
    }

    @Override
    public void onBubbleClicked() {
        if (view != null) {
            view.hidePopLayoutAsync();
        }
    }

    @Override
    public void onBubbleClosed() {
        closed = true;
        if (view != null) {
            view.hidePopLayoutAsync();
        }
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onStop() {
        resumed = false;
    }

    @Override
    public void onDestroy() {
        view = null;
        context = null;
    }
}
