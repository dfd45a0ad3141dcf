package com.zaltatro.android.app.additionalui.menupanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The menu panel's progress bar: a line across the panel at the navigation height (the top of the
 * close area), with the played part, a thumb circle and the climax. A drag moves it; its release
 * seeks the song. Progress values come in per mille, as the panel computes them.
 */
public class MenuProgressBg extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchBand = DisplayUtils.dipToPx(20f);
    private float progress;
    private float navigationHeight;
    private boolean enableProgress;
    private boolean enableCircle;
    private boolean canJumpAd = true;
    private boolean canSeek = true;
    private boolean dragging;
    private AudioClimax audioClimax;

    public MenuProgressBg(Context context) {
        this(context, null);
    }

    public MenuProgressBg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableProgress(boolean enable) {
        enableProgress = enable;
        invalidate();
    }

    public void setEnableCircle(boolean enable) {
        enableCircle = enable;
        invalidate();
    }

    public void setCanJumpAd(boolean canJumpAd) {
        this.canJumpAd = canJumpAd;
        invalidate();
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setNavigationHeight(float navigationHeight) {
        this.navigationHeight = navigationHeight;
        invalidate();
    }

    public void setAudioClimax(AudioClimax audioClimax) {
        this.audioClimax = audioClimax;
        invalidate();
    }

    /** The played part, 0 to 1. */
    public float getPrgress() {
        return progress;
    }

    public void setProgress(float perMille) {
        progress = Math.max(0f, Math.min(1f, perMille / 1000f));
        invalidate();
    }

    /** Playback's progress while the panel is open: a drag in hand keeps its own. */
    public void updateProgress(float perMille) {
        if (!dragging) {
            setProgress(perMille);
        }
    }

    /** Puts the bar back on playback's position, ending a drag. */
    public void resetProgress(float perMille) {
        dragging = false;
        setProgress(perMille);
    }

    /** Moves the bar to the finger (screen x); on the release, seeks the song there. */
    public void updateByTouch(float rawX, boolean finished) {
        if (!canSeek || getWidth() <= 0) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        progress = Math.max(0f, Math.min(1f, (rawX - location[0]) / getWidth()));
        dragging = !finished;
        if (finished) {
            PlaybackServiceUtil.seek((int) (PlaybackServiceUtil.getDuration() * progress));
        }
        invalidate();
    }

    /** The bar's touch band on the screen. */
    public HitArea getRectangle() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        HitArea area = new HitArea();
        area.id = getId();
        area.left = location[0];
        area.right = location[0] + getWidth();
        area.top = location[1] + navigationHeight - touchBand;
        area.bottom = location[1] + navigationHeight + touchBand;
        return area;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enableProgress || navigationHeight <= 0) {
            return;
        }
        float width = getWidth();
        float stroke = DisplayUtils.dipToPx(3f);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x4DFFFFFF);
        canvas.drawLine(0, navigationHeight, width, navigationHeight, paint);
        long duration = PlaybackServiceUtil.getDuration();
        if (audioClimax != null && duration > 0) {
            paint.setColor(0x99F45757);
            canvas.drawLine(width * audioClimax.startTime / duration, navigationHeight,
                    width * audioClimax.endTime / duration, navigationHeight, paint);
        }
        paint.setColor(canJumpAd ? Color.parseColor("#FFFFDA44") : Color.GRAY);
        canvas.drawLine(0, navigationHeight, width * progress, navigationHeight, paint);
        if (enableCircle) {
            canvas.drawCircle(width * progress, navigationHeight, stroke * 2, paint);
        }
    }
}
