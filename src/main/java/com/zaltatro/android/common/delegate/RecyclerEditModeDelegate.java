package com.zaltatro.android.common.delegate;

import android.support.v7.widget.RecyclerView;

import com.zaltatro.android.app.MediaPageCallbacks;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;

/**
 * Edit mode of a page's recycler list: whether the page is editing, leaving it, and the listeners the page
 * hands in for the mode's changes and the edit bar's action, option and delete buttons.
 */
public class RecyclerEditModeDelegate {

    /** The changes of edit mode a page follows; each page overrides the ones it shows. */
    public interface EditModeListener {
        default void onEnterEditMode() {}

        default void onEditModeEnter() {}

        default void onExitEditMode() {}

        default void onEditModeExit() {}

        default void onSelectAllChanged(boolean isAll) {}

        default void onTitleChanged(String title) {}

        default void onSourceChanged(String from) {}

        default void onSearchTextChanged(String searchText) {}

        default void onSearchCleared() {}

        default void onSearchModeChanged(boolean searchMode) {}
    }

    public interface EditActionListener {
        void onAction();
    }

    public interface EditOptionListener {
        void onOption();
    }

    public interface DeleteListener {
        void onDelete();
    }

    private final EditModeListener editModeListener;
    private EditActionListener editActionListener;
    private EditOptionListener editOptionListener;
    private DeleteListener deleteListener;
    private TaskHolder.TaskAdapter songsSelectedListener;
    private boolean editMode;
    private boolean allSelected;
    /** How the edit bar shows: its title and counting string, the kind of list, its actions. */
    private String title;
    private String source;
    private int titleRes;
    private int mode;
    private int editFlags;
    private boolean sortEnabled = true;
    private boolean addEnabled = true;
    /** The list being edited: its rows are chosen by a tap. */
    private RecyclerView.Adapter<?> adapter;
    private RecyclerView recyclerView;

