/*
 * Base class for the app's page fragments. Navigation first offers the page to the host activity's
 * ViewPagerFrameworkDelegate and falls back to plain FragmentManager transactions keyed by the
 * page's class name, which finish() later pops by tag. Rx subscriptions end at STOP or DESTROY
 * through a subject that onStop() and onDestroy() feed before calling super. Each
 * enable...Delegate method builds a delegate into a private field whose getter returns null until
 * then, and many hook methods have empty bodies for subclasses to fill. onCreate() runs
 * onFragmentInit(), and onResume()/onPause() pass on to onFragmentResume()/onFragmentPause() only
 * for a user-visible page.
 */
package com.zaltatro.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import com.zaltatro.common.base.page.PageKey;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import java.util.List;

public class AbsFrameworkFragment extends android.support.v4.app.FragmentCompat {
    public Object accompanyFragment;

    public Object action;

    public Object actionButton;

    public Object adData;

    public Object adapter;

    public Object audioListSyncListener;

    public Object backgroundColor;

    public Object backgroundSubscription;

    public Object bassSettings;

    public Object bgSubscription;

    public Object builder;

    public Object call;

    public Object claritySettings;

    public Object config;

    public Object confirmDialog;

    public Object connectionListener;

    public Object container;

    public Object controller;

    public Object current;

    public int currentPage;

    public Object currentPresenter;

    public Object dailyBillLoader;

    public Object data;

    public Object emptyTextView;

    public Object entry;

    public Object eqBands;

    public Object event;

    public Object fag;

    public Object fetchSubscription;

    public Object fmInfo;

    public Object focusSingerSyncListener;

    public Object fragment;

    public Object glideTarget;

    public Object headImgSubscription;

    public Object headerScrollHelper;

    public Object helper;

    public Object hideTitle;

    public Object hostActivity;

    public Object iResult;

    public Object item;

    public Object key;

    public Object lightStatusBar;

    public android.support.v7.widget.RecyclerView.Adapter listAdapter;

    public Object listBean;

    public Object listener;

    public Object loadingAnimator;

    public Object loadingDialog;

    public Object locationDelegate;

    public Object locationHelper;

    public android.support.v7.widget.RecyclerView.Adapter lyricAdapter;

    public Object mAdapter;

    public int mPage;

    public View mPtrRecyclerView;

    public Object menuListener;

    public Object momentsController;

    public Object momentsPresenter;

    public Object mvFragment;

    public Object mvSyncListener;

    public Object newRequest;

    public Object onRefreshListener2;

    public Object oneshot;

    public Object opusFragment;

    public Object outputSettings;

    public Object pageBuilder;

    public Object pageContainer;

    public Object pageName;

    public PagerAdapter pagerAdapter;

    public Object pages;

    public Object pendingAdData;

    public Object playlistSyncListener;

    public Object presenter;

    public Object programFragment;

    public Object programSyncListener;

    public Object progressCallback;

    public Object ptrRecyclerView;

    public Object pullToRefresh;

    public View pullToRefreshView;

    public Object record;

    public Object relationInfo;

    public Object request;

    public Object response;

    public Object result;

    public Object reverbSettings;

    public Object scrollDelegate;

    public Object searchCallback;

    public Object section;

    public Object showMiniBar;

    public ListAdapter singerAdapter;

    public Object singerInfo;

    public Object songAdapter;

    public Object songFragment;

    public Object sortListener;

    public Object stateButton;

    public Object subscription;

    public Object swatch;

    public Object swipeBack;

    public Object swipeBuilder;

    public Object tabAdapter;

    public Object title;

    public Object titleBar;

    public Object tmp;

    public android.support.v7.widget.RecyclerView.Adapter uploadAdapter;

    public Object vheSettings;

    public Object wideningSettings;

    public Object wrapper;

    public AbsFrameworkFragment() {
    }

