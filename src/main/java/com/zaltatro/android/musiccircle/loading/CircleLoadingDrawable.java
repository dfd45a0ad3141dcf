/*
 * Draws a loading indicator: a ring with two gaps that spins once a second, and, fixed in the
 * middle, a small circle with a vertical tail, a translucent fill that grows around it, and a dot.
 * rotateAnimator loops forever and feeds the angle to setRotation; stop() ends it at once, while
 * requestStop() lets it reach 270°, starts fadeAnimator, and ends at the next repeat. fadeAnimator
 * drives setProgress, and setBounds must run before draw because it sets every radius.
 */
package com.zaltatro.android.musiccircle.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.common.utils.DeviceInfoUtil;

public class CircleLoadingDrawable extends Drawable implements Animatable {

    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //圆弧画笔
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //线段画笔
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //填充画笔
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //小圆点画笔
    private Path  arcPath = new Path(); //圆弧path
    private Path  fillPath = new Path(); //填充path
    private RectF arcBounds = new RectF(); //圆弧边界矩形
    private Point center = new Point();    //外圆圆心

    private int   outerRadius = 0;  //外圆半径
    private int   innerRadius = 0;  //小圆半径
    private int   smallRadius = 0;  //小圆点半径
    private int   expandRadius = 0; //填充半径
    private int	  tailLength = 0;   //线段长度
    private int	  rotation = 0;     //主体旋转角度
    /**
     * Starts at 1, so before any fade the tail is at full length, the fill at full size and the
     * dot hidden.
     */
    private float progress = 1f;    //动画进度
    /**
     * Set by start() before the animator starts and cleared only by onAnimationFinished; the
     * rotation listener ignores frames while it is false.
     */
    private boolean running = false; //正在动画
    private boolean pendingStop = false; //是否等待结束
    private ValueAnimator fadeAnimator; //渐隐动画
    private ValueAnimator rotateAnimator; //旋转动画

    public CircleLoadingDrawable() {

        int lineWidth = DeviceInfoUtil.dipToPixel(KGApplication.getContext(), 2f);

        circlePaint.setColor(Color.argb(229,255,255,255));
        circlePaint.setStyle(Paint.Style.STROKE);

        linePaint.setColor(Color.argb(229,255,255,255));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(lineWidth);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        arcPaint.setColor(Color.argb(229,255,255,255));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(lineWidth);

        fadeAnimator = ValueAnimator.ofFloat(0f,1f); //渐隐动画0~1
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.setDuration(250);


        rotateAnimator = ValueAnimator.ofInt(0, 360); //rotate 旋转0~360度
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(!isRunning()) // 未运行时忽略
                    return;
                int rotation = (Integer) animation.getAnimatedValue();
                setRotation(rotation);
                // At 1000 ms per lap, 270° comes after 750 ms, so the 250 ms fade ends as the lap
                // does; the isRunning check keeps further frames from restarting the fade while it
                // plays.
                if(pendingStop && rotation >= 270) { //等待停止
                    if(!fadeAnimator.isRunning())
                        fadeAnimator.start();
                }
            }
        });
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                running = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinished();
                pendingStop = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationFinished();
                pendingStop = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // With a stop pending, the lap that just finished is the last: the animator is
                // ended here instead of starting another turn, which resets the angle to 0.
                if(pendingStop) {
                    animation.end();
                    onAnimationFinished();
                }
            }
        });
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setDuration(1000); //1秒转一圈
    }

    /** 设置旋转角度 */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    /** 设置动画进度 */
    public void setProgress(float progress) {
        //0~0.5是渐隐，0~-1
        //0.5~1是渐现，0~1
        this.progress = (progress - 0.5f) * 2;
        invalidateSelf();
    }

    /**
     * Hides the tail and fill and shows the dot at full alpha (progress -1), drops any pending
     * stop, and starts spinning if it is not already.
     */
    public void restart() {
        pendingStop = false;
        fadeAnimator.cancel();
        setProgress(0f);
        if(isRunning())
            return;
        start();
    }

    /** 立即开始 */
    @Override
    public void start() {
        if(isRunning())
            return;
        running = true;
        rotateAnimator.start();
    }

    /** 立即停止 */
    @Override
    public void stop() {
        if(!isRunning())
            return;
        rotateAnimator.end();
    }

    /** 一圈后停止 */
    public void requestStop() {
        pendingStop = true;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** 动画结束复位 */
    private void onAnimationFinished() {
        running = false;
        setRotation(0);
    }

    @Override
    public void draw(Canvas canvas) {
        // p1 is the positive part of progress and p2 the negative part, so at most one is
        // non-zero: progress 0.5 gives p1 0.5 and p2 0, while -0.5 gives p1 0 and p2 -0.5.
        float p1 = Math.max(0,progress);
        float p2 = Math.min(0,progress);

        canvas.save();
        canvas.rotate(rotation,center.x,center.y);
        arcPath.reset(); //绘制缺口圆弧
        // Angles run clockwise from 3 o'clock: the arcs cover -14° to 270° and -70° to -38°,
        // leaving gaps of 20° and 24°; only these arcs are drawn inside the rotated canvas.
        arcPath.addArc(arcBounds,-14,284);
        arcPath.addArc(arcBounds,-70,32);
        canvas.drawPath(arcPath,arcPaint);
        canvas.restore();

        arcPath.reset(); //绘制固定label
        arcPath.addCircle(center.x,center.y,innerRadius, Path.Direction.CW);
        arcPath.moveTo(center.x + innerRadius, center.y);
        arcPath.lineTo(center.x + innerRadius, center.y - tailLength * p1);
        canvas.drawPath(arcPath,linePaint);

        fillPath.reset(); //绘制扩散填充
        fillPath.addCircle(center.x, center.y, innerRadius + (expandRadius-innerRadius)*p1, Path.Direction.CW);
        fillPaint.setAlpha((int)(p1 * 51f)); //最大约20%不透明度
        canvas.drawPath(fillPath,fillPaint);

        // The dot's alpha follows |p2|, so it is fully opaque at progress -1 and gone from
        // progress 0 on.
        circlePaint.setAlpha((int)(Math.abs(p2) * 255)); //绘制小圆点
        canvas.drawCircle(center.x,center.y,smallRadius,circlePaint);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the ring's paint takes the alpha and colour filter; the tail, fill and dot keep
        // their own paints.
        arcPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        arcPaint.setColorFilter(cf);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        int width = getBounds().width();
        int height = getBounds().height();

        // Half the stroke width, rounded, keeps the ring's stroke inside the bounds; with a 6 px
        // stroke it is 3.
        int strokeInset = (int) (arcPaint.getStrokeWidth() / 2f + 0.5f);

        center.set(width / 2, height / 2);
        outerRadius = center.x - strokeInset;
        // Radii are fractions of the half-width in integer maths: for a 100 px width and inset 3
        // they come to outer 47, inner 16, expand 31 and small 11, with a tail of (int)(47 × sin
        // 68°) + 1 = 44.
        innerRadius = center.x * 19 / 50 - strokeInset;
        expandRadius = center.x * 34 / 50 - strokeInset;
        smallRadius = center.x * 14 / 50 - strokeInset;
        tailLength = (int) (outerRadius * Math.sin(1.1868238913561442)) + 1; //sin(68°)，再加一像素

        // With those numbers the dot's stroke is (16 − 11) × 2 + 3 = 13 px, centred on radius 11.
        circlePaint.setStrokeWidth((innerRadius - smallRadius) * 2 + strokeInset);

        arcBounds.set(center.x - outerRadius, center.y - outerRadius,
                center.x + outerRadius, center.y + outerRadius);
    }
}
