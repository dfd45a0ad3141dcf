/*
 * Contract for a bullet renderer: queue items, draw a frame, report running state and items, pick
 * a free lane, release.
 */
package com.zaltatro.common.widget.screenbullet.base;

import android.graphics.Canvas;

import com.zaltatro.common.widget.screenbullet.bullet.AbsScreenBulletItem;

public interface IBulletDrawer {
    void addItem(AbsScreenBulletItem item);
    void release();
    void draw(Canvas canvas);
    boolean isRunning();
    int getAvailableLane();
    boolean hasItems();
}
