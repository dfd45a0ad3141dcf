package com.zaltatro.android.denpant.helper;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltatro.android.denpant.widget.AvatorPendantLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Plays the animated avatar pendants of a page's layouts while the page is in front (and its list at rest),
 * and stops them when it goes to the back.
 */
public class PendantHelper {

    private final List<WeakReference<AvatorPendantLayout>> layouts = new ArrayList<>();
    private boolean active = true;

    public void attach(AvatorPendantLayout layout) {
        if (layout == null) {
            return;
        }
        for (WeakReference<AvatorPendantLayout> ref : layouts) {
            if (ref.get() == layout) {
                return;
            }
        }
        layouts.add(new WeakReference<>(layout));
        play(layout, active);
    }

    public void bind(AvatorPendantLayout layout) {
        attach(layout);
    }

    public void bindLayout(AvatorPendantLayout layout) {
        attach(layout);
    }

    public void setActive(boolean active) {
        this.active = active;
        playAll(active);
    }

    /** force: play again even while the helper is paused. */
    public void resume(boolean force) {
        if (force) {
            active = true;
        }
        playAll(active);
    }

    /** Plays again after a pause (not while the page is in the back). */
    public void resume() {
        resume(false);
    }

    public void pause() {
        playAll(false);
    }

    public void release() {
        playAll(false);
        layouts.clear();
    }

    public void onResume() {
        resume(true);
    }

    public void onPause() {
        active = false;
        pause();
    }

    public void onFragmentResume() {
        onResume();
    }

    public void onFragmentPause() {
        onPause();
    }

    public void onDestroy() {
        release();
    }

    /** The page's list came to rest: pendants scrolled into view start. */
    public void onScrollIdle() {
        playAll(active);
    }

    private void playAll(boolean play) {
        for (Iterator<WeakReference<AvatorPendantLayout>> it = layouts.iterator(); it.hasNext(); ) {
            AvatorPendantLayout layout = it.next().get();
            if (layout == null) {
                it.remove();
            } else {
                play(layout, play);
            }
        }
    }

    private static void play(ViewGroup group, boolean play) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Drawable drawable = child instanceof ImageView ? ((ImageView) child).getDrawable() : null;
            if (drawable instanceof Animatable) {
                if (play) {
                    ((Animatable) drawable).start();
                } else {
                    ((Animatable) drawable).stop();
                }
            }
        }
    }
}
