/*
 * Splits the lock screen bubble into two roles: a view that fills, shows and hides the bubble, and
 * a presenter. The presenter receives the view and context, queries and receives bubble data,
 * reacts to taps and closes, and follows the page's resume, pause, stop and destroy calls.
 */
package com.zaltatro.android.app.lockscreen;

import android.content.Context;

import com.zaltatro.android.app.player.entity.FxQueryEntity;
import com.zaltatro.android.app.player.toppop.BubbleLayout;
import com.zaltatro.android.app.player.toppop.FanxingQueryV3Result;

/** The lock screen's bubble (a live room's promotion over the song): its view and its presenter. */
public interface LockScreenContract {

    interface BubbleView {
        BubbleLayout getPopLayout();

        void showPopLayout();

        void hidePopLayoutAsync();

        void updatePopLayoutContent(FanxingQueryV3Result data);

        void setPopTopTag(Boolean isDirect);
    }

    interface Presenter {
        void attachView(BubbleView view);

        void attachContext(Context context);

        void reportScreenOpen();

        void queryBubble(FxQueryEntity entity, boolean directShow);

        void onBubbleData(FanxingQueryV3Result data);

        void onBubbleClicked();

        void onBubbleClosed();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();
    }
}
