/*
 * Base bullet with public lane, position and per-frame speed, slow by default; subclasses supply
 * bitmap, width, hidden state and recycling.
 */
package com.zaltatro.common.widget.screenbullet.bullet;

import android.graphics.Bitmap;

public abstract class AbsScreenBulletItem {
    // 所在车道的索引
    public int lane;
    public int x;
    public int y;

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int speed = BulletSpeed.SPEED_SLOW;

    public abstract boolean isHidden();

    public abstract int getWidth();

    public abstract void recycle();

    public abstract Bitmap getBitmap();
}
