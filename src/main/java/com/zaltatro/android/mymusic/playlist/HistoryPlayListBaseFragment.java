/*
 * Shows the current user's recently played playlists or albums in a list, with a multi-select edit
 * mode for removing entries from that history. The kind shown comes from getListType(), which
 * returns 0 here; getListType2() maps 1 to the playlist type and 2 to the album type.
 * onActivityCreated wires the list and edit-mode delegates, creates the adapter, loads data and
 * registers for EventBus events and login broadcasts; onDestroyView undoes those registrations.
 * loadData queries RecentPlaylistDao off the main thread, fills the adapter on the main thread and
 * posts a HistoryCountEvent. This class also receives that event, and uses it to update the count
 * title and bottom bar. Deletion goes from the floating widget's remove button through a
 * confirmation dialog into deleteSelected.
 */
package com.zaltatro.android.mymusic.playlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.mymusic.event.HistoryCountEvent;
import com.zaltatro.android.mymusic.event.HistoryRefreshEvent;
import com.zaltatro.android.mymusic.playlist.event.PlayListRenameEvent;
import com.zaltatro.android.netmusic.discovery.helper.ScrollStatHelper;
import com.zaltatro.android.netmusic.discovery.ui.TouchStateScrollListener;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.toast.ToastUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Passes itself to enableListDelegate, so the list delegate calls back into the item click,
 * long-click and selection overrides below.
 */
public class HistoryPlayListBaseFragment extends HistoryBaseFragment implements ListDelegate.Callback {

    /**
     * Created in onActivityCreated, so it is null before then; getItemCount guards against that,
     * while other users assume it exists.
     */
    protected PlaylistAdapter adapter;
    /**
     * Set to true at the end of each successful loadData delivery on the main thread.
     */
    protected boolean loaded;
    /**
     * Hidden at setup and when edit mode starts; shown again when a matching count event reports a
     * positive count or when edit mode exits.
     */
    private View bottomBar;
    private CheckBox selectAllBox;
    private TextView countTitle;
    /**
     * Created in onViewCreated, fed by the list's scroll listener, and released in onDestroyView.
     */
    private ScrollStatHelper scrollHelper;
    /**
     * Each of the three filtered actions triggers the same immediate reload, so login, logout and
     * list-update broadcasts all re-query the history for the current user id.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zaltatro.android.user_login_success")) {
                loadData(false);
            } else if (intent.getAction().equals("com.zaltatro.android.user_logout")) {
                loadData(false);
            } else if (intent.getAction().equals("com.zaltatro.android.action.update_list_success_refresh")) {
                loadData(false);
            }
        }
    };

    @Override
    public void onContextMenuItemClick(MenuItem item, int position, View view) {

    }

    @Override
    public View getScrollView() {
        // May return null if called before enableListDelegate has run in onActivityCreated.
        return this.getListView();
    }

    public ListView getListView() {
        // The list delegate only exists after enableListDelegate, so callers during early
        // lifecycle get null instead of an exception.
        if (this.getListDelegate() == null) {
            return null;
        }
        return this.getListDelegate().getListView();
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the adapter exists, so a count posted that early reads as empty.
        return this.adapter == null ? 0 : this.adapter.getCount();
    }

    @Override
    public void clearHistory() {
        // Removes every stored row of the mapped type from the database first, then empties the
        // adapter, so the count posted afterwards is 0.
        RecentPlaylistDao.deleteByType(this.getListType2());
        this.hintTextView.setVisibility(View.GONE);
        this.adapter.clearData();
        this.adapter.notifyDataSetChanged();
        // Any list type other than 1 is reported as event type 2; for example, type 0 posts type 2
        // with count 0.
        EventBus.getDefault().post(new HistoryCountEvent(this.getListType() != 1 ? 2 : 1, this.getItemCount()));
    }

    /**
     * Maps 1 to TYPE_PLAYLIST and 2 to TYPE_ALBUM; every other value yields 0, which the DAO calls
     * below then receive as the type.
     */
    private int getListType2() {
        if (this.getListType() == 1) {
            return MusicListType.TYPE_PLAYLIST;
        }
        return this.getListType() == 2 ? MusicListType.TYPE_ALBUM : 0;
    }

