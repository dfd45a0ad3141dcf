package com.zaltatro.android.app.lockscreen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The lock screen's pages: page 0 is blank and page 1 holds the player; swiping over to page 0
 * unlocks (the keyguard is dismissed, then the lock screen leaves).
 */
public class LockScreenViewPager extends ViewPager {

    /** What a lock screen part may ask of the lock screen: to go, or to go to the player. */
    public interface LockScreenListener {
        void dismiss();

        void openPlayer();
    }

    /** The lock screen's answers to unlocking and to opening the player. */
    public interface UnlockCallback extends LockScreenListener {
        void onDismissKeyguard();

        void onUnlock();

        void onOpenPlayer();

        @Override
        default void dismiss() {
            onDismissKeyguard();
            onUnlock();
        }

        @Override
        default void openPlayer() {
            onOpenPlayer();
        }
    }

    private UnlockCallback unlockCallback;

    public LockScreenViewPager(Context context) {
        this(context, null);
    }

    public LockScreenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0 && unlockCallback != null) {
                    unlockCallback.dismiss();
                }
            }
        });
    }

    public void setLockScreenViewPagerAdapter(LockScreenViewPagerAdapter adapter) {
        setAdapter(adapter);
    }

    public void setUnlockCallback(UnlockCallback unlockCallback) {
        this.unlockCallback = unlockCallback;
    }
}
