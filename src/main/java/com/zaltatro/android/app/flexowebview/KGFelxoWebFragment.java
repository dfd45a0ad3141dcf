/*
 * Hosts an H5 page in a WebView inside the app's fragment framework and connects it to native
 * features. Launch arguments are read in onAttach and again in dealIntent. A logic proxy built in
 * onAttach then receives lifecycle callbacks, activity results and superCalled traffic. The first
 * load starts in onViewCreated: a background wait, then loadUrl on the UI thread. Scroll and touch
 * listeners on the WebView keep webViewScrollHeight current, and that value drives both the title
 * bar's transparent or colored style in full-page mode and the touch-block intercept checks. Event
 * bus handlers turn app events into javascript calls on the page, and onDestroyView and onDestroy
 * reset shared menu preferences, report H5 game time and restore the playing bar.
 */
package com.zaltatro.android.app.flexowebview;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.event.TitleBarVisibilityEvent;
import com.zaltatro.android.app.flexowebview.entitiy.TouchBlock;
import com.zaltatro.android.app.flexowebview.event.JsCallbackEvent;
import com.zaltatro.android.app.flexowebview.event.MenuRefreshEvent;
import com.zaltatro.android.app.flexowebview.input.FlexoInputPanel;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.state.EventMessage;
import com.zaltatro.android.child.state.FlagHolder;
import com.zaltatro.android.child.state.MessageCountEvent;
import com.zaltatro.android.child.state.ReciteDeletedEvent;
import com.zaltatro.android.child.state.TaskCenterRefreshEvent;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.TitleStyleDelegate;
import com.zaltatro.android.kuqun.KuqunBannerHelper;
import com.zaltatro.android.kuqun.KuqunStateEvent;
import com.zaltatro.android.launcher.ItemIdProvider;
import com.zaltatro.android.launcher.LauncherItemChecker;
import com.zaltatro.android.netmusic.album.hbshare.HbShareHelper;
import com.zaltatro.android.netmusic.discovery.flow.ui.subview.FlowSubviewHelper;
import com.zaltatro.android.netmusic.discovery.flow.widget.FlowInputWidget;
import com.zaltatro.android.useraccount.event.AccountStateEvent;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.SwitchHomeTabEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.events.SingWorkRefreshEvent;
import com.zaltatro.common.events.WebPageEvent;
import com.zaltatro.common.msgcenter.MsgCenterHelper;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.skinpro.util.SkinConfig;
import com.zaltatro.common.skinpro.widget.SkinCommonProgressBar;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeback.SwipeBackLayout;
import com.zaltatro.common.userCenter.FollowEvent;
import com.zaltatro.common.useraccount.SsaResultHelper;
import com.zaltatro.common.useraccount.app.CloudLoginFragment;
import com.zaltatro.common.useraccount.entity.TokenEntity;
import com.zaltatro.common.useraccount.event.CloudLoginEvent;
import com.zaltatro.common.userinfo.SsaLoginEvent;
import com.zaltatro.common.userinfo.UserInfoUpdateEvent;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.SharedPrefUtil;
import com.zaltatro.common.utils.StatusBarTextUtil;
import com.zaltatro.common.utils.statusbar.StatusBarHelper;
import com.zaltatro.common.widget.BaseWebView;
import com.zaltatro.framework.module.service.ModuleServiceManager;
import com.zaltatro.framework.musicfees.ui.feeintercept.FeeInterceptWebFragment;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.tasksys.RecordChangeEvent;
import com.zaltatro.ktv.event.KtvFullScreenEvent;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web page fragment that also acts as the JsCallbackRunner for its own proxy, so page-originated
 * requests such as bar style, title colors, swipe control, input panel and playing-bar state are
 * all answered by methods of this class.
 */
