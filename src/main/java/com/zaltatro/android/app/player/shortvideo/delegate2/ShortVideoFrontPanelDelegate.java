/*
 * Drives the overlay shown on top of a vertical short-video page: the author's avatar and
 * nickname, a follow button, like and dislike icons with counts, a contribute entry, a guide
 * button, a dimming mark view and a theme picker. bindView must run first, because it finds every
 * view, wires all their clicks to onClick and sets what is initially visible. updateInfo then
 * loads one video entry into currentData, and every later like, dislike, follow or live-list
 * action reads and changes that shared object. Like and dislike changes update the UI and
 * currentData at once, then go to the server through RxJava on an IO thread, with results handled
 * on the main thread. EventBus main-thread handlers react to mode and guide-state events, and
 * resetPanel and onRelease end each cycle.
 */
package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.FrameworkActivity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.shortvideo.api.LoveTreadApi;
import com.zaltatro.android.app.player.shortvideo.event.GuideStateEvent;
import com.zaltatro.android.app.player.shortvideo.event.LikeAnimEvent;
import com.zaltatro.android.app.player.shortvideo.event.LikeChangedEvent;
import com.zaltatro.android.app.player.shortvideo.event.ShortVideoModeEvent;
import com.zaltatro.android.app.player.shortvideo.event.ThemeSelectEvent;
import com.zaltatro.android.app.player.shortvideo.delegate.ShortVideoFollowView;
import com.zaltatro.android.app.player.shortvideo.helper.ShortVideoHelper;
import com.zaltatro.android.app.player.shortvideo.util.ShortVideoLikeHelper;
import com.zaltatro.android.app.player.shortvideo.entity.LoveAndTreadEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvCommonEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.fragment.ShortVideoBaseFragment;
import com.zaltatro.android.app.player.shortvideo.fragment.ShortVideoVerticalPlayerFragment;
import com.zaltatro.android.app.player.shortvideo.settings.ShortVideoSettings;
import com.zaltatro.android.app.player.shortvideo.settings.SliceDataManager;
import com.zaltatro.android.app.player.shortvideo.view.SVContributeView;
import com.zaltatro.android.app.player.shortvideo.view.ThemePopup;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.KGCircularImageView;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.UrlEncodeUtil;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.follow.FollowRequest;
import com.zaltatro.fanxing.follow.FollowStatusRequest;
import com.zaltatro.fanxing.follow.FxFollowStatusBean;
import com.zaltatro.fanxing.livelist.LiveListLauncher;
import com.zaltatro.fanxing.pro.entity.FxErrorInfo;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.gdx.shortvideo.download.SVLikeAnimDownloadManager;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShortVideoFrontPanelDelegate extends ShortVideoBaseDelegate implements View.OnClickListener {
    /**
     * Created anew on each showThemePicker call and kept here so that a second call while it is
     * showing dismisses it instead of opening another popup.
     */
    ThemePopup themePopup;
    private FrameLayout bottomContainer;
    private KGCircularImageView avatarView;
    private ShortVideoFollowView followView;
    private KGImageView likeIcon;
    private TextView likeCount;
    private KGImageView dislikeIcon;
    private TextView dislikeCount;
    private View markView;
    private View commentButton;
    private View likeArea;
    private TextView nicknameView;
    private SVContributeView contributeView;
    private FrameLayout likeContainer;
    /**
     * Set by resetPanel and cleared by updateInfo; while it is true onViewClicked drops every
     * click, so no action runs against an entry the panel no longer shows.
     */
    private boolean dataCleared;
    /**
     * The video entry the panel shows; like, dislike and follow handlers change its fields in
     * place and hand it to SliceDataManager, so the cached copy stays in step.
     */
    private SvVideoInfoEntity.DataBean currentData;
    /**
     * Time in milliseconds of the last accepted openLiveList call, used to drop repeat launches
     * that come less than one second later.
     */
    private long lastAvatarClickTime;
    private View contributeButton;
    private View guideButton;
    /**
     * Slide animation of the guide button; every new slide cancels it first, so two translations
     * never fight over the same view.
     */
    private ObjectAnimator guideAnimator;
    private ObjectAnimator markAnimator;
    /**
     * Owns the pre-draw listener added in bindView; it is destroyed before a rebind and in
     * onRelease, so only one listener is ever registered on the root.
     */
    private ViewTreeObserverRegister preDrawRegister;
    /**
     * Share of the root view's measured height used as the bottom margin of bottomContainer; with
     * the 0.23 set in bindView, a 2000 px root gives a 460 px margin.
     */
    private float bottomMarginRatio;

    /**
     * Decided once per bind in bindView; when false, playLikeAnim skips the event-driven like
     * animation and always uses the local floating icon.
     */
    private boolean canPlayLikeAnim;
    /**
     * Only read in onRelease, where pending messages with what 1 are removed when it is non-null.
     */
    private Handler handler;

    /**
     * Becomes true in bindView; before that, setUserVisible records the value but never latches
     * visibleHintSet.
     */
    private boolean hasViewAttached;
    /**
     * Latched true by the first setUserVisible(true) after binding; from then on syncVisibleHint
     * stops asking the fragment.
     */
    private boolean visibleHintSet;

    /**
     * Last value given to setUserVisible; onShow refreshes the follow state only while it is true.
     */
    private boolean userVisible;

    /**
     * Starts true in the constructor and changes only through setIntroEnabled.
     */
    private boolean introEnabled;

    /**
     * Can run more than once, so it first destroys the previous pre-draw register and later
     * cancels a running guide slide before setting up again. The visibility of the contribute
     * entry, the guide button and the mark view is re-read from settings on each bind, so a bind
     * always reflects the current flags.
     */
    @Override
    public void bindView(View view) {
        super.bindView(view);
        hasViewAttached = true;
        markView = view.findViewById(R.id.k_3);
        bottomContainer = view.findViewById(R.id.k9h);
        bottomContainer.setVisibility(View.VISIBLE);
        bottomMarginRatio = 0.23f;
        if (preDrawRegister != null)
            preDrawRegister.destroy();
        preDrawRegister = new ViewTreeObserverRegister();
        preDrawRegister.observe(view, new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every frame. The bottom margin is recomputed from the root's
                // measured height and written back only when it differs, because setLayoutParams
                // requests a new layout and doing that on every frame would keep triggering layout
                // passes. Example: a measured height of 1600 gives (int) (1600 * 0.23) = 368.
                if (bottomContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    int bottomMargin = (int) (rootView.getMeasuredHeight() * bottomMarginRatio);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                    if (bottomMargin != layoutParams.bottomMargin) {
                        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMargin);
                        bottomContainer.setLayoutParams(layoutParams);
                    }
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
        avatarView = view.findViewById(R.id.k9l);
        followView = view.findViewById(R.id.k9n);
        followView.init();
        likeIcon = view.findViewById(R.id.k9s);
        dislikeIcon = view.findViewById(R.id.k9v);
        likeCount = view.findViewById(R.id.k9t);
        dislikeCount = view.findViewById(R.id.k9w);
        commentButton = view.findViewById(R.id.k9r);
        likeArea = view.findViewById(R.id.k9u);
        likeContainer = view.findViewById(R.id.k9j);
        nicknameView = view.findViewById(R.id.k9q);
        contributeButton = view.findViewById(R.id.k9x);
        contributeView = view.findViewById(R.id.k9y);
        // The contribute button and view appear only when the entry is enabled; the animated show
        // is chosen only while isAlreadyShowAnim is false, later binds show the view without
        // animation.
        if (ShortVideoSettings.getInstance().isContributeEntryEnabled()) {
            PlayerViewUtils.showViews(contributeButton);
            if (contributeView != null) {
                if (KGLog.DEBUG) {
                    KGLog.log("ContributeBtnManager", "attachView isAlreadShowAnim:" + ShortVideoSettings.getInstance().isAlreadyShowAnim());
                }
                PlayerViewUtils.showViews(contributeView);
                if (ShortVideoSettings.getInstance().isAlreadyShowAnim()) {
                    contributeView.showWithoutAnim();
                } else {
                    contributeView.playShowAnim();
                }
            }
        } else {
            if (KGLog.DEBUG) {
                KGLog.log("ContributeBtnManager", "attachView isContriEntry false");
            }
            PlayerViewUtils.hideViews(contributeButton);
        }
        if (KGLog.DEBUG) {
            KGLog.log("ContributeBtnManager", "attachView isAlreadShowAnim:" + ShortVideoSettings.getInstance().isAlreadyShowGuide());
        }
        guideButton = view.findViewById(R.id.k9i);
        // A slide from an earlier binding may still be running on this button, so it is cancelled
        // before visibility is decided here.
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.cancel();
        }
        // The guide button shows only when the guide has already been shown and has not been
        // dismissed; GuideStateEvent checks the same two flags again later.
        if (ShortVideoSettings.getInstance().isAlreadyShowGuide() && !isGuideDismissed()) {
            PlayerViewUtils.showViews(guideButton);
        } else {
            PlayerViewUtils.hideView(guideButton);
        }


        // This view may be absent from the layout, hence the null check; when present, its clicks
        // follow the same follow/live-list route as followView.
        View box = view.findViewById(R.id.k9m);
        if (box != null) {
            box.setOnClickListener(this);
        }
        avatarView.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        dislikeIcon.setOnClickListener(this);
        likeCount.setOnClickListener(this);
        dislikeCount.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        likeArea.setOnClickListener(this);
        followView.setOnClickListener(this);
        contributeButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);

        // Event-driven like animations are allowed unless the device runs API 26 or newer and its
        // brand equals the listed string; in that one case playLikeAnim uses the floating icon.
        canPlayLikeAnim = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !TextUtils.equals("Xiaomi", Build.BRAND);
        int dp = AppSettings.getInstance().getMarkViewSwitch();
        //交互优化 是否显示蒙层
        if (dp == 1) {
            PlayerViewUtils.showViews(markView);
        } else {
            PlayerViewUtils.hideViews(markView);
        }
    }

    /**
     * Shared by bindView, the GuideStateEvent handler and slideOutGuide, so all three agree on
     * whether the user closed the guide.
     */
    private boolean isGuideDismissed() {
        return ShortVideoSettings.getInstance().isDismissed();
    }

    public final int animLimit = 100;

    /**
     * Called by EventBus on the main thread. The mark switch is read again here rather than
     * cached, so a value that changed since bindView decides whether the mark fades in or out.
     */
    public void onEventMainThread(ShortVideoModeEvent shortVideoModeEvent) {
        int dp = AppSettings.getInstance().getMarkViewSwitch();
        //交互优化 是否显示蒙层
        if (dp == 1) {
            slideOutGuideMarkShow();
        } else {
            fadeOutMarkView();
        }
    }

    /**
     * Fades the mark view in over 300 ms only when the fragment's page is visible to the user;
     * otherwise it jumps straight to full opacity, as nobody would see the animation. Any running
     * mark animation is cancelled before showViews, because cancelling a fade-out also fires its
     * end listener, which hides the view.
     */
    private void slideOutGuideMarkShow() {
        ShortVideoBaseFragment fragment = getFragment();
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (markAnimator != null && markAnimator.isRunning()) {
                markAnimator.cancel();
            }
            if (markView != null) {
                markView.setAlpha(0);
            }
            PlayerViewUtils.showViews(markView);
            // The animator targets a property of this delegate, but the update listener below is
            // what copies each value, from 0 to 1, onto markView's alpha.
            markAnimator = ObjectAnimator.ofFloat(this, "visibleMarkView", 0f, 1f);
            markAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float float1 = (Float) animation.getAnimatedValue();
                    if (markView != null) {
                        markView.setAlpha(float1);
                    }
                }
            });
            markAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            markAnimator.setDuration(300);
            markAnimator.start();
        } else {
            if (markAnimator != null && markAnimator.isRunning()) {
                markAnimator.cancel();
            }
            if (markView != null) {
                markView.setAlpha(1);
            }
            PlayerViewUtils.showViews(markView);
        }
    }

    /**
     * Mirror of slideOutGuideMarkShow: on a visible page the mark is set to full opacity, shown
     * and faded to 0 over 300 ms; on a hidden page it is hidden at once.
     */
    private void fadeOutMarkView() {
        ShortVideoBaseFragment fragment = getFragment();
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (markAnimator != null && markAnimator.isRunning()) {
                markAnimator.cancel();
            }
            if (markView != null) {
                markView.setAlpha(1);
            }
            PlayerViewUtils.showViews(markView);
            // As with the fade-in, the update listener copies the value, here from 1 down to 0,
            // onto markView's alpha.
            markAnimator = ObjectAnimator.ofFloat(this, "goneMarkView", 1f, 0f);
            markAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float float1 = (Float) animation.getAnimatedValue();
                    if (markView != null) {
                        markView.setAlpha(float1);
                    }
                }
            });
            markAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hides the view once fully transparent. Android also calls this after
                    // cancel(), so a fade-out cut short by a fade-in still hides the view before
                    // the fade-in shows it again.
                    PlayerViewUtils.hideViews(markView);
                }
            });
            markAnimator.setDuration(300);
            markAnimator.start();
        } else {
            if (markAnimator != null && markAnimator.isRunning()) {
                markAnimator.cancel();
            }
            PlayerViewUtils.hideViews(markView);
        }
    }

    /**
     * State 0 re-evaluates the guide button: it slides out when the guide has not been shown yet
     * or has been dismissed, and slides in otherwise. State 1 shows the contribute view, animated
     * only while isAlreadyShowAnim is false. Any other state is ignored.
     */
    public void onEventMainThread(GuideStateEvent event) {
        if (event.getState() == 0) {
            if (KGLog.DEBUG) {
                KGLog.log("ContributeBtnManager", "onEventMainThread isAlreadyShowGuide:" + ShortVideoSettings.getInstance().isAlreadyShowGuide());
            }
            if (!ShortVideoSettings.getInstance().isAlreadyShowGuide() || isGuideDismissed()) {
                slideOutGuide();
            } else {
                slideInGuide();
            }
        } else if (event.getState() == 1) {
            if (KGLog.DEBUG) {
                KGLog.log("ContributeBtnManager", "onEventMainThread isAlreadShowAnim:" + ShortVideoSettings.getInstance().isAlreadyShowAnim());
            }
            if (contributeView != null) {
                if (ShortVideoSettings.getInstance().isAlreadyShowAnim()) {
                    contributeView.showWithoutAnim();
                } else {
                    contributeView.playShowAnim();
                }
            }
        }
    }

    /**
     * Does nothing when the button is missing or already visible, so repeated events do not
     * restart the slide. The width is read before the view is shown; if the button has never been
     * measured it is 0 and the button appears with no slide distance.
     */
    private void slideInGuide() {
        if (guideButton != null && !PlayerViewUtils.isVisible(guideButton)) {
            if (guideAnimator != null && guideAnimator.isRunning()) {
                guideAnimator.cancel();
            }
            int with = guideButton.getMeasuredWidth();
            PlayerViewUtils.showViews(guideButton);
            // Example: a 120 px wide button starts 120 px to the right of its resting place and
            // moves to offset 0 over 500 ms.
            guideButton.setTranslationX(with);
            guideAnimator = ObjectAnimator.ofFloat(guideButton, "translationX", with, 0);
            guideAnimator.setDuration(500);
            // Both cancel and end reset the offset to 0, so an interrupted slide still leaves the
            // button in its resting position.
            guideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    guideButton.setTranslationX(0);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    guideButton.setTranslationX(0);
                }
            });
            guideAnimator.start();
        }
    }

    /**
     * Nothing to do when the button is already hidden. A dismissed guide is hidden at once;
     * otherwise the button slides right by its own width over 500 ms and is then hidden with its
     * offset reset to 0, so the next slideInGuide starts from the resting position. Cancellation
     * hides it the same way.
     */
    private void slideOutGuide() {
        if (!PlayerViewUtils.isVisible(guideButton)) {
            return;
        }
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.cancel();
        }
        if (isGuideDismissed()) {
            guideButton.setTranslationX(0);
            PlayerViewUtils.hideView(guideButton);
        } else {
            int with = guideButton.getMeasuredWidth();
            guideAnimator = ObjectAnimator.ofFloat(guideButton, "translationX", 0, with);
            guideAnimator.setDuration(500);
            guideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    guideButton.setTranslationX(0);
                    PlayerViewUtils.hideView(guideButton);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    guideButton.setTranslationX(0);
                    PlayerViewUtils.hideView(guideButton);
                }
            });
            guideAnimator.start();
        }
    }

    public ShortVideoFrontPanelDelegate(ShortVideoBaseFragment fragment) {
        super(fragment);
        this.introEnabled = true;
    }

    /**
     * Always stores the value, but only after bindView does a true value latch visibleHintSet.
     */
    public void setUserVisible(boolean visible) {
        userVisible = visible;
        if (!hasViewAttached) {
            return;
        }
        if (visible) {
            visibleHintSet = true;
        }
    }

    /**
     * Keeps reading the fragment's visible hint until a true value has been latched; for example,
     * after setUserVisible(false) the flag stays false and the next call asks the fragment again.
     * getFragment() must not be null here.
     */
    public void syncVisibleHint() {
        if (!visibleHintSet) {
            setUserVisible(getFragment().getUserVisibleHint());
        }
    }

    public void setIntroEnabled(boolean introEnabled) {
        this.introEnabled = introEnabled;
    }

    /**
     * Routes every click wired in bindView by view id; while dataCleared is true all clicks are
     * dropped.
     */
    public void onViewClicked(View v) {
        if (dataCleared) {
            return;
        }
        switch (v.getId()) {
            case R.id.k9i:
            case R.id.k9x:
                // Opens an H5 page for the song now playing and does nothing when no song is
                // playing. The result has the form
                // base?mixSongId=..&hash=..&songName=..&albumId=..&showGuide=1 or 0; only the song
                // name is URL-encoded, since it is free text. The contribute entry is marked as
                // opened only after the page was requested.
                KGMusicWrapper musicWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                if (musicWrapper != null) {
                    StringBuilder sb = new StringBuilder(ShortVideoHelper.getH5Url());
                    sb.append("?mixSongId=");
                    sb.append(musicWrapper.getMixSongId());
                    sb.append("&hash=");
                    sb.append(musicWrapper.getHash());
                    sb.append("&songName=");
                    sb.append(UrlEncodeUtil.encode(musicWrapper.getSongName()));
                    sb.append("&albumId=");
                    sb.append(musicWrapper.getAlbumId());
                    boolean show = ShortVideoSettings.getInstance().isShowGuide();
                    sb.append("&showGuide=");
                    sb.append(show ? "1" : "0");
                    KugouWebUtils.openUrl(v.getContext(), sb.toString());
                    ShortVideoSettings.getInstance().markContributeOpened();
                }
                break;
            // Opening the live list is guarded against repeats within one second inside
            // openLiveList.
            case R.id.k9l:

                openLiveList(currentData);
                break;
            // The comment button, like icon and like count all toggle the like through
            // onLikeAction with likeFrom 0, the only source that may also cancel a like. The
            // animation origin is the screen centre, e.g. (540, 1170) on a 1080 x 2340 screen.
            case R.id.k9r:
            case R.id.k9s:
            case R.id.k9t:
                onLikeAction(0, DisplayUtils.getScreenWidth(getContext()) / 2, DisplayUtils.getScreenHeight(getContext()) / 2);
                break;
            // Not followed yet: follow the author; already followed: open the author's live list.
            // A null currentData makes the click do nothing.
            case R.id.k9m:
            case R.id.k9n:
                if (currentData != null) {
                    if (!currentData.getIsFollowed()) {
                        followAuthor(v, currentData.fx_id);
                    } else {
                        openLiveList(currentData);
                    }
                }
                break;
            // These three ids, including likeArea, all toggle the dislike through onLikeClick.
            case R.id.k9u:
            case R.id.k9v:
            case R.id.k9w:
                // 点踩
                onLikeClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * Follow state is refreshed only while the page is marked visible, so pages off screen do not
     * send follow-status requests.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (userVisible) {
            refreshFollowState();
        }
    }

    /**
     * Click statistics are sent first, whatever happens next; the cast means the fragment must be
     * a ShortVideoVerticalPlayerFragment. When logged out, a one-shot login callback is registered
     * and the login screen opened; a successful login or registration then follows with the flag
     * true, and each outcome clears the callback. When logged in, the follow is sent straight away
     * with the flag false.
     */
    private void followAuthor(View v, final int userId) {
        StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.FOLLOW_CLICK)
                .put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId()))
                .put("short_video_type", String.valueOf(currentData.dataType)).setExp(currentData._exp)
                .setSh(currentData.video_id).setSvar1(((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0").setSvar2(String.valueOf(userId)));
        UmsEvent.report("dk_ting_player_sv_focus_click", UmsEvent.Builder.create()
                .put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId()))
                .put("video_id", currentData.video_id).put("short_video_type", String.valueOf(currentData.dataType))
                .put("live_status", ((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0"));
        if (!EnvironmentHelper.isLogin()) {
            // 没有登录，去登录
            DailyBillsManager.getInstance().setLoginCallback(new DailyBillsManager.LoginCallback() {
                @Override
                public void onLoginSuccess(FrameworkActivity frameworkActivity) {
                    doFollow(v, userId, true);
                    DailyBillsManager.getInstance().clearLoginCallback();
                }

                @Override
                public void onRegisterSuccess(FrameworkActivity frameworkActivity) {
                    doFollow(v, userId, true);
                    DailyBillsManager.getInstance().clearLoginCallback();
                }

                @Override
                public void onLoginCancel(FrameworkActivity frameworkActivity) {
                    DailyBillsManager.getInstance().clearLoginCallback();
                }
            });
            //未登录
            Intent intent = new Intent(activity, KgUserLoginAndRegActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if the login activity already runs in this task, the
            // activities above it are closed and that instance is brought to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            doFollow(v, userId, false);
        }
    }

    /**
     * Toggles the dislike after three checks in order: network available, logged in, online; each
     * failure shows its own message or login screen and changes nothing. currentData must be set.
     */
    private void onLikeClick(View v) {
        if (!DisplayUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showShort(getContext(), "点赞失败，请检查网络");
            return;
        }
        if (!EnvironmentHelper.isLogin()) {
            // 未登录
            KGSystemUtil.startLoginFragment(getContext(), true, "赞");
            return;
        } else if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            return;
        }
        // Unsubscribing earlier dislike and cancel-dislike requests means that after rapid taps
        // only the latest request is still in flight.
        SubscriptionUtils.unsubscribe(dislikeRequest, cancelDislikeRequest);
        LoveAndTreadEntity loveAndTreadEntity = buildLoveEntity();
        if (ShortVideoLikeHelper.isDisliked(currentData)) {
            // 取消采
            revertDislikeUi();
            submitCancelDislike(loveAndTreadEntity);
            StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.CANCEL_DISLIKE).put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId()))
                    .put("short_video_type", String.valueOf(currentData.dataType)).setExp(currentData._exp).setSh(currentData.video_id).setSvar1(((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0"));
            UmsEvent.report("dk_ting_player_sv_cancel_unlick", UmsEvent.Builder.create().put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId())).put("video_id", currentData.video_id).put("short_video_type", String.valueOf(currentData.dataType))
                    .put("live_status", ((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0"));
        } else {
            // 取消点赞
            if (ShortVideoLikeHelper.isLiked(currentData)) {
                revertLikeUi();
                submitCancelLike(loveAndTreadEntity);
            }

            // 采
            applyDislikeUi();
            submitDislike(loveAndTreadEntity);
            StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.DISLIKE).put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId()))
                    .put("short_video_type", String.valueOf(currentData.dataType)).setExp(currentData._exp).setSh(currentData.video_id).setSvar1(((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0"));
            UmsEvent.report("dk_ting_player_sv_unlike", UmsEvent.Builder.create().put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId())).put("video_id", currentData.video_id).put("short_video_type", String.valueOf(currentData.dataType))
                    .put("live_status", ((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0"));
        }
        // Writes the changed entry back to the slice cache under the current theme, so the cached
        // entry carries the same like and dislike state as currentData.
        SliceDataManager.getInstance().updateLikeAndTreadByVideoId(SliceDataManager.getInstance().getThemeId(), currentData);
    }

    /**
     * Fire-and-forget removal of the dislike: a status other than 1 shows the server's message, a
     * thrown error is only printed, and the UI change already made stays as it is.
     */
    private void submitCancelDislike(LoveAndTreadEntity loveAndTreadEntity) {
        cancelDislikeRequest = new LoveTreadApi().deleteTread(loveAndTreadEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvCommonEntity>() {
                    @Override
                    public void call(SvCommonEntity commonEntity) {
                        if (1 != commonEntity.status) {
                            ToastUtils.show(activity, commonEntity.error_msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Clears the dislike flag, restores the plain icon, plays the smaller bounce and decrements
     * the count without going below zero: "5" becomes "4", while a count parsed as 0 is left
     * unchanged.
     */
    private void revertDislikeUi() {
        ShortVideoLikeHelper.setDislikeStatus(currentData, 0);
        dislikeIcon.setImageResource(R.drawable.e45);
        animateDislikeIcon(false);
        int dislikeCount = IdUtil.parseInt(ShortVideoLikeHelper.getDislikeCount(currentData));
        if (dislikeCount != 0) {
            dislikeCount--;
            ShortVideoLikeHelper.setDislikeCount(currentData, String.valueOf(dislikeCount));
        }
        refreshDislikeCount();
    }

    /**
     * Same pattern as submitCancelDislike, but adds the dislike; the UI was already updated by
     * applyDislikeUi.
     */
    private void submitDislike(LoveAndTreadEntity loveAndTreadEntity) {
        dislikeRequest = new LoveTreadApi().addTread(loveAndTreadEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvCommonEntity>() {
                    @Override
                    public void call(SvCommonEntity commonEntity) {
                        if (1 != commonEntity.status) {
                            // 采失败
                            ToastUtils.show(activity, commonEntity.error_msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sets the dislike flag and icon, plays the larger bounce and increments the count. The
     * increment applies only when the text is exactly "0" or parses to a non-zero number, so "0"
     * becomes "1" and "12" becomes "13"; a value that parses to 0 without being "0" stays as is.
     */
    private void applyDislikeUi() {
        ShortVideoLikeHelper.setDislikeStatus(currentData, 1);
        dislikeIcon.setImageResource(R.drawable.e46);
        animateDislikeIcon(true);

        String count = ShortVideoLikeHelper.getDislikeCount(currentData);
        if (TextUtils.equals(count, "0") || IdUtil.parseInt(count) != 0) {
            int intCount = IdUtil.parseInt(count) + 1;
            ShortVideoLikeHelper.setDislikeCount(currentData, String.valueOf(intCount));
        }
        refreshDislikeCount();
    }

    /**
     * Kept so the next dislike tap can unsubscribe a request still in flight.
     */
    private Subscription dislikeRequest;
    private Subscription cancelDislikeRequest;

    /**
     * Scales the dislike icon 1.0 to a peak and back to 1.0 over 600 ms with overshoot; the peak
     * is 1.8 when applying and 1.4 when reverting.
     */
    private void animateDislikeIcon(boolean like) {
        if (dislikeIcon == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, like ? 1.8f : 1.4f, 1.0f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                dislikeIcon.setScaleX((Float) valueAnimator.getAnimatedValue());
                dislikeIcon.setScaleY((Float) valueAnimator.getAnimatedValue());
            }
        });
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
        if (!like) {
            return;
        }

        int w = DisplayUtils.dip2px(KGApplication.getContext(), 20.0f);
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, w);
        animator2.setDuration(400);
        animator2.start();
    }

    /**
     * Toggles the theme picker: a popup already showing is dismissed and nothing else happens.
     * Otherwise a new popup loads themes on an IO thread; the list is shown only when the response
     * has status 1 and at least one theme, any other response shows a failure toast, and a thrown
     * error is only printed.
     */
    public void showThemePicker() {
        if (themePopup != null && themePopup.isShowing()) {
            themePopup.dismiss();
            return;
        }
        themePopup = new ThemePopup(activity);
        themePopup.requestThemes(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvThemeEntity>() {
                    @Override
                    public void call(SvThemeEntity o) {
                        onThemes(o);
                    }

                    public void onThemes(SvThemeEntity svThemeEntity) {
                        if (svThemeEntity != null && svThemeEntity.status == 1 && svThemeEntity.data != null && svThemeEntity.data.size() > 0) {
                            themePopup.setThemeCount(svThemeEntity.data_count);
                            showThemeList(svThemeEntity.data);
                            themePopup.notifyDataChanged();
                        } else {
                            ToastUtils.show(KGApplication.getContext(), "主题获取失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Installs the list and a select listener that highlights the item, posts the chosen theme and
     * dismisses the popup. The loop stops at the first theme whose id equals the current theme id,
     * so at most one item is highlighted.
     */
    private void showThemeList(final List<SvThemeEntity.DataBean> themes) {
        themePopup.setThemes(themes);
        themePopup.setThemeSelectListener(new ThemePopup.ThemeSelectListener() {
            @Override
            public boolean onThemeSelected(int index) {
                themePopup.selectItem(index);
                // The event is posted only when the chosen index is within the theme list.
                if (themes.size() > index) {
                    EventBus.getDefault().post(new ThemeSelectEvent(themes.get(index)));
                }
                themePopup.dismiss();
                return false;
            }
        });

        boolean highlightCurrent = false;
        for (int i = 0; i < themes.size(); i++) {
            SvThemeEntity.DataBean theme = themes.get(i);
            if (theme.theme_id == SliceDataManager.getInstance().getThemeId()) {
                themePopup.highlightItem(i);
                highlightCurrent = true;
                break;
            }
        }

        // The popup is always shown. When a theme matches the current theme id, that item is
        // highlighted as well.
        themePopup.show();
    }

    /**
     * Marks the author as followed in the UI first, then sends the follow request on a background
     * executor. Both callbacks are empty, so the shown state is not changed by the server's
     * answer. On the after-login path the follow source is set before the request.
     */
    private void doFollow(View v, final int userId, final boolean showFollowAnimation) {
        onFollowChanged(userId, 1, true);

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (showFollowAnimation) {
                    GlobalUser.setFollowSource(KGApplication.getContext(), 9);
                }
                FollowRequest followRequest = new FollowRequest(activity);
                followRequest.requestFollow(userId, 1, new FollowRequest.FollowCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, FxErrorInfo errorInfo) {

                    }
                });
            }
        });
    }

    /**
     * Applies a follow change only when fxId matches the author now shown, so a change for another
     * author leaves the panel as it is. The raw value is stored first, then getIsFollowed decides
     * the view: a new follow animates only when showFollowAnimation is true, anything else just
     * sets the state.
     */
    public void onFollowChanged(long fxId, int isFollow, boolean showFollowAnimation) {
        if (currentData != null && fxId == currentData.fx_id) {
            currentData.isFollowed = isFollow;
            if (currentData.getIsFollowed()) {
                if (showFollowAnimation) {
                    followView.startFollowAnimation();
                } else {
                    followView.setFollowState(true);
                }
            } else {
                followView.setFollowState(false);
            }
        }
    }

    /**
     * Toggles the like. likeFrom 0 is a tap, 1 and 2 are reported as double-tap and two-finger
     * likes; x and y are where the like animation plays. Guards run in order: current data
     * present, network, login, online.
     */
    public void onLikeAction(int likeFrom, float x, float y) {
        if (currentData == null) {
            return;
        }
        if (!DisplayUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showShort(getContext(), "点赞失败，请检查网络");
            return;
        }
        if (!EnvironmentHelper.isLogin()) {
            // 未登录
            KGSystemUtil.startLoginFragment(getContext(), true, "赞");
            return;
        } else if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getFragment().getActivity());
            return;
        }
        long albumId = PlaybackServiceUtil.getCurrentAlbumId();
        if (likeFrom == 1) {
            StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.DOUBLE_TAP_LIKE).setExp(currentData._exp).put("scid_albumid", String.valueOf(albumId)).put("short_video_type", String.valueOf(currentData.dataType)).setSh(currentData.video_id));
        } else if (likeFrom == 2) {
            StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.TWO_FINGER_LIKE).setExp(currentData._exp).put("scid_albumid", String.valueOf(albumId)).put("short_video_type", String.valueOf(currentData.dataType)).setSh(currentData.video_id));
        }
        // Cancels earlier like and cancel-like requests so only the newest one can still answer.
        SubscriptionUtils.unsubscribe(likeRequest, cancelLikeRequest);
        LoveAndTreadEntity loveAndTreadEntity = buildLoveEntity();
        // Liked already: only a tap (likeFrom 0) removes the like and posts LikeChangedEvent;
        // other sources just replay the animation at (x, y) without changing any state or sending
        // anything.
        if (ShortVideoLikeHelper.isLiked(currentData)) {
            // 取消赞
            if (likeFrom != 0) {
                // 双击或者双指点击，只加 不减
                playLikeAnim(x, y);
                return;
            }
            revertLikeUi();
            submitCancelLike(loveAndTreadEntity);
            EventBus.getDefault().post(new LikeChangedEvent());
            StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.CANCEL_LIKE).put("scid_albumid", String.valueOf(albumId))
                    .put("short_video_type", String.valueOf(currentData.dataType)).setExp(currentData._exp).setSh(currentData.video_id).setSvar1(((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0"));
            UmsEvent.report("dk_ting_player_sv_cancel_like", UmsEvent.Builder.create()
                    .put("scid_albumid", String.valueOf(albumId))
                    .put("video_id", currentData.video_id)
                    .put("short_video_type", String.valueOf(currentData.dataType))
                    .put("live_status", ((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0"));
        } else {
            // 取消采
            if (ShortVideoLikeHelper.isDisliked(currentData)) {
                revertDislikeUi();
                submitCancelDislike(loveAndTreadEntity);
            }

            // 赞
            applyLikeUi(x, y);
            submitLike(loveAndTreadEntity);
            StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.LIKE)
                    .put("scid_albumid", String.valueOf(albumId)).put("short_video_type", String.valueOf(currentData.dataType))
                    .setExp(currentData._exp).setSh(currentData.video_id).setSvar1(((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0").setSvar2(String.valueOf(likeFrom)));
            UmsEvent.report("dk_ting_player_sv_like", UmsEvent.Builder.create()
                    .put("scid_albumid", String.valueOf(albumId))
                    .put("video_id", currentData.video_id)
                    .put("short_video_type", String.valueOf(currentData.dataType))
                    .put("live_status", ((ShortVideoVerticalPlayerFragment) getFragment()).isLiveMode() ? "1" : "0"));
        }
        // Same cache write-back as in onLikeClick, so the slice cache matches currentData.
        SliceDataManager.getInstance().updateLikeAndTreadByVideoId(SliceDataManager.getInstance().getThemeId(), currentData);
    }

    /**
     * Fire-and-forget removal of the like: a non-1 status shows the server message, errors are
     * only printed, and the UI is not rolled back.
     */
    private void submitCancelLike(LoveAndTreadEntity loveAndTreadEntity) {
        cancelLikeRequest = new LoveTreadApi().deleteLove(loveAndTreadEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvCommonEntity>() {
                    @Override
                    public void call(SvCommonEntity commonEntity) {
                        if (1 != commonEntity.status) {
                            ToastUtils.show(activity, commonEntity.error_msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Clears the like flag, restores the plain icon, plays the smaller bounce and decrements the
     * count without going below zero: "1" becomes "0", a count parsed as 0 stays.
     */
    private void revertLikeUi() {
        ShortVideoLikeHelper.setLikeStatus(currentData, 0);
        likeIcon.setImageResource(R.drawable.e47);
        animateLikeIcon(false);
        int likeCount = IdUtil.parseInt(ShortVideoLikeHelper.getLikeCount(currentData));
        if (likeCount != 0) {
            likeCount--;
            ShortVideoLikeHelper.setLikeCount(currentData, String.valueOf(likeCount));
        }
        refreshLikeCount();
    }

    /**
     * Kept so the next like action can unsubscribe a request still in flight.
     */
    private Subscription likeRequest;
    private Subscription cancelLikeRequest;

    /**
     * Same pattern as submitCancelLike, but adds the like; applyLikeUi has already updated the UI.
     */
    private void submitLike(LoveAndTreadEntity loveAndTreadEntity) {
        likeRequest = new LoveTreadApi().addLove(loveAndTreadEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvCommonEntity>() {
                    @Override
                    public void call(SvCommonEntity commonEntity) {
                        if (1 != commonEntity.status) {
                            ToastUtils.show(activity, commonEntity.error_msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sets the like flag and icon, bounces the icon, plays the like animation at (x, y), then
     * bumps the count under the same rule as applyDislikeUi. Example: "9999" becomes "10000",
     * which formatCount shows as "1.0W".
     */
    private void applyLikeUi(float x, float y) {
        ShortVideoLikeHelper.setLikeStatus(currentData, 1);
        likeIcon.setImageResource(R.drawable.e48);
        if (KGLog.DEBUG) {
            KGLog.debug("ShortVideoFrontPanelDelegate", "addLikeUI: likeX=" + x + " likeY=" + y);
        }
        animateLikeIcon(true);
        playLikeAnim(x, y);

        String count = ShortVideoLikeHelper.getLikeCount(currentData);
        if (TextUtils.equals(count, "0") || IdUtil.parseInt(count) != 0) {
            int intCount = IdUtil.parseInt(count) + 1;
            ShortVideoLikeHelper.setLikeCount(currentData, String.valueOf(intCount));
        }
        refreshLikeCount();
    }

    /**
     * Chooses between two animations. When the event-driven one is allowed and its resources are
     * ready, a LikeAnimEvent with the position and the current ids is posted and nothing else
     * happens here; currentData must then be non-null. Otherwise a thumbs-up icon floats up from
     * (x, y) inside likeContainer.
     */
    public void playLikeAnim(final float x, final float y) {
        if (KGLog.DEBUG) {
            KGLog.debug("ShortVideoFrontPanelDelegate", "playLikeAnim: isCanShowLikeAnim=" + canPlayLikeAnim + " isHasGiftRes()=" + SVLikeAnimDownloadManager.getInstance().isHasGiftRes());
        }
        if (canPlayLikeAnim && SVLikeAnimDownloadManager.getInstance().isHasGiftRes()) {
            EventBus.getDefault().post(new LikeAnimEvent(x, y, currentData.slice_id, currentData.video_id));
            return;
        }
        ImageView iconView;
        // A new icon is made only when the pool is empty; pooled icons are reused. Either way the
        // icon is offset by half of 67 dp and 65 dp so it centres on the touch point: at density 2
        // that is x - 67 and y - 65.
        if (likeViewPool.isEmpty()) {
            iconView = new ImageView(getContext());
            iconView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            iconView.setImageResource(com.zaltatro.common.R.drawable.fx_svideo_video_tool_icon_zan01_140x140);
            iconView.setX(x - DisplayUtils.dip2px(getContext(), 67.0f) / 2);
            iconView.setY(y - DisplayUtils.dip2px(getContext(), 65.0f) / 2);
        } else {
            iconView = likeViewPool.poll();
            iconView.setX(x - DisplayUtils.dip2px(getContext(), 67.0f) / 2);
            iconView.setY(y - DisplayUtils.dip2px(getContext(), 65.0f) / 2);
        }
        final ImageView animView = iconView;
        // addView throws when the child already has a parent, so an icon still attached from an
        // earlier run is detached first.
        ViewGroup parent = (ViewGroup) animView.getParent();
        if (parent != null) {
            parent.removeView(animView);
        }

        likeContainer.addView(animView);

        // A new FrameLayout child with these params sits at left and top 0, so its x and y equal
        // its translation and the translation animators start where setX and setY placed it. Phase
        // one, 200 ms: move 9 px left and 12 px up, shrink from 1.2 to 0.8 and untilt from -11
        // degrees. Phase two, 300 ms: grow back to 1. Phase three, 500 ms: rise 433 px while
        // fading out, with x held still.
        ObjectAnimator ao1 = ObjectAnimator.ofFloat(animView, "translationX", animView.getX(), animView.getX() - 9).setDuration(200);
        ObjectAnimator ao2 = ObjectAnimator.ofFloat(animView, "translationY", animView.getY(), animView.getY() - 12).setDuration(200);
        ObjectAnimator ao3 = ObjectAnimator.ofFloat(animView, "scaleX", 1.2f, 0.8f).setDuration(200);
        ObjectAnimator ao4 = ObjectAnimator.ofFloat(animView, "scaleY", 1.2f, 0.8f).setDuration(200);
        ObjectAnimator ao5 = ObjectAnimator.ofFloat(animView, "rotationX", -11, 0).setDuration(200);
        ObjectAnimator ao6 = ObjectAnimator.ofFloat(animView, "rotationY", -11, 0).setDuration(200);
        ObjectAnimator ao7 = ObjectAnimator.ofFloat(animView, "scaleX", 0.8f, 1f).setDuration(300);
        ObjectAnimator ao8 = ObjectAnimator.ofFloat(animView, "scaleY", 0.8f, 1f).setDuration(300);
        ObjectAnimator ao9 = ObjectAnimator.ofFloat(animView, "translationX", animView.getX(), animView.getX()).setDuration(500);
        ObjectAnimator ao10 = ObjectAnimator.ofFloat(animView, "translationY", animView.getY(), animView.getY() - 433).setDuration(500);
        ObjectAnimator ao11 = ObjectAnimator.ofFloat(animView, "alpha", 1, 0).setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ao1).with(ao2).with(ao3).with(ao4).with(ao5).with(ao6);
        animatorSet.play(ao7).with(ao8);
        animatorSet.play(ao9).with(ao10).with(ao11);
        // Chains the three groups in order, so the whole float lasts 200 + 300 + 500 = 1000 ms.
        animatorSet.play(ao1).before(ao7).before(ao9);
        animatorSet.start();
        // When the float ends and the delegate is still attached, the icon is removed from the
        // container and returned to the pool for the next like.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!attached) {
                    return;
                }
                likeContainer.removeView(animView);
                likeViewPool.add(animView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Copies the ids of currentData and the current theme id into a request body with an empty tag
     * id; currentData must not be null.
     */
    private LoveAndTreadEntity buildLoveEntity() {
        LoveAndTreadEntity entity = new LoveAndTreadEntity();
        entity.mixId = currentData.mixsongid;
        entity.sliceId = currentData.slice_id;
        entity.vstr_id = currentData.vstr_id;
        entity.themeId = SliceDataManager.getInstance().getThemeId();
        entity.videoId = currentData.video_id;
        entity.tagId = "";
        return entity;
    }

    /**
     * Ignores a null entry and taps less than one second after the last accepted one: with an
     * accept at 5000 ms, a tap at 5800 ms is dropped (800 < 1000) and one at 6100 ms is accepted.
     * Only an accepted tap updates the timestamp, launches the live list and reports the click.
     */
    private void openLiveList(SvVideoInfoEntity.DataBean data) {
        if (data == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // 一秒内的重复点击忽略
        if (now - lastAvatarClickTime < 1000) {
            return;
        }
        lastAvatarClickTime = now;
        LiveListLauncher.launch(getFragment(), data.fx_id, data.video_id, 1, 51);
        StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.AVATAR_CLICK)
                .put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId()))
                .put("short_video_type", String.valueOf(currentData.dataType)).setExp(currentData._exp)
                .setSh(currentData.video_id).setSvar1(currentData.room_id > 0 ? "1" : "0")
                .setSvar2(String.valueOf(data.fx_id)));
        UmsEvent.report("dk_ting_player_sv_icon_click", UmsEvent.Builder.create()
                .put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId()))
                .put("video_id", currentData.video_id).put("short_video_type", String.valueOf(currentData.dataType))
                .put("user_id", String.valueOf(data.fx_id)));
    }

    /**
     * Marks the data as cleared before the null check, so clicks are blocked even when the views
     * were never bound. The icons return to their plain images and the count fields show the plain
     * labels that the count refreshers also use for empty counts; currentData itself is kept.
     */
    public void resetPanel() {
        dataCleared = true;
        if (avatarView == null) {
            return;
        }
        avatarView.setImageResource(R.drawable.cz4);
        likeIcon.setImageResource(R.drawable.e47);
        dislikeIcon.setImageResource(R.drawable.e45);
        likeCount.setText("赞");
        dislikeCount.setText("踩");
        nicknameView.setText("");
        if (followView != null) {
            followView.setFollowState(false);
        }
    }

    /**
     * A null entry is ignored and the panel keeps its previous data and cleared state. Otherwise
     * the entry becomes currentData, clicks are allowed again, and avatar, nickname, both icons,
     * both counts, the cache copy and the follow state are all refreshed from it. bindView must
     * have run so the views exist.
     */
    public void updateInfo(final SvVideoInfoEntity.DataBean data) {
        if (data == null) {
            return;
        }
        dataCleared = false;
        currentData = data;
        Glide.with(activity).load(data.pic).placeholder(R.drawable.cz4).into(avatarView);
        nicknameView.setText(data.nickname);
        if (KGLog.DEBUG) {
            KGLog.debug("ShortVideoFrontPanelDelegate", "updateInfo: is_likes=" + ShortVideoLikeHelper.getLikeFlag(currentData)
                    + " likes=" + ShortVideoLikeHelper.getLikeCount(currentData));
        }
        likeIcon.setImageResource(ShortVideoLikeHelper.isLiked(currentData) ? R.drawable.e48 : R.drawable.e47);
        dislikeIcon.setImageResource(ShortVideoLikeHelper.isDisliked(currentData) ? R.drawable.e46 : R.drawable.e45);
        refreshLikeCount();
        refreshDislikeCount();
        SliceDataManager.getInstance().updateLikeAndTreadByVideoId(SliceDataManager.getInstance().getThemeId(), currentData);
        refreshFollowState();
    }

    /**
     * With an entry, the follow state is taken from it or fetched from the server; without one,
     * the button shows not followed. Any animation left on the avatar is cleared either way.
     */
    public void refreshFollowState() {
        if (followView == null) {
            return;
        }
        if (currentData != null) {
            checkFollowState(currentData);
        } else {
            followView.setFollowState(false);
        }

        Animation animation = avatarView.getAnimation();
        if (animation != null) {
            avatarView.clearAnimation();
        }
    }

    /**
     * The server's answer is applied on the UI thread and its raw value stored in the entry, so
     * the next check for the same entry skips the request. A failed request leaves the value at
     * -1, so a later refresh asks again. In every other case the stored value decides the button
     * at once.
     */
    private void checkFollowState(final SvVideoInfoEntity.DataBean dataBean) {
        // 关注状态未知且已登录时，先向服务端查询
        if (dataBean.isFollowed == -1 && EnvironmentHelper.isLogin()) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FollowStatusRequest followStatusRequest = new FollowStatusRequest(activity);
                    followStatusRequest.requestStatus(GlobalUser.getUserId(), dataBean.fx_id, new FollowStatusRequest.FollowStatusCallback() {
                        // A null status leaves the entry and the button as they are.
                        public void onFollowStatus(FxFollowStatusBean followStatus) {
                            if (followStatus != null) {
                                final boolean isFollow = followStatus.isFollow == 1;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dataBean.isFollowed = followStatus.isFollow;
                                        followView.setFollowState(isFollow);
                                    }
                                });
                            }
                        }

                        @Override
                        public void success(Object followStatusBean) {
                            onFollowStatus((FxFollowStatusBean) followStatusBean);
                        }

                        @Override
                        public void fail(int errorCode, String errorMsg, FxErrorInfo errorInfo) {
                        }
                    });
                }
            });
        } else {
            followView.setFollowState(dataBean.getIsFollowed());
        }
    }

    /**
     * Shows the formatted dislike count, or the plain dislike label when formatCount returns an
     * empty string.
     */
    private void refreshDislikeCount() {
        String countStr = formatCount(ShortVideoLikeHelper.getDislikeCount(currentData));
        if (!TextUtils.isEmpty(countStr)) {
            dislikeCount.setText(countStr);
        } else {
            dislikeCount.setText("踩");
        }
    }

    /**
     * Shows the formatted like count, or the plain like label when formatCount returns an empty
     * string.
     */
    private void refreshLikeCount() {
        String countStr = formatCount(ShortVideoLikeHelper.getLikeCount(currentData));
        if (!TextUtils.isEmpty(countStr)) {
            likeCount.setText(countStr);
        } else {
            likeCount.setText("赞");
        }
    }

    /**
     * Turns a raw count into display text. Counts at or below 0 give "" unless the text is exactly
     * "0", which is kept, so "0" stays "0" while "" and "-3" give "". Counts up to 9999 are shown
     * as the parsed number. Larger counts are divided by 10000 and shown with one decimal and a W
     * suffix: 12345 gives 1.2345, shown as "1.2W".
     */
    public static String formatCount(String countStr) {
        int count = IdUtil.parseInt(countStr);
        if (count <= 0) {
            if (TextUtils.isEmpty(countStr) || !TextUtils.equals(countStr, "0")) {
                return "";
            }
            return countStr;
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.format("%.1fW", count / 10000f);
        }
    }

    /**
     * Scales the like icon 1.0 to a peak and back to 1.0 over 600 ms with overshoot; the peak is
     * 1.8 when liking and 1.4 when unliking.
     */
    private void animateLikeIcon(boolean like) {
        if (likeIcon == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, like ? 1.8f : 1.4f, 1.0f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                likeIcon.setScaleX((Float) valueAnimator.getAnimatedValue());
                likeIcon.setScaleY((Float) valueAnimator.getAnimatedValue());
            }
        });
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
    }

    /**
     * Pool of floating like icons, taken from the front and refilled only when a float ends while
     * attached, so icons are reused instead of created on every like.
     */
    private final LinkedList<ImageView> likeViewPool = new LinkedList<>();
    GifDrawable gifDrawable = null;

    public void onReset() {

    }

    /**
     * Removes the pre-draw listener so it no longer runs for this delegate, removes pending
     * handler messages and releases the contribute view, each only when present.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (preDrawRegister != null) {
            preDrawRegister.destroy();
            preDrawRegister = null;
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (contributeView != null) {
            contributeView.release();
        }
    }

    /**
     * The data-collector call is wrapped so that any Throwable it throws cannot stop the click
     * from reaching onViewClicked.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable ignored) {

        }
        onViewClicked(v);
    }
}
