package com.zaltatro.android.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * The launcher's shared helpers; pages that build their containers in code take their view ids here.
 * It also holds the launcher's drag: the layer items are dragged on, the item being dragged, and
 * which drop area (and in which state) it is over.
 */
public class LauncherDatabase {
    private static LauncherDatabase instance;
    private final Context context;
    private DragLayer dragLayer;
    private DropTarget.DragObject dragObject;
    private boolean dragging;
    private boolean overTarget;
    private int dropArea;
    private int dropState;

    private LauncherDatabase(Context context) {
        this.context = context;
    }

    public static synchronized LauncherDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /** The launcher's item store, that {@link ItemDbWriter} writes. */
    public SharedPreferences getItemStore() {
        return context.getSharedPreferences("launcher_items", Context.MODE_PRIVATE);
    }

    public DragLayer getDragLayer() {
        if (dragLayer == null) {
            dragLayer = new DragLayer(context);
        }
        return dragLayer;
    }

    /** Records which drop area the dragged item is over and that area's state. */
    public void updateDropState(int area, int state, DropTarget.DragObject d) {
        dropArea = area;
        dropState = state;
        dragObject = d;
    }

    public void handleDragStart(DropTarget.DragObject d) {
        dragObject = d;
        dragging = true;
    }

    public void handleDragEnter(DropTarget.DragObject d) {
        dragObject = d;
        overTarget = true;
    }

    public void handleDragExit(DropTarget.DragObject d) {
        overTarget = false;
        dropArea = 0;
        dropState = 0;
    }

    /** A view id that no other view of the app holds. */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
