/*
 * Keeps one shared, endlessly repeating rotation of a circular player image, turning its
 * "customRotate" property from 0 to 360 degrees every 30 seconds, in static state that every call
 * reuses. bindTarget creates the animator or moves it to a new view, and seeks it to
 * PlaybarHelper's current play time unless PlayerCachePool.rotationFrozen is set. startRotation
 * binds first, then starts the animator and stores each nonzero animated angle with PlaybarHelper.
 * cancelRotation and release remove the update listeners, and release also ends the animator and
 * resets the saved angle.
 */
package com.zaltatro.android.app.player.helper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.playbar.PlaybarHelper;
import com.zaltatro.android.app.player.view.PlayerCircleImageView;

import java.lang.ref.WeakReference;

public class CircleRotateAnimator {

    private static ObjectAnimator rotateAnimator;
    private static boolean enabled;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        CircleRotateAnimator.enabled = enabled;
    }

    public static void bindTarget(PlayerCircleImageView playerCircleImageView) {
        WeakReference<PlayerCircleImageView> reference =
                new WeakReference<PlayerCircleImageView>(playerCircleImageView);
        PlayerCircleImageView oImageView = reference.get();
        // If the animator is already running on this same view (compared by hash code), the method
        // returns, so repeated binds neither rebuild nor reseek it.
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning() && rotateAnimator.getTarget() != null &&
                    rotateAnimator.getTarget().hashCode() == oImageView.hashCode()) {
                return;
            }
        }
        if (oImageView != null) {
            // A new animator is built when none exists yet or it no longer has a target; otherwise
            // the existing one is kept and only retargeted.
            if (rotateAnimator == null || rotateAnimator.getTarget() == null) {
                rotateAnimator = ObjectAnimator.ofFloat(oImageView, "customRotate", 0f, 360f);
                rotateAnimator.setDuration(30 * 1000);
                // -1 is ValueAnimator.INFINITE, so the turn loops forever; with the linear
                // interpolator the speed is constant at 360/30 = 12 degrees per second.
                rotateAnimator.setRepeatCount(-1);
                rotateAnimator.setInterpolator(new LinearInterpolator());
            } else {
                if (rotateAnimator.getTarget().hashCode() != oImageView.hashCode()) {
                    rotateAnimator.setTarget(oImageView);
                }
            }
            if (!PlayerCachePool.rotationFrozen) {
                rotateAnimator.setCurrentPlayTime(PlaybarHelper.getCurrentPlayTime());
            }
        }
    }

    public static void startRotation(PlayerCircleImageView playerCircleImageView, long startDelay) {
        bindTarget(playerCircleImageView);
        // Starting only when not already started keeps a second update listener from being added
        // to a running animator; a frozen rotation is never started here.
        if (rotateAnimator != null && !rotateAnimator.isStarted() && !PlayerCachePool.rotationFrozen) {
            rotateAnimator.setStartDelay(startDelay);
            rotateAnimator.setCurrentPlayTime(PlaybarHelper.getCurrentPlayTime());

            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // The zero frame is skipped so that the first frame of a start cannot
                    // overwrite the saved angle with 0.
                    if (value != 0f) {
                        PlaybarHelper.saveRotateValue(value);
                    }
                }
            });

            rotateAnimator.start();
        }
    }

    public static void cancelRotation() {
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            // Listeners are dropped because every startRotation adds a new one; without this they
            // would pile up across cancel and start cycles.
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.cancel();
        }
    }

    public static void release() {
        if (rotateAnimator != null) {
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.removeAllListeners();
            rotateAnimator.end();
            PlaybarHelper.resetRotateValue();
        }
    }

    public static void resume(PlayerCircleImageView playerCircleImageView) {
        // The animator is bound only when none exists; an existing animator keeps its current
        // target.
        if (rotateAnimator == null) {
            bindTarget(playerCircleImageView);
        }
        if (!PlayerCachePool.rotationFrozen) {
            rotateAnimator.setCurrentPlayTime(PlaybarHelper.getCurrentPlayTime());
        }
    }

    public static void reset() {
        // Rewinds to 0 and clears the saved angle only while stopped, so a running rotation is
        // never reset.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            PlaybarHelper.resetRotateValue();
            rotateAnimator.setCurrentPlayTime(0);
        }
    }

    public static boolean isRunning() {
        // isStarted is also true during a start delay, so this reports true before the first
        // visible turn.
        return rotateAnimator != null && rotateAnimator.isStarted();
    }
}
