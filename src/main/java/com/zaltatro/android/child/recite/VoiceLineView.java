/*
 * Custom view that draws a live voice-level animation in one of two modes chosen by attribute 8:
 * lines (an axis plus 20 layered sine paths) or bars (rounded rectangles that scroll right).
 * setVolume sets a target amplitude, and each frame updateWave or updateBars moves amplitude up
 * toward it, then lets it decay back to a floor of 10. onDraw always ends with postRefresh, so the
 * view keeps redrawing: at once in line mode, where the wave only advances once refreshInterval
 * has passed, and every 10 ms in bars mode. Line-mode fields such as wavePaths are set up only
 * when mode is line, and mode is fixed at construction.
 */
package com.zaltatro.android.child.recite;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.android.child.AppResourceIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceLineView extends View
{

	/**
	 * 直线
	 */
	private final int styleLine = 0;
	/**
	 * 条形
	 */
	private final int styleBars = 1;

	private int mode;

	/**
	 * 轴线颜色
	 */
	private int lineColor = 0xff000000;
	/**
	 * 线条颜色
	 */
	private int waveColor = 0xff000000;
	/**
	 * 轴线宽度
	 */
	private float lineWidth = 4;
	private int lineCount = 4;
	private float maxVolume = 100;
	private Paint linePaint;//轴线画笔
	private Paint wavePaint;//线条画笔
	/**
	 * Subtracted in radians inside the sine, so each step of 1.5 shifts every line's wave.
	 */
	private float phase = 0;//初始相位
	private boolean hasVolume = false;
	private float attenuation = 1;//衰减系数
	private float amplitude = 10;//振幅
	/**
	 * 绘制线条时横坐标的步长
	 */
	private int waveStep = 1;
	/**
	 * In pixels, a share of the view height set by setVolume.
	 */
	private float targetAmplitude = 1;

	/**
	 * 矩形的最小高度和移动距离
	 */
	private long timeOffset = 25;
	private float barSpacing = 25;
	private float barWidth = 5;
	private float barHeight = 4;
	private List<RectF> roundRects;

	private long lastTime = 0;
	/**
	 * 刷新间隔单位毫秒
	 */
	private int refreshInterval = 50;
	List<Path> wavePaths = null;

	public VoiceLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Attributes are read by position in the styleable array, with the defaults used when one
		// is absent; refreshInterval defaults to 30 here, not the field's 50.
		TypedArray array = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.voiceLineView);
		mode = array.getInt(8, styleLine);
		waveColor = array.getColor(2, 0xff000000);
		maxVolume = array.getFloat(7, 100);
		lineCount = array.getInt(9, 4);
		if(mode == styleBars) {
			barSpacing = array.getDimension(4,25);
			barWidth = array.getDimension(5, 5);
			barHeight = array.getDimension(6, 4);
		}else{
			lineColor = array.getColor(0, 0xff000000);
			lineWidth = array.getDimension(1, 4);
			refreshInterval = array.getInt(3, 30);
			waveStep = array.getInt(10, 1);
			// The number of lines is fixed at 20 here; drawWave derives its spacing and
			// transparency from this size.
			wavePaths = new ArrayList<>(20);
			for(int i = 0;i<20;i++){
				wavePaths.add(new Path());
			}
		}
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(mode == styleBars){
			drawBars(canvas);
		}else{
			drawAxis(canvas);
			drawWave(canvas);
		}
		postRefresh();
	}

	/**
	 * 绘制轴线
	 */
	private void drawAxis(Canvas canvas) {
		if (linePaint == null) {
			linePaint = new Paint();
			linePaint.setColor(lineColor);
			linePaint.setAntiAlias(true);
		}
		canvas.save();
		canvas.drawRect(0, getHeight() / 2 - lineWidth / 2, getWidth(), getHeight() / 2
				+ lineWidth / 2, linePaint);
		canvas.restore();
	}

	/**
	 *绘制线条
	 */
	private void drawWave(Canvas canvas) {
		// When the interval has not yet passed, updateWave returns early and this frame redraws
		// the same wave.
		updateWave();
		if (wavePaint == null) {
			wavePaint = new Paint();
			wavePaint.setColor(waveColor);
			wavePaint.setAntiAlias(true);
			wavePaint.setStyle(Paint.Style.STROKE);
			wavePaint.setStrokeWidth(2f);
		}
		canvas.save();
		int mid = this.getHeight() / 2;
		//重置Path
		for(int k = 0;k<wavePaths.size();++k) {
			wavePaths.get(k).reset();
			// Each path starts at the right edge on the axis and is extended leftward by the loop
			// below.
			wavePaths.get(k).moveTo(getWidth(), getHeight() / 2);
		}
		for (float i = getWidth()-1; i >= 0; i -= waveStep)
		{
			//乘以4再平方以保证曲线的两端正好于轴线相交
			attenuation = 4 * amplitude * i / getWidth() - 4 * amplitude * i * i / getWidth() / getWidth();
			for (int j = 1; j <= wavePaths.size(); j++)
			{
				//每条线的相位依次错开
				float y = attenuation * (float) Math.sin((i - Math.pow(1.22, j)) * Math.PI / 180 - phase);
				// The height scale is (2j−15)/20 of y: negative for j up to 7, so those lines are
				// mirrored; j=1 gives −0.65y and j=20 gives 1.25y.
				wavePaths.get(j - 1).lineTo(i, 2 * j * y /wavePaths.size() -15 * y / wavePaths.size()+ mid);
			}
		}

		for(int k = 0;k< wavePaths.size();k++) {
			if(k == wavePaths.size() - 1){
				wavePaint.setAlpha(255);
			}else{
				// Alpha is k·130/20, so k=0 gives 0 and is skipped, k=10 gives 65, and the last
				// path is forced fully opaque.
				wavePaint.setAlpha(k*130/wavePaths.size());
			}
			if(wavePaint.getAlpha() > 0) {
				canvas.drawPath(wavePaths.get(k), wavePaint);
			}
		}
		canvas.restore();
	}

	/**
	 *绘制条形
	 */
	private void drawBars(Canvas canvas) {
		if (wavePaint == null) {
			wavePaint = new Paint();
			wavePaint.setColor(waveColor);
			wavePaint.setAntiAlias(true);
			wavePaint.setStyle(Paint.Style.FILL);
			wavePaint.setStrokeWidth(2);
			wavePaint.setStrokeCap(Paint.Cap.ROUND);
		}
		if(roundRects == null){
			roundRects = new LinkedList<>();
		}
		// The period is barWidth plus barSpacing, truncated to whole pixels: 30 with the defaults.
		long period = (int) (barWidth + barSpacing);
		//每移动一个矩形间距新增一个矩形
		if(timeOffset % period < 6) {
			int index = 10;//index变量控制得是对齐
			//新建矩形
			RectF rect = new RectF((int) (-barSpacing - index - timeOffset + timeOffset % period), (int) (getHeight() / 2 - barHeight / 2 - (amplitude == 10 ? 0 : amplitude / 2)),
					(int) (- index - timeOffset + timeOffset % period), (int) (getHeight() / 2 + barHeight / 2 + (amplitude != 10 ? amplitude / 2 : 0)));
			// Keeps at most width/period + 2 bars; index 0 is the oldest bar, which has scrolled
			// furthest right, so it is the one dropped.
			if (roundRects.size() > getWidth() / (barWidth + barSpacing) + 2) {
				roundRects.remove(0);
			}
			roundRects.add(rect);
		}
		// Translating by the total offset moves every stored bar right together, so the rectangles
		// never need updating.
		canvas.translate(timeOffset, 0);
		for (int i = roundRects.size() - 1; i >= 0; i--) {
			canvas.drawRoundRect(roundRects.get(i), 10,10,wavePaint);
		}
		updateBars();
	}

	/**
	 * 设置音量大小
	 */
	public void setVolume(int volume) {
		hasVolume = true;
		// Remaps the input: below 25 minus 15, 26 minus 5, 28 and 29 plus 10, above 35 plus 20;
		// exactly 25, 27 and 30 to 35 pass unchanged. The cap then gives for example 40 → 60, and
		// a 200px-tall view gets a target of 200·60/100 = 120 in integer arithmetic.
		if(volume<25) {
			volume -=15;
		}else if(volume<27&&volume>25){
			volume -=5;
		}else if(volume>27&&volume<30){
			volume +=10;
		}else if(volume>35){
			volume +=20;
		}
		// 控制音量条
		if(volume>100)
			volume=100;
		targetAmplitude = getHeight()*volume/100;
	}

	/**
	 * 更新正弦波数据
	 */
	private void updateWave() {
		if(lastTime == 0) {
			lastTime = System.currentTimeMillis();
			phase += 1.5;
		}else{
			if(System.currentTimeMillis() -lastTime>refreshInterval){
				lastTime = System.currentTimeMillis();
				phase += 1.5;
			}else{
				return ;
			}
		}
		// Rises by height/30 per step while below the target. Once the target is reached,
		// hasVolume is cleared and the amplitude decays by height/30, or height/60 when below
		// height/30, down to 10, until the next setVolume call.
		if(amplitude<targetAmplitude && hasVolume) {
			amplitude = amplitude+getHeight()/ 30;
		}else{
			hasVolume = false;
			if(amplitude<=10){
				amplitude = 10;
			}else if(amplitude<getHeight()/ 30){
				amplitude = amplitude -getHeight()/ 60;
			}else{
				amplitude = amplitude -getHeight()/ 30;
			}
		}
	}

	/**
	 * 更新矩形数据
	 */
	private void updateBars(){
		// Each bars frame moves the scroll offset 6 pixels right before the amplitude update,
		// which repeats the wave-mode rule.
		timeOffset +=6;
		if(amplitude<targetAmplitude && hasVolume) {
			amplitude = amplitude+getHeight()/ 30;
		}else{
			hasVolume = false;
			if(amplitude<=10){
				amplitude = 10;
			}else if(amplitude<getHeight()/ 30){
				amplitude = amplitude -getHeight()/ 60;
			}else{
				amplitude = amplitude -getHeight()/ 30;
			}
		}
	}

	/**
	 * 根据不同的模式，选择不同的刷新方式
	 */
	public void postRefresh(){
		if(mode == styleBars) {
			// Bars mode waits 10 ms between frames; line mode invalidates at once and relies on
			// updateWave's interval check to set the pace.
			postInvalidateDelayed(10);
		}else{
			invalidate();
		}
	}
}
