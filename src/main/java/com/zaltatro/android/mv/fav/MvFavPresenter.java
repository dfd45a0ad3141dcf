package com.zaltatro.android.mv.fav;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.widget.MvSelectDialog;
import com.zaltatro.android.mv.favorite.MvFavoritePresenter;
import com.zaltatro.android.mv.favorite.MvSyncResult;
import com.zaltatro.android.mv.favorite.MvView;
import com.zaltatro.framework.database.MvDbHelper;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** The favourite MVs' presenter (MvFavoritePresenter) under the video page's names, telling its MvFavContract.Callback. */
public class MvFavPresenter extends MvFavoritePresenter {
    private final MvFavContract.Callback callback;

    public MvFavPresenter(final MvFavContract.Callback callback) {
        super(new MvView.Callback() {
            @Override
            public void onMvListLoaded(ArrayList<MV> list) {
                callback.onMvsLoaded(list);
            }

            @Override
            public void replaceList(ArrayList<MV> list) {
                callback.onMvsRefreshed(list);
            }

            @Override
            public void onDeleteResult(int size) {
                callback.onBatchDeleted(size);
            }

            @Override
            public void onDeleteItem(int id) {
                callback.onSingleDeleted(id);
            }

            @Override
            public void onRequestResult(MvSyncResult result) {
                callback.onFavResult(result == null ? null : new MvListResult(result.getCode(), result.getList()));
            }

            @Override
            public void onMvDialogAction(int action, MV mv, MvSelectDialog.MvSelectEntity result) {
                callback.onMvDialogAction(action, mv, result);
            }

            @Override
            public String getMvSourcePath() {
                return callback.getSourceLabel();
            }
        });
        this.callback = callback;
    }

    /** Takes the MV out of the favourites. */
    public void unfavorite(MV mv) {
        delete(mv);
    }

    /** The user chose the MV at this position to download. */
    public void requestDownload(int position, MV mv) {
        handleItem(position, mv);
    }

    public void deleteFavorites(ArrayList<MV> mvs, String from) {
        deleteBatch(mvs, from);
    }

    /** Syncs the favourites (a full sync) or reads them again. */
    public void syncFavorites(boolean full) {
        if (full) {
            sync();
        } else {
            refresh(true);
        }
    }

    public void syncFromCloud() {
        sync();
    }

    /** An MV of the list was downloaded (its hash): the list's download states are read again. */
    public void onMvDownloaded(ArrayList<MV> mvs, String hash) {
        refreshDownloadState(mvs);
    }

    /** Reads the MVs' download states off the main thread, then hands the list over again. */
    public void refreshDownloadState(final ArrayList<MV> mvs) {
        if (mvs == null) {
            return;
        }
        Observable.just(mvs).subscribeOn(Schedulers.io()).map(new Func1<ArrayList<MV>, ArrayList<MV>>() {
            @Override
            public ArrayList<MV> call(ArrayList<MV> list) {
                MvDbHelper.updateMvList(list);
                return new ArrayList<>(list);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<MV>>() {
            @Override
            public void call(ArrayList<MV> list) {
                callback.onMvsRefreshed(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