    public RecyclerEditModeDelegate(EditModeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters edit mode over the page's list and its adapter, telling the page once. */
    public void enterEditMode(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView) {
        if (editMode) {
            return;
        }
        editMode = true;
        allSelected = false;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        if (recyclerView instanceof com.zaltatro.common.widget.recyclerview.KGRecyclerView) {
            ((com.zaltatro.common.widget.recyclerview.KGRecyclerView) recyclerView).setEditModeDelegate(this);
        }
        EnvManager.clearSelectedList();
        if (editModeListener != null) {
            editModeListener.onEnterEditMode();
            editModeListener.onEditModeEnter();
        }
        showChoice();
        showBar(recyclerView, mode, new com.zaltatro.android.common.widget.EditModeFooterBar.EditModeFooterBarListener() {
            @Override
            public void onActionClick(android.view.View v) {
                if (v.getId() == com.zaltatro.common.R.id.btn_remove && deleteListener != null) {
                    deleteListener.onDelete();
                } else if (editActionListener != null) {
                    editActionListener.onAction();
                }
            }

            @Override
            public void onDismiss() {
                exitEditMode();
            }
        }, new java.util.function.BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return editMode;
            }
        });
    }

    /**
     * The main screen's floating edit bar over the list's page: it hears the edit's own listener until the page sets
     * its own, and shows in the edit's mode once the page has done so, when the edit still wants it (a page that
     * shows the bar itself gets the mode alone).
     */
    static void showBar(android.view.View list, final int mode,
            com.zaltatro.android.common.widget.EditModeFooterBar.EditModeFooterBarListener own,
            final java.util.function.BooleanSupplier wanted) {
        if (list != null && list.getContext() instanceof MediaPageCallbacks) {
            final MediaPageCallbacks page = (MediaPageCallbacks) list.getContext();
            page.getFloatingWidget().setListener(own);
            page.getFloatingWidget().setMode(mode);
            list.post(new Runnable() {
                @Override
                public void run() {
                    if (wanted.getAsBoolean() && page.getFloatingWidget().getRemoveButton().getRootView().getParent() == null) {
                        page.showFloatingWidget(mode);
                    }
                }
            });
        }
    }

    /** The bar goes when the edit ends, whoever showed it. */
    static void hideBar(android.view.View list) {
        if (list != null && list.getContext() instanceof MediaPageCallbacks) {
            ((MediaPageCallbacks) list.getContext()).hideFloatingWidget(true);
            ((MediaPageCallbacks) list.getContext()).getFloatingWidget().hide();
        }
    }

    /** Leaves edit mode, telling the page once; does nothing when the page is not editing. */
    public void exitEditMode() {
        if (!editMode) {
            return;
        }
        editMode = false;
        EnvManager.clearSelectedList();
        if (editModeListener != null) {
            editModeListener.onExitEditMode();
            editModeListener.onEditModeExit();
        }
        showChoice();
        hideBar(recyclerView);
    }

    /** The edit bar's select-all box: selects all rows, or none when all were selected. */
    public void toggleSelectAll() {
        allSelected = !allSelected;
        EnvManager.clearSelectedList();
        for (int i = 0; allSelected && adapter instanceof AbstractKGRecyclerAdapter && i < ((AbstractKGRecyclerAdapter<?>) adapter).getCount(); i++) {
            if (((AbstractKGRecyclerAdapter<?>) adapter).isSelectable(i)) {
                EnvManager.toggleSelected(i, ((AbstractKGRecyclerAdapter<?>) adapter).getItemId(i));
            }
        }
        showChoice();
        if (editModeListener != null) {
            editModeListener.onSelectAllChanged(allSelected);
        }
    }

    /** Whether a tap chooses a row: in edit mode over a list whose rows show the kept choice (a list that picks its own rows hears its taps). */
    public boolean choosesRows() {
        return editMode && adapter instanceof AbstractKGRecyclerAdapter;
    }

    /** A row tapped in edit mode (its position and id, as the list hands them): chosen, or let go. */
    public void toggleSelected(int position, long id) {
        if (!((AbstractKGRecyclerAdapter<?>) adapter).isSelectable(position)) {
            return;
        }
        EnvManager.toggleSelected(position, id);
        showChoice();
    }

    /** The rows' boxes (shown in the list's edit mode) and the edit bar's delete count show the choice. */
    private void showChoice() {
        if (adapter instanceof AbstractKGRecyclerAdapter) {
            ((AbstractKGRecyclerAdapter<?>) adapter).setEditMode(editMode);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (recyclerView != null && recyclerView.getContext() instanceof MediaPageCallbacks) {
            ((MediaPageCallbacks) recyclerView.getContext()).getFloatingWidget().updateRemoveCount();
        }
    }

    /** Enters edit mode over the list that the page's edit bar then acts on. */
    public void setData(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView) {
        enterEditMode(adapter, recyclerView);
    }

    /** Starts the delegate outside edit mode. */
    public void setup() {
        editMode = false;
    }

    public void exit() {
        exitEditMode();
    }

    public void cancelEdit() {
        exitEditMode();
    }

    public void resetEditMode() {
        exitEditMode();
    }

    public void setTitle(String title) {
        this.title = title;
        if (editModeListener != null) {
            editModeListener.onTitleChanged(title);
        }
    }

    public void setSourcePath(String source) {
        this.source = source;
        if (editModeListener != null) {
            editModeListener.onSourceChanged(source);
        }
    }

    public void setSource(String source) {
        setSourcePath(source);
    }

    /** The string that counts the chosen rows in the edit bar's title. */
    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setTitleFormat(int titleRes) {
        setTitleRes(titleRes);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEditType(int mode) {
        setMode(mode);
    }

    /** Which of the edit bar's actions show (a bit each). */
    public void setEditFlags(int editFlags) {
        this.editFlags = editFlags;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setAddEnabled(boolean enabled) {
        addEnabled = enabled;
    }

    public void setOnEditActionListener(EditActionListener listener) {
        this.editActionListener = listener;
    }

    public void setOnEditOptionListener(EditOptionListener listener) {
        this.editOptionListener = listener;
    }

    public void setOnDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /** Hears the songs chosen when the edit mode's action takes them. */
    public void setOnSongsSelectedListener(TaskHolder.TaskAdapter listener) {
        this.songsSelectedListener = listener;
    }
}
