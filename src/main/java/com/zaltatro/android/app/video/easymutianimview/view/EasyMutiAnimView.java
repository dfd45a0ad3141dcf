/*
 * Animates the queued particle sequences: start() begins a loop that redraws the view every 20 ms
 * until it is detached. Each draw places every particle of a sequence on the straight line from
 * its start to its end by that sequence's frame count, then advances the count. After its end
 * frame is drawn, the sequence is removed from the queue.
 */
package com.zaltatro.android.app.video.easymutianimview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.android.app.video.easymutianimview.a.AnimParticle;
import com.zaltatro.android.app.video.easymutianimview.a.AnimSequence;
import com.zaltatro.android.app.video.easymutianimview.b.AnimQueueManager;

/**
 * Draws the queued particle animations (AnimQueueManager) once started: each frame moves every
 * particle of a sequence a step from its start to its end; a sequence leaves the queue when its
 * particles arrive.
 */
public class EasyMutiAnimView extends View {

    /**
     * A sequence is drawn 31 times, frames 0 to 30, about 620 ms at one draw per tick.
     */
    private static final int FRAMES = 30;
    private static final long FRAME_MS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public EasyMutiAnimView(Context context) {
        super(context);
    }

    public EasyMutiAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The guard keeps a second start() from posting a second loop, which would double the
        // frame rate.
        if (!running) {
            running = true;
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        // Removing the pending tick and clearing the flag both stop the loop; start() can restart
        // it after reattaching.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AnimQueueManager queue = AnimQueueManager.getInstance();
        for (AnimSequence sequence : queue.getSnapshot()) {
            // At frame 15, progress is 0.5, so a particle moving from x 0 to 100 is drawn at 50.
            float progress = Math.min(1f, sequence.frameIndex / (float) FRAMES);
            for (AnimParticle particle : sequence.particles) {
                float x = particle.startX + (particle.endX - particle.startX) * progress;
                float y = particle.startY + (particle.endY - particle.startY) * progress;
                paint.setColor(particle.color);
                // This comes after setColor, which sets the alpha from the color; alpha 0.5 gives
                // 127.
                paint.setAlpha((int) (255 * particle.alpha));
                // A cell size of 80 and scale 1 gives a radius of 10.
                canvas.drawCircle(x, y, sequence.cellSize / 8f * particle.scale, paint);
            }
            // Frames advance per draw, not per elapsed time.
            if (++sequence.frameIndex > FRAMES) {
                queue.remove(sequence);
            }
        }
    }
}
