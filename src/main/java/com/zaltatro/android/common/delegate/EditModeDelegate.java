package com.zaltatro.android.common.delegate;

import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Edit mode of a page's song list: whether the page is editing, entering and leaving it, and the callbacks
 * pages hand in. Pages name the same callbacks in several ways; each overrides the names it uses.
 */
public class EditModeDelegate {

    /** The changes of edit mode a page follows. */
    public interface Callback {
        default void onEnterEditMode() {}

        default void onEditModeStarted() {}

        default void onEditModeStart() {}

        default void onExitEditMode() {}

        default void onExit() {}

        default void onEditExit() {}

        default void onEditModeExit() {}

        default void onEditCompleted() {}

        default void onTitleChanged(String title) {}

        default void onSelectionChanged() {}

        default void onSelectionChanged(boolean selectedAll) {}

        default void onSelectChanged(boolean selectedAll) {}

        default void onSelectAll() {}

        default void onSelectAll(boolean selectedAll) {}

        default void onSelectAllChanged(boolean selectedAll) {}

        default void onSortChanged(String sortName) {}

        default void onFooterChanged(boolean addFooter) {}

        default void onSourcePathChanged(String source) {}

        default void onPathSelected(String path) {}
    }

    public interface EditModeCallback extends Callback {
    }

    public interface EditModeListener extends Callback {
    }

    public interface OnEditFinishListener {
        void onEditFinished();
    }

    public interface OnListChangedListener {
        void onListChanged();
    }

    private final Callback callback;
    private OnEditFinishListener onEditFinishListener;
    private OnListChangedListener onListChangedListener;
    private boolean editMode;

    public EditModeDelegate(Callback callback) {
        this.callback = callback;
    }

    /** Starts the delegate outside edit mode. */
    public void init() {
        editMode = false;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters edit mode over the page's list, telling the page once. */
    public void enterEditMode(ListAdapter adapter, ListView listView) {
        if (editMode) {
            return;
        }
        editMode = true;
        if (callback != null) {
            callback.onEnterEditMode();
            callback.onEditModeStarted();
            callback.onEditModeStart();
        }
    }

    /** Leaves edit mode, telling the page and the finish listener once; nothing when not editing. */
    public void exitEditMode() {
        if (!editMode) {
            return;
        }
        editMode = false;
        if (callback != null) {
            callback.onExitEditMode();
            callback.onExit();
            callback.onEditExit();
            callback.onEditModeExit();
        }
        if (onEditFinishListener != null) {
            onEditFinishListener.onEditFinished();
        }
        if (onListChangedListener != null) {
            onListChangedListener.onListChanged();
        }
    }

    public void setOnEditFinishListener(OnEditFinishListener listener) {
        this.onEditFinishListener = listener;
    }

    public void setOnListChangedListener(OnListChangedListener listener) {
        this.onListChangedListener = listener;
    }
}
