package com.zaltatro.android.launcher;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A view that takes launcher items dragged over it: it is told when a drag starts, enters, moves,
 * leaves and ends, and says whether it accepts the drop.
 */
public interface DropTarget {

    /** The item being dragged: dragInfo holds its {@link ItemInfo}. */
    class DragObject {
        public Object dragInfo;
    }

    boolean isDropTarget();

    boolean acceptsDrop(DragObject d);

    void onDragEnter(DragObject d);

    void onDragOver(DragObject d, PointF p);

    void onDragExit(DragObject d);

    void onDragEnd(DragObject d);

    void onDragStart(DragObject d);

    void getDropTargetRect(Rect outRect);

    boolean isDragEnabled();
}
