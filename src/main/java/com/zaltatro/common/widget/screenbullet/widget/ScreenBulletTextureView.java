/*
 * Offers a TextureView as the bullet canvas. acquireCanvas locks the texture's canvas and
 * releaseCanvas unlocks and posts it, so every lock needs a matching release. Measuring uses
 * BulletProfile as in the other bullet views. usesSurface reports false, and setDisplay and
 * setNeedsRedraw have empty bodies here.
 */
package com.zaltatro.common.widget.screenbullet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.TextureView;

import com.zaltatro.common.widget.screenbullet.base.IBulletDrawer;

public class ScreenBulletTextureView extends TextureView implements ICanvasProvider {

	private BulletProfile profile = new BulletProfile();

	public ScreenBulletTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		profile.loadAttributes(context, attrs);
	}

	public ScreenBulletTextureView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		profile.loadAttributes(context, attrs);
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
		return false;
	}
	
	@Override
	public BulletProfile getConfig() {
		return profile;
	}

	@Override
	public Canvas acquireCanvas() {
		// TextureView.lockCanvas returns null when its surface texture is not available yet, so
		// callers need to check the result before drawing.
		return lockCanvas();
	}

	@Override
	public void releaseCanvas(Canvas canvas) {
		unlockCanvasAndPost(canvas);
	}

	@Override
	public void setDisplay(IBulletDrawer drawer) {
		
	}

	@Override
	public void setNeedsRedraw(boolean needsRedraw) {
		
	}

}
