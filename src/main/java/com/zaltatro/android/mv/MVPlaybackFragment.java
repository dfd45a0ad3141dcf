package com.zaltatro.android.mv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.player.MvPlayer;
import com.zaltatro.common.filemanager.protocol.MvUrlFetcher;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The MV playback page; the main screen checks for it before showing dialogs over it. It shows the
 * title of the MV at "mv_position" of the list it is opened on (MvPageOpener's arguments), asks the
 * server for that MV's url and plays it on the page's surface.
 */
public class MVPlaybackFragment extends DelegateFragment {

    private SurfaceView surfaceView;
    private Subscription fetch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        root.addView(title);
        root.addView(surfaceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<String> hashes = args.getStringArrayList("mv_hash_list");
        ArrayList<String> names = args.getStringArrayList("mv_name_list");
        int position = args.getInt("mv_position");
        final MV mv = new MV(args.getString("relative_mv_source"));
        mv.setMvHash(hashes != null && position < hashes.size() ? hashes.get(position) : args.getString("out_mv_hash"));
        mv.setMvName(names != null && position < names.size() ? names.get(position) : null);
        title.setText(mv.getMvName());
        fetch = Observable.fromCallable(() -> new MvUrlFetcher().fetchMvUrl(mv.getMvHash(), false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isValid()) {
                        KGLog.w("MVPlaybackFragment", "no url for " + mv.getMvHash() + ": " + result.getErrorCode());
                        return;
                    }
                    mv.setCachePath(result.getUrl());
                    MvPlayer.getInstance().play(mv, surfaceView.getHolder());
                }, KGLog::e);
        return root;
    }

    @Override
    public void onDestroyView() {
        fetch.unsubscribe();
        MvPlayer.getInstance().release();
        super.onDestroyView();
    }
}
