/*
 * Runs the waiting page of a playlist import. On view creation it starts the loading animation and
 * arms two main-thread timers: a tip after 5 seconds and a failure screen after 20. It also
 * registers a receiver for the favorite-added broadcast and, after one second, hands
 * CloudMusicManager a new playlist built from the "playlistname", "url" and "list" arguments. When
 * the broadcast arrives, handleFavSuccess stops the animation and opens the success page.
 * onDestroy unregisters the receiver and stops the animation; the timers are not cancelled, so
 * each checks isAdded() before touching views.
 */
package com.zaltatro.android.mymusic.playlist.importotherplaylist.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.FavAndAssetMainFragment;
import com.zaltatro.android.mymusic.FavMainFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PageId(id = 101268793)
public class ImportPlaylistingFragment extends DelegateFragment implements View.OnClickListener {

    /**
     * Kept so onDestroy can unregister it; it is reset to null afterwards, so a repeated onDestroy
     * skips the unregister.
     */
    private FavSuccessReceiver addFavReceiver;
    private TextView  statusText;
    private TextView  tipsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ae4, null);
    }

    private ImageView loadingImage;
    /**
     * A tap on this button closes the page through onCloseClicked; the 20-second failure timer
     * makes it visible.
     */
    private KGCircleAndPercentButton retryButton;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate(null);
        initDelegates();
        getTitleDelegate().setRightIconVisible(false);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setTitle((CharSequence) "正在导入歌单");
        getTitleDelegate().setTitleBarColor(getResources().getColor(com.zaltatro.common.R.color.kg_webview_title_background));
        statusText = (TextView)findViewById(R.id.esd);
        tipsText = (TextView)findViewById(R.id.ese);
        tipsText.setVisibility(View.GONE);
        retryButton  = (KGCircleAndPercentButton)findViewById(R.id.h77);
        retryButton.setOnClickListener(this);
        // Both timers count from view creation, not from the submit, and fire whatever state the
        // import is in.
        showTimeoutTips();
        showImportFailure();
        loadingImage = (ImageView)findViewById(R.id.h76);
        // The cast assumes the layout gives this image an AnimationDrawable background; the
        // failure timer later swaps it for another drawable.
        AnimationDrawable pdwAdr = (AnimationDrawable) loadingImage.getBackground();
        pdwAdr.start();
        // The receiver is registered before the import is submitted, so a success broadcast sent
        // during the import reaches this page.
        registerFavReceiver();
        startImport();
    }

    private void startImport(){
        // The one-second delay and waitForFragmentFirstStart run on the computation scheduler.
        // Only the subscriber below, which builds and submits the playlist, runs on the main
        // thread.
        rx.Observable.just((Object)null).delay(1, TimeUnit.SECONDS).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                waitForFragmentFirstStart();
                return null;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe( new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The new playlist carries the requested name and source url and is owned by the
                // current user, with type 0.
                final Playlist playlist = new Playlist();
                playlist.setName(getArguments().getString("playlistname"));
                playlist.setUrl(getArguments().getString("url"));
                playlist.setCreateUserName(EnvironmentHelper.getUserName());
                playlist.setCreateUserId(EnvironmentHelper.getUserId());
                playlist.setType(0);

                try {
                    // If the fragment was detached during the delay, getActivity() is null and
                    // nothing is submitted. Any exception from the submit is logged and dropped,
                    // so the page keeps waiting until the failure timer fires.
                    if (getActivity() != null) {
                        MusicFeesDelegate mMusicFeesDelegate =
                                (MusicFeesDelegate) ((AbsBaseActivity)getActivity()).getMusicFeesDelegate();
                        CloudMusicModel cloudMusicModel = new CloudMusicModel(true, true, "", null,
                                true);
                        cloudMusicModel.setTraceSource(EasyTraceTask.Source.ALl);
                        cloudMusicModel.setSourceName("歌单");
                        cloudMusicModel.setSourceDetail("其他");

                        // The initiator is keyed to this page's key, and the songs to import come
                        // from the "list" parcelable argument.
                        Initiator mInitiator = Initiator.create(getPageKey());

                        CloudMusicManager.getInstance().addPlaylist(mInitiator, playlist, getContext(), cloudMusicModel,
                                getArguments().getParcelableArrayList("list"),mMusicFeesDelegate);
                    }

                } catch (Exception e) {
                    KGLog.e(e);
                }
            }
        });
    }

    private void registerFavReceiver() {
        IntentFilter filter = new IntentFilter("com.zaltatro.android.add_net_fav_success");
        addFavReceiver = new FavSuccessReceiver(this);
        BroadcastHelper.registerReceiver(addFavReceiver, filter);
    }

    /**
     * The class is static and holds only a weak reference, so a registered receiver does not keep
     * a destroyed fragment alive. Broadcasts that arrive after the fragment has been collected are
     * ignored.
     */
    private static class FavSuccessReceiver extends BroadcastReceiver {

        private WeakReference<ImportPlaylistingFragment> fragmentRef;

        public FavSuccessReceiver(ImportPlaylistingFragment fragment) {
            fragmentRef = new WeakReference<ImportPlaylistingFragment>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (fragmentRef.get() == null) {
                return;
            }


            if ("com.zaltatro.android.add_net_fav_success".equals(action)) {
                fragmentRef.get().handleFavSuccess(intent);
                return;
            }
        }
    }

    public void stopAnimation(){
        Drawable view = loadingImage.getBackground();
        if (view != null && view instanceof  AnimationDrawable){
            ((AnimationDrawable)view).stop();
        }
    }

    public void handleFavSuccess(Intent intent) {
        stopAnimation();
        Bundle args = intent.getExtras();
        // The success page reads the name under "playlistname", so it is copied from this page's
        // arguments onto the broadcast extras. The extras supply the rest of its arguments, such
        // as "playlistId".
        args.putString("playlistname", getArguments().getString("playlistname"));
        // Without a FavMainFragment in the stack, this page is replaced by the success page.
        // Otherwise the stored int under key 107 (default 0) picks the target: 0 uses
        // FavAndAssetMainFragment and 1 to 3 use ChildMinePageFragment. Any other value opens
        // nothing.
        if (getDelegate().findFragment(FavMainFragment.class) == null) {
            replaceFragment(ImportPlaylistSuccFragment.class, args);
        } else {
            int currentPage = EnvironmentSettings.getInstance().getInt(107,  0);
            if (currentPage == 0) {
                startFragmentWithTarget(getDelegate().findFragment(FavAndAssetMainFragment.class), ImportPlaylistSuccFragment.class, args);
            } else if (currentPage == 1 || currentPage ==3 || currentPage==2) {
                startFragmentWithTarget(getDelegate().findFragment(ChildMinePageFragment.class), ImportPlaylistSuccFragment.class, args);
            }
        }
    }


    public void onCloseClicked(View v) {
        int i = v.getId();
        // Only the view with id h77, retryButton, finishes the page; clicks from other views are
        // ignored.
        if (i == R.id.h77) {
            finish();
        }
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
       return false;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy(), so no further broadcasts are
        // delivered to this page.
        if (addFavReceiver != null) {
            BroadcastHelper.unregisterReceiver(addFavReceiver);
            addFavReceiver = null;
        }
        // The instanceof check is needed because after the failure timer the background may no
        // longer be an AnimationDrawable.
        if (loadingImage.getBackground() instanceof  AnimationDrawable){
            AnimationDrawable pdwAdr = (AnimationDrawable) loadingImage.getBackground();
            pdwAdr.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        try {
            // Tracking errors are swallowed so that the close below still happens.
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {

        }
        onCloseClicked(v);
    }
    private void showTimeoutTips(){
        rx.Observable.just((Object)null).delay(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe( new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (!isAdded()) {
                    return; // the import ended and the page gave way before the tip was due
                }
                tipsText.setText(getString(com.zaltatro.common.R.string.kg_import_playlist_import_timeout_tips));
                tipsText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showImportFailure(){
        rx.Observable.just((Object)null).delay(20, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe( new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Same guard as the tip timer: without it, getResources and getString would be
                // called on a fragment that is no longer attached.
                if (!isAdded()) {
                    return;
                }
                // Swaps the animated background for a static drawable, which replaces the spinner
                // without calling stopAnimation.
                loadingImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.dxa));
                statusText.setText("歌单导入失败");
                getTitleDelegate().setTitle((CharSequence) "导入失败");
                tipsText.setText(getString(com.zaltatro.common.R.string.kg_import_playlist_import_timeout_err_tips));
                tipsText.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
            }
        });
    }
}