    public int getListType() {
        // With 0, the adapter is built without album mode, the empty-state content text is hidden,
        // and getClearDialogMessage returns null.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.adt, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll helper is built with a one-element index list and given source path and page
        // info before onActivityCreated installs the scroll listener that calls it.
        ArrayList<Integer> playIndex = new ArrayList<>();
        playIndex.add(9);
        scrollHelper = new ScrollStatHelper(playIndex);
        scrollHelper.setSourcePath(getSourcePath());
        scrollHelper.setPageInfo(getPageInfo());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the list delegate must exist before initDelegates and getListView,
        // and the edit-mode delegate must be enabled before its header, footer and checkbox are
        // configured.
        this.enableListDelegate(this);
        this.initDelegates();
        this.enableEditModeDelegate(new EditModeDelegate.Callback() {
            @Override
            public void onExitEditMode() {
                // Restores the bottom bar that turnToEditMode hides.
                HistoryPlayListBaseFragment.this.bottomBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSortChanged(String sortName) {
            }

            @Override
            public void onSelectAllChanged(boolean isSelectAll) {
                // Guarded because the delegate may report a selection change before selectAllBox
                // is assigned further down.
                if (HistoryPlayListBaseFragment.this.selectAllBox != null) {
                    HistoryPlayListBaseFragment.this.selectAllBox.setChecked(isSelectAll);
                }

            }

            @Override
            public void onEditModeStarted() {
            }
        });
        // Both of the delegate's own header and footer are turned off, because this screen uses
        // its own bottom bar and the activity's floating widget for edit actions.
        this.getEditModeDelegate().setHeaderEnabled(false);
        this.getEditModeDelegate().setFooterEnabled(false);
        this.bottomBar = this.findViewById(R.id.xr);
        // Stays hidden until onEventMainThread receives a positive count for this list's type.
        this.bottomBar.setVisibility(View.GONE);
        this.findViewById(R.id.c2i).setOnClickListener(new View.OnClickListener() {
            // The real action is kept apart from onClick, so click tracking runs first and any
            // Throwable it throws is swallowed without blocking the action.
            public void handleClick(View v) {
                HistoryPlayListBaseFragment.this.getEditModeDelegate().exitEditMode();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                handleClick(v);
            }
        });
        this.selectAllBox = (CheckBox) this.getView().findViewById(R.id.gk);
        // Hands the checkbox to the delegate; the delegate also reports select-all changes back
        // through onSelectAllChanged.
        this.getEditModeDelegate().setSelectAllCheckBox(this.selectAllBox);
        this.selectAllBox.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                // Selection is changed through the delegate, not the adapter, and then
                // notifySelectionChanged is called so the delegate can propagate the new state.
                HistoryPlayListBaseFragment.this.getEditModeDelegate().setAllSelected(!HistoryPlayListBaseFragment.this.selectAllBox.isChecked());
                HistoryPlayListBaseFragment.this.getEditModeDelegate().notifySelectionChanged();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                handleClick(v);
            }
        });
        View editMode = this.getView().findViewById(R.id.gob);
        // Made visible here and wired to turnToEditMode, which is the only entry into edit mode in
        // this class.
        editMode.setVisibility(View.VISIBLE);
        editMode.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                HistoryPlayListBaseFragment.this.turnToEditMode();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                handleClick(v);
            }
        });
        this.getView().findViewById(R.id.asi).setVisibility(View.GONE);
        this.getView().findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
        this.findViewById(R.id.go7).setVisibility(View.VISIBLE);
        // countTitle is written only by onEventMainThread, with the adapter's item count.
        this.countTitle = (TextView) this.findViewById(R.id.go8);
        // Album mode is enabled only when getListType() is 2; the adapter must be set before
        // setupListView and before loadData delivers results.
        this.adapter = new PlaylistAdapter(this, this.getListType() == 2);
        this.getListDelegate().setAdapter(adapter);
        // Each scroll is forwarded first to the subclass hook onListScroll, then to scrollHelper.
        this.getListView().setOnScrollListener(new TouchStateScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                HistoryPlayListBaseFragment.this.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                HistoryPlayListBaseFragment.this.scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onTouchStateChanged(int touchState) {
                // Glide image requests for this fragment pause when the touch state is 2 and
                // resume when it is 1; other values leave them as they are.
                if (touchState == 2)
                    Glide.with(HistoryPlayListBaseFragment.this).pauseRequests();
                else if (touchState == 1)
                    Glide.with(HistoryPlayListBaseFragment.this).resumeRequests();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                HistoryPlayListBaseFragment.this.scrollHelper.onScrollStateChanged(view, scrollState);
            }
        });
        this.getListDelegate().setupListView();
        // initHeaderViews must run before extraHeaderView, hintTextView and listHeaderView are
        // used, both in the next lines and in loadData's main-thread callback.
        this.initHeaderViews();
        this.extraHeaderView.setVisibility(View.GONE);
        this.getListDelegate().refreshListView();
        // The first load runs without delay; its result arrives asynchronously after the
        // empty-state texts below are set.
        this.loadData(false);
        TextView playHistoryEmptyTitle = (TextView) this.findViewById(com.zaltatro.common.R.id.play_history_empty_title);
        TextView playHistoryEmptyContent = (TextView) this.findViewById(R.id.cma);
        playHistoryEmptyTitle.setText(this.getResources().getString(com.zaltatro.common.R.string.play_history_empty_first_title));
        // The same type-specific text goes into both the empty-state content and the hint view;
        // for any other type the content view is hidden and the hint keeps its previous text.
        if (getListType() == 1) {
            playHistoryEmptyContent.setText("\u8FD9\u91CC\u4F1A\u8BB0\u5F55\u4F60\u6700\u8FD1\u64AD\u653E\u7684100\u4E2A\u6B4C\u5355");
            this.hintTextView.setText("\u8FD9\u91CC\u4F1A\u8BB0\u5F55\u4F60\u6700\u8FD1\u64AD\u653E\u7684100\u4E2A\u6B4C\u5355");
        } else if (getListType() == 2) {
            playHistoryEmptyContent.setText("\u8FD9\u91CC\u4F1A\u8BB0\u5F55\u4F60\u6700\u8FD1\u64AD\u653E\u7684100\u4E2A\u4E13\u8F91");
            this.hintTextView.setText("\u8FD9\u91CC\u4F1A\u8BB0\u5F55\u4F60\u6700\u8FD1\u64AD\u653E\u7684100\u4E2A\u4E13\u8F91");
        } else
            playHistoryEmptyContent.setVisibility(View.GONE);

        // EventBus throws if this object is already registered, and that exception is ignored
        // here, so re-creating the view does not crash.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.zaltatro.android.user_login_success");
        intentfilter.addAction("com.zaltatro.android.user_logout");
        intentfilter.addAction("com.zaltatro.android.action.update_list_success_refresh");
        // Paired with unregisterReceiver in onDestroyView.
        BroadcastHelper.registerReceiver(this.loginReceiver, intentfilter);
    }

    @Override
    public boolean onListItemLongClick(int index) {
        return false;
    }

    /**
     * Returns true only when the DAO reports at least one deleted row; a null or empty list
     * returns false and shows no toast.
     */
    private boolean deleteSelected(ArrayList<MusicListType> list, boolean showToast) {
        if (list != null && list.size() > 0) {
            ArrayList<Integer> ids = new ArrayList<>();

            for (int i = 0; i < list.size(); ++i) {
                // Ids are narrowed from long to int before deletion, so an id outside the int
                // range wraps to a different value.
                ids.add((int) list.get(i).getId());
            }

            int count = RecentPlaylistDao.deleteByIds(ids);
            // The sync for the mapped type and current user runs whether or not any row was
            // deleted.
            RecentPlaylistDao.syncByType(this.getListType2(), EnvironmentHelper.getUserId());
            if (count > 0) {
                this.getEditModeDelegate().exitEditMode();
                // The posted count is the adapter's count at this moment; the caller calls setData
                // only after this method returns true.
                EventBus.getDefault().post(
                        new HistoryCountEvent(
                                this.getListType2() == MusicListType.TYPE_PLAYLIST ? 1 : 2,
                                this.adapter.getCount()));
                if (showToast) {
                    this.showToast("\u5220\u9664\u6210\u529F", true);
                }

                return true;
            }

            if (showToast) {
                this.showToast("\u5220\u9664\u5931\u8D25", false);
            }
        }

        return false;
    }

    private void showToast(String message, boolean isSuccess) {
        // The success flag chooses one of two drawables; the duration argument is 0.
        ToastUtils.makeText(KGApplication.getContext(),
                isSuccess ? R.drawable.d70 : R.drawable.d6y, message, 0).show();
    }

    @Override
    public void onListItemSelected(int listId) {
    }

    @Override
    public void exitMultiEditMode() {
        // Exits only when the delegate exists and is in edit mode, so calling this at any other
        // time does nothing.
        if (this.getEditModeDelegate() != null && this.getEditModeDelegate().isEditMode()) {
            this.getEditModeDelegate().exitEditMode();
        }
    }

    @Override
    public void turnToEditMode() {
        // Hides the list header and bottom bar while editing; onExitEditMode restores only the
        // bottom bar.
        this.listHeaderView.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
        this.getEditModeDelegate().setEditType(35);
        this.getEditModeDelegate().setSourcePath(getSourcePath());
        // Needs non-null fragment arguments; the title is read from the "title_key" entry.
        this.getEditModeDelegate().setTitle(getArguments().getString
                ("title_key"));
        // Binds the current adapter and list view so the delegate can track selection on them.
        this.getEditModeDelegate().bindList(this.adapter,
                this.getListDelegate().getListView());
        ((MediaActivity) this.getActivity()).getFloatingWidget().setListener(new EditModeFooterBar.EditModeFooterBarListener() {
            @Override
            public void onActionClick(View v) {
                // Only the remove button is handled; every other action click is ignored.
                if (v.getId() == R.id.btn_remove) {
                    // With nothing selected, a type-specific prompt is shown; for a mapped type of
                    // 0 nothing is shown.
                    if (EnvManager.isSelectedEmpty()) {
                        if (HistoryPlayListBaseFragment.this.getListType2() == MusicListType.TYPE_PLAYLIST) {
                            HistoryPlayListBaseFragment.this.showToast("\u8BF7\u5148\u9009\u62E9\u8981\u5220\u9664\u7684\u6B4C\u5355");
                        } else if (HistoryPlayListBaseFragment.this.getListType2() == MusicListType.TYPE_ALBUM) {
                            HistoryPlayListBaseFragment.this.showToast("\u8BF7\u5148\u9009\u62E9\u8981\u5220\u9664\u7684\u4E13\u8F91");
                        }

                    } else {
                        // The selected ids are captured when the button is clicked, so the dialog
                        // acts on that snapshot even if the selection changes while it is open.
                        final long[] selectIds = EnvManager.getSelectedIds();
                        final PopDialog dialog = new PopDialog(HistoryPlayListBaseFragment.this.getContext());
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setButtonMode(2);
                        // The message is formatted with the selection count and a type noun;
                        // Locale.CHINA fixes how %d is rendered.
                        dialog.setMessage(String.format(Locale.CHINA,
                                "\u786E\u5B9A\u5C06%d\u4E2A%s\u4ECE\"\u6700\u8FD1\u64AD\u653E\"\u4E2D\u79FB\u9664\uFF1F",
                                selectIds.length, HistoryPlayListBaseFragment.this.getListType2() == MusicListType.TYPE_PLAYLIST ? "\u6B4C\u5355" : "\u4E13\u8F91"));
                        dialog.setTitleVisible(true);
                        dialog.setTitle(HistoryPlayListBaseFragment.this.getListType2() == MusicListType.TYPE_PLAYLIST ? "\u5220\u9664\u6B4C\u5355" : "\u5220\u9664\u4E13\u8F91");
                        dialog.setPositiveHint("\u5220\u9664");
                        dialog.setOnDialogClickListener(new DialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                // For each selected id, the first adapter item with that id moves
                                // into deleteSelectList and is removed from playlists; ids with no
                                // match are skipped. Example: selected {5, 9} with item ids [3, 5,
                                // 9] gives deletions [5, 9] and leaves [3].
                                ArrayList<MusicListType> playlists = HistoryPlayListBaseFragment.this.adapter.getDatas();
                                ArrayList<MusicListType> deleteSelectList = new ArrayList<>();

                                for (int i = 0; i < selectIds.length; ++i) {
                                    for (int j = 0; j < playlists.size(); ++j) {
                                        if (playlists.get(j).getId() == selectIds[i]) {
                                            deleteSelectList.add(playlists.get(j));
                                            playlists.remove(j);
                                            break;
                                        }
                                    }
                                }

                                // The adapter is given the reduced list only when the database
                                // deletion reports success.
                                if (HistoryPlayListBaseFragment.this.deleteSelected(deleteSelectList, true)) {
                                    HistoryPlayListBaseFragment.this.adapter.setData(playlists);
                                    HistoryPlayListBaseFragment.this.adapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onNegativeClick() {
                                // Only the negative button dismisses the dialog explicitly here.
                                dialog.dismiss();
                            }

                            @Override
                            public void onOptionClick(DialogOption option) {
                            }
                        });
                        dialog.show();
                    }
                }

            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * The query runs off the main thread after an optional 500 ms delay; the result is handled on
     * the main thread. RefreshEvents use the delay, while setup and broadcasts reload at once.
     */
    public void loadData(boolean loadWithDelay) {
        rx.Observable.just((Object) null)
                .delay(loadWithDelay ? 500 : 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, List<MusicListType>>() {
                    @Override
                    public List<MusicListType> call(Object o) {
                        return loadPlaylists(o);
                    }

                    public List<MusicListType> loadPlaylists(Object o) {
                        // When getListType2() returns 2, rows of both TYPE_ALBUM and
                        // TYPE_ALBUM_OTHER are queried; otherwise only the mapped type is queried,
                        // always for the current user id.
                        List<MusicListType> playlists =
                                HistoryPlayListBaseFragment.this.getListType2() == 2 ?
                                        RecentPlaylistDao.queryByTypes(new int[]{MusicListType.TYPE_ALBUM, MusicListType.TYPE_ALBUM_OTHER},
                                                EnvironmentHelper.getUserId()) :
                                        RecentPlaylistDao.queryByType(HistoryPlayListBaseFragment.this.getListType2(),
                                                EnvironmentHelper.getUserId());
                        // Runs on the background thread after the query, so the main-thread
                        // callback only runs once this call returns.
                        HistoryPlayListBaseFragment.this.waitForFragmentFirstStart();
                        return playlists;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MusicListType>>() {
                    public void showPlaylists(List<MusicListType> playlists) {
                        // Scans a copy, then removes from the original list at the same index only
                        // the first entry whose display name equals the fixed string. Example:
                        // names [A, X, B] with X matching leave [A, B].
                        ArrayList<MusicListType> arrayList = new ArrayList<>();
                        arrayList.addAll(playlists);
                        for (int i = 0; i < arrayList.size(); i++) {
                            if ("\u6211\u559C\u6B22".equals(arrayList.get(i).getDisplayName())) {
                                playlists.remove(i);
                                break;
                            }
                        }

                        // 0 and 8 are View.VISIBLE and View.GONE, so an empty result shows the
                        // empty view and hides the hint, and a non-empty one does the reverse and
                        // shows the list header.
                        if (playlists.size() == 0) {
                            HistoryPlayListBaseFragment.this.setEmptyViewVisibility(0);
                            HistoryPlayListBaseFragment.this.hintTextView.setVisibility(View.GONE);
                        } else {
                            HistoryPlayListBaseFragment.this.setEmptyViewVisibility(8);
                            HistoryPlayListBaseFragment.this.hintTextView.setVisibility(View.VISIBLE);
                            HistoryPlayListBaseFragment.this.listHeaderView.setVisibility(View.VISIBLE);
                        }

                        HistoryPlayListBaseFragment.this.adapter.setData(playlists);
                        HistoryPlayListBaseFragment.this.adapter.notifyDataSetChanged();
                        HistoryPlayListBaseFragment.this.loaded = true;
                        // This count event is also received by this fragment's own
                        // onEventMainThread, which updates the count title and bottom bar.
                        EventBus.getDefault().post(new HistoryCountEvent(
                                HistoryPlayListBaseFragment.this.getListType() != 1 ? 2 : 1,
                                HistoryPlayListBaseFragment.this.getItemCount()));
                    }

                    @Override
                    public void call(List<MusicListType> playlists) {
                        showPlaylists(playlists);
                    }
                });
    }

    @Override
    public void setEmptyViewVisibility(int visibility) {
        // extraHeaderView is always kept hidden, whatever visibility is passed.
        super.setEmptyViewVisibility(visibility);
        if (this.extraHeaderView != null) {
            this.extraHeaderView.setVisibility(View.GONE);
        }
        if (this.hintTextView != null) {
            // When the empty view is visible (0), the hint and list header end up hidden; for any
            // other value they end up visible.
            this.hintTextView.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            this.listHeaderView.setVisibility(visibility);
        }

        if (this.listHeaderView != null) {
            this.listHeaderView.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public String getClearDialogMessage() {
        // Returns a type-specific clear prompt for types 1 and 2, and null for every other type.
        if (this.getListType() == 1) {
            return "\u6E05\u7A7A\u6700\u8FD1\u64AD\u653E\u7684\u6B4C\u5355\u5217\u8868\uFF1F";
        }
        if (this.getListType() == 2) {
            return "\u6E05\u7A7A\u6700\u8FD1\u64AD\u653E\u7684\u4E13\u8F91\u5217\u8868\uFF1F";
        }
        return null;
    }

    /**
     * Empty hook; onListItemClick calls it with a non-null adapter item.
     */
    protected void onPlayItemClick(MusicListType musicListType) {

    }

    /**
     * Empty hook called on every scroll before scrollHelper sees the event.
     */
    protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * EventBus delivers onEvent on the posting thread; only events whose listType equals the
     * mapped type trigger a delayed reload.
     */
    public void onEvent(HistoryRefreshEvent event) {
        if (event != null && event.listType == this.getListType2()) {
            this.loadData(true);
        }

    }

    /**
     * Delivered on the main thread. Event type 1 updates only the playlist screen and type 2 only
     * the album screen. The title shows this fragment's own item count, not the event's count.
     */
    public void onEventMainThread(HistoryCountEvent event) {
        if (event != null) {
            if (event.getType() == 1 && this.getListType2() == MusicListType.TYPE_PLAYLIST) {
                if (event.getCount() > 0) {
                    this.countTitle.setText(this.getItemCount() + "\u4E2A\u6B4C\u5355");
                    this.bottomBar.setVisibility(View.VISIBLE);
                } else {
                    // A zero count leaves nothing to edit, so edit mode is exited before the bar
                    // is hidden.
                    if (this.getEditModeDelegate().isEditMode()) {
                        this.getEditModeDelegate().exitEditMode();
                    }

                    this.bottomBar.setVisibility(View.GONE);
                }
            }

            if (event.getType() == 2 && this.getListType2() == MusicListType.TYPE_ALBUM) {
                if (event.getCount() > 0) {
                    this.countTitle.setText(this.getItemCount() + "\u4E2A\u4E13\u8F91");
                    this.bottomBar.setVisibility(View.VISIBLE);
                } else {
                    if (this.getEditModeDelegate().isEditMode()) {
                        this.getEditModeDelegate().exitEditMode();
                    }

                    this.bottomBar.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Delivered on a background thread; it updates the first matching item in the adapter's data
     * list in place. An item whose name already equals the new name is skipped, and the scan
     * continues.
     */
    public void onEventBackgroundThread(PlayListRenameEvent event) {
        int size = this.adapter.getDatas().size();

        ArrayList<MusicListType> data = this.adapter.getDatas();

        long id = event.getListId();
        String newName = event.getName();

        for (int i = 0; i < size; ++i) {
            MusicListType playlist = data.get(i);

            if (playlist.getListId() == id) {
                if (playlist.getListName().equals(newName)) {
                    continue;
                }
                playlist.setListName(newName);
                // The playlist table is updated only for item types other than 2 and 3; the
                // recent-play table is always updated.
                if (playlist.getType() != 2 && playlist.getType() != 3) {
                    KGPlayListDao.updateListName(id, newName);
                }
                RecentPlaylistDao.updateListName(id, newName, true);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus and broadcast registrations made in onActivityCreated and releases
        // the scroll helper created in onViewCreated.
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }
        BroadcastHelper.unregisterReceiver(this.loginReceiver);
        ScrollStatHelper fragment = this.scrollHelper;
        if (fragment != null) {
            fragment.release();
        }

    }

    @Override
    public void onListItemClick(ListView listView, View view , int position, long id) {
        // Type 1 reports a playlist-tab click with its trace id; every other type reports as the
        // album tab. Both read the item at position from getDatas() before the null check below,
        // so position must be a valid index.
        if (this.getListType() == 1) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_202)
                    .addParam("fo", "\u9996\u9875/\u6700\u8FD1\u64AD\u653E/\u6B4C\u5355tab")
                    .addParam("type", "\u6B4C\u5355")
                    .addParam("svar2", ((MusicListType) this.adapter.getDatas().get(position))
                            .getDisplayName())
                    .addParam("svar1", KGChildUtil.getChildInfo4BI()));

            BackgroundServiceUtil.trace(new EasyTraceTask2(this.getContext(), EasyTraceIds.PLAYLIST_HISTORY_CLICK));
        } else {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_202)
                    .addParam("fo", "\u9996\u9875/\u6700\u8FD1\u64AD\u653E/\u4E13\u8F91tab")
                    .addParam("type", "\u4E13\u8F91")
                    .addParam("svar2", ((MusicListType) this.adapter.getDatas().get(position))
                            .getDisplayName())
                    .addParam("svar1", KGChildUtil.getChildInfo4BI()));

            BackgroundServiceUtil.trace(new EasyTraceTask2(this.getContext(), EasyTraceIds.ALBUM_HISTORY_CLICK));
        }

        // A null item stops here, after the statistics have already been reported, so
        // onPlayItemClick is never called with null.
        MusicListType musicListType2 = this.adapter.getItem(position);
        if (musicListType2 == null) {
            return;
        }
        this.onPlayItemClick(musicListType2);
    }

}
