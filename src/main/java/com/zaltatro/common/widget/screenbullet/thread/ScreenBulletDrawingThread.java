/*
 * Scrolls bullet bitmaps from right to left across a fixed set of lanes, with its message loop
 * either on its own looper or on the main looper. addItem lays out an item, posts it to the
 * handler and starts the loop. On its own looper, message 1 redraws onto the provider's canvas
 * every 16 ms; on the main looper, message 2 only invalidates the provider every 16 ms. Items are
 * appended and cleared through messages 3 and 4 and pruned in draw, and laneEnds records how far
 * each lane is filled so getAvailableLane can choose one. release stops the loops, queues a clear
 * and quits the looper.
 */
package com.zaltatro.common.widget.screenbullet.thread;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ListUtil;
import com.zaltatro.common.widget.screenbullet.base.IBulletDrawer;
import com.zaltatro.common.widget.screenbullet.bullet.AbsScreenBulletItem;
import com.zaltatro.common.widget.screenbullet.bullet.BulletBitmapCache;
import com.zaltatro.common.widget.screenbullet.widget.ICanvasProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScreenBulletDrawingThread extends HandlerThread implements IBulletDrawer {
    /**
     * Gates the per-frame FPS logging in message 1.
     */
    private final static boolean DEBUG = KGLog.DEBUG;
    // 车道标，默认固定车道数量，此数组中存放每条车道结束的X坐标
    private int[] laneEnds;
    // 每条车道左上角的纵坐标值
    private int[] laneOffsets = null;
    // 单次绘制中每条车道弹幕的最右端X坐标
    private int[] laneMaxEnds = null;
    /**
     * Live bullets in draw order; appended by message 3 so additions run on the handler's thread
     * rather than the caller's.
     */
    private List<AbsScreenBulletItem> items;
    /**
     * Reused each frame to gather off-screen items, since removing from items while iterating it
     * would throw ConcurrentModificationException.
     */
    private List<AbsScreenBulletItem> removedItems = new ArrayList<>(4);
    /**
     * Its looper decides which loop scheduleDraw drives: main looper means message 2, the thread's
     * own looper means message 1.
     */
    Handler handler;
    ICanvasProvider canvasProvider;
    /**
     * Volatile because release may change it from another thread while messages 1 and 2 check it
     * to stop rescheduling.
     */
    private volatile boolean running = true;

    public ScreenBulletDrawingThread(ICanvasProvider canvasProvider) {
        super("BulletDrawingThread with:" + canvasProvider.getClass().getSimpleName());
        // Lane arrays take their size from the config's lane count here, once.
        canvasProvider.setDisplay(this);
        this.canvasProvider = canvasProvider;
        this.items = new ArrayList<>();
        initLanes();
    }

    /**
     * For an unstarted thread: messages then run on the main thread.
     */
    public void initHandler() {
        handler = new Handler(Looper.getMainLooper(), new HCallback(messageCallback));
    }

    @Override
    protected synchronized void onLooperPrepared() {
        // For the started thread, handler is set here once the looper is ready, unless an early add already set it.
        if (handler == null) {
            handler = new Handler(getLooper(), new HCallback(messageCallback));
        }
    }

    /**
     * Synchronized with onLooperPrepared so only one handler is created; for a started thread,
     * getLooper waits until the looper exists.
     */
    private synchronized void ensureHandler() {
        if (handler == null) {
            handler = new Handler(getLooper(), new HCallback(messageCallback));
        }
    }


    /**
     * 处理过程中使用的Handler，允许接受不同参数进行重发及相关处理
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message codes: 1 draws a frame on the own looper, 2 invalidates on the main looper,
            // 3 appends an item, 4 resets lanes and items, 5 cancels pending draws and wipes the
            // canvas once.
            switch (msg.what) {
                case 1:
                    if (!running) {
                        return false;
                    }
                    if (canvasProvider.usesSurface()) {
                        canvasProvider.setNeedsRedraw(false);
                    }
                    // Rescheduled before the canvas is acquired, so a null canvas skips only this
                    // frame without ending the 16 ms loop.
                    scheduleMessage(1);
                    Canvas canvas = canvasProvider.acquireCanvas();
                    if (canvas == null) {
                        return false;
                    }
                    // CLEAR mode erases the previous frame so bullets don't smear across their old
                    // positions.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    draw(canvas);
                    canvasProvider.releaseCanvas(canvas);
                    if (DEBUG) {
                        logFps();
                    }
                    return true;
                case 2:
                    if (!running) {
                        return false;
                    }
                    canvasProvider.invalidate();
                    scheduleMessage(2);
                    break;
                case 3:
                    AbsScreenBulletItem item = (AbsScreenBulletItem) msg.obj;
                    items.add(item);
                    break;
                case 4:
                    // 清除布局占用
                    int laneCount = canvasProvider.getConfig().getLaneCount();
                    // Zero ends make getAvailableLane treat every lane as empty.
                    for (int i = 0; i < laneCount; i++) {
                        laneEnds[i] = 0;
                    }
                    // 重置数量
                    shownCount = 0;
                    items.clear();
                    canvasProvider.invalidate();
                    break;
                case 5:
                    // Stops the pending draw loop so no queued frame repaints bullets over the
                    // wipe; it stays stopped until scheduleDraw runs again.
                    cancelDraw();
                    final Canvas cvs = canvasProvider.acquireCanvas();
                    if (cvs == null) {
                        return false;
                    }
                    cvs.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvasProvider.releaseCanvas(cvs);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Replaces any pending message with the same code by one 16 ms ahead, keeping at most one
     * queued per loop.
     */
    private void scheduleMessage(int what) {
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, 16);
    }

    private void scheduleDraw() {
        // Removing before sending keeps a single frame queued even when addItem is called many
        // times in a row.
        if (handler.getLooper() == Looper.getMainLooper()) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        } else {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    private void cancelDraw() {
        if (handler.getLooper() == Looper.getMainLooper()) {
            handler.removeMessages(2);
        } else {
            handler.removeMessages(1);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * All three arrays are sized to the config's lane count; laneOffsets stays zero until the
     * first layoutItem fills it.
     */
    private void initLanes() {
        int laneCount = canvasProvider.getConfig().getLaneCount();
        laneEnds = new int[laneCount];
        laneOffsets = new int[laneCount];
        laneMaxEnds = new int[laneCount];
        canvasProvider.requestLayout();
    }

    /**
     * Runs on the caller's thread: it places the item, reserves its lane, and then hands it to the
     * handler. item.lane must lie in 0..laneCount-1, as a value from getAvailableLane does; the
     * MIN_VALUE "no lane" would index out of bounds.
     */
    private void layoutItem(AbsScreenBulletItem item) {
        if (KGLog.DEBUG) {
            KGLog.logDebug("BulletDrawer", "layoutPosition shownCount:" + shownCount++);
        }
        // 等待挂起的清除命令执行完毕
        waitForClear();
        final int laneCount = canvasProvider.getConfig().getLaneCount();
        final int laneHeight = canvasProvider.getConfig().getLaneHeight();
        final int laneSpace = canvasProvider.getConfig().getLaneSpace();
        // A zero last offset means the offsets are not yet filled; for example, height 40, space
        // 10 and 3 lanes give 0, 50, 100.
        if (laneOffsets[laneCount - 1] == 0) {
            for (int i = 0; i < laneCount; i++) {
                laneOffsets[i] = i * (laneHeight + laneSpace);
            }
        }
        // 默认值则分配自动值
        if (item.x == 0) {
            // Starting x at the width puts the item just past the right edge.
            item.x = canvasProvider.getWidth();
        }
        if (item.y == 0) {
            item.y = laneOffsets[item.lane];
        }
        // Reserves the lane until the next draw recomputes it. With width 1080 and item width 200
        // the end is 1280, which exceeds width minus any non-negative gap, so getAvailableLane
        // skips this lane.
        laneEnds[item.lane] = canvasProvider.getWidth() + item.getWidth();
        // Posting instead of adding directly keeps items changed on the handler's thread.
        handler.obtainMessage(3, item).sendToTarget();
    }

    /**
     * 阻塞等待{@link #messageCallback}执行清除命令，最多10秒
     */
    private void waitForClear() {
        // Never sleeps on the main thread; when the handler runs there, sleeping would also keep
        // message 4 from ever running.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        long start = SystemClock.elapsedRealtime();
        // Polls hasMessages(4) every 100 ms; an interrupt is printed and the loop goes on.
        while (handler.hasMessages(4) && (SystemClock.elapsedRealtime() - start) < 10 * 1000) {
            try {
                if (KGLog.DEBUG) {
                    KGLog.logDebug("BulletDrawer", String.format("waitExecuteClearCMD cost:%s",
                            SystemClock.elapsedRealtime() - start));
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据所需计算出符合条件的车道，没有则返回Integer.MIN_VALUE
     */
    @Override
    public int getAvailableLane() {
        final int laneCount = canvasProvider.getConfig().getLaneCount();
        final int laneGap = canvasProvider.getConfig().getLaneGap();
        int oldMax = canvasProvider.getWidth();
        int laneIndex = Integer.MIN_VALUE;
        // Chooses the lane whose end is furthest left among those ending at least laneGap before
        // the right edge, and an equal end lets a later lane win. Example: width 1080, gap 100,
        // ends 1000, 300, 900. Lane 0 fails (1000 > 980), lane 1 sets the bound to 300, and lane 2
        // (900 > 300) is skipped, so the result is 1. All-zero ends give the last lane.
        for (int i = 0; i < laneCount; i++) {
            if (laneEnds[i] > canvasProvider.getWidth() - laneGap || laneEnds[i] > oldMax) {
                continue;
            }
            oldMax = laneEnds[i];
            laneIndex = i;
        }
        return laneIndex;
    }

    @Override
    public boolean hasItems() {
        return ListUtil.isNotEmpty(items);
    }

    @Override
    public void addItem(AbsScreenBulletItem item) {
        // The handler must exist before layoutItem and scheduleDraw post to it.
        ensureHandler();
        layoutItem(item);
        scheduleDraw();
    }

    public void requestClear() {
        // Drops every queued message, including pending draws and unprocessed additions, before
        // queuing the reset; later off-main-thread adds wait in layoutItem for it.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(4);
    }

    @Override
    public void release() {
        // Set first so a draw message being handled stops rescheduling.
        running = false;
        requestClear();
        // 如果是HandlerThread版本
        if (getLooper() != Looper.getMainLooper()) {
            quit();
        }
        cancelDraw();
        // Empties the shared bitmap pool for every user of the singleton.
        BulletBitmapCache.getInstance().clear();
        if (KGLog.DEBUG) {
            KGLog.logDebug("BulletDrawer", "Drawer release.");
        }
    }

    // 移动并绘制所有弹幕，移出屏幕的弹幕回收后移除
    @Override
    public void draw(Canvas canvas) {
        // With no items, laneEnds keeps its values from the last frame.
        if (items.size() == 0) {
            return;
        }
        removedItems.clear();
        final int laneCount = canvasProvider.getConfig().getLaneCount();
        // Rebuilt each frame, so a lane with no visible bullet ends at 0 and counts as free.
        for (int i = 0; i < laneMaxEnds.length; i++) {
            laneMaxEnds[i] = 0;
        }
        for (AbsScreenBulletItem v : items) {
            // After release, positions stay put but frames are still drawn.
            if (running) {
                v.x -= v.speed;
            }
            // Fully past the left edge, e.g. width 200 at x -200; removal waits until after the
            // loop, and this frame still processes the item below.
            if (v.x <= -v.getWidth()) {
                v.recycle();
                removedItems.add(v);
            }
            // Hidden items still move and get removed, but don't reserve their lane or get drawn.
            if (v.isHidden()) {
                continue;
            }
            // The lane is found by matching y against lane tops, so a custom y that matches no
            // offset reserves nothing.
            for (int i = 0; i < laneCount; i++) {
                if (laneOffsets[i] != v.y) {
                    continue;
                }
                // Right edge of the bullet: x 500 with width 200 gives 700.
                laneMaxEnds[i] = Math.max(laneMaxEnds[i], v.x + v.getWidth());
                break;
            }
            canvas.drawBitmap(v.getBitmap(), v.x, v.y, paint);
        }
        // Replaces the reservation from layoutItem with what is actually on screen this frame.
        for (int i = 0; i < laneCount; i++) {
            laneEnds[i] = laneMaxEnds[i];
        }
        if (removedItems.size() > 0) {
            items.removeAll(removedItems);
        }
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset by message 4 and incremented only inside layoutItem's debug log.
     */
    private int shownCount;


    /**
     * A negative time marks "not started": the first logFps call only initializes.
     */
    private long lastFpsTime = Integer.MIN_VALUE;
    private long lastFrameTime = Integer.MIN_VALUE;
    private int frameCount = 0;

    /**
     * Logs each frame interval, and once more than 1000 ms have passed, the average FPS; for
     * example, 62 frames over 1032 ms log about 60.1.
     */
    private void logFps() {
        long current = System.currentTimeMillis();
        if (lastFpsTime < 0) {
            lastFrameTime = current;
            lastFpsTime = current;
            frameCount = 0;
        } else {
            ++frameCount;
            long dsp = current - lastFpsTime;
            // The identity hash tells apart the logs of concurrent drawing threads.
            String id = Integer.toHexString(System.identityHashCode(ScreenBulletDrawingThread.this));
            Log.v("BulletDrawer", "0x" + id + "\tFrame time:\t" + (current - lastFrameTime));
            lastFrameTime = current;
            if (dsp > 1000) {
                Log.v("BulletDrawer", "0x" + id + "\tFPS:\t" + (frameCount * 1000f / dsp));
                lastFpsTime = current;
                frameCount = 0;
            }
        }
    }

    /**
     * 以弱引用持有回调，避免Handler泄漏
     */
    static class HCallback implements Handler.Callback {
        /**
         * The handler reaches messageCallback only through this weak reference; the thread object
         * holds it strongly, so it lives as long as the thread does.
         */
        private final WeakReference<Handler.Callback> callbackRef;

        public HCallback(Handler.Callback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public boolean handleMessage(Message msg) {
            Handler.Callback callback = callbackRef.get();
            // Once the callback is collected, messages are reported as unhandled.
            return callback != null && callback.handleMessage(msg);
        }
    }
}
