package com.zaltatro.android.mv.favorite;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.utils.DownloadStatus;
import com.zaltatro.android.common.widget.MvSelectDialog;
import com.zaltatro.android.mv.download.MvDownloadChecker;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.common.environment.EnvironmentHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The favourite MV list's work: it loads the user's favourites from the device's store off the
 * main thread, filters and orders them, and takes them out of the favourites.
 */
public class MvFavoritePresenter {

    private MvView.Callback view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MvFavoritePresenter(MvView.Callback view) {
        this.view = view;
    }

    private void load(final Action1<ArrayList<MV>> onLoaded) {
        final long userId = EnvironmentHelper.getUserId();
        final String sourcePath = view == null ? "" : view.getMvSourcePath();
        Subscription subscription = Observable.just(userId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Long, ArrayList<MV>>() {
                    @Override
                    public ArrayList<MV> call(Long id) {
                        return FavoriteMvDao.load(id, sourcePath, Integer.MAX_VALUE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<MV>>() {
                    @Override
                    public void call(ArrayList<MV> list) {
                        if (view != null) {
                            onLoaded.call(list);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    public void loadFavorites() {
        load(new Action1<ArrayList<MV>>() {
            @Override
            public void call(ArrayList<MV> list) {
                view.onMvListLoaded(list);
            }
        });
    }

    /** Reads the favourites again and hands them over as a finished sync. */
    public void refresh(boolean sortByAddTime) {
        load(new Action1<ArrayList<MV>>() {
            @Override
            public void call(ArrayList<MV> list) {
                view.onRequestResult(new MvSyncResult(1, list));
            }
        });
    }

    /** The favourites live on the device only: a sync hands over what it holds. */
    public void sync() {
        refresh(false);
    }

    /** The MVs whose name holds the keyword (all for an empty one). */
    public void filter(ArrayList<MV> list, String keyword) {
        ArrayList<MV> result = new ArrayList<>();
        for (MV mv : list) {
            if (TextUtils.isEmpty(keyword) || (mv.getName() != null && mv.getName().contains(keyword))) {
                result.add(mv);
            }
        }
        view.replaceList(result);
    }

    /** Orders the list by name, as the sort switch asks. */
    public void resort(ArrayList<MV> list) {
        ArrayList<MV> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<MV>() {
            @Override
            public int compare(MV a, MV b) {
                return String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
            }
        });
        view.replaceList(sorted);
    }

    /** Takes the MV out of the favourites; the list hears it as a favourite event. */
    public void delete(MV mv) {
        if (mv != null) {
            MvFavoriteOps.remove(mv);
            EventBus.getDefault().post(new MvFavoriteEvent(false, mv.getId()));
        }
    }

    /** Takes the MVs out of the favourites' store; the list hears each as a favourite event. */
    public void deleteBatch(ArrayList<MV> mvs, String from) {
        for (MV mv : mvs) {
            MvFavoriteOps.remove(mv);
            EventBus.getDefault().post(new MvFavoriteEvent(false, mv.getId()));
        }
        view.onDeleteResult(mvs.size());
    }

    /**
     * The user chose the MV at this position to download: -1 when it cannot be had, 0 when its
     * file is on the device, 1 when it is in the download list, else its download choices.
     */
    public void handleItem(int position, final MV mv) {
        Subscription subscription = Observable.just(mv)
                .subscribeOn(Schedulers.io())
                .map(new Func1<MV, Object[]>() {
                    @Override
                    public Object[] call(MV item) {
                        MvSelectDialog.MvSelectEntity entity = MvDownloadChecker.createSelectEntity(item);
                        int action;
                        if (entity == null || !entity.isDownloadable()) {
                            action = -1;
                        } else if (!DownloadStatus.getDownloadedFiles(item).isEmpty()) {
                            action = 0;
                        } else if (item.getDownloadKeys() != null && item.getDownloadKeys().length > 0
                                && !DownloadTaskDao.getDownloadTaskByKey(Arrays.asList(item.getDownloadKeys())).isEmpty()) {
                            action = 1;
                        } else {
                            action = 2;
                        }
                        return new Object[]{action, entity};
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object[]>() {
                    @Override
                    public void call(Object[] result) {
                        if (view != null) {
                            view.onMvDialogAction((Integer) result[0], mv, (MvSelectDialog.MvSelectEntity) result[1]);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    public void release() {
        subscriptions.clear();
        view = null;
    }
}
