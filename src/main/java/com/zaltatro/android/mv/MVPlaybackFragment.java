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
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.player.mvplayer.MVPlaybackUtil;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The MV playback page; the main screen checks for it before showing dialogs over it. It shows the
 * title of the MV at "mv_position" of the list it is opened on (MvPageOpener's arguments), asks the
 * server for that MV's url and plays it on the page's surface; then the list's next MVs, in turn.
 */
public class MVPlaybackFragment extends DelegateFragment {

    private SurfaceView surfaceView;
    private TextView title;
    private Subscription fetch;
    private Bundle args;
    private int position;

    /** When an MV ends, the list the page was opened on goes on with its next MV. */
    private final PlaybackCallback completion = new PlaybackCallback() {
        @Override
        public void onCompletion() {
            ArrayList<String> hashes = args.getStringArrayList("mv_hash_list");
            if (hashes != null && position + 1 < hashes.size() && surfaceView != null) {
                surfaceView.post(() -> play(position + 1));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        root.addView(title);
        root.addView(surfaceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        args = getArguments() == null ? new Bundle() : getArguments();
        MVPlaybackUtil.addPlayStateListener(completion);
        play(args.getInt("mv_position"));
        return root;
    }

    /** Shows the title of the list's MV at position, asks the server for its url and plays it. */
    private void play(int position) {
        this.position = position;
        ArrayList<String> hashes = args.getStringArrayList("mv_hash_list");
        ArrayList<String> names = args.getStringArrayList("mv_name_list");
        final MV mv = new MV(args.getString("relative_mv_source"));
        mv.setMvHash(hashes != null && position < hashes.size() ? hashes.get(position) : args.getString("out_mv_hash"));
        mv.setMvName(names != null && position < names.size() ? names.get(position) : null);
        title.setText(mv.getMvName());
        if (fetch != null) {
            fetch.unsubscribe();
        }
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
    }

    @Override
    public void onDestroyView() {
        fetch.unsubscribe();
        MVPlaybackUtil.removePlayStateListener(completion);
        surfaceView = null;
        MvPlayer.getInstance().release();
        super.onDestroyView();
    }
}
