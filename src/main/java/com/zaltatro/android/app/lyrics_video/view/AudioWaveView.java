package com.zaltatro.android.app.lyrics_video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The song's length as a row of bars that the user drags sideways to pick the 15 s the video
 * holds (the window at the view's left edge); the consumer is told the new range once the drag ends.
 */
public class AudioWaveView extends View {
    /** Told the range picked: type 0, start and end (ms of the song). */
    public interface Consumer {
        void setTimeRange(int longType, long time1, long time2);
    }

    private static final long WINDOW_MS = 15 * 1000L;
    private static final float PX_PER_SECOND_DP = 12f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long audioLength;
    private long startTime;
    private float lastX;
    private Consumer consumer;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0x99FFFFFF);
        windowPaint.setColor(0xFFFFD24D);
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = Math.max(0, audioLength);
        invalidate();
    }

    public void setConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    /** Shows the window from the given time (ms), within the song. */
    public void scrollToTime(long time) {
        startTime = Math.max(0, Math.min(time, Math.max(0, audioLength - WINDOW_MS)));
        invalidate();
        if (consumer != null) {
            consumer.setTimeRange(0, startTime, Math.min(audioLength, startTime + WINDOW_MS));
        }
    }

    private float pxPerMs() {
        return PX_PER_SECOND_DP * getResources().getDisplayMetrics().density / 1000f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                long moved = (long) ((lastX - event.getX()) / pxPerMs());
                lastX = event.getX();
                startTime = Math.max(0, Math.min(startTime + moved, Math.max(0, audioLength - WINDOW_MS)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                scrollToTime(startTime);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pxPerMs = pxPerMs();
        float barWidth = 2 * getResources().getDisplayMetrics().density;
        float height = getHeight();
        for (long t = 0; t < audioLength; t += 500) {
            float x = (t - startTime) * pxPerMs;
            if (x < -barWidth || x > getWidth()) {
                continue;
            }
            float barHeight = height * (0.3f + 0.6f * (float) Math.abs(Math.sin(t / 700.0)));
            canvas.drawRect(x, (height - barHeight) / 2, x + barWidth, (height + barHeight) / 2,
                    t >= startTime && t < startTime + WINDOW_MS ? windowPaint : barPaint);
        }
    }
}
