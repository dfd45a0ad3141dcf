/*
 * Draws bullets on an ordinary View by calling the drawer given to setDisplay at the end of each
 * draw pass, after the view's own content. It locks no canvas, so acquireCanvas returns null,
 * releaseCanvas and setNeedsRedraw do nothing, and usesSurface reports false. Its size comes from
 * the BulletProfile that both constructors load from the XML attributes.
 */
package com.zaltatro.common.widget.screenbullet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.common.widget.screenbullet.base.IBulletDrawer;

public class ScreenBulletNormalView extends View implements ICanvasProvider {

	private BulletProfile profile = new BulletProfile();

	private IBulletDrawer drawer = null;

	public ScreenBulletNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		profile.loadAttributes(context, attrs);
	}

	public ScreenBulletNormalView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		profile.loadAttributes(context, attrs);
	}
	
	@Override
	public void setDisplay(IBulletDrawer drawer) {
		this.drawer = drawer;
	}
	
	@Override
	public Canvas acquireCanvas() {
		return null;
	}

	@Override
	public void releaseCanvas(Canvas canvas) {

	}
	
	@Override
	public void draw(Canvas canvas) {
		// The drawer is called after super.draw, so bullets paint over the background; with no
		// drawer set, only the plain view is drawn.
		super.draw(canvas);
		if (drawer != null) {
			drawer.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first, and its result is then replaced by the profile's size, which
		// stacks the lanes unless the height spec is EXACTLY.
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
	public void setNeedsRedraw(boolean needsRedraw) {
		
	}

}
