package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The heart button of a song: it shows whether the song is a favourite (its selected state picks
 * the drawable) and pops with a short scale when the song becomes one.
 */
public class ScaleAnimatorImageView extends ImageView {

    /** Whether the heart shows the song as a favourite. */
    public boolean checked;
    private boolean hiddenAnimation;
    private boolean hiddenInterval;
    private float notFavAlpha = 1f;
    private long lastClickTime;
    /** The heart's pop back (ms) and the least time between two taps that count (ms). */
    private long animInterval = 200;
    private long clickableInterval = 500;

    /** Told when the heart's favourite state changes. */
    public interface OnFavStateChangeListener {
        void onFavStateChanged(boolean isFav);
    }

    /** Gives what the heart is of; a click with no target does nothing. */
    public interface FavTargetCallback {
        Object getFavTarget();
    }

    private OnFavStateChangeListener favStateChangeListener;
    private FavTargetCallback favTargetCallback;
    private OnClickListener instantClickListener;
    private Integer notFavColor;

    public ScaleAnimatorImageView(Context context) {
        super(context);
    }

    public ScaleAnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleAnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHasFav(boolean hasFav) {
        boolean becameFav = hasFav && !this.checked;
        boolean changed = hasFav != this.checked;
        this.checked = hasFav;
        setSelected(hasFav);
        setImageAlpha((int) ((hasFav ? 1f : notFavAlpha) * 255));
        if (notFavColor != null) {
            if (hasFav) {
                clearColorFilter();
            } else {
                setColorFilter(notFavColor);
            }
        }
        if (changed && favStateChangeListener != null) {
            favStateChangeListener.onFavStateChanged(hasFav);
        }
        if (becameFav && !hiddenAnimation && isAttachedToWindow()) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(animInterval).start();
        }
    }

    /** With true, becoming a favourite doesn't animate the heart. */
    public void setHiddenAnimation(boolean hidden) {
        hiddenAnimation = hidden;
    }

    /** With true, taps pass however close together; by default a tap within 500 ms of the last is dropped. */
    public void setInterval(int interval) {
        animInterval = interval;
    }

    public void setClickableInterval(int interval) {
        clickableInterval = interval;
    }

    public void setHiddenInterval(boolean hidden) {
        hiddenInterval = hidden;
    }

    /** The heart's opacity (0 to 1) while the song is not a favourite. */
    public void setNotFavDrawableAlpha(float alpha) {
        notFavAlpha = alpha;
        if (!checked) {
            setImageAlpha((int) (alpha * 255));
        }
    }

    public void setClickListener(final OnClickListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favTargetCallback != null && favTargetCallback.getFavTarget() == null) {
                    return;
                }
                long now = android.os.SystemClock.elapsedRealtime();
                if (!hiddenInterval && now - lastClickTime < clickableInterval) {
                    return;
                }
                lastClickTime = now;
                if (instantClickListener != null) {
                    instantClickListener.onClick(v);
                }
                listener.onClick(v);
            }
        });
    }

    public void setOnFavStateChangeListener(OnFavStateChangeListener listener) {
        favStateChangeListener = listener;
    }

    public void setFavTargetCallback(FavTargetCallback callback) {
        favTargetCallback = callback;
    }

    /** Runs first on each click (before the click listener), for the press's feedback. */
    public void setOnInstantClickListener(OnClickListener listener) {
        instantClickListener = listener;
    }

    /** The colour the heart is tinted while the song is not a favourite. */
    public void setNotFavDrawableColor(int color) {
        notFavColor = color;
        if (!checked) {
            setColorFilter(color);
        }
    }
}
