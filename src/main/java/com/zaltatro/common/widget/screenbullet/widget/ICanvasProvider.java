/*
 * Abstracts what a bullet view offers for drawing: its BulletProfile, its width and redraw hooks,
 * and either a canvas to lock and release, or a drawer that the view calls itself.
 */
package com.zaltatro.common.widget.screenbullet.widget;

import android.graphics.Canvas;

import com.zaltatro.common.widget.screenbullet.base.IBulletDrawer;

/**
 * 本接口含义：
 * 1. 提供画布载体
 * 2. 测量模块的配置
 */
public interface ICanvasProvider {
	
	public void requestLayout();
	
	public boolean usesSurface();
	
	public BulletProfile getConfig();

	public int getWidth();

	public void invalidate();

	public void setNeedsRedraw(boolean needsRedraw);
	
	public Canvas acquireCanvas();
	
	public void releaseCanvas(Canvas canvas);

	public void setDisplay(IBulletDrawer drawer);
	
}
