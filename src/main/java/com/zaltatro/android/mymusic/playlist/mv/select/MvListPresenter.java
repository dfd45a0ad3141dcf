package com.zaltatro.android.mymusic.playlist.mv.select;

import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper;
import com.zaltatro.android.mymusic.playlist.mv.entity.MvListItem;
import com.zaltatro.android.mymusic.playlist.mv.event.MvActionEvent;
import com.zaltatro.android.mymusic.playlist.mv.view.MvListAdapter;
import com.zaltatro.android.mymusic.playlist.mv.view.MvListView;
import com.zaltatro.android.mv.favorite.MvFavoriteOps;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.share.common.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The recently played videos page's work: reads the account's MV history (RecentMvHelper) into the
 * list with each MV's heart, plays a row (posting MvActionEvent 297 with it), picks rows in edit
 * mode and deletes them, deletes, downloads (a queued MV download task) or shares a row, and clears
 * the history.
 */
public class MvListPresenter {
    /** The MV download list's kind of task (DownloadTaskDao). */
    static final int MV_DOWNLOAD_TYPE = 1;

    private final MvListView view;
    private final CompositeSubscription loads = new CompositeSubscription();

    public MvListPresenter(MvListView view) {
        this.view = view;
    }

    /** Reads the history off the main thread and shows it; an empty one shows the empty state. */
    public void load() {
        loads.add(Observable.just(RecentMvHelper.KEEP).subscribeOn(Schedulers.io())
                .map(new Func1<Integer, List<MvListItem>>() {
                    @Override
                    public List<MvListItem> call(Integer limit) {
                        List<MvListItem> rows = new ArrayList<>();
                        for (MV mv : RecentMvHelper.load(limit)) {
                            MvListItem row = new MvListItem(mv, mv.getMvType());
                            row.setFavorite(MvFavoriteOps.isFavorite(mv));
                            rows.add(row);
                        }
                        return rows;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MvListItem>>() {
                    @Override
                    public void call(List<MvListItem> rows) {
                        show(rows);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        show(new ArrayList<MvListItem>());
                    }
                }));
    }

    void show(List<MvListItem> rows) {
        MvListAdapter adapter = view.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.setData(rows);
        view.onEditModeChanged(rows.isEmpty() ? 0 : 1);
        view.updateEmptyState();
        if (rows.isEmpty()) {
            view.hideHeader();
            view.onPlaylistEmpty();
        }
    }

    public void reload() {
        load();
    }

    /** The page stands alone (not a tab of the history page): its own empty view, whose button closes it. */
    public boolean useOwnEmptyLayout() {
        return view.getFragment().getParentFragment() == null;
    }

    /** The list emptied: leaves edit mode. */
    public void onPlaylistEmpty() {
        view.exitMultiEditMode();
    }

    /**
     * A tap: in edit mode it picks the row, else the list plays from it and the page hears which
     * row plays (the rows keep their places until the list is read again).
     */
    public void onItemClick(KGRecyclerView recyclerView, View itemView, int position, long id) {
        MvListAdapter adapter = view.getAdapter();
        if (view.getFragment().getRecyclerEditModeDelegate() != null
                && view.getFragment().getRecyclerEditModeDelegate().isEditMode()) {
            adapter.togglePicked(position);
            return;
        }
        List<MV> mvs = new ArrayList<>();
        for (MvListItem row : adapter.getItems()) {
            mvs.add(row.getMv());
        }
        new MvPlayHelper(view.getFragment()).playMvList(mvs, view.getFragment().getSourcePath(), position, "最近播放", 0);
        EventBus.getDefault().post(new MvActionEvent(297, position));
    }

    /** The edit bar's delete takes the picked rows out of the history. */
    public void onEditActionClick(View button) {
        if (button.getId() != R.id.btn_remove) {
            return;
        }
        List<MvListItem> rows = view.getAdapter().getPicked();
        if (rows.isEmpty()) {
            ToastUtils.show(view.getHostActivity(), "请先选择要删除的动画");
            return;
        }
        for (MvListItem row : rows) {
            RecentMvHelper.delete(row.getMv());
        }
        view.exitMultiEditMode();
        view.onEditSessionDone();
        reload();
    }

    public void deleteItem(int position) {
        Object row = view.getAdapter().getItem(position);
        if (row != null) {
            RecentMvHelper.delete(((MvListItem) row).getMv());
            reload();
        }
    }

    /** Clears the account's whole MV history. */
    public void clearAll() {
        RecentMvHelper.clear();
        reload();
    }

    /** Queues the MV's download (the MV download list picks it up) unless it is there already. */
    public void downloadItem(int position, View anchor) {
        Object row = view.getAdapter().getItem(position);
        if (row == null) {
            return;
        }
        MV mv = ((MvListItem) row).getMv();
        if (DownloadTaskDao.getDownloadTaskByKey(mv.getMvHash()) != null) {
            ToastUtils.show(view.getHostActivity(), "已在下载列表中");
            return;
        }
        DownloadTask task = new DownloadTask();
        task.setKey(mv.getMvHash());
        task.setHash(mv.getMvHash());
        task.setDisplayName(mv.getMvName());
        task.setSource(MV_DOWNLOAD_TYPE);
        ToastUtils.show(view.getHostActivity(), DownloadTaskDao.addDownloadTask(task) > 0 ? "已加入下载列表" : "下载失败");
    }

    /** Shares the MV as its name and singer. */
    public void shareItem(int position) {
        Object row = view.getAdapter().getItem(position);
        if (row != null) {
            MV mv = ((MvListItem) row).getMv();
            String singer = mv.getSingerName();
            ShareUtils.shareTextByIntent(view.getHostActivity(),
                    singer == null || singer.isEmpty() ? mv.getMvName() : mv.getMvName() + " - " + singer);
        }
    }

    /** The playing row's heart follows a favourite change, on the main thread. */
    public Subscription updateFavorite(final int position, final boolean favorite) {
        return Observable.just(position).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer row) {
                Object item = view.getAdapter() == null ? null : view.getAdapter().getItem(row);
                if (item != null) {
                    ((MvListItem) item).setFavorite(favorite);
                    view.getAdapter().notifyItemChanged(row, false);
                }
            }
        });
    }

    /** A login changes whose history shows. */
    public void onUserLogin() {
        reload();
    }

    /** A download finished: the rows redraw. */
    public void onMvDownloaded(String hash) {
        if (view.getAdapter() != null) {
            view.getAdapter().notifyDataSetChanged();
        }
    }

    public void onPause() {
    }

    public void onDestroy() {
        loads.clear();
        view.onPageDestroy();
    }
}
