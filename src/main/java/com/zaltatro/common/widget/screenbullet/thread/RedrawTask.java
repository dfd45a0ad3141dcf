/*
 * Runnable that marks the provider for redraw, then posts message 5 so pending draws are cancelled
 * and the canvas is wiped.
 */
package com.zaltatro.common.widget.screenbullet.thread;

/**
 * 标记需要重绘并清空画布的任务
 */
class RedrawTask implements Runnable {
    /**
     * Must be set before run, or run throws NullPointerException.
     */
    ScreenBulletDrawingThread drawingThread;

    @Override
    public void run() {
        drawingThread.canvasProvider.setNeedsRedraw(true);
        drawingThread.handler.sendEmptyMessage(5);
    }
}
