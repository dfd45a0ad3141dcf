/*
 * Shows or hides the album bar above the player for long-audio info that LongAudioInfoManager
 * pushes in, and acts on taps on that bar. Each pushed info is shown only when the feature config
 * is on and its hash matches the track now playing; otherwise the bar is hidden and the info
 * dropped. Taps pass a one-second debounce, a network check and an online-mode check. They then
 * start fee handling, follow the album, or open the album page. Follow events from the event bus
 * update the follow state on the bar, but only for albums that are not audiobooks.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.domain.audioinfo.LongAudioInfoManager;
import com.zaltatro.android.app.player.domain.func.param.FuncStateEvent;
import com.zaltatro.android.app.player.domain.func.view.TopAlbumView;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.helper.TopAlbumConfig;
import com.zaltatro.android.app.player.longaudio.entity.LongAudioInfo;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.mymusic.program.ProgramFollowHelper;
import com.zaltatro.android.mymusic.program.entity.LocalProgram;
import com.zaltatro.android.mymusic.program.event.ProgramFollowEvent;
import com.zaltatro.android.mymusic.program.event.ProgramFollowRefreshEvent;
import com.zaltatro.android.mymusic.program.manager.ProgramCacheManager;
import com.zaltatro.android.mymusic.program.manager.ProgramFollowManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.common.statistics.trace.event.TraceEvent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shows the album bar for long audio. It registers with the LongAudioInfoManager singleton on
 * construction and leaves it on release.
 */
public class LongAudioAlbumPresenter extends PlayerDomainBase implements View.OnClickListener, LongAudioInfoManager.AudioInfoListener {
    /**
     * The info now shown, or null once the bar has been cleared. Click and follow-event handling
     * do nothing while it is null.
     */
    private LongAudioInfo audioInfo;
    private DelegateFragment fragment;
    private long lastClickTime = 0;
    /**
     * The pending follow-state query. It is cancelled when a newer query starts or the bar is
     * cleared.
     */
    private Subscription followSubscription = null;
    private TopAlbumView topAlbumView;

    public LongAudioAlbumPresenter(TopAlbumView topAlbumView, PlayerFragment playerFragment) {
        this.topAlbumView = topAlbumView;
        this.fragment = playerFragment;
        topAlbumView.bindFragment(playerFragment);
        bindListeners();
        LongAudioInfoManager.getInstance().addListener(this);
    }

    private void bindListeners() {
        this.topAlbumView.setTopAlbumClickListener(this);
        // Both the bar's own listener and the plain view listener lead to onClick, and from there
        // to onActionClick.
        this.topAlbumView.setOnClickListener(this);
    }

