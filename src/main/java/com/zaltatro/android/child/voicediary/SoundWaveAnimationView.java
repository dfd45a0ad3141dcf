/*
 * Custom view that draws a waveform image stretched into the view with a 6 dp inset top and bottom
 * and, during playback, sweeps a gradient-tinted highlight image across it from left to right.
 * startAnimation loads and scales the highlight, then animates offsetX from -waveWidth to the view
 * width over the given duration, each update moving clipRect over everything to the right of the
 * highlight. onDraw composites inside a saved layer: base waveform, highlight with the gradient
 * shader at offsetX, then a half-transparent mask over clipRect using SRC_IN. stopAnimation resets
 * offsetX, which takes the highlight off-screen and turns the mask off.
 */
package com.zaltatro.android.child.voicediary;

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

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;

public class SoundWaveAnimationView extends View {

    private LinearGradient waveShader;
    private ValueAnimator waveAnimator;
    Paint paint = new Paint();
    PorterDuffXfermode srcOverMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private RectF clipRect;
    Bitmap waveBitmap;
    /**
     * waveType picks the base drawable in loadWaveBitmap: 1, 2 and 3 have their own images, and
     * any other value, including the default 4, uses the fallback.
     */
    private int waveType = 4;
    private RectF waveBounds;
    /**
     * Width of the highlight and period of the gradient; it starts at 80 and becomes the highlight
     * image's width once startAnimation loads it.
     */
    private int waveWidth = 80;
    float offsetX;
    private Rect src;
    private boolean animating = false;
    Bitmap scaledWaveBitmap;

    public SoundWaveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setDither(true);
        resetShader();
    }

    public SoundWaveAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void resetShader() {
        loadWaveBitmap();
        waveShader = new LinearGradient(0, 0, waveWidth, 0,
                Color.parseColor(""), Color.parseColor(""), Shader.TileMode.MIRROR);
        offsetX = -waveWidth;
    }

    private void loadWaveBitmap() {
        int id = R.drawable.dil;
        switch (waveType) {
            case 1:
                id = R.drawable.dii;
                break;
            case 2:
                id = R.drawable.dij;
                break;
            case 3:
                id = R.drawable.dik;
                break;
        }

        waveBitmap = BitmapFactory.decodeResource(getResources(), id);
    }

    public void setType(int mType) {
        this.waveType = mType;
        loadWaveBitmap();
        src = null;
        waveBounds = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);

        if (waveBitmap == null) {
            return;
        }
        if (src == null) {
            src = new Rect(0, 0, waveBitmap.getWidth(), waveBitmap.getHeight());
        }
        if (waveBounds == null) {
            waveBounds = new RectF(0, DisplayUtils.dip2px(6), getWidth(), getHeight() - DisplayUtils.dip2px(6));
            KGLog.log("rectF2: top:" + waveBounds.top + " bottom:" + waveBounds.bottom);
        }


        canvas.drawBitmap(waveBitmap, src, waveBounds, paint);


        paint.setXfermode(srcOverMode);
        paint.setShader(waveShader);
        if (scaledWaveBitmap != null)
            canvas.drawBitmap(scaledWaveBitmap, offsetX, 0, paint);


        paint.setXfermode(srcInMode);
        // 未播放部分加半透明遮罩
        if (offsetX > -waveWidth && clipRect != null) {
            paint.setShader(null);
            paint.setColor(getResources().getColor(R.color.a1m));
            paint.setAlpha(127);
            canvas.drawRect(clipRect, paint);
        }
        paint.setAlpha(0xFF);
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    public void startAnimation(long duration) {
        if (scaledWaveBitmap == null) {
            scaledWaveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dau);
            // The highlight keeps its own width but is stretched to the view's height, so this
            // needs a laid-out view.
            scaledWaveBitmap = Bitmap.createScaledBitmap(scaledWaveBitmap, scaledWaveBitmap.getWidth(),
                    getHeight(), true);
            waveWidth = scaledWaveBitmap.getWidth();
        }

        if (waveBitmap == null) return;

        if (waveAnimator == null) {
            // The animator is built once, so later calls reuse the first call's duration;
            // setRepeatCount(1) runs the sweep twice per start.
            waveAnimator = ValueAnimator.ofFloat(-waveWidth, getWidth());
            waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offsetX = (float) animation.getAnimatedValue();
                    if (clipRect == null) {
                        // The mask starts at the highlight's right edge, e.g. an 80 px highlight
                        // at offsetX 100 in a 500 px view masks from 180 to 500.
                        clipRect = new RectF(offsetX + waveWidth, 0, getWidth(), getHeight());
                    } else {
                        clipRect.set(offsetX + waveWidth, 0, getWidth(), getHeight());
                    }
                    invalidate();
                }
            });
            waveAnimator.setDuration(duration);
            waveAnimator.setRepeatCount(1);
        }
        waveAnimator.start();
        animating = true;

    }

    public void stopAnimation() {
        if (waveAnimator != null) {
            // end() jumps to the final value and fires one last update, so offsetX is reset only
            // afterwards to return the view to its unplayed look.
            waveAnimator.end();
        }
        animating = false;
        offsetX = -waveWidth;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (waveAnimator != null) {
            // Detaching cancels and drops the animator, so the next startAnimation builds a new
            // one with the duration passed then.
            waveAnimator.cancel();
            waveAnimator = null;
        }

    }

}
