/*
 * Makes a relative layout act as a drag-and-drop target that hands drag handling to the
 * LauncherDatabase set through setLauncher. The drag framework calls onDragStart, onDragEnter and
 * onDragExit, and each is forwarded to that object, while whether a drop is accepted depends only
 * on the dragged item's container value. setLauncher must be called before any drag callback or
 * getDropTargetRect, since each of these dereferences the launcher field.
 */
package com.zaltatro.android.launcher.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zaltatro.android.launcher.DropTarget;
import com.zaltatro.android.launcher.ItemInfo;
import com.zaltatro.android.launcher.LauncherDatabase;
import com.zaltatro.common.utils.KGLog;

public class LauncherDividerView extends RelativeLayout implements DropTarget {
    private LauncherDatabase launcher;

    public void setLauncher(LauncherDatabase launcher2) {
        this.launcher = launcher2;
    }

    public LauncherDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherDividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isDropTarget() {
        return true;
    }

    @Override
    public boolean acceptsDrop(DropTarget.DragObject d) {
        // Only items whose container equals -100 are accepted; the cast assumes the drag payload
        // is an ItemInfo and throws ClassCastException for any other type.
        return ((ItemInfo) d.dragInfo).container == -100L;
    }

    @Override
    public void onDragEnter(DropTarget.DragObject d) {
        ItemInfo modelInfo = (ItemInfo) d.dragInfo;
        if (KGLog.DEBUG) {
            KGLog.debug("LauncherDividerView", "onDragEnter:  container: " + modelInfo.container);
        }
        // Drop state is updated with the fixed values 5 and 3 before the launcher's own enter
        // handling runs.
        this.launcher.updateDropState(5, 3, d);
        this.launcher.handleDragEnter(d);
    }

    @Override
    public void onDragOver(DropTarget.DragObject d, PointF p) {
    }

    @Override
    public void onDragExit(DropTarget.DragObject d) {
        ItemInfo modelInfo = (ItemInfo) d.dragInfo;
        if (KGLog.DEBUG) {
            KGLog.debug("LauncherDividerView", "onDragExit:  container: " + modelInfo.container);
        }
        this.launcher.handleDragExit(d);
    }

    @Override
    public void onDragEnd(DropTarget.DragObject d) {
    }

    @Override
    public void onDragStart(DropTarget.DragObject d) {
        this.launcher.handleDragStart(d);
    }

    @Override
    public void getDropTargetRect(Rect outRect) {
        // Bounds are measured relative to the drag layer rather than this view's parent, so they
        // share the drag layer's coordinate space.
        this.launcher.getDragLayer().getViewRectRelativeToSelf(this, outRect);
    }

    @Override
    public boolean isDragEnabled() {
        return true;
    }
}
