package com.zaltatro.android.common.delegate;

import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.common.R;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.Set;
import java.util.TreeSet;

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

        default void updateSelectAllState() {}

        default void onSelectedTextChanged(String title) {}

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
    private com.zaltatro.android.common.delegate.editmode.EditModePlayListener onPlayListener;
    private boolean editMode;
    private ListAdapter adapter;
    private ListView listView;
    private final Set<Integer> selected = new TreeSet<>();
    private CheckBox selectAllView;
    private TextView selectedCountView;
    /** What the edit bar's actions (download, add to a list) say of the list being edited. */
    private String sourcePath;
    private String listName;
    private long userId;
    private int listType;
    private int editType;
    private int traceSenderId;
    /** How the edit bar shows: its title, kinds of bar and menu, its parts and the right icon's action. */
    private String title;
    private String playlistName;
    private long playlistId;
    private int pageId;
    private int sourceType;
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;
    private boolean marketEnabled;
    private boolean menuEnabled = true;
    private android.view.View.OnClickListener rightIconClickListener;

    public EditModeDelegate(Callback callback) {
        this.callback = callback;
    }

    /** Starts the delegate outside edit mode. */
    public void init() {
        editMode = false;
    }

    public void initEditMode() {
        init();
    }

    public void quitEditMode() {
        exitEditMode();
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
        this.adapter = adapter;
        this.listView = listView;
        selected.clear();
        EnvManager.clearSelectedList();
        onSelectionChanged();
        if (callback != null) {
            callback.onEnterEditMode();
            callback.onEditModeStarted();
            callback.onEditModeStart();
        }
        // the bar shows for a page that hears it (it sets its own listener once the edit has begun), or when it holds
        // no delete: the edit itself answers its play later, add to and download
        final EditModeFooterBar.EditModeFooterBarListener own = new EditModeFooterBar.EditModeFooterBarListener() {
            @Override
            public void onActionClick(android.view.View v) {
                onBarAction(v.getId());
            }

            @Override
            public void onDismiss() {
                exitEditMode();
            }
        };
        RecyclerEditModeDelegate.showBar(listView, editType, own, new java.util.function.BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                if (!editMode || !(listView.getContext() instanceof com.zaltatro.android.app.MediaPageCallbacks)) {
                    return false;
                }
                EditModeFooterBar bar = ((com.zaltatro.android.app.MediaPageCallbacks) listView.getContext()).getFloatingWidget();
                if (bar.getListener() != own) {
                    return true;
                }
                bar.setMode(editType);
                return bar.getRemoveButton().getVisibility() != android.view.View.VISIBLE;
            }
        });
    }

    /** The bar's play later, add to (the account's default list) and download act on the chosen songs; the edit ends. */
    private void onBarAction(int id) {
        java.util.List<KGMusic> songs = new java.util.ArrayList<>();
        for (int position : selected) {
            Object row = position < adapter.getCount() ? adapter.getItem(position) : null;
            if (row instanceof KGSong) {
                songs.add(((KGSong) row).toKGMusic());
            } else if (row instanceof KGMusic) {
                songs.add((KGMusic) row);
            }
        }
        AbsBaseActivity activity = (AbsBaseActivity) listView.getContext();
        Initiator initiator = Initiator.create(pageId);
        if (songs.isEmpty()) {
            return;
        } else if (id == R.id.btn_play_later) {
            PlaybackServiceUtil.insertPlay(activity, songs.toArray(new KGMusic[0]), false, initiator, activity.getMusicFeesDelegate());
            if (onPlayListener != null) {
                onPlayListener.onPlay();
            }
        } else if (id == R.id.btn_add_to) {
            CloudFavHelper.getInstance().addToPlaylist(activity, initiator, songs, -1, null, sourcePath);
        } else if (id == R.id.btn_download) {
            for (KGMusic music : songs) {
                activity.downloadMusicWithSelector(initiator, music, sourcePath, null);
            }
        } else {
            return;
        }
        exitEditMode();
    }

    /** A row tapped in edit mode (its position among the rows and its id): chosen, or let go. */
    public void toggleSelected(int position, long id) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        EnvManager.toggleSelected(position, id);
        onSelectionChanged();
    }

    /** Enters edit mode over the list that the edit bar then acts on. */
    public void bindList(ListAdapter adapter, ListView listView) {
        enterEditMode(adapter, listView);
    }

    /** Ends the edit mode after an action on the ticked rows (a delete). */
    public void finishEditMode() {
        exitEditMode();
    }

    /** Leaves edit mode, telling the page and the finish listener once; nothing when not editing. */
    public void exitEditMode() {
        if (!editMode) {
            return;
        }
        editMode = false;
        selected.clear();
        EnvManager.clearSelectedList();
        RecyclerEditModeDelegate.hideBar(listView);
        if (callback != null) {
            callback.onExitEditMode();
            callback.onExit();
            callback.onEditExit();
            callback.onEditModeExit();
            callback.onEditCompleted();
        }
        if (onEditFinishListener != null) {
            onEditFinishListener.onEditFinished();
        }
        if (onListChangedListener != null) {
            onListChangedListener.onListChanged();
        }
    }

    /** The check box that shows, and the header's view that counts, the rows chosen. */
    public void bindSelectAllView(CheckBox view) {
        selectAllView = view;
    }

    public void bindSelectedCountView(TextView view) {
        selectedCountView = view;
    }

    public void setSelectAllCheckBox(CheckBox view) {
        bindSelectAllView(view);
    }

    /** Chooses every row or none. */
    public void setAllSelected(boolean all) {
        if (all != isAllSelected()) {
            toggleSelectAll();
        }
    }

    public boolean isAllSelected() {
        return adapter != null && adapter.getCount() > 0 && selected.size() == adapter.getCount();
    }

    /** Chooses every row, or none when all were chosen. */
    public void toggleSelectAll() {
        boolean all = !isAllSelected();
        selected.clear();
        EnvManager.clearSelectedList();
        for (int i = 0; all && adapter != null && i < adapter.getCount(); i++) {
            selected.add(i);
            EnvManager.toggleSelected(i, adapter.getItemId(i));
        }
        onSelectionChanged();
    }

    /** Shows the choice again after the page changed its rows. */
    public void refreshSelection() {
        if (adapter != null) {
            selected.retainAll(new java.util.HashSet<>(range(adapter.getCount())));
        }
        onSelectionChanged();
    }

    public void notifySelectionChanged() {
        refreshSelection();
    }

    private static java.util.List<Integer> range(int count) {
        java.util.List<Integer> all = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            all.add(i);
        }
        return all;
    }

    private void onSelectionChanged() {
        boolean all = isAllSelected();
        if (selectAllView != null) {
            selectAllView.setChecked(all);
        }
        if (selectedCountView != null) {
            selectedCountView.setText(String.valueOf(selected.size()));
        }
        if (callback != null && editMode) {
            callback.onSelectAllChanged(all);
            callback.onSelectionChanged(all);
            callback.onSelectChanged(all);
            callback.onSelectAll(all);
            callback.onSelectionChanged();
            callback.updateSelectAllState();
            callback.onSelectedTextChanged(String.valueOf(selected.size()));
        }
        // the rows' boxes and the floating bar's delete count show the choice
        if (adapter instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) adapter).notifyDataSetChanged();
        }
        if (listView != null && listView.getContext() instanceof com.zaltatro.android.app.MediaPageCallbacks) {
            ((com.zaltatro.android.app.MediaPageCallbacks) listView.getContext()).getFloatingWidget().updateRemoveCount();
        }
    }

    /** The page is going: edit mode ends and the list and views are let go. */
    public void release() {
        exitEditMode();
        adapter = null;
        selectAllView = null;
        selectedCountView = null;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        if (callback != null) {
            callback.onSourcePathChanged(sourcePath);
        }
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setTraceSenderId(int traceSenderId) {
        this.traceSenderId = traceSenderId;
    }

    public void setTitle(String title) {
        this.title = title;
        if (callback != null) {
            callback.onTitleChanged(title);
        }
    }

    public void setOnPlayListener(com.zaltatro.android.common.delegate.editmode.EditModePlayListener listener) {
        onPlayListener = listener;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    /** The bar's buttons (its mode), under each name a page gives it: edit type, bar type, menu type or mode. */
    public void setBarType(int barType) {
        this.editType = barType;
    }

    public void setMenuType(int menuType) {
        this.editType = menuType;
    }

    public void setMode(int mode) {
        this.editType = mode;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
        if (callback != null) {
            callback.onFooterChanged(enabled);
        }
    }

    public void setMarketEnabled(boolean enabled) {
        marketEnabled = enabled;
    }

    public void setMenuEnabled(boolean enabled) {
        menuEnabled = enabled;
    }

    /** The icon at the right of the edit bar (a drawable) and its margin from the bar's end, in px. */
    private int rightIconRes;
    private int rightIconMarginRight;

    public void setRightIcon(int drawableRes, int marginRight) {
        rightIconRes = drawableRes;
        rightIconMarginRight = marginRight;
    }

    public void setRightIconClickListener(android.view.View.OnClickListener listener) {
        rightIconClickListener = listener;
    }

    public void setOnEditFinishListener(OnEditFinishListener listener) {
        this.onEditFinishListener = listener;
    }

    public void setOnListChangedListener(OnListChangedListener listener) {
        this.onListChangedListener = listener;
    }
}