    /**
     * Returns null before the view is created or after it is destroyed, rather than throwing.
     */
    public View $(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    /** Sets listener on each of views that is there. */
    public void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void enableTitleDelegate() {
    }

    public void a_(String msg) {
    }

    public void addIgnoredView(View view) {
    }

    public void removeIgnoredView(View view) {
    }

    /** Whether the page shows the web page's playing bar itself. */
    public boolean responseWebPlayingBar() {
        return false;
    }

    /** Whether the user may swipe the page away now; the host asks before it lets a swipe close it. */
    public boolean canSlide() {
        return true;
    }

    public void alignBelow(View view, Object anchor) {
    }

    public void bindFailureView(com.zaltatro.common.widget.KGLoadFailureCommonView1 failureView) {
    }

    /** The page's lifecycle events (STOP, DESTROY) as they happen, for the subscriptions bound to them. */
    private final rx.subjects.PublishSubject<String> lifecycleEvents = rx.subjects.PublishSubject.create();

    /** Ends a subscription when the page is destroyed. */
    public rx.Observable.Transformer bindToLifecycle() {
        // Shorthand for bindUntilEvent("DESTROY"); a STOP event does not end these subscriptions.
        return bindUntilEvent("DESTROY");
    }

    /** Ends a subscription at the page's lifecycle event (a FragmentEvent or LifecycleEvent: STOP, DESTROY). */
    public rx.Observable.Transformer bindUntilEvent(final Object stopEvent) {
        // Ends the source on the first matching lifecycle event after subscription. The subject
        // replays nothing, so a subscription made after the event was emitted is not ended by it.
        return new rx.Observable.Transformer<Object, Object>() {
            @Override
            public rx.Observable<Object> call(rx.Observable<Object> source) {
                return source.takeUntil(lifecycleEvents.filter(new rx.functions.Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String event) {
                        // Compares by String.valueOf, so an enum constant whose toString() is
                        // "STOP" or "DESTROY" matches; for example, bindUntilEvent("STOP") ends at
                        // onStop(). Any other value never matches, and the subscription then ends
                        // only by itself.
                        return event.equals(String.valueOf(stopEvent));
                    }
                }));
            }
        };
    }

    @Override
    public void onStop() {
        // Emitted before super.onStop(), so bound subscriptions are cut before the fragment's own
        // stop work runs.
        lifecycleEvents.onNext("STOP");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Same order as onStop(): subscriptions bound to DESTROY end before super.onDestroy().
        lifecycleEvents.onNext("DESTROY");
        super.onDestroy();
    }

    public void cancleHandler(android.os.Handler handler) {
    }

    protected SwipeArcTabView createTabView() { return null;
    }

    public void downloadMusicWithSelector(Object musics, String savePath, com.zaltatro.android.download.stat.DownloadTraceModel traceModel) {
        // Defaults highQuality to false.
        downloadMusicWithSelector(musics, savePath, false, traceModel);
    }

    /**
     * A song list's download: the songs (a KGSong or KGMusic, or an array or list of them) that the user's
     * rights open join the download list, as the album page's download does.
     */
    public void downloadMusicWithSelector(Object musics, String savePath, boolean highQuality, Object traceModel) {
        // Normalises the input to an array. An array is used as is, a List is copied with
        // toArray(), and anything else, null included, becomes a one-element array; for example, a
        // single KGSong gives [song].
        Object[] items = musics instanceof Object[] ? (Object[]) musics
                : musics instanceof List ? ((List<?>) musics).toArray() : new Object[] {musics};
        List<com.zaltatro.android.common.entity.KGMusic> songs = new java.util.ArrayList<>();
        for (Object item : items) {
            // KGSong items are converted with toKGMusic(), KGMusic items pass through, and any
            // other item, or null, becomes null and is dropped below.
            com.zaltatro.android.common.entity.KGMusic music = item instanceof com.zaltatro.android.common.entity.KGSong
                    ? ((com.zaltatro.android.common.entity.KGSong) item).toKGMusic()
                    : item instanceof com.zaltatro.android.common.entity.KGMusic
                    ? (com.zaltatro.android.common.entity.KGMusic) item : null;
            // Keeps only songs whose fee type MusicFeeUtils.canDownload accepts; for example, from
            // a list of three where one fails the check, two are sent.
            if (music != null && com.zaltatro.framework.musicfees.MusicFeeUtils.canDownload(music.getFeeType())) {
                songs.add(music);
            }
        }
        // An empty result, from empty input or from every song being filtered out, starts no
        // download.
        if (!songs.isEmpty()) {
            com.zaltatro.android.download.DownloadHelper.getInstance().downloadSongs(songs, 0);
        }
    }

    /** As above, the trace model before the many-songs flag. */
    public void downloadMusicWithSelector(Object musics, String savePath, com.zaltatro.android.download.stat.DownloadTraceModel traceModel, boolean highQuality) {
        // Because highQuality is a boolean, this call resolves to the (Object, String, boolean,
        // Object) overload, not back to itself.
        downloadMusicWithSelector(musics, savePath, highQuality, traceModel);
    }

    private com.zaltatro.android.common.delegate.EditModeDelegate editModeDelegate;

    /** The page's song list gets an edit mode whose changes the callback hears. */
    public void enableEditModeDelegate(Object callback) {
        // Each call replaces any earlier delegate. A callback that is not an
        // EditModeDelegate.Callback, or null, gives a delegate made with null.
        editModeDelegate = new com.zaltatro.android.common.delegate.EditModeDelegate(
                callback instanceof com.zaltatro.android.common.delegate.EditModeDelegate.Callback
                        ? (com.zaltatro.android.common.delegate.EditModeDelegate.Callback) callback : null);
    }

    /** The same, for a page whose edit bar sits in its own container view (a list page of a pager). */
    public void enableEditModeDelegate(Object callback, android.view.View container) {
        enableEditModeDelegate(callback);
        // Stored after the delegate is built. It shares the field that setListContainer() writes,
        // so whichever of the two runs later wins.
        listContainer = container;
    }

    /** The list page's own view, while it is not yet in the page's view (a page of a pager). */
    protected android.view.View listContainer;

    /** A section's own view (a presenter's), where the page's delegates find its list before it joins the page's view. */
    public void setListContainer(android.view.View container) {
        listContainer = container;
    }

    private com.zaltatro.android.common.delegate.ExposeFragmentDelegate exposeFragmentDelegate;

    public void enableExposeFragmentDelegate(com.zaltatro.common.statistics.trace.event.StatisticsTask statisticsTask) {
        // A null task gives a delegate built with null; each call replaces the previous delegate.
        exposeFragmentDelegate = new com.zaltatro.android.common.delegate.ExposeFragmentDelegate(
                statisticsTask instanceof com.zaltatro.common.statistics.trace.event.StatisticsTask
                        ? statisticsTask : null);
    }

    public void enableKGPullListDelegate(Object listener) {
    }

    private com.zaltatro.android.common.delegate.LocationViewDelegate locationViewDelegate;

    public void enableLocationViewDeleagate(Object helper, Object listener, int offset) {
        // Defaults: shown at start, and no separate list page view.
        enableLocationViewDeleagate(helper, listener, offset, true, null);
    }

    public void enableLocationViewDeleagate(Object helper, Object listener, int offset, boolean showAtStart) {
        enableLocationViewDeleagate(helper, listener, offset, showAtStart, null);
    }

    /** The "locate the playing song" button over the page's list (its helper), heard by listener. */
    public void enableLocationViewDeleagate(Object helper, Object listener, int offset, boolean showAtStart, View listPageView) {
        // A helper that is not a LocationViewDelegate.Helper is passed as null; listener, offset
        // and the flags go through unchanged.
        locationViewDelegate = new com.zaltatro.android.common.delegate.LocationViewDelegate(
                helper instanceof com.zaltatro.android.common.delegate.LocationViewDelegate.Helper
                        ? (com.zaltatro.android.common.delegate.LocationViewDelegate.Helper) helper : null, listener, offset, showAtStart, listPageView);
    }

    public void enablePlayListenPartBarDelegate(android.view.ViewGroup listView) {
    }

    private com.zaltatro.android.common.delegate.PlayModeDelegate playModeDelegate;

    public void enablePlayModeDelegate() {
        // Builds a new delegate on every call, discarding any earlier one.
        playModeDelegate = new com.zaltatro.android.common.delegate.PlayModeDelegate(this);
    }

    private com.zaltatro.android.common.delegate.RecyclerEditModeDelegate recyclerEditModeDelegate;

    /**
     * The page's recycler list gets an edit mode whose changes the listener hears: a recycler
     * list's listener, or a song list's EditModeDelegate callback (its start, exit and select-all).
     */
    public void enableRecyclerEditModeDelegate(Object editModeListener) {
        // Starts from the object as a recycler EditModeListener, or null if it is not one.
        com.zaltatro.android.common.delegate.RecyclerEditModeDelegate.EditModeListener listener =
                editModeListener instanceof com.zaltatro.android.common.delegate.RecyclerEditModeDelegate.EditModeListener
                        ? (com.zaltatro.android.common.delegate.RecyclerEditModeDelegate.EditModeListener) editModeListener : null;
        // A song-list Callback takes precedence, so even an object of both types gets wrapped.
        // Enter, exit and select-all then reach onEditModeStart(), onEditModeExit() and
        // onSelectAll().
        if (editModeListener instanceof com.zaltatro.android.common.delegate.EditModeDelegate.Callback) {
            final com.zaltatro.android.common.delegate.EditModeDelegate.Callback callback =
                    (com.zaltatro.android.common.delegate.EditModeDelegate.Callback) editModeListener;
            listener = new com.zaltatro.android.common.delegate.RecyclerEditModeDelegate.EditModeListener() {
                @Override
                public void onEnterEditMode() {
                    callback.onEditModeStart();
                }

                @Override
                public void onExitEditMode() {
                    callback.onEditModeExit();
                }

                @Override
                public void onSelectAllChanged(boolean isAll) {
                    callback.onSelectAll(isAll);
                }
            };
        }
        // An object of neither type gives a delegate with a null listener.
        recyclerEditModeDelegate = new com.zaltatro.android.common.delegate.RecyclerEditModeDelegate(listener);
    }

    private com.zaltatro.android.common.delegate.RecyclerViewDelegate recyclerViewDelegate;

    public void enableRecyclerViewDelegate(Object listener) {
        // Only a RecyclerMenuDelegate.MenuActionListener is passed on; anything else becomes null.
        recyclerViewDelegate = new com.zaltatro.android.common.delegate.RecyclerViewDelegate(this,
                listener instanceof com.zaltatro.android.common.delegate.RecyclerMenuDelegate.MenuActionListener
                        ? (com.zaltatro.android.common.delegate.RecyclerMenuDelegate.MenuActionListener) listener : null);
    }

    public void enableRxLifeDelegate() {
    }

    private com.zaltatro.android.common.delegate.SearchDelegate searchDelegate;

    public void enableSearchDelegate(Object listener, int searchType) {
        // The listener is kept only if it is a SearchDelegate.OnSearchListener.
        searchDelegate = new com.zaltatro.android.common.delegate.SearchDelegate(this,
                listener instanceof com.zaltatro.android.common.delegate.SearchDelegate.OnSearchListener
                        ? (com.zaltatro.android.common.delegate.SearchDelegate.OnSearchListener) listener : null);
    }

    private com.zaltatro.android.common.delegate.SongSourceDelegate songSourceDelegate;

    public void enableSongSourceDelegate() {
        // Unlike the other enable methods, this keeps an existing delegate, so repeated calls
        // build it only once.
        if (songSourceDelegate == null) {
            songSourceDelegate = new com.zaltatro.android.common.delegate.SongSourceDelegate(this);
        }
    }

    private com.zaltatro.android.common.delegate.cloud.MusicCloudBackUpDelegate musicCloudBackUpDelegate;

    /** The cloud backup bar at the foot of the page; type names the page (2: the download list). */
    public void enableMusicCloudBackUpDelegate(int type) {
        // Each call replaces any earlier delegate; the getter below returns null until this runs.
        musicCloudBackUpDelegate = new com.zaltatro.android.common.delegate.cloud.MusicCloudBackUpDelegate(this, type);
    }

    public com.zaltatro.android.common.delegate.cloud.MusicCloudBackUpDelegate getMusicCloudBackUpDelegate() {
        return musicCloudBackUpDelegate;
    }

    public void enableSwipeDelegate(Object listener) {
    }

    public void ensurePlayListenPartBarFooter(android.view.ViewGroup listView) {
    }

    public void finish() {
        // Closes without animation.
        finish(false);
    }

    public void finish(boolean animate) {
        // && binds tighter than ||. A page without an activity does nothing, and a page the host
        // delegate finishes stops here; only otherwise does the fallback below run.
        if (getActivity() == null || getDelegate() != null && getDelegate().finishFragment(this, animate)) {
            return;
        }
        // Fallback pages are added with their class name as both tag and back-stack name, so
        // popping by tag inclusively removes this page's entry and any above it. Without a tag or
        // a back stack, the whole activity finishes.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0 && getTag() != null) {
            getFragmentManager().popBackStack(getTag(), android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            getActivity().finish();
        }
    }

    public void finishLoading() {
    }

    public Context getAppContext() {
        // getContext() is overridden below to return the host only when it is an
        // AbsFrameworkActivity, so this is also null under any other activity.
        return getContext() == null ? null : getContext().getApplicationContext();
    }

    public long getCloudPlaylistId() { return 0;
    }

    /** The host activity's page delegate (swipe, current page, menu, title bar, background). */
    public ViewPagerFrameworkDelegate getDelegate() {
        // Null when detached or when the activity is not an AbsFrameworkActivity; navigation
        // methods then use their FragmentManager fallback.
        return getHostActivity() == null ? null : getHostActivity().getDelegate();
    }

    public com.zaltatro.android.common.delegate.EditModeDelegate getEditModeDelegate() {
        return editModeDelegate;
    }

    public com.zaltatro.android.common.delegate.ExposeFragmentDelegate getExposeFragmentDelegate() {
        return exposeFragmentDelegate;
    }

    public int getFragmentSourceType() { return 0;
    }

    public Object getFrameworkFragment() {
        return this;
    }

    /** The host activity, typed as the framework's: its callers reach the host's delegates (getMusicFeesDelegate()). */
    @Override
    public AbsFrameworkActivity getContext() {
        // Returns null for a page attached to an activity of another type, unlike
        // Fragment.getContext().
        return getHostActivity();
    }

    public AbsFrameworkActivity getHostActivity() {
        return getActivity() instanceof AbsFrameworkActivity ? (AbsFrameworkActivity) getActivity() : null;
    }

    public Context getHostContext() {
        // Uses the application's context when no activity is attached.
        return getActivity() != null ? getActivity() : com.zaltatro.common.app.KGCommonApplication.getContext();
    }

    /** The page's pulled song list, once a page that has one enabled it. */
    public com.zaltatro.android.common.delegate.KGPullListDelegate getKGPullListDelegate() { return null;
    }

    /** The page's song list, once a page that has one enabled it. */
    public com.zaltatro.android.common.delegate.ListDelegate getListDelegate() { return null;
    }

    public com.zaltatro.android.common.delegate.LocationViewDelegate getLocationViewDeleagate() {
        return locationViewDelegate;
    }

    /** The main screen's page that holds the tabs, under which this page stands. */
    public MainFragmentContainer getMainFragmentContainer() {
        return getDelegate() == null ? null : getDelegate().getContainer();
    }

    public Object getNavigationHost() { return null;
    }

    public Object getPageInfo() { return null;
    }

    public PageKey getPageKey() { return null;
    }

    public com.zaltatro.android.common.delegate.PlayModeDelegate getPlayModeDelegate() {
        return playModeDelegate;
    }

    public Object getPullMode() { return null;
    }

    /** The encrypted songs' bar of the page; no page of this version enables one, so it is null. */
    public com.zaltatro.android.common.delegate.EncryptSongBarDelegate getEncryptSongBarDelegate() {
        return null;
    }

    public com.zaltatro.android.common.delegate.RecyclerEditModeDelegate getRecyclerEditModeDelegate() {
        return recyclerEditModeDelegate;
    }

    public com.zaltatro.android.common.delegate.RecyclerViewDelegate getRecyclerViewDelegate() {
        return recyclerViewDelegate;
    }

    public com.zaltatro.android.common.delegate.SearchDelegate getSearchDelegate() {
        return searchDelegate;
    }

    public com.zaltatro.android.common.delegate.SongSourceDelegate getSongSourceDelegate() {
        return songSourceDelegate;
    }

    public String getSourcePath() { return null;
    }

    public Object getSwipeDelegate() { return null;
    }

    public int getTabPosition() { return 0;
    }

    public Object getTopParentFragment() {
        // The outermost fragment that holds this one.
        android.support.v4.app.Fragment top = this;
        // Climbs parent links until a fragment has no parent; a page that is not nested returns
        // itself.
        while (top.getParentFragment() != null) {
            top = top.getParentFragment();
        }
        return top;
    }

    public Object getTraceContext() { return null;
    }

    public boolean hasKtvMiniBar() { return false;
    }

    public boolean hasMenu() { return false;
    }

    public boolean hasNetwork() {
        // Passes the framework host from getContext(), which is null outside an
        // AbsFrameworkActivity.
        return com.zaltatro.common.utils.NetworkUtils.isNetworkAvailable(getContext());
    }

    public boolean hasPlayingBar() {
        // Pages show the playing bar unless they say otherwise.
        return true;
    }

    protected void hideLoadingView() {
    }

    protected void hideView(View view) {
        if (view != null) {
            // GONE also frees the view's layout space; a null view is ignored.
            view.setVisibility(View.GONE);
        }
    }

    protected void initView() {
    }

    public boolean isAlive() {
        // All four conditions must hold; for example, after detach getActivity() is null and this
        // is false. Navigation and runOnUiThreadSafely() use it as their guard.
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    public boolean isNetworkAvailable(boolean showTip) {
        // With showTip, the user is told when there is no network.
        boolean available = hasNetwork();
        // Only the unavailable case with showTip set shows the no-network toast; the returned
        // value is the same either way.
        if (!available && showTip) {
            com.zaltatro.common.utils.NetworkUtils.showNoNetworkToast();
        }
        return available;
    }

    protected void loadData() {
    }

    protected void loadData(int page) {
    }

    protected void loadDefaultList() {
    }

    public void loadPage(int page) {
    }

    public void notifyDataSetChanged(Object adapter) {
    }

    protected void onActionDone() {
    }

    protected void onCommentDone() {
    }

    public void onDataLoaded(Object data) {
    }

    public void onEditModeChanged(int mode) {
    }

    public void onEmpty(String text) {
    }

    public void onFail(boolean retry, String msg) {
    }

    public void onFragmentFirstStart() {
    }

    /** The page's own set-up, once, when it is created and before its views are made. */
    protected void onFragmentInit() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate(), so the fragment is created before the subclass setup; it
        // runs once per fragment instance.
        onFragmentInit();
    }

    public void onFragmentPause() {
    }

    public void onFragmentRestart() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentResumeAfterPause() {
    }

    public void onFragmentStop() {
    }

    protected void onGetData(Object data) {
    }

    protected void onInvisible() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) { return false;
    }

    protected void onKtvSingStarted() {
    }

    protected void onLikeStateChanged(boolean isLike) {
    }

    public void onLoadComplete() {
    }

    public void onLoadError(int errorCode, String message) {
    }

    public void onLoadFailed(int errorCode, String errorMessage) {
    }

    public void onLoadFinished() {
    }

    protected void onLoginStateChanged() {
    }

    public void onMainTabChanged(int tabIndex, boolean byUser) {
    }

    public void onNewBundle(Bundle bundle) {
    }

    protected void onOpusPlayed() {
    }

    public void onPageLoaded(int position) {
    }

    public void onPageSelected(int position, boolean isUserScroll) {
    }

    public void onPersistentFragmentRestart() {
    }

    protected void onPlayStarted() {
    }

    protected void onReportDone() {
    }

    public void onResultLoaded(Object result) {
    }

    public void onScreenStateChanged(int state) {
    }

    protected void onShareDone() {
    }

    protected void onSkinAllChanged() {
    }

    protected void onSkinColorChanged() {
    }

    public void onSlideCallback(boolean slideIn) {
    }

    public void onTabPause() {
    }

    public void onTabResume() {
    }

    public void onTabSelected(int position, boolean byManual) {
    }

    public void onUserChanged(int oldUserId, int newUserId, int reason) {
    }

    /** Readies a page's songs (as they are held here) and then runs the callback. */
    public void prepareMusics(List musics, Runnable callback) {
        // The callback runs at once on the calling thread; the song list is not read, and a null
        // callback is skipped.
        if (callback != null) {
            callback.run();
        }
    }

    protected void prepareViews() {
    }

    public void promptDesktopShortcut(Context context) {
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Goes through BroadcastHelper rather than the Context; unregister with this class's
        // unregisterReceiver() to match.
        com.zaltatro.common.broadcast.BroadcastHelper.registerReceiver(receiver, filter);
    }

    public void releaseWorkLooper() {
    }

    protected void reload() {
    }

    public void removeViewFromSkinEngine(View view) {
    }

    /** Opens the page in this one's place: in the host's page stack, the new page opens and this one closes. */
    public void replaceFragment(Class clazz, Bundle bundle) {
        // A detached or finishing page opens nothing.
        if (!isAlive()) {
            return;
        }
        // When the host delegate accepts the new page (without animation), this page is finished
        // through the same delegate.
        if (getDelegate() != null && getDelegate().startFragment(clazz, bundle, false)) {
            getDelegate().finishFragment(this, false);
            return;
        }
        // Fallback: the page is built reflectively by class name, so the page class needs a public
        // no-argument constructor.
        android.support.v4.app.Fragment f = android.support.v4.app.Fragment.instantiate(getActivity(), clazz.getName(), bundle);
        // Replaces into this fragment's container, or into the activity content when its id is 0.
        // The page is not added to the back stack, and commitAllowingStateLoss lets this run after
        // state is saved, though the change can then be lost on restore.
        getFragmentManager().beginTransaction().replace(getId() != 0 ? getId() : android.R.id.content, f, clazz.getName())
                .commitAllowingStateLoss();
    }

    public void retry() {
    }

    /** Runs the work on the main thread while the page is still there. */
    public void runOnUiThreadSafely(final Runnable runnable) {
        // Always posts, even from the main thread, so the work runs later. isAlive() is checked at
        // that point because the page may have gone in between.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    runnable.run();
                }
            }
        });
    }

    public void setActivity(android.support.v4.app.FragmentActivity activity) {
    }

    public void setEmptyViewVisibility(int visibility) {
    }

    public void setFixInputManagerLeakEnable(boolean enable) {
    }

    public void setOnScrollListener(Object listener, android.widget.AbsListView listView) {
    }

    protected void setupCourseList() {
    }

    protected void showCommentDialog() {
    }

    public void showDesktopShortcutPrompt(Context context) {
    }

    public void showHintToast(String msg) {
        toast(msg);
    }

    public void showPlayerFragment(boolean firstShow) {
        // Animates by default.
        showPlayerFragment(firstShow, true);
    }

    /** The host opens its player page. */
    public void showPlayerFragment(boolean firstShow, boolean animate) {
        // Without a framework host nothing opens; the host gets a null bundle.
        if (getHostActivity() != null) {
            getHostActivity().showPlayerFragment(firstShow, animate, null);
        }
    }

    public void showProgressDialog(int type, boolean cancelable, String msg) {
    }

    public void showSoftInput() {
    }

    public boolean showTaskFloatView() { return false;
    }

    public void showToastWithIcon(android.graphics.drawable.Drawable icon, String msg, int duration) {
    }

    public void showView(View view, boolean show) {
    }

    public void startFragment(Class clazz, Bundle bundle) {
        // With the host delegate, the page opens animated. Otherwise it is added over the
        // activity's content and pushed on the back stack, with the class name as its tag and
        // entry name so finish() can pop it.
        if (!isAlive() || getDelegate() != null && getDelegate().startFragment(clazz, bundle, true)) {
            return;
        }
        android.support.v4.app.Fragment f = android.support.v4.app.Fragment.instantiate(getActivity(), clazz.getName(), bundle);
        getFragmentManager().beginTransaction().add(android.R.id.content, f, clazz.getName())
                .addToBackStack(clazz.getName()).commitAllowingStateLoss();
    }

    public void startFragment(Class clazz, Bundle bundle, boolean animate) {
        // Same as above, with the caller's choice of animation.
        if (!isAlive() || getDelegate() != null && getDelegate().startFragment(clazz, bundle, animate)) {
            return;
        }
        android.support.v4.app.Fragment f = android.support.v4.app.Fragment.instantiate(getActivity(), clazz.getName(), bundle);
        getFragmentManager().beginTransaction().add(android.R.id.content, f, clazz.getName())
                .addToBackStack(clazz.getName()).commitAllowingStateLoss();
    }

    public void startFragmentFromRecent(Class clazz, Bundle bundle) {
        // If the class is already in the page stack, backToRecent() returns to that page and the
        // bundle is not delivered; a new page opens only when none is there.
        if (!isAlive() || backToRecent(clazz) || getDelegate() != null && getDelegate().startFragment(clazz, bundle, true)) {
            return;
        }
        android.support.v4.app.Fragment f = android.support.v4.app.Fragment.instantiate(getActivity(), clazz.getName(), bundle);
        getFragmentManager().beginTransaction().add(android.R.id.content, f, clazz.getName())
                .addToBackStack(clazz.getName()).commitAllowingStateLoss();
    }

    public void startFragmentFromRecent(Class clazz, Bundle bundle, boolean animate) {
        // Same as above, with the caller's animation flag for a new page.
        if (!isAlive() || backToRecent(clazz) || getDelegate() != null && getDelegate().startFragment(clazz, bundle, animate)) {
            return;
        }
        android.support.v4.app.Fragment f = android.support.v4.app.Fragment.instantiate(getActivity(), clazz.getName(), bundle);
        getFragmentManager().beginTransaction().add(android.R.id.content, f, clazz.getName())
                .addToBackStack(clazz.getName()).commitAllowingStateLoss();
    }

    /** Where a page of the class is open in the page stack (the recent one), closes the pages above it; false where none is. */
    private boolean backToRecent(Class clazz) {
        // With no host delegate the stack is empty, so the search fails.
        AbsFrameworkFragment[] pages = getDelegate() == null ? new AbsFrameworkFragment[0] : getDelegate().getFragmentStack().fragments;
        // Searches from the top, so the most recent instance wins; for example, with stack [A, B,
        // C, D] and class B, D then C are finished and true is returned.
        for (int i = pages.length - 1; i >= 0; i--) {
            if (clazz.isInstance(pages[i])) {
                for (int above = pages.length - 1; above > i; above--) {
                    // Pages above the match close top-down without animation; the matched page
                    // stays.
                    getDelegate().finishFragment(pages[above], false);
                }
                return true;
            }
        }
        return false;
    }

    public void startFragmentWithTarget(AbsFrameworkFragment target, Class clazz, Bundle bundle) {
        startFragment(clazz, bundle);
    }

    public void toast(String msg) {
        com.zaltatro.common.app.KGCommonApplication.showMsg(msg);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        com.zaltatro.common.broadcast.BroadcastHelper.unregisterReceiver(receiver);
    }

    public void waitForFragmentFirstStart() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a page whose user-visible hint is true gets onFragmentResume(); pager adapters
        // commonly set the hint to false on off-screen pages.
        if (getUserVisibleHint()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume(): called after super, and only for a user-visible page.
        if (getUserVisibleHint()) {
            onFragmentPause();
        }
    }

    /** A page that goes while editing ends its edit, and the main screen's edit bar goes with it. */
    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView(); a page that never enabled the recycler edit mode
        // skips it.
        if (recyclerEditModeDelegate != null) {
            recyclerEditModeDelegate.exitEditMode();
        }
        super.onDestroyView();
    }
}
