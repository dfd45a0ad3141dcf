/*
 * Offers a SurfaceView as the bullet canvas. acquireCanvas locks the holder's surface and
 * releaseCanvas posts it, so each lock must be paired with a release of the same canvas. Measuring
 * goes through BulletProfile as in the other bullet views, and usesSurface reports true. The
 * drawer given to setDisplay is stored, but this class never calls it.
 */
package com.zaltatro.common.widget.screenbullet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.zaltatro.common.widget.screenbullet.base.IBulletDrawer;

public class ScreenBulletSurfaceView extends SurfaceView implements ICanvasProvider {

	private BulletProfile profile = new BulletProfile();

	private IBulletDrawer drawer;
	
	/**
	 * Last value passed to setNeedsRedraw; it is kept only to detect a change.
	 */
	private boolean redrawRequested;

	public ScreenBulletSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		profile.loadAttributes(context, attrs);
	}

	public ScreenBulletSurfaceView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		profile.loadAttributes(context, attrs);
	}
	
	@Override
	public Canvas acquireCanvas() {
		// SurfaceHolder.lockCanvas returns null while the surface is not available, so callers
		// need to check the result before drawing.
		return getHolder().lockCanvas();
	}

	@Override
	public void releaseCanvas(Canvas canvas) {
		// Posts the drawn frame and unlocks the surface; the canvas must be the one acquireCanvas
		// returned.
		getHolder().unlockCanvasAndPost(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int[] measuredSize = profile.measure(widthMeasureSpec,
				heightMeasureSpec);
		setMeasuredDimension(measuredSize[0], measuredSize[1]);
	}

	@Override
	public boolean usesSurface() {
		return true;
	}
	
	@Override
	public BulletProfile getConfig() {
		return profile;
	}

	@Override
	public void setDisplay(IBulletDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public void setNeedsRedraw(boolean needsRedraw) {
		boolean needsRedrawChanged = false;
		// Only a change of the flag does any work, so repeated calls with the same value post
		// nothing.
		if (this.redrawRequested != needsRedraw) {
			needsRedrawChanged = true;
		}
		this.redrawRequested = needsRedraw;
		if (needsRedrawChanged) {
			// Posting the runnable defers the parent invalidate to the UI thread's queue, and the
			// nested post repeats it on a later pass. getParent() is cast to View, so this needs
			// the view attached under a View parent when the runnables run.
			post(new Runnable() {
				@Override
				public void run() {
					((View)getParent()).invalidate();
					post(new Runnable() {
						@Override
						public void run() {
							((View)getParent()).invalidate();
						}
					});
				}
			});
		}
	}

}
