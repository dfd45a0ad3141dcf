/*
 * Draws a waveform bitmap stretched over the whole view and, while playing, sweeps a bar bitmap
 * from left to right across it, dimming the wave to the right of the bar. startSweep creates and
 * starts a ValueAnimator that moves offsetX and redraws, and stopSweep puts the bar back off the
 * left edge. An offsetX of -sweepWidth means idle, and onDraw skips the dimming in that state.
 */
package com.zaltatro.android.child;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class SoundWaveAnimationView extends View {
    Paint paint = new Paint();
    PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    PorterDuffXfermode srcOverMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    Bitmap waveBitmap;
    Bitmap sweepBitmap;
    /**
     * Values 1 to 3 pick their own wave drawable, and any other value uses the default one.
     */
    private int waveType = 4;
    /**
     * Starts at 80 and becomes the sweep bitmap's width once startSweep loads it.
     */
    private int sweepWidth = 80;
    private LinearGradient sweepGradient;
    float offsetX;
    private boolean animating = false;
    private ValueAnimator sweepAnimator;

    public SoundWaveAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundWaveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setDither(true);
        initWave();
    }

    /**
     * offsetX starts at -sweepWidth so the bar is hidden, and the gradient spans one bar width,
     * mirrored beyond it.
     */
    public void initWave() {
        loadWaveBitmap();
        offsetX = -sweepWidth;
        sweepGradient = new LinearGradient(0, 0, sweepWidth, 0, Color.parseColor(""), Color.parseColor(""), Shader.TileMode
                .MIRROR);
    }


    private void loadWaveBitmap() {
        int resourceId;
        switch (waveType) {
            case 1:
                resourceId = R.drawable.d8_;
                break;
            case 2:
                resourceId = R.drawable.d8a;
                break;
            case 3:
                resourceId = R.drawable.d8b;
                break;
            default:
                resourceId = R.drawable.d8c;
                break;

        }
        waveBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
    }

    /**
     * Swaps the wave drawable and redraws at once.
     */
    public void setType(int type) {
        this.waveType = type;
        loadWaveBitmap();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing into an offscreen layer makes the SRC_IN step below blend only with this view's
        // own wave and bar pixels.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        if (waveBitmap == null) {
            return;
        }
        canvas.drawBitmap(waveBitmap, new Rect(0, 0, waveBitmap.getWidth(), waveBitmap.getHeight()), new RectF(0, 0
                , getWidth(), getHeight()), paint);

        paint.setXfermode(srcOverMode);
        paint.setShader(sweepGradient);
        if (sweepBitmap != null) {
            canvas.drawBitmap(sweepBitmap, offsetX, 0, paint);
        }
        paint.setXfermode(srcInMode);

        // With SRC_IN, the half-transparent rectangle tints only wave pixels from the bar's right
        // edge to the view's end. For example, with width 600, bar width 40 and offsetX 200,
        // pixels 240 to 600 are dimmed.
        if (offsetX > -sweepWidth) {
            RectF rectF = new RectF(offsetX + sweepWidth, 0, getWidth(), getHeight());
            paint.setShader(null);
            paint.setColor(getResources().getColor(R.color.wh));
            paint.setAlpha(122);
            canvas.drawRect(rectF, paint);
        }

        // The paint is shared between draws, so alpha and xfermode are restored before the layer
        // is merged back.
        paint.setAlpha(0xff);
        paint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    /**
     * Must run after layout, because the bar is scaled to getHeight() and the animator ends at
     * getWidth(). The animator is built once with the first call's duration and width, and later
     * calls reuse it. It runs from -sweepWidth to the view width, and repeat count 1 plays it
     * twice.
     */
    public void startSweep(long duration) {
        if (sweepBitmap == null) {
            sweepBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d14);
            sweepBitmap = Bitmap.createScaledBitmap(sweepBitmap, sweepBitmap.getWidth(), getHeight(), true);
            sweepWidth = sweepBitmap.getWidth();
        }
        if (waveBitmap != null) {
            if (sweepAnimator == null) {
                sweepAnimator = ValueAnimator.ofFloat(-sweepWidth, getWidth());
                sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        offsetX = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                sweepAnimator.setDuration(duration);
                sweepAnimator.setRepeatCount(1);
            }
            sweepAnimator.start();
            animating = true;
        }
    }

    /**
     * end() jumps the animator to its final value and triggers one more update, so offsetX is
     * reset afterwards to hide the bar again.
     */
    public void stopSweep() {
        if (sweepAnimator != null) {
            sweepAnimator.end();
        }
        animating = false;
        offsetX = -sweepWidth;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the animator makes the next startSweep build a new one with fresh width and
        // duration.
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
            sweepAnimator = null;
        }
    }
}