    public void onActionClick(View view) {
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            return;
        }
        // The time is stamped before the network and mode checks. Example: a tap at t=0 with no
        // network shows the toast, and a tap at t=800 is still dropped even if the network is
        // back.
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            ToastUtils.showToast(KGCommonApplication.getContext(), this.fragment.getResources().getString(R.string.n9));
        } else if (!CommonEnv.isOnlineMode()) {
            DisplayUtils.showOfflineModeDialog(this.fragment.getActivity());
        } else if (this.audioInfo != null) {
            int id = view.getId();
            if (id == R.id.jbo) {
                LongAudioInfo longAudioInfo = this.audioInfo;
                // The player fragment's activity must be an AbsBaseActivity for this cast to work.
                PlaybackServiceUtil.handleMusicFees(longAudioInfo != null ? longAudioInfo.getFeeType() : 0, PlaybackServiceUtil.getCurKGMusicWrapper(), ((AbsBaseActivity) this.fragment.getActivity()).getMusicFeesDelegate());
                // Reports an album click with svar1 "1" for this button and "2" for a follow.
                StatisticsReporter.report(new TraceEvent(KGCommonApplication.getContext(), EasyTraceEvents.ALBUM_CLICK).setSvar1("1").setSvar2(String.valueOf(this.audioInfo.getAlbumId())));
            } else if (id == R.id.k0t) {
                // When not logged in, this only opens the login page. The follow below does not run
                // in the same call.
                if (!CommonEnv.isLogin()) {
                    KGSystemUtil.startLoginFragment(this.fragment.getContext(), 0, "\u6536\u85cf");
                    return;
                }
                // Not yet collected with an album present leads to a follow. Collected leads to
                // the album page. An absent album that is not collected does nothing.
                SingerAlbum singerAlbum = this.audioInfo.album;
                if (singerAlbum != null && !this.audioInfo.collected) {
                    // The program cache is initialised before every follow call.
                    ProgramCacheManager.init();
                    // The followed program is built from the album's id, singer name, image URL
                    // and album name.
                    LocalProgram localProgram = new LocalProgram();
                    localProgram.setAlbumId(singerAlbum.getAlbumId());
                    localProgram.setSingerName(singerAlbum.getSingerName());
                    localProgram.setImageUrl(singerAlbum.getImageUrl());
                    localProgram.setAlbumName(singerAlbum.getAlbumName());
                    ProgramFollowManager.getInstance().follow(localProgram);
                    StatisticsReporter.report(new TraceEvent(KGCommonApplication.getContext(), EasyTraceEvents.ALBUM_CLICK).setSvar1("2").setSvar2(String.valueOf(this.audioInfo.getAlbumId())));
                } else if (this.audioInfo.collected) {
                    AudiobookNavigator.openAlbumPage(this.fragment, this.audioInfo.album, false);
                }
            } else {
                // Any other view, such as the bar itself, opens the album page.
                AudiobookNavigator.openAlbumPage(this.fragment, this.audioInfo.album, false);
            }
        }
    }

    @Override // com.zaltatro.android.app.player.domain.audioinfo.LongAudioInfoManager.AudioInfoListener
    public void onAudioInfoChanged(LongAudioInfo longAudioInfo) {
        // The new info replaces the old even if it is null. refreshAlbumState then decides whether
        // it stays.
        this.audioInfo = longAudioInfo;
        refreshAlbumState();
    }

    private void refreshAlbumState() {
        LongAudioInfo longAudioInfo = this.audioInfo;
        // Hides the bar when there is no info or hash, the feature is off, or no track is playing.
        // On a hash mismatch, the bar is hidden and audioInfo is dropped.
        if (longAudioInfo == null || TextUtils.isEmpty(longAudioInfo.hash)) {
            clearAlbum();
        } else if (!TopAlbumConfig.isEnabled()) {
            clearAlbum();
        } else {
            // Example: info hash "a" while hash "b" is playing clears the bar. Because audioInfo
            // becomes null, a later onModeChanged("LongAudio") will not show it again.
            String currentHashvalue = PlaybackServiceUtil.getCurrentHashvalue();
            if (TextUtils.isEmpty(currentHashvalue)) {
                clearAlbum();
            } else if (!currentHashvalue.equals(this.audioInfo.hash)) {
                clearAlbum();
            } else {
                this.topAlbumView.setAudioInfo(this.audioInfo);
                PlayerViewUtils.showViews(new View[]{this.topAlbumView});
                // An exposure is reported on every refresh that shows the bar, not just the first
                // one.
                reportAlbumExposure(this.audioInfo);
            }
        }
    }

    private void reportAlbumExposure(LongAudioInfo longAudioInfo) {
        // svar1 is "1" for audiobooks and "2" for other long audio.
        if (longAudioInfo.isAudioBook()) {
            StatisticsReporter.report(new TraceEvent(KGCommonApplication.getContext(), EasyTraceEvents.ALBUM_EXPOSE).setSvar1("1").setSvar2(String.valueOf(longAudioInfo.getAlbumId())));
        } else {
            StatisticsReporter.report(new TraceEvent(KGCommonApplication.getContext(), EasyTraceEvents.ALBUM_EXPOSE).setSvar1("2").setSvar2(String.valueOf(longAudioInfo.getAlbumId())));
        }
    }

    public void onEvent(FuncStateEvent stateEvent) {
        short state = stateEvent.state;
    }

    public void onEventMainThread(ProgramFollowEvent followEvent) {
        // A positive album id guarantees audioInfo is non-null before isAudioBook is called. The
        // view changes only when the event lists the current album.
        if (currentAlbumId() > 0 && !this.audioInfo.isAudioBook() && ListUtil.isNotEmpty(followEvent.programIds) && followEvent.contains(currentAlbumId())) {
            this.topAlbumView.setFollowState(followEvent.followed);
        }
    }

    public void onEventMainThread(ProgramFollowRefreshEvent refreshEvent) {
        if (currentAlbumId() > 0 && !this.audioInfo.isAudioBook()) {
            // Cancelling the previous query keeps an older result from overwriting a newer one.
            SubscriptionUtils.unsubscribe(this.followSubscription);
            // Query the follow state off the main thread, then update the view
            this.followSubscription = Observable.just(Integer.valueOf(currentAlbumId())).map(new Func1<Integer, Boolean>() {
                @Override
                public Boolean call(Integer num) {
                    return ProgramFollowHelper.isFollowed(CommonEnv.getUserId(), num.intValue());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean bool) {
                    LongAudioAlbumPresenter.this.topAlbumView.setFollowState(bool);
                }
            });
        }
    }

    /**
     * Returns 0 when there is no info. Callers treat 0 as no album and skip their work.
     */
    private int currentAlbumId() {
        LongAudioInfo longAudioInfo = this.audioInfo;
        if (longAudioInfo != null) {
            return (int) longAudioInfo.getAlbumId();
        }
        return 0;
    }

    @Override // com.zaltatro.android.app.player.domain.PlayerDomainBase
    protected String getTagName() {
        return getClass().getSimpleName();
    }

    @Override // com.zaltatro.android.app.player.domain.PlayerDomainBase
    public void release() {
        super.release();
        // After this, pushed info no longer reaches this presenter.
        LongAudioInfoManager.getInstance().removeListener(this);
    }

    /**
     * Besides hiding the bar, this also cancels the follow query and drops the info.
     */
    public void hideAlbum() {
        clearAlbum();
    }

    public void onModeChanged(String mode) {
        // mode must be non-null. "LongAudio" re-shows the bar only if info exists; any other mode
        // clears it.
        if (mode.equals("LongAudio")) {
            if (this.audioInfo != null) {
                PlayerViewUtils.showViews(new View[]{this.topAlbumView});
                return;
            }
            return;
        }
        clearAlbum();
    }

    private void clearAlbum() {
        // After this runs, currentAlbumId returns 0, so follow events are ignored until new info
        // arrives.
        PlayerViewUtils.hideViews(new View[]{this.topAlbumView});
        SubscriptionUtils.unsubscribe(this.followSubscription);
        this.audioInfo = null;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable unused) {
        }
        onActionClick(view);
    }
}