@PageId(id = 939954335)
public class KGFelxoWebFragment extends AbsFlexoLogicFragment implements JsCallbackRunner {
    /**
     * Static, so a single value is shared by every instance: onResume writes this instance's
     * stored hashCode, and the instance resumed last wins.
     */
    public static int sActiveFragmentHash;
    protected View contentView;
    public boolean useSkinBackground = true;
    public boolean fromUserCenterAbility = false;
    /**
     * Created and registered in onCreate and unregistered in onDestroyView, so it listens only
     * while the fragment is between those two calls.
     */
    public FlexoMenuHelper menuHelper;
    private boolean fromSearchBanner = false;
    /**
     * Set by finish(); onLoadFinished checks it so a page that completes loading after the
     * fragment has been finished does not change the screen orientation.
     */
    boolean finished = false;
    HbShareHelper hbShareHelper;
    protected String from;
    private boolean fromColleagueIdentify = false;
    protected boolean autoWebView = false;
    /**
     * Last dy reported by the WebView scroll listener, in pixels; read by isInTouchBlock to shift
     * the touch blocks and by updateTitleMode to choose the title style.
     */
    protected int webViewScrollHeight;
    protected boolean isResumed;
    protected KugouLogicWebLogicProxy mProxy;
    /**
     * Latest state from onTouchState; while it is 0, scroll callbacks restyle the title without
     * animation, and a change to 0 restyles it with animation.
     */
    protected int scrollState = 0;
    protected boolean isFullPage = false;
    protected LinearLayout mLoadingView;
    protected LinearLayout mRefreshView;
    protected boolean delegateEnabled = false;
    protected AbsFrameworkActivity frameworkActivity = null;
    /**
     * Forwards WebView scroll and touch-state callbacks to onScrollChanged and
     * onScrollStateChanged; registered in onViewCreated and again by setFullPageMode, and set to
     * null in onDestroy.
     */
    protected BaseWebView.OnWebViewOnScrollListener scrollListener = new BaseWebView.OnWebViewOnScrollListener() {
        @Override
        public void onScrolled(int dx, int dy, int oldl, int oldt) {
            onScrollChanged(dx, dy, oldl, oldt);
        }

        @Override
        public void onTouchState(int state) {
            onScrollStateChanged(state);
        }
    };
    protected boolean canIgnoreWebView = false;
    /**
     * -1 means no custom color, and each branch of applyTitleStyle then falls back to the color
     * resource R.color.kc.
     */
    protected int customBarColor = -1;
    protected boolean transparentIgnoreNavigation = false;
    protected boolean hideTitleBar = false;
    protected boolean showTitleBackArrow = true;
    protected boolean isDestroyClearCache = false;
    private int pageBackgroundRes;
    private boolean hasMenu = true;
    private boolean hasTitleMenuButton = true;
    /**
     * Whether this page currently wants the playing bar; starts true, is forced false when the
     * launch arguments disallow the bar, and is updated by isShowPlayerBar.
     */
    private boolean mIsShowPlayerBar = true;
    private boolean isShowPlayingBar = true;
    /**
     * Playing-bar state of the framework at attach time, read in loadArguments, so onDestroy can
     * bring the bar back if this page hid it.
     */
    private boolean isLastPageShowPlayingBar = true;
    private boolean mCanSwipe = true;
    private boolean offLineMode = true;
    private boolean exitStopPlay = false;
    private boolean hasNoCache = true;
    /**
     * When true, the first load waits on a background thread for waitForFragmentFirstStart before
     * touching the WebView.
     */
    private boolean isWaitForFragmentFirstStart = true;
    /**
     * 0 is the normal title, 1 full page near the top, 2 full page scrolled past statusBarOffset;
     * setCustomBarColor writes -1 so the next update always differs and restyles.
     */
    private int titleMode = 0;
    private boolean kuqunBannerPending = false;
    /**
     * proxyChecked, hasProxyArgument and proxyArgument cache the "is_proxy" lookup so shouldProxy
     * reads the arguments only on its first call.
     */
    private boolean proxyChecked;
    private boolean hasProxyArgument;
    private boolean proxyArgument;
    /**
     * Boxed value set from "web_activity" in dealIntent; close paths use it to choose between
     * finish() on this fragment and finishing the whole hosting activity.
     */
    private Boolean mIsInActvity;
    private FlexoInputPanel inputDialogHelper;
    private int titleColor;
    private String fromType;
    private String pageSource;
    private String accountToken;
    private String accountId;
    private boolean loginJumpH5;
    private boolean responsePlayingBar;
    private TitleStyleDelegate styleHelper;
    private boolean ktvFullscreen = false;
    private boolean hideStatusBar = false;
    private boolean fullscreenTitleColor = false;
    private boolean forceRealNameVerify = false;
    private boolean showAlbumConcertTitle = false;
    private int albumConcertTabKey = 0;
    private boolean isMainPage = false;
    private CommentPopupWindow msgCallback;
    private WebLogicState pageStateHelper;
    /**
     * Pixel height of the title dimension plus the status bar, computed in setFullPageMode; the
     * scroll height at which the full-page title turns opaque.
     */
    private int statusBarOffset;
    /**
     * totalDuration sums visible time in milliseconds; each pause adds the time since
     * lastResumeTime and moves lastResumeTime forward, and the sum is reported for H5 games in
     * onDestroyView.
     */
    private long totalDuration = 0;
    private long lastResumeTime = 0;
    /**
     * Records each touch with DataCollector, where any Throwable is swallowed so analytics can
     * never break touch handling, then applies the touch-block check.
     */
    private View.OnTouchListener webTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                DataCollector.getInstance().onViewTouch(v, event);
            } catch (Throwable e) {
            }
            return handleTouch(v, event);
        }

        // Always returns false once the WebView exists, so the WebView still receives and handles
        // every touch; the method only tells ancestor views whether they may intercept.
        public boolean handleTouch(View v, MotionEvent event) {
            if (mWebView == null) {
                return false;
            }
            float y = event.getRawY();
            // The intercept decision is made once per gesture, at the down event, and holds until
            // the next down.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KGLog.debug("dev1_web_log", "y=" + y);
                if (isInTouchBlock(y)) {
                    mWebView.requestDisallowInterceptTouchEvent(true);
                } else {
                    mWebView.requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        }
    };
    /**
     * Page-supplied vertical ranges, in dp, inside which ancestor views are asked not to intercept
     * the gesture; null until setTouchBlocks receives a non-empty list.
     */
    private ArrayList<TouchBlock> touchBlockList;
    private int fragmentHash;
    private FlowInputWidget flowWidget;
    private String jsCallbackName;
    private boolean deleteBackEnabled;
    private int h5GameId;
    private String h5GameName;
    private boolean mIsFromHardwareEntrance;
    private FlowSubviewHelper flowSubview;
    private ImageView closeButton;
    private String mAntiBrush;
    /**
     * Title back button handler; it is installed by onViewCreated and dealIntent, and
     * dealFromAppealAccount can replace it with a plain activity finish.
     */
    private FragmentMenuDelegate.OnBackClickListener backClickListener = new FragmentMenuDelegate.OnBackClickListener() {
        @Override
        public void onBackClick(View v) {
            // With mCanBackWeb false the history is never consulted because of the short-circuit;
            // with it true, readPackageArgs performs goBack as a side effect and the page stays
            // open when history exists.
            if (!mCanBackWeb || !readPackageArgs()) {
                // When real-name verification is forced and isLoggedIn() returns false, leaving
                // needs confirmation: the positive button keeps the user on the page and the
                // dialog cannot be cancelled by tapping outside.
                if (forceRealNameVerify && !isLoggedIn()) {
                    new PopDialog.PopDialogBuilder(getContext())
                            .setCancelable(false)
                            .setMessage("未完成实名认证，确定要取消认证？")
                            .setNegativeHint("暂不认证")
                            .setPositiveHint("继续认证")
                            .setButtonMode(2).setOnDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                        }

                        @Override
                        public void onNegativeClick() {
                            // Clearing the flag first means a later back press closes without
                            // asking again; the broadcast is restricted to the app's own package.
                            forceRealNameVerify = false;
                            BroadcastHelper.sendBroadcast(new Intent("real_name_verify_cancel")
                                    .setPackage(KGCommonApplication.getAppPackageName()));
                            if (!mIsInActvity) {
                                finish();
                            } else {
                                if (fromColleagueIdentify) {
                                    // Pages opened for identification are blanked before the
                                    // activity finishes, so the loaded page does not remain shown
                                    // during the close.
                                    loadUrl("about:blank");
                                }
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onOptionClick(DialogOption option) {
                        }
                    }).build().show();
                } else {
                    if (!mIsInActvity) {
                        finish();
                    } else {
                        if (fromColleagueIdentify) {
                            loadUrl("about:blank");
                        }
                        getActivity().finish();
                    }
                }
            }
        }
    };
    protected int bottomReserved = 0;
    /**
     * Menu ids and the name allowed to see the input-url entry are final and assigned in the
     * constructor.
     */
    private final int MENU_REFRESH;
    private final int MENU_OPEN_URL;
    private final int MENU_COPY_URL;
    private final int MENU_SHARE;
    private final int MENU_INPUT_URL;
    private final String INPUTABLE_USER_NAME;
    private boolean hasPlayMusic;

    /**
     * Assigns the final constants; hasPlayMusic starts false, which lets createWebViewListener
     * deliver the login result exactly once per instance.
     */
    public KGFelxoWebFragment() {
        MENU_REFRESH = 0;
        MENU_OPEN_URL = 1;
        MENU_COPY_URL = 2;
        MENU_SHARE = 3;
        MENU_INPUT_URL = 4;
        INPUTABLE_USER_NAME = "qauser01";
        hasPlayMusic = false;
    }

    /**
     * When the web logic holds a back callback, the press is sent to the title delegate's back
     * listener and false is returned; otherwise the framework default decides.
     */
    @Override
    public boolean handleBackPress() {
        if (mProxy != null && mProxy.getWebLogic() != null && mProxy.getWebLogic().getBackClickCallback() != null) {
            getTitleDelegate().getOnBackClickListener().onBackClick(getView());
            return false;
        } else {
            return super.handleBackPress();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pl, container, false);
    }

    /**
     * Runs before onCreate and onViewCreated: arguments must be loaded and the proxy built here,
     * because onCreate calls mProxy.OnCreate() without a null check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean isDebug = KGLog.DEBUG;
        loadArguments();
        if (getActivity() instanceof AbsFrameworkActivity) {
            frameworkActivity = (AbsFrameworkActivity) getActivity();
        }

        // Raw url for the proxy; dealIntent later overwrites mUrl with the version that has
        // anti-brush parameters appended.
        mUrl = getArguments().getString("web_url");

        initProxy(frameworkActivity);
    }

    /**
     * Builds the proxy for the current url and wires a WebLogicState listener to its web logic;
     * the same listener gets visibility changes in setUserVisibleHint and is released in
     * onDestroy.
     */
    protected void initProxy(AbsFrameworkActivity activity) {
        mProxy = new KugouLogicWebLogicProxy(mUrl, activity, this, this);
        mProxy.getWebLogic().setVisible(loginJumpH5);
        pageStateHelper = new WebLogicState(activity);
        mProxy.getWebLogic().setListener(pageStateHelper);
        // True only for a non-empty url with one fixed https prefix; an empty or null url gives
        // false.
        mIsSuningPage = !TextUtils.isEmpty(mUrl) && mUrl.startsWith("https://m.suning.com");
    }

    /**
     * An explicit "is_proxy" argument overrides the parent's answer; with the key present, a
     * stored false disables proxying even if the parent would enable it.
     */
    @Override
    protected boolean shouldProxy() {
        if (!proxyChecked) {
            proxyChecked = true;
            hasProxyArgument = getArguments().containsKey("is_proxy");
            proxyArgument = getArguments().getBoolean("is_proxy", true);
        }
        return hasProxyArgument ? proxyArgument : super.shouldProxy();
    }

    /**
     * Moves a pending back callback from the web logic onto the title delegate, then clears it in
     * the logic so the same callback is not installed twice.
     */
    @Override
    protected void syncTitleFromLogic() {
        if (mProxy != null && mProxy.getWebLogic() != null) {
            KugouTingWebLogic logic = mProxy.getWebLogic();
            if (logic.getBackClickCallback() != null) {
                getTitleDelegate().setOnBackClickListener(logic.getBackClickCallback());
                logic.setBackClickCallback((FragmentMenuDelegate.OnBackClickListener) null);
            }
        }
    }

    /**
     * For an H5 game whose name contains a fixed text, the activity is locked to sensor landscape
     * once loading finishes, unless finish() already ran.
     */
    @Override
    protected void onLoadFinished(String s) {
        super.onLoadFinished(s);
        if (!TextUtils.isEmpty(h5GameName)
                && h5GameName.contains("小猴")
                && !finished) {
            if (KGLog.DEBUG) {
                KGLog.info("dev1_orientation", "小猴，set full");
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

    }

    public LinearLayout getLoadingView() {
        return mLoadingView;
    }

    public LinearLayout getRefreshView() {
        return mRefreshView;
    }

    /**
     * Reads the launch flags with their defaults; most defaults are true, so a caller only needs
     * to pass the features it wants to turn off.
     */
    private void loadArguments() {
        canIgnoreWebView = getArguments().getBoolean("ignore_webview", canIgnoreWebView);
        hasMenu = getArguments().getBoolean("felxo_fragment_has_menu", true);
        hasTitleMenuButton = getArguments().getBoolean("felxo_fragment_has_title_menu", true);
        isShowPlayingBar = getArguments().getBoolean("felxo_fragment_has_playing_bar", true);
        offLineMode = getArguments().getBoolean("kg_felxo_web_fragment_off_line_mode", true);
        hasNoCache = getArguments().getBoolean("kg_felxo_web_fragment_no_cache_mode", true);
        pageSource = getArguments().getString("extra_key_page_from", "");
        loginJumpH5 = getArguments().getBoolean("extra_login_suc_can_jump_h5", false);
        responsePlayingBar = getArguments().getBoolean("extra_response_web_playingbar", true);
        hideTitleBar = getArguments().getBoolean("is_hide_titlebar", false); //hide titlebar 隐藏标题栏
        showTitleBackArrow = getArguments().getBoolean("is_show_title_back_arrow", true);
        deleteBackEnabled = getArguments().getBoolean("web_is_delete_back", false);
        fullscreenTitleColor = getArguments().getBoolean("extra_change_fullscreen_title_color", false);
        hideWebProgressBar(getArguments().getBoolean("felxo_webview_hide_progress_bar", false));
        from = getArguments().getString("from", "");
        pageBackgroundRes = getArguments().getInt("kg_felxo_web_fragment_bg", 0);
        titleColor = getArguments().getInt("kg_felxo_web_fragment_title_color");
        mHideProgressBar = getArguments().getBoolean("kg_felxo_web_fragment_hide_progressbar", false);
        isDestroyClearCache = getArguments().getBoolean("kg_felxo_web_fragment_destroy_clear_cache", false);
        isWaitForFragmentFirstStart = getArguments().getBoolean("kg_felxo_web_fragment_is_waitfor_fragmentfirststart", true);

        // A page launched without the playing bar starts with mIsShowPlayerBar false, which later
        // lets onDestroy restore the previous page's bar.
        if (!isShowPlayingBar) {
            mIsShowPlayerBar = false;
        }
        if (getDelegate() != null) {
            isLastPageShowPlayingBar = getDelegate().isPlayingBarShowing();
        }
        // Only positive ids are written; a missing key reads as -1 and leaves the global funnel
        // source id untouched.
        int sourceId = getArguments().getInt("funnel_source_id", -1);
        if (sourceId > 0) {
            EnvironmentHelper.setFunnelSourceId(sourceId);
        }
        showAlbumConcertTitle = getArguments().getBoolean("kg_felxo_web_show_album_concert_title", false);
        albumConcertTabKey = getArguments().getInt("kg_felxo_web_show_album_concert_tab_key", 0);
        exitStopPlay = getArguments().getBoolean("felxo_fragment_exit_stop_play", false);
        autoWebView = getArguments().getBoolean("KG_FELXO_WEB_IS_AUTO_WEB_VIEW", true);
        hideStatusBar = getArguments().getBoolean("extra_is_hide_status_bar", false);
        forceRealNameVerify = getArguments().getBoolean("extra_force_verity_realname", false);

        h5GameId = getArguments().getInt("h5_game_id");
        h5GameName = getArguments().getString("h5_game_name");

        // A positive H5 game id pauses music playback as soon as the arguments are read, before
        // any view exists.
        if (h5GameId > 0) {
            PlaybackServiceUtil.pause();
        }
        transparentIgnoreNavigation = getArguments().getBoolean("extra_full_page_transparent_ignore_navigation", false);
    }

    /**
     * Null or empty input is ignored and the previous blocks stay active; otherwise the stored
     * list is cleared and refilled, so repeated calls replace rather than append.
     */
    public void setTouchBlocks(ArrayList<TouchBlock> touchBlockList) {
        if (touchBlockList == null || touchBlockList.size() == 0) {
            return;
        }
        if (this.touchBlockList == null) {
            this.touchBlockList = new ArrayList<TouchBlock>(touchBlockList.size());
        }
        this.touchBlockList.clear();
        this.touchBlockList.addAll(touchBlockList);
    }

    // Whether the touch y lies inside one of the areas the page scrolls by itself
    private boolean isInTouchBlock(float y) {
        if (touchBlockList == null || touchBlockList.size() == 0) {
            return false;
        }
        // oriH is added to both bounds. If top converts to 200 px, bottom to 600 px and 94 dp to
        // 188 px, then with a scroll of 0 a hit needs 388 < y < 788; scrolling 100 px moves both
        // bounds up by 100.
        int oriH = DisplayUtils.dip2px(94f);
        for (TouchBlock pair : touchBlockList) {
            int startHeight = DisplayUtils.dip2px((float) pair.top) - webViewScrollHeight;
            int endHeight = DisplayUtils.dip2px((float) pair.bottom) - webViewScrollHeight + oriH;
            if (y > startHeight + oriH && y < endHeight) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order matters: dealIntent reads the url and title arguments, initViews finds mWebView,
     * and only then are listeners attached and the parent's onViewCreated run.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (KGLog.DEBUG)
            KGLog.debug("exit-splash", "web view onViewCreated");

        dealIntent();
        initViews();
        if (canIgnoreWebView) {
            // When the arguments ask for it, the WebView is registered as ignored so gestures
            // inside it are not taken over by the framework.
            addIgnoredView(mWebView);
        }
        mWebView.setHorizontalScrollBarEnabled(true);
        if (mWebView instanceof BaseWebView) {
            ((BaseWebView) mWebView).setWebViewScrollListen(scrollListener);
        }
        mWebView.setOnTouchListener(webTouchListener);
        // ADJUST_RESIZE shrinks the window for the soft keyboard so input fields in the page stay
        // visible; onFragmentRestart and onFragmentResume set it again.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onViewCreated(view, savedInstanceState);

        getTitleDelegate().setMenuButtonVisible(hasTitleMenuButton);
        getTitleDelegate().setMenuEnabled(hasMenu);
        // Installed after dealIntent, so this listener wins over the one set there;
        // dealFromAppealAccount, called next, may replace it again.
        getTitleDelegate().setOnBackClickListener(backClickListener);

        dealFromAppealAccount();
        onFirstLoadWebView();
        flowSubview = new FlowSubviewHelper(this, autoWebView);
        // Transparent full page: the content is no longer laid out below the title bar, the title
        // bar and playing bar are hidden, and the style flags are updated so applyBarStyle below
        // keeps the title hidden.
        if (getArguments().getBoolean("extra_full_page_transparent", false)) {
            mRootLayout.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // Rule value 0 removes the BELOW anchor, letting the content start at the top of the
            // layout underneath where the title bar was.
            param.addRule(RelativeLayout.BELOW, 0);
            contentView.setLayoutParams(param);

            getTitleDelegate().getTitleBar().setVisibility(View.GONE);
            setPlayingbarVisibility(false);
            hideTitleBar = true;
            showTitleBackArrow = false;
        }
        if (getArguments().getBoolean("extra_full_page", false)) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            param.addRule(RelativeLayout.BELOW, 0);
            contentView.setLayoutParams(param);
            setFullPageMode(true);
        }
        // styleHelper must exist before applyBarStyle, whose posted runnable calls
        // styleHelper.updateBarStyle.
        styleHelper = new TitleStyleDelegate(this);
        styleHelper.init();
        StatusBarHelper.setDarkText(getActivity().getWindow(), SkinConfig.isDarkStatusBar());
        applyBarStyle(hideTitleBar, showTitleBackArrow);
        if (!getArguments().getBoolean("extra_hashead", true)) {
            getTitleDelegate().getTitleBar().setVisibility(View.GONE);
        }
        if (fromUserCenterAbility) {
            getTitleDelegate().getTitleBar().setVisibility(View.GONE);
        }
        if (getArguments().getBoolean("extra_show_doubt_menu", false)){
            getTitleDelegate().setDoubtMenuVisible(true);
            getTitleDelegate().setOnDoubtMenuClickListener(new FragmentMenuDelegate.OnDoubtMenuClickListener() {
                @Override
                public void onDoubtMenuClick(View v) {
                    if (!DisplayUtils.isNetworkAvailable(getContext())) {
                        showToast(R.string.bx5);
                        return;
                    }
                    Bundle b = new Bundle();
                    b.putString("web_url", "http://www2.music.example/apps/examine/index.html");
                    b.putBoolean("felxo_fragment_has_title_menu", false);
                    b.putBoolean("felxo_fragment_has_playing_bar", false);
                    b.putBoolean("flag_new_instance", true);
                    startFragment(KGFelxoWebFragment.class, b);
                }
            });
        }

        // Shows or hides the web logic's album-concert title view; when shown, the configured tab
        // key is selected right away.
        if (mProxy != null && mProxy.getWebLogic() != null) {
            mProxy.getWebLogic().toggleWebView(showAlbumConcertTitle);
            if (showAlbumConcertTitle) {
                mProxy.getWebLogic().notifyWebView(albumConcertTabKey, true);
            }
        }

        if (deleteBackEnabled) {
            getTitleDelegate().setCloseIcon(R.drawable.mm);
        }

        if (getArguments().getBoolean("extra_title_center", false)) {
            getTitleDelegate().setTitleCenter();
        }

        // A main page gets no title menu; the WebView bottom padding is set 500 ms later, and the
        // runnable checks mWebView because the view may already be released by then.
        if (isMainPage) {
            fixPlayBarHideLayout(true);
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mWebView == null) {
                        return;
                    }
                    mWebView.setPadding(mWebView.getPaddingLeft(), mWebView.getPaddingTop(), mWebView.getPaddingRight(), (int)
                            getResources().getDimension(R.dimen.c9));
                }
            }, 500);
        } else {
            setupMenu();
        }

        // The padding is given in dp and the status bar height is added, so content starts below a
        // status bar the title no longer covers.
        final int paddingTop = getArguments().getInt("felxo_fragment_webview_padding", 0);
        if (paddingTop > 0) {
            View webViewContent = findViewById(R.id.eaa);
            webViewContent.setPadding(0, DisplayUtils.dip2px((float) paddingTop) + DisplayUtils.getStatusBarHeight(), 0, 0);
        }
        lastResumeTime = System.currentTimeMillis();
    }

    /**
     * The flag is set before the proxy is told, so onLoadFinished sees finished as true from this
     * point on.
     */
    @Override
    public void finish() {
        super.finish();
        finished = true;
        onFinishProxy();
    }

    protected void onFinishProxy() {
        if (mProxy != null) {
            mProxy.onFinish();
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * The wait runs off the main thread so waiting for the first fragment start does not block the
     * UI; the load decision itself runs back on the UI thread.
     */
    protected void onFirstLoadWebView() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (isWaitForFragmentFirstStart) {
                    waitForFragmentFirstStart();
                }
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment can be detached during the background wait; a null context
                        // ends the first load without loading anything.
                        if (getContext() == null) {
                            return;
                        }
                        // Branch order: no network with no cache shows the refresh bar; an offline
                        // environment in offline mode shows a dialog plus the refresh bar; any
                        // other case resets progress, picks the cache mode and loads mUrl.
                        if (!DisplayUtils.isNetworkAvailable(getContext()) && hasNoCache) {
                            showRefreshBar();
                        } else if (!EnvManager.isOnline() && offLineMode) {
                            DisplayUtils.showOfflineDialog(getContext(), null, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    updateScreenState();
                                }
                            });
                            showRefreshBar();
                        } else {
                            if (mIsFromHardwareEntrance) {
                                ApmManager.getInstance().markLoadStart(ApmDataEnum.APM_ENTER_STORE, -2L);
                            }
                            setProgress(0);
                            setCacheStrategy();
                            loadUrl(mUrl);
                        }
                    }
                });
            }
        });
    }

    /**
     * With a network, pages load fresh with no cache; without one, cached content is used first.
     * Pages flagged to clear cache on destroy keep the WebView's default cache mode.
     */
    protected void setCacheStrategy() {
        if (!isDestroyClearCache) {
            boolean isNetAvailable = DisplayUtils.isNetworkAvailable(KGCommonApplication.getContext());
            if (mWebView != null) {
                if (isNetAvailable) {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                } else {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
            }
        }
    }

    public void setAccountToken(String acountToken) {
        this.accountToken = acountToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Pages opened from account appeal use a close icon, and back finishes the hosting activity
     * directly, skipping web history and the verification dialog.
     */
    private void dealFromAppealAccount() {
        if (getArguments().getBoolean("extra_from_account_appeal")) {
            getTitleDelegate().setCloseIcon(R.drawable.mm);
            getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.OnBackClickListener() {
                @Override
                public void onBackClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Runs from onViewCreated and again from onNewBundle, so every field it sets is refreshed when
     * a new bundle arrives; the title delegate is enabled only when delegateEnabled is false.
     */
    private void dealIntent() {

        if (!delegateEnabled) {
            enableDelegate();
        }

        mUrl = getArguments().getString("web_url");
        mIsFromHardwareEntrance = getArguments().getBoolean("is_hard_ware", false);
        // Applied after every read of "web_url", so both the first load and a reload from a new
        // bundle carry the parameters.
        mUrl = appendAntiBrush(mUrl);

        if (KGLog.DEBUG)
            KGLog.debug("BLUE FelxoWeb", "mUrl is " + mUrl);
        mIsInActvity = getArguments().getBoolean("web_activity");
        mTitle = getArguments().getString("web_title");
        mSourcePath = getArguments().getString("source_path", "");
        mCanBackWeb = getArguments().getBoolean("can_back_web", false);
        fromColleagueIdentify = getArguments().getBoolean("from_colleager_indentify", false);
        mCanSwipe = getArguments().getBoolean("canSwipe", true);
        fromType = getArguments().getString("from_type", "");
        fromSearchBanner = getArguments().getBoolean("extra_from_search_banner");
        fromUserCenterAbility = getArguments().getBoolean("extra_from_usercenter_ability");

        if (mIsInActvity) {
            getTitleDelegate().setMenuEnabled(false);
            getTitleDelegate().setOnBackClickListener(backClickListener);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            getTitleDelegate().setTitle((CharSequence) mTitle);
        }
        getTitleDelegate().setTitleSingleLine(true);
        // titleColor is a color resource id; 0 means none was passed and the title bar keeps its
        // background.
        if (titleColor != 0 && !delegateEnabled) {
            getTitleDelegate().setTitleBarBackgroundColor(getResources().getColor(titleColor));
        }
        // The close icon appears when an H5-opened page cannot be swiped back, or when the caller
        // asks for it explicitly.
        if ((!mCanSwipe && "from_h5".equals(fromType) && !delegateEnabled) || getArguments().getBoolean("extra_show_close", false)) {
            getTitleDelegate().setCloseIcon(R.drawable.mm);
        }

        if (getArguments().getBoolean("extra_show_title_white", false)) {
            getTitleDelegate().setBackIcon(R.drawable.ml);
            getTitleDelegate().setTitleColor(0xffffffff);
        }

        // Resets the shared error flag so a failure from an earlier web page does not affect this
        // one.
        SharedPrefUtil.putBoolean(getActivity(), "sp_web_error", false); //清除上次的加载页面失败的状态
    }

    /**
     * mWebView is looked up without a null check, and the lines after it call it directly, so the
     * layout must contain that id.
     */
    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.fmp);
        contentView = findViewById(R.id.fmo);
        mTopView = findViewById(R.id.a8h);
        mRootLayout = findViewById(R.id.c4j);
        isMainPage = getArguments().getBoolean("isMainPage", false);
        // Main pages keep their own background; other pages use the skin background unless
        // useSkinBackground was turned off before this runs.
        if (useSkinBackground && !isMainPage) {
            mRootLayout.setBackground(getResources().getDrawable(R.drawable.skin_main_bg));
        }
        mWebView = (WebView) findViewById(R.id.ea9);
        if (isMainPage && mWebView != null) {
            mWebView.setVerticalScrollBarEnabled(false);
        }
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));//设置透明
        mLoadingView = (LinearLayout) this.findViewById(R.id.c5t);
        // With the progress bar hidden, mProgressBar is not assigned here, and loading is shown
        // with a progress dialog in showLoadingView instead.
        if (!mHideProgressBar) {
            mProgressBar = (SkinCommonProgressBar) this.findViewById(R.id.btm);
        }
        if (mLoadingView != null) {
            // A software layer is used for the loading view's drawing.
            ViewCompat.setLayerType(mLoadingView, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        }
        mRefreshView = (LinearLayout) findViewById(R.id.d4j);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                handleRefresh(v);
            }

            // Offline mode takes priority: the refresh bar stays and network settings are
            // suggested; otherwise a reload starts only with a network, clearing mFailURL first,
            // and without one a toast is shown.
            public void handleRefresh(View v) {
                if (getContext() != null && !EnvManager.isOnline() && offLineMode) {
                    showRefreshBar();
                    DisplayUtils.showNetworkSettingTip(getContext());
                    return;
                }
                if (DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    mFailURL = null;
                    showLoadingView();
                    setProgress(0);
                    loadUrl(mUrl);
                } else {
                    showToast(R.string.bx5);
                }

            }
        };
        if (mRefreshView.findViewById(R.id.m9) != null) {
            mRefreshView.findViewById(R.id.m9).setOnClickListener(onClickListener);
        }
        if (hasPlayingBar()) {
            mIsInActvity.booleanValue();
        }

        // Fixes text zoom at 100 percent so page layout does not change with the system font size.
        mWebView.getSettings().setTextZoom(100);
    }

    @Override
    public boolean hasMenu() {
        return hasMenu;
    }

    protected void enableDelegate() {
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitleDividerVisible(false);
    }

    /**
     * The parameter string is built once per instance from the MD5 of the device id plus a hash of
     * that code with a salt, then cached in mAntiBrush.
     */
    @Override
    protected String appendAntiBrush(String url) {
        try {
            if (TextUtils.isEmpty(mAntiBrush)) {
                String code = new Md5Utils().getMd5(DisplayUtils.getDeviceId(getContext()), "UTF-8").toLowerCase();
                mAntiBrush = "code=" + code + "&hash=" + new Md5Utils().getMd5(code + "ANTI_BRUSH_SALT_PLACEHOLDER", "UTF-8").toLowerCase();
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String _code = uri.getQueryParameter("code");
            String _hash = uri.getQueryParameter("hash");
            // Appends only for the two fixed hosts, when the url lacks both code and hash and does
            // not already contain the string; a url without a host fails in host.equals, the catch
            // swallows it, and the url comes back unchanged.
            if (!url.contains(mAntiBrush) && (host.equals("topic1.music.example") || host.equals("huodong.music.example")) && TextUtils.isEmpty(_code) && TextUtils.isEmpty(_hash)) {
                String separator = "";
                int index = url.indexOf("?");
                if (index > 0) {
                    separator = "&" + mAntiBrush;
                } else {
                    separator = "?" + mAntiBrush;
                }
                url = url + separator;
            }
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Needs mProxy from onAttach; the two helpers registered here are unregistered in
     * onDestroyView, and the stored hash feeds sActiveFragmentHash in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProxy.OnCreate();
        hbShareHelper = new HbShareHelper(getContext());
        hbShareHelper.register();
        menuHelper = new FlexoMenuHelper(this);
        menuHelper.register();
        fragmentHash = this.hashCode();
    }

    /**
     * Marks this instance as the active one, resumes the WebView and the proxy, reapplies the
     * status bar state and restarts the visible-time clock.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsFromHardwareEntrance) {
            ApmManager.getInstance().markResume(ApmDataEnum.APM_ENTER_STORE, -2L);
        }
        KGFelxoWebFragment.sActiveFragmentHash = this.fragmentHash;
        isResumed = true;
        onWebViewResume();
        if (mProxy != null) {
            mProxy.onPageResume();
        }
        updateScreenState();
        if (transparentIgnoreNavigation) {
            DisplayUtils.setNavigationHidden(getActivity(), true);
        }

        lastResumeTime = System.currentTimeMillis();
        if(isInviteUrl()){
            dismissProgressDialog();
        }
    }

    /**
     * Compares mUrl with the configured invite url, falling back to a built-in default; a null
     * mUrl gives false.
     */
    private boolean isInviteUrl(){
        String url = ConfigManager.getInstance().getString(AppConfigKeys.INVITE_URL, "https://activity.music.example/invite/v-58f6a530/index.html?ft=1");
        return mUrl!=null && mUrl.equals(url);
    }

    /**
     * Applied on resume and after the offline dialog closes, so the page's status bar choice
     * survives other screens and dialogs changing it.
     */
    private void updateScreenState() {
        if (getActivity() == null) {
            return;
        }
        if (hideStatusBar) {
            PlayerViewUtils.hideStatusBar(getActivity());
        } else {
            PlayerViewUtils.showStatusBar(getActivity());
        }
    }

    /**
     * WebView.onResume is called through reflection; any exception is only logged, so resume
     * continues.
     */
    protected void onWebViewResume() {
        final Class<WebView> c = WebView.class;
        try {
            c.getMethod("onResume").invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    /**
     * When the activity is finishing, the login result is delivered now rather than waiting for
     * onDestroy; the hasPlayMusic flag keeps it from being sent twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        onWebViewPause();
        if (flowSubview != null) {
            flowSubview.pause();
        }
        isResumed = false;
        if (getActivity().isFinishing()) {

            createWebViewListener();
        }
        // Resumed at 10,000 ms and paused at 13,500 ms adds 3,500 ms; resetting lastResumeTime
        // means the second pause hook adds only the short gap between the two calls.
        totalDuration += System.currentTimeMillis() - lastResumeTime;
        lastResumeTime = System.currentTimeMillis();
    }

    /**
     * Framework-level pause: stops the flow subview and adds visible time like onPause.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (flowSubview != null) {
            flowSubview.pause();
        }
        totalDuration += System.currentTimeMillis() - lastResumeTime;
        lastResumeTime = System.currentTimeMillis();
    }

    protected void onWebViewPause() {
        final Class<WebView> c = WebView.class;
        try {
            c.getMethod("onPause").invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    /**
     * Reapplies ADJUST_RESIZE because other fragments in the same window can change the soft input
     * mode.
     */
    @Override
    public void onFragmentRestart() {
        super.onFragmentRestart();
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Besides the window mode, this shows a pending search banner and notifies the proxy, then
     * restarts the visible-time clock.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (KGLog.DEBUG) {
            KGLog.debug("exit-splash", "web view onFragmentResume");
        }
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        loadKuqunBanner();
        if (mProxy != null) {
            mProxy.onFragmentResume();
        }
        lastResumeTime = System.currentTimeMillis();
    }

    /**
     * Hidden pages reset the global funnel source id to a fixed value; the page state helper is
     * told of each visibility change once it exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            EnvironmentHelper.setFunnelSourceId(2006);
        }
        if (pageStateHelper != null) {
            if (isVisibleToUser) {
                pageStateHelper.onVisible();
            } else {
                pageStateHelper.onInvisible();
            }
        }
    }

    /**
     * Resets the shared menu preferences to their defaults (all three base items, no share) so the
     * next web page starts clean, and leaves KTV fullscreen if it was entered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeIgnoredView(mWebView);
        SharedPrefUtil.putInt(getActivity(), "kg_felxo_web_fragment_show_hide_fun", 7);
        SharedPrefUtil.putString(getActivity(), "kg_felxo_web_fragment_show_hide_share", "");
        if (hbShareHelper != null) {
            hbShareHelper.unregister();
        }
        if (ktvFullscreen) {
            DisplayUtils.exitFullScreen(getActivity());
            ktvFullscreen = false;
        }

        if (menuHelper != null) {
            menuHelper.unregister();
        }

        if(msgCallback!=null){
            msgCallback.unregister();
        }
        // Reports the summed visible time only for H5 games with both an id and a name, then
        // zeroes the sum so it is not reported again.
        if (h5GameId > 0 && !TextUtils.isEmpty(h5GameName)) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.H5_GAME_DURATION)
                    .addParam("ivar1", String.valueOf(h5GameId))
                    .addParam("svar1", h5GameName)
                    .addParam("duration", String.valueOf(totalDuration)));
            totalDuration = 0;
        }

        if(webTouchListener!=null) {
            webTouchListener =null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the proxy after the parent, so proxy-started flows such as login
        // or payment pages get their results.
        mProxy.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Store-entry performance tracking applies only to hardware entrances: an error marks the
     * trace failed with the code and ends it without a report, while a finished page marks
     * success, ends and reports.
     */
    @Override
    protected void onReceivedErrorSendApm(int code) {
        if (mIsFromHardwareEntrance) {
            ApmManager.getInstance().setSuccess(ApmDataEnum.APM_ENTER_STORE, false);
            ApmManager.getInstance().addParam(ApmDataEnum.APM_ENTER_STORE, "fs", String.valueOf(code));
            ApmManager.getInstance().markEnd(ApmDataEnum.APM_ENTER_STORE, -2L);
        }
    }

    @Override
    protected void onPageFinishedSendApm() {
        if (mIsFromHardwareEntrance) {
            ApmManager.getInstance().setSuccess(ApmDataEnum.APM_ENTER_STORE, true);
            ApmManager.getInstance().markEnd(ApmDataEnum.APM_ENTER_STORE, -2L);
            ApmManager.getInstance().report(ApmDataEnum.APM_ENTER_STORE, -2L);
        }
    }

    /**
     * Posted to the UI thread because page calls may arrive on another thread; removing the BELOW
     * rule lets content extend under the title bar.
     */
    @Override
    public void enterFullPage() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (contentView == null) {
                    return;
                }
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                param.addRule(RelativeLayout.BELOW, 0);
                contentView.setLayoutParams(param);

                setFullPageMode(true);
            }
        });
    }

    /**
     * Re-anchors the content below R.id.yg, the view the title bar sits in, and resets the title
     * mode through setFullPageMode.
     */
    @Override
    public void exitFullPage() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (contentView == null) {
                    return;
                }
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                param.addRule(RelativeLayout.BELOW, R.id.yg);
                contentView.setLayoutParams(param);

                setFullPageMode(false);
            }
        });
    }

    /**
     * Stores the vertical scroll as the new scroll height; while the touch state is 0 the title
     * updates at once without animation, and at other states it waits for the state to return to
     * 0.
     */
    public void onScrollChanged(int dx, int dy, int oldl, int oldt) {
        webViewScrollHeight = dy;
        if (scrollState == 0) {
            updateTitleMode(false);
            if (KGLog.DEBUG) {
                KGLog.verbose("dev2_log", "滑动停止后， 设置标题颜色值");
                KGLog.verbose("dev2_log", "webViewScrollHeight = " + webViewScrollHeight);
            }
        }

    }

    public void onScrollStateChanged(int state) {
        scrollState = state;
        if (state == 0) {
            if (KGLog.DEBUG) {
                KGLog.verbose("dev2_log", "手指离开屏幕后，设置标题颜色值");
                KGLog.verbose("dev2_log", "webViewScrollHeight = " + webViewScrollHeight);
            }
            updateTitleMode(true);
        }
    }

    /**
     * With statusBarOffset 72 px in full-page mode, a scroll of 50 gives mode 1 (transparent) and
     * 100 gives mode 2 (colored); outside full page it is always 0, and styling reruns only when
     * the mode changes.
     */
    private void updateTitleMode(boolean isAnim) {
        int mode = 0;
        if (isFullPage) {
            if (webViewScrollHeight > statusBarOffset) {
                mode = 2;
            } else {
                mode = 1;
            }
        }
        if (mode != titleMode) {
            if (KGLog.DEBUG) {
                KGLog.verbose("dev2_log", "mode change new  " + mode + ", isAnim = " + isAnim);
            }
            titleMode = mode;
            applyTitleStyle(isAnim);
        }
    }

    /**
     * The offset is recomputed on every call, so a status bar height change is picked up on the
     * next switch; the scroll listener is set again so scroll events keep updating the title.
     */
    protected void setFullPageMode(boolean enable) {
        isFullPage = enable;
        statusBarOffset = (int) (getResources().getDimension(R.dimen.nw) + DisplayUtil.getStatusBarHeight(getActivity()));
        if (mWebView instanceof BaseWebView) {
            ((BaseWebView) mWebView).setWebViewScrollListen(scrollListener);
        }
        updateTitleMode(false);
    }

    // 设置标题栏颜色
    protected void applyTitleStyle(boolean isAnim) {
        // With fullscreenTitleColor, mode 1 also turns text, icons and status bar text light;
        // without it, the bar only fades to or snaps to transparent.
        if (titleMode == 1)//标题栏还没有进入全屏模式，标题为透明色
        {
            if (fullscreenTitleColor) {
                getTitleDelegate().setTitleBarBackgroundColor(Color.TRANSPARENT);
                getTitleDelegate().setTitleColor(0xffffffff);
                getTitleDelegate().setIconColor(0xffffffff);
                StatusBarHelper.setDarkText(getActivity().getWindow(), false);
            } else if (isAnim) {
                int barColor = customBarColor;
                if (barColor == -1) {
                    barColor = getContext().getResources().getColor(R.color.kc);
                }
                animateBackground(getTitleDelegate().getTitleBar(), barColor, Color.TRANSPARENT);
            } else {
                getTitleDelegate().setTitleBarBackgroundColor(Color.TRANSPARENT);
            }

        } else if (titleMode == 2)//标题栏进入全屏模式， 设置标题为主题颜色
        {
            // Mode 2 with fullscreenTitleColor gives a white bar with primary-text icons and dark
            // status bar text; otherwise the bar takes the custom or default color.
            if (fullscreenTitleColor) {
                getTitleDelegate().setTitleBarBackgroundColor(Color.WHITE);
                getTitleDelegate().setTitleColor(getResources().getColor(R.color.skin_primary_text));
                getTitleDelegate().setIconColor(getResources().getColor(R.color.skin_primary_text));
                StatusBarHelper.setDarkText(getActivity().getWindow(), true);
            } else {
                int barColor = customBarColor;
                if (barColor == -1) {
                    barColor = getContext().getResources().getColor(R.color.kc);
                }
                if (isAnim) {
                    animateBackground(getTitleDelegate().getTitleBar(), Color.TRANSPARENT, barColor);
                } else {
                    getTitleDelegate().setTitleBarBackgroundColor(barColor);
                }
            }

        } else // 普通模式，设置标题颜色
        {
            // Normal mode sets the color directly with no animation.
            int barColor = customBarColor;
            if (barColor == -1) {
                barColor = getContext().getResources().getColor(R.color.kc);
            }
            getTitleDelegate().setTitleBarBackgroundColor(barColor);
        }
    }

    /**
     * Animates the view's backgroundColor property over 300 ms; ArgbEvaluator blends each color
     * channel, so a fade to transparent passes through partly transparent shades.
     */
    private void animateBackground(View view, int fromColor, int toColor) {
        view.clearAnimation();
        ValueAnimator colorAni = ObjectAnimator.ofInt(view, "backgroundColor", fromColor, toColor);
        colorAni.setDuration(300);
        colorAni.setEvaluator(new ArgbEvaluator());
        colorAni.start();
    }

    /**
     * Setting titleMode to -1 guarantees updateTitleMode sees a change and reapplies the style
     * with the new color, even when the mode itself stays the same.
     */
    @Override
    public void setCustomBarColor(final int color) {
        runOnUIThread(new Runnable() {
            @Override
            public void run(){
                customBarColor = color;
                titleMode = -1;
                updateTitleMode(false);
            }
        });
    }

    @Override
    public void setTitleTextColor(final int color) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                getTitleDelegate().setTitleColor(color);
            }
        });
    }

    /**
     * The color goes to both the title delegate and styleHelper, so later bar-style updates keep
     * the page's icon color.
     */
    @Override
    public void setTitleIconColor(final int color) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                getTitleDelegate().setIconColor(color);
                if (styleHelper != null) {
                    styleHelper.setIconColor(color);
                }
            }
        });
    }

    /**
     * After the page changes status bar text mode, the title bar drops its status bar spacer and
     * switches to transparent mode.
     */
    private void resetTitleStyle() {
        getTitleDelegate().setStatusBarSpaceVisible(false);
        getTitleDelegate().setTransparentMode(true);
    }

    @Override
    public void setStatusBarDark(final boolean isDark) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDark) {
                    StatusBarTextUtil.setDarkMode(getActivity());
                } else {
                    StatusBarTextUtil.setLightMode(getActivity());
                }
                resetTitleStyle();
            }
        });
    }

    /**
     * The flags are stored so later code sees the page's choice; LAYOUT_FULLSCREEN is added only
     * when the title is hidden in full-page mode on API 21 and up, letting content draw under the
     * status bar.
     */
    @Override
    public void applyBarStyle(final boolean hide, final boolean showBack) {
        super.applyBarStyle(hide, showBack);
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                hideTitleBar = hide;
                showTitleBackArrow = showBack;
                styleHelper.updateBarStyle(hide, showBack);
                if (contentView != null && DisplayUtils.getSdkInt() >= 21) {
                    int vis = contentView.getSystemUiVisibility();
                    if (hide && isFullPage) {
                        vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    } else {
                        vis &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    }
                    contentView.setSystemUiVisibility(vis);
                }
            }
        });
    }

    /**
     * Both overloads forward page super-calls to the proxy and return its string unchanged.
     */
    @Override
    public String superCalled(int family, String data) {
        return mProxy.superCall(family, data);
    }

    @Override
    public String superCalled(int family) {
        return mProxy.superCall(family);
    }

    /**
     * Builds the overflow menu from shared preferences, so the page can hide items before the menu
     * is built or rebuilt through MenuRefreshEvent.
     */
    protected void setupMenu(){
        if(!hasTitleMenuButton){
            return;
        }

        List<CommentController.CommentControllerState> mStates = new ArrayList<CommentController.CommentControllerState>();
        // The flag is a bit mask: 1 adds refresh, 2 open in browser, 4 copy link. The default 7
        // has all three; 5 gives refresh and copy only.
        int flag = SharedPrefUtil.getInt(getActivity(), "kg_felxo_web_fragment_show_hide_fun", 7);
        if ((flag & 1) == 1) {
            mStates.add(new CommentController.CommentControllerState(0,
                    com.zaltatro.common.R.string.web_menu_refresh, com.zaltatro.common.R.drawable.svg_kg_common_menu_ic_refresh_playlist));
        }
        if ((flag & 2) == 2) {
            mStates.add(new CommentController.CommentControllerState(1,
                    com.zaltatro.common.R.string.web_menu_out_open_url, com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser));
        }
        if ((flag & 4) == 4) {
            mStates.add(new CommentController.CommentControllerState(2,
                    com.zaltatro.common.R.string.web_menu_copy_url, com.zaltatro.common.R.drawable.svg_kg_common_ic_copy_link));
        }

        String shareMsg = SharedPrefUtil.getString(getActivity(), "kg_felxo_web_fragment_show_hide_share", "");
        String sv_shareMsg = SharedPrefUtil.getString(getActivity(), "kg_felxo_web_fragment_show_hide_share_for_sv", "");
        // The share item appears when either share preference holds a message.
        if (!NumberFormatUtils.isEmpty(shareMsg) || !NumberFormatUtils.isEmpty(sv_shareMsg)) {
            mStates.add(new CommentController.CommentControllerState(4,
                    com.zaltatro.common.R.string.web_menu_share, com.zaltatro.common.R.drawable.svg_kg_common_ic_share));
        }
        // The input-url item is shown only to a logged-in user whose name matches
        // INPUTABLE_USER_NAME, ignoring case.
        if (EnvironmentHelper.isLogin() && INPUTABLE_USER_NAME.equalsIgnoreCase(EnvironmentHelper.getUserName())) {
            mStates.add(new CommentController.CommentControllerState(5,
                    com.zaltatro.common.R.string.web_menu_input_url, com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser));
        }
        getTitleDelegate().setMenu(new CommentController().create(this, this, mStates));
    }

    /**
     * With the progress bar hidden, the WebView stays visible behind a progress dialog; otherwise
     * the WebView is hidden while the progress bar shows progress. The refresh bar is hidden in
     * both cases.
     */
    @Override
    protected void showLoadingView() {
        if (mHideProgressBar) {
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }
            showProgressDialog(1, true, true);
        }
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.INVISIBLE);
        }
        if (mWebView != null) {
            if (!mHideProgressBar) {
                mWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected Class getJsInterface() {
        return AbsBaseFlexoWebFragment.JavaWebExternal.class;
    }

    /**
     * Shows only the refresh bar and hides the loading view, WebView and progress bar so a retry
     * tap is the sole way forward.
     */
    @Override
    protected void showRefreshBar() {
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.VISIBLE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.INVISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showWebView() {
        // The progress dialog stays up while the loaded url contains "loading=1", so a page can
        // keep it shown until it finishes its own loading.
        if (mLoadingView != null) {
            if (mHideProgressBar) {
                if(!isLoadingUrl()) {
                    dismissProgressDialog();
                }
            }
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.INVISIBLE);
        }
        // A custom page background replaces the root background only once the page itself is
        // shown.
        if (pageBackgroundRes != 0) {
            mRootLayout.setBackgroundDrawable(getResources().getDrawable(pageBackgroundRes));
        }
    }

    private boolean isLoadingUrl(){
        return !TextUtils.isEmpty(getLoadedUrl()) && getLoadedUrl().contains("loading=1");
    }

    @Override
    public String getCurrentUrl() {
        return mUrl;
    }

    /**
     * Clears failure state and reloads; if nothing has been loaded yet it loads mUrl from scratch,
     * and on API 26 and up it first resets the chrome client's load-finished flag so progress is
     * tracked again.
     */
    @Override
    public void reFresh() {
        showLoadingView();
        mFailURL = null;
        mLoadError = false;
        if (mWebView == null || mWebView.getUrl() == null || TextUtils.isEmpty(mWebView.getUrl())) {
            if (mUrl != null && !TextUtils.isEmpty(mUrl)) {
                setProgress(0);
                loadUrl(mUrl);
            }
        } else {
            if (KGLog.DEBUG)
                KGLog.debug("BLUE", "mWebView url : " + mWebView.getUrl());
            setProgress(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((AbsBaseFlexoWebFragment.FlexoWebChromeClient) (mWebView.getWebChromeClient())).isLoadFinish = false;
            }
            mWebView.reload();
        }
    }

    /**
     * Goes back in web history when possible and reports whether it did; the back handler depends
     * on this side effect.
     */
    private boolean readPackageArgs() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }


    /**
     * Destroys the WebView without clearing its cache, then runs the parent destroy and the
     * proxy's destroy.
     */
    public void destroyWithCache() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        mProxy.OnDestory();
    }

    /**
     * The WebView is released before the parent and proxy are destroyed; the shared menu
     * preferences, including the sv share entry, are then reset to their defaults.
     */
    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
        mProxy.OnDestory();
        SharedPrefUtil.putInt(getActivity(), "kg_felxo_web_fragment_show_hide_fun", 7);
        SharedPrefUtil.putString(getActivity(), "kg_felxo_web_fragment_show_hide_share", "");
        SharedPrefUtil.putString(getActivity(), "kg_felxo_web_fragment_show_hide_share_for_sv", "");
        // A page opened without the playing bar also hides the soft keyboard state on the way out.
        if (!isShowPlayingBar) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Restores the bar only if the previous page showed it (isLastPageShowPlayingBar true),
        // this page ended with it hidden, and this page was allowed to show it.
        if (isLastPageShowPlayingBar != mIsShowPlayerBar && !mIsShowPlayerBar) {
            if (isShowPlayingBar) {
                if (KGLog.DEBUG) {
                    KGLog.trace("dev5 网页 bar 显示");
                }
                setPlayingbarVisibility(true);
            }
        }
        // Playback stops with reason code 14 when the page was opened to stop music on exit.
        if (exitStopPlay) {
            PlaybackServiceUtil.stopByReason(14);
        }
        scrollListener = null;
        if (flowSubview != null) {
            flowSubview.destroy();
        }
        if (pageStateHelper != null) {
            pageStateHelper.release();
        }
        if (flowWidget != null) {
            flowWidget.release();
        }
        // Covers the case where onPause did not deliver the login result because the activity was
        // not finishing then.
        createWebViewListener();
    }

    // Sends the login result to the waiting page only once
    private void createWebViewListener() {
        // The flag makes the call idempotent across onPause and onDestroy.
        if (!hasPlayMusic) {
            checkCallH5();
            hasPlayMusic = true;
        }
    }

    /**
     * Two single-sign-on sources get an event plus helper notifications with the token and account
     * id; a cloud login source gets a success event with the token, or a failure event when no
     * token was set.
     */
    private void checkCallH5() {
        if ("com.zaltatro.common.useraccount.SsaDelegate".equalsIgnoreCase(pageSource) || "com.zaltatro.fanxing.SocketSsaDelegate".equalsIgnoreCase(pageSource)) {
            EventBus.getDefault().post(new SsaLoginEvent(!TextUtils.isEmpty(accountToken), accountToken, pageSource));
            SsaResultHelper.notifyLoginResult(!TextUtils.isEmpty(accountToken), accountToken, pageSource);
            SsaResultHelper.notifyAccountId(accountId, pageSource);
        } else if (CloudLoginFragment.PAGE_SOURCE_NAME.equalsIgnoreCase(pageSource)) {
            if (!TextUtils.isEmpty(accountToken)) {
                TokenEntity item = new TokenEntity();
                item.token = accountToken;
                EventBus.getDefault().post(new CloudLoginEvent(1, 1, item));
            } else {
                EventBus.getDefault().post(new CloudLoginEvent(2, 1, null));
            }
        }
    }

    /**
     * The cache is cleared when the flag is set or when mUrl contains "clearCache"; views are
     * removed before destroy, and the field is nulled so later calls skip the WebView.
     */
    protected void releaseWebView() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            if (isDestroyClearCache) {
                mWebView.clearCache(true);
            }
            if (!TextUtils.isEmpty(mUrl) && mUrl.contains("clearCache")) {
                mWebView.clearCache(true);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Expects JSON like {"state":1}; state 1 shows the bar when allowed, any other state hides it,
     * and a missing state key changes nothing. Bad JSON is logged.
     */
    @Override
    public void isShowPlayerBar(String msg) {
        if (TextUtils.isEmpty(msg) || !isAlive()) {
            return;
        }
        if(isPlayingBarBlocked()){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if (jsonObject.has("state")) {
                int state = jsonObject.getInt("state");
                if (state == 1 && isShowPlayingBar) {
                    // Show requests arriving within 100 ms of the previous click interval are
                    // dropped, which keeps rapid page calls from toggling the bar.
                    if (!DisplayUtil.isClickIntervalPassed(100L)) {
                        return;
                    }
                    setPlayingbarVisibility(true);
                    mIsShowPlayerBar = true;
                } else {
                    setPlayingbarVisibility(false);
                    mIsShowPlayerBar = false;
                }
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    /**
     * Uses the framework's current fragment, so requests from a page that is no longer in front
     * are blocked by the front page's setting.
     */
    private boolean isPlayingBarBlocked() {
        return !getCurrentFragment().responseWebPlayingBar();
    }

    @Override
    public boolean hasPlayingBar() {
        return mIsShowPlayerBar;
    }

    @Override
    public boolean responseWebPlayingBar(){
        return responsePlayingBar;
    }

    /**
     * Skipped while the fragment is leaving, so a late page call cannot show the bar on the next
     * screen; the WebView padding follows the bar state.
     */
    private void setPlayingbarVisibility(final boolean isShow) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getDelegate() != null && !mIsLeaving) {
                    getDelegate().setPlayingBarShow(isShow);
                    fixPlayBarHideLayout(isShow);
                }
            }
        });
    }

    /**
     * Main pages manage their own padding, so only other pages get bottom space equal to the
     * playing bar dimension when it is shown.
     */
    void fixPlayBarHideLayout(boolean isShow){
        if (mWebView == null || isMainPage) {
            return;
        }
        if (isShow) {
            mWebView.setPadding(mWebView.getPaddingLeft(), mWebView.getPaddingTop(), mWebView.getPaddingRight(), (int)
                    getResources().getDimension(R.dimen.i0));
        } else {
            mWebView.setPadding(mWebView.getPaddingLeft(), mWebView.getPaddingTop(), mWebView.getPaddingRight(), 0);

        }
    }

    /**
     * A new bundle reruns dealIntent and reloads after 450 ms, unless the bundle says it came from
     * a lyric-making request; a null bundle also reloads.
     */
    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        dealIntent();
        if ((bundle != null ? !bundle.getBoolean("is_from_lyric_make_request", false) : true) && mWebView != null) {
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgress(0);
                    loadUrl(mUrl);
                }
            }, 450);
        }
    }

    /**
     * Each handler below forwards an app event to a fixed KgWebMobileCall function in the page as
     * a javascript url; this one fires only while the fragment is visible to the user.
     */
    public void onEventMainThread(RecordChangeEvent event) {
        JSONObject item = new JSONObject();
        try {
            item.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean isVisible = getUserVisibleHint();
        if (KGLog.DEBUG)
            KGLog.verbose("dev3-log", "onEventMainThread RecordChangeEvent isVisible:" + isVisible);
        if (isVisible) {
            loadUrl("javascript:KgWebMobileCall.onRecordChange(" + item.toString() + ")");
        }
    }

    public void onEventMainThread(SwitchHomeTabEvent event) {
        if (event != null) {
            JSONObject item = new JSONObject();
            try {
                item.put("tab", event.tab);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadUrl("javascript:KgWebMobileCall.switchHomeTab(" + item.toString() + ")");
        }

    }

    /**
     * A negative unread count is sent as status 0, so the page can tell a failed lookup from zero
     * messages.
     */
    public void onEventMainThread(MessageCountEvent event) {
        JSONObject item = new JSONObject();
        try {
            int msgCount = MsgCenterHelper.getUnreadCount("kid_msg");
            item.put("num", msgCount);
            item.put("status", msgCount > -1 ? 1 : 0);
            loadUrl("javascript:KgWebMobileCall.getNewClientMessage(" + item.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A ready-made payload is passed through as is; otherwise the type and task id are wrapped in
     * a JSON object.
     */
    public void onEventMainThread(TaskCenterRefreshEvent event) {
        if (!TextUtils.isEmpty(event.payload)) {
            loadUrl("javascript:KgWebMobileCall.childTaskCenterRefresh(" + event.payload + ")");
        } else {
            JSONObject item = new JSONObject();
            try {
                item.put("type", event.type);
                item.put("taskid", event.taskId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadUrl("javascript:KgWebMobileCall.childTaskCenterRefresh(" + item.toString() + ")");
        }
    }

    public void onEventMainThread(SingWorkRefreshEvent event) {
        loadUrl("javascript:KgWebMobileCall.singWorkDetailRefresh({\"status\":1})");
    }

    public void onEventMainThread(ReciteDeletedEvent event) {
        loadUrl("javascript:KgWebMobileCall.singWorkDetailRefresh({\"status\":1})");
    }

    public void onEventMainThread(WebPageEvent event) {
        if (event.teacherRefresh) {
            loadUrl("javascript:KgWebMobileCall.teacherSingWorkDetailRefresh({\"status\":1})");
        }
    }

    public void onEventMainThread(EventMessage event) {
        loadUrl("javascript:KgWebMobileCall.getInfoFromClient(" + event.content + ")");
    }

    /**
     * Follow type 1 reports a follow and 2 an unfollow; other types and a null event are ignored.
     */
    public void onEventMainThread(FollowEvent event) {
        if (mProxy == null){
            return;
        }

        KugouTingWebLogic logic = mProxy.getWebLogic();
        if (logic != null) {
            if (event != null && event.getFollowType() == 1) {
                logic.notifyFollowResult(event.getUserId(), true);
            } else if (event != null && event.getFollowType() == 2) {
                logic.notifyFollowResult(event.getUserId(), false);
            }
        }
    }

    /**
     * The callback name is replaced on every event, but the message listener is created and
     * registered once; it reads jsCallbackName when messages arrive, so the latest name receives
     * them.
     */
    public void onEventMainThread(JsCallbackEvent event) {
        if (event != null && !NumberFormatUtils.isEmpty(event.callbackName)) {
            this.jsCallbackName = event.callbackName;
            mPageCallbackName = event.callbackName;
            if (msgCallback == null) {
                msgCallback = new CommentPopupWindow(new CommentPopupWindow.CommentItemClickListener() {
                    @Override
                    public void onMessagesReceived(final MsgEntity[] msgEntities) {
                        try {
                            // Each message body is parsed as JSON into an array; a body that fails
                            // to parse aborts the whole batch.
                            if (!CollectionUtils.isEmpty(msgEntities) && !NumberFormatUtils.isEmpty(jsCallbackName)) {
                                final JSONArray array = new JSONArray();
                                for (MsgEntity msgEntity : msgEntities) {
                                    JSONObject jo = new JSONObject(msgEntity.message);
                                    array.put(jo);
                                }
                                runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(KGLog.DEBUG){
                                            KGLog.debug("dev4", array.toString());
                                        }
                                        // The javascript call is posted to the UI thread because
                                        // message delivery may arrive on another thread.
                                        mWebView.loadUrl(wrapJavascript("javascript:" + jsCallbackName + "(" + array.toString() + ")"));
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                msgCallback.register();
            }
        }
    }

    /**
     * User info or account state changes reload the page so it reflects the new login; FlagHolder
     * reloads only main pages.
     */
    public void onEventMainThread(UserInfoUpdateEvent info) {
        reFresh();
    }

    public void onEventMainThread(AccountStateEvent event) {
        reFresh();
    }

    public void onEventMainThread(FlagHolder event) {
        if (isMainPage) {
            reFresh();
        }
    }

    /**
     * State 0 hides the title bar and lets the content rise to the top; any other state re-anchors
     * content below the title bar, which stays hidden for user-center pages.
     */
    public void onEventMainThread(TitleBarVisibilityEvent event) {
        if (event == null) {
            return;
        }
        RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (event.state == 0) {//隐藏顶部
            getTitleDelegate().getTitleBar().setVisibility(View.GONE);
            contentParam.addRule(RelativeLayout.BELOW, 0);
            if (getActivity() instanceof KGFlexoWebActivity) {
                ((KGFlexoWebActivity) getActivity()).setTitleBarVisible(false);
            }
        } else {//显示顶部
            getTitleDelegate().getTitleBar().setVisibility(fromUserCenterAbility ? View.GONE : View.VISIBLE);
            contentParam.addRule(RelativeLayout.BELOW, R.id.yg);
            if (getActivity() instanceof KGFlexoWebActivity) {
                ((KGFlexoWebActivity) getActivity()).resetTitleBar();
            }
        }
        contentView.setLayoutParams(contentParam);

    }

    /**
     * Rebuilds the menu so changed show or hide preferences take effect.
     */
    public void onEventMainThread(MenuRefreshEvent event) {
        if(event == null){
            return;
        }
        if(event.refresh){
            setupMenu();
        }
    }

    /**
     * Shows the retry dialog only while a progress dialog is up, replacing it; with no progress
     * dialog the call does nothing.
     */
    protected void showBuyDialog(Context context, DialogClickListener cliqueAdapter) {
        if (!isProgressDialogShowing()) {
            return;
        }
        dismissProgressDialog();
        PopDialog popDialog = new PopDialog(context);

        popDialog.setTitleVisible(false);
        popDialog.setButtonMode(2);
        popDialog.setNegativeHint("取消");
        popDialog.setPositiveHint("重试");
        popDialog.setMessage("购买完成后会员5分钟内生效，如未生效请稍后重试或重启客户端解决");
        popDialog.setOnDialogClickListener(cliqueAdapter);
        popDialog.show();
    }

    protected boolean isFeeInterceptPage() {
        return this instanceof FeeInterceptWebFragment;
    }

    /**
     * For pages opened from a search banner, marks a banner as pending when the launcher lacks the
     * item and no banner has been shown; loadKuqunBanner acts on it at the next fragment resume.
     */
    public void onEventMainThread(KuqunStateEvent event) {
        if (!fromSearchBanner || KuqunBannerHelper.bannerShown) {
            return;
        }
        if (KuqunBannerHelper.checkBannerShown()) {
            kuqunBannerPending = false;
            KuqunBannerHelper.bannerShown = true;
            return;
        }
        LauncherItemChecker delegate = ModuleServiceManager.getInstance().getService(LauncherItemChecker.class);
        ItemIdProvider itemIdProvider = ModuleServiceManager.getInstance().getService(ItemIdProvider.class);
        if (delegate == null || itemIdProvider == null || delegate.hasItem(itemIdProvider.getItemId())) {
            kuqunBannerPending = false;
            return;
        } else {
            kuqunBannerPending = true;
            return;
        }
    }

    /**
     * Any failed check clears the pending flag. The image loads asynchronously and the banner is
     * shown only if the fragment is still alive when it arrives.
     */
    public void loadKuqunBanner() {
        if (!kuqunBannerPending || KuqunBannerHelper.bannerShown || !isAlive() || !KuqunBannerHelper.canShowBanner()) {
            kuqunBannerPending = false;
            return;
        }
        Glide.with(getActivity())
                .load("http://imge.music.example/v2/mobile_class_banner/aec4ff6e0a28deeef8ae6da59a3bcd1e.jpg")
                .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                        if (isAlive()) {
                            KuqunBannerHelper.showBanner(getActivity(), resource, "搜索详情页");
                            kuqunBannerPending = false;
                        }
                    }
                });
    }

    public KugouLogicWebLogicProxy getProxy() {
        return mProxy;
    }

    /**
     * In a MediaActivity, 0 lets framework gestures act on the WebView and 1 ignores it there. In
     * a swipe-back activity, 1 confines swipe-back to the edge, any other value allows it over the
     * whole area.
     */
    @Override
    public void setSwipeEnabled(int enableState) {
        if (getActivity() instanceof MediaActivity) {
            if (enableState == 0) {
                removeIgnoredView(mWebView);
            } else if (enableState == 1) {
                addIgnoredView(mWebView);
            }
        } else if (getActivity() instanceof KGSwipeBackActivity) {
            SwipeBackLayout sw = ((KGSwipeBackActivity) getActivity()).getSwipeBackLayout();
            if (sw != null) {
                sw.setEdgeTrackingEnabled(1);
                sw.setAllAreaCanScroll(enableState != 1);
            }
        }
    }

    @Override
    public void onSubviewHide() {
        if(flowSubview!=null){
            flowSubview.hide();
        }
    }

    @Override
    public void onSubviewVisible(boolean userClick) {
        if (flowSubview != null) {
            flowSubview.show(userClick);
        }
    }

    /**
     * The panel and the flow input widget are each created once and reused; hiding the widget also
     * hides the panel.
     */
    @Override
    public void showInputDialog(String defaultText) {
        if (inputDialogHelper == null) {
            inputDialogHelper = new FlexoInputPanel(this);
        }
        ensureFlowWidget();
        inputDialogHelper.showPanel(defaultText);
    }

    private void ensureFlowWidget() {
        if (flowWidget == null) {
            flowWidget = new FlowInputWidget(this, getView(), getBottomContainer(), autoWebView) {
                @Override
                public void onShowStateChanged(boolean isShow) {
                    if (!isShow && inputDialogHelper != null) {
                        inputDialogHelper.hidePanel();
                    }
                }
            };
        }
        flowWidget.setShow(true);
    }

    /**
     * Opens the url as a new web page with a fixed title; null or empty urls are ignored.
     */
    @Override
    protected void openH5Page(String url) {
        if (url != null && !TextUtils.isEmpty(url)) {
            NavigationMoreUtils.openWebPage(getContext(), "H5页面", url);
        }
    }

    /**
     * Only an int array is kept; any other type or null clears the extra params.
     */
    @Override
    public void setExtraParams(Object params) {
        if (params != null && params instanceof int[])
            mExtraParams = (int[]) params;
        else
            mExtraParams = null;
    }

    /**
     * A non-empty source_path argument wins over the parent's path.
     */
    @Override
    public String getSourcePath() {
        if (!TextUtils.isEmpty(mSourcePath)) {
            return mSourcePath;
        }
        return super.getSourcePath();
    }

    /**
     * KTV fullscreen hides the title, makes the bar transparent and shows a close button;
     * onDestroyView leaves fullscreen because ktvFullscreen is set here.
     */
    public void onEventMainThread(KtvFullScreenEvent event) {
        if (event == null) {
            return;
        }
        ktvFullscreen = true;
        applyBarStyle(true, false);
        setCustomBarColor(Color.TRANSPARENT);
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setImageResource(com.zaltatro.common.R.drawable.ktv_h5_close_btn);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    handleClose(v);

                }

                // Closes this fragment when hosted as a fragment, or the whole activity when the
                // page runs in its own activity.
                private void handleClose(View v) {
                    if (!mIsInActvity) {
                        finish();
                    } else {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    public static void startWebFragment(AbsFrameworkFragment fragment,  String title, String url) {
        startWebFragment(fragment, title, url, null);
    }

    /**
     * Writes the url and title into the given bundle, or a new one, and starts a new web fragment
     * from the calling fragment.
     */
    public static void startWebFragment(AbsFrameworkFragment fragment,  String title, String url, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("web_url", url);
        bundle.putString("web_title", title);
        fragment.startFragment(KGFelxoWebFragment.class, bundle);
    }

    /**
     * Back on a main page inside a main container is left to the framework. Otherwise a fullscreen
     * custom video on API 26 and up is dismissed first, then the title back listener runs, or the
     * fragment finishes when none is set.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isMainPage && getCurrentFragment() instanceof MainFragmentContainer) {
                    return false;
                }

                if (getTitleDelegate() != null && getTitleDelegate().getOnBackClickListener() != null) {
                    if (Build.VERSION.SDK_INT >= 26 && mWebView.getWebChromeClient() instanceof AbsBaseFlexoWebFragment.FlexoWebChromeClient) {
                        AbsBaseFlexoWebFragment.FlexoWebChromeClient frameworkChromeClient = (AbsBaseFlexoWebFragment.FlexoWebChromeClient) mWebView.getWebChromeClient();
                        if (frameworkChromeClient != null && frameworkChromeClient.isFullScreen()) {
                            frameworkChromeClient.onHideCustomView();
                        }
                    }
                    getTitleDelegate().getOnBackClickListener().onBackClick(getView());
                    return true;
                } else {
                    finish();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning false leaves layer changes unhandled here; getExtraText supplies no extra text.
     */
    @Override
    public boolean onLayerChange(){
        return false;
    }

    public String getExtraText(){
        return "";
    }
}
