package com.zaltatro.android.app.boot;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.android.app.boot.core.BootEvents;
import com.zaltatro.android.app.boot.core.PlayingBarViewFactory;
import com.zaltatro.common.base.MenuCard;

/**
 * The main screen's content view: it holds the card of the main pages ({@link MenuCard}), takes
 * the playing bar that the start makes ahead into the card's additional content, and tells its
 * callback when the framework is ready (the start's first frame), shown, hidden and released.
 */
public class FrameworkContentView extends FrameLayout implements BootEvents.Listener {

    public interface ContentCallback {
        void onFrameworkReady();

        void onFrameworkShown();

        void onFrameworkHidden();

        void onFrameworkReleased();
    }

    private final MenuCard menuCard;
    private ContentCallback contentCallback;
    private boolean ready;

    public FrameworkContentView(Context context) {
        super(context);
        menuCard = new MenuCard(context);
        addView(menuCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MenuCard getMenuCard() {
        return menuCard;
    }

    public void setContentCallback(ContentCallback callback) {
        contentCallback = callback;
    }

    /** The factory that makes the playing bar and ends the start; the view hears its events. */
    public void setPlayingBarFactory(PlayingBarViewFactory factory) {
        factory.registerListener(this);
        if (factory.isBootFinished()) {
            onFirstFace();
        }
    }

    @Override
    public void onPlayBarPreInflated(View view) {
        if (view != null && view.getParent() == null) {
            ((ViewGroup) menuCard.getAdditionalContent()).addView(view, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    @Override
    public void onFirstFace() {
        if (!ready) {
            ready = true;
            if (contentCallback != null) {
                contentCallback.onFrameworkReady();
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (contentCallback != null) {
            if (visibility == VISIBLE) {
                contentCallback.onFrameworkShown();
            } else {
                contentCallback.onFrameworkHidden();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (contentCallback != null) {
            contentCallback.onFrameworkReleased();
        }
    }
}
