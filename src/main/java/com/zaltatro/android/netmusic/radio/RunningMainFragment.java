/*
 * Shows the running home screen in one of two layouts: a two-page swipe pager with an outdoor page
 * and an indoor page, or a single runner panel, used when the GPS run mode is on and
 * RunnerModeHelper reports support. onViewCreated builds the title bar and picks the layout, then
 * onActivityCreated reads the arguments and loads the run overview, whose total distance fills the
 * header text. Each view given a click listener here routes through onClick to handleClick, which
 * switches on the view id. EventBus events reload the overview after a run and pass on player
 * layout sizes; onDestroy releases the subscription, the bus registration and the pager.
 */
package com.zaltatro.android.netmusic.radio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.android.app.config.ConfigKeys;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.event.PlayerLayoutEvent;
import com.zaltatro.android.app.player.event.PlayerModeEvent;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.runmode.RunModeChangeEvent;
import com.zaltatro.android.app.player.runmode.RunModeStartEvent;
import com.zaltatro.android.app.player.runmode.common.RunModePlayerLauncher;
import com.zaltatro.android.app.player.runmode.history.RunHistoryActivity;
import com.zaltatro.android.app.player.runmode.runresult.event.RunResultEvent;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.android.netmusic.radio.protocol.RunHistoryOveriew;
import com.zaltatro.android.netmusic.radio.request.RunHistoryRequest;
import com.zaltatro.android.netmusic.radio.runner.RunnerModeHelper;
import com.zaltatro.android.netmusic.radio.util.RadioDialogUtil;
import com.zaltatro.android.netmusic.radio.util.RadioPreferenceHelper;
import com.zaltatro.android.netmusic.radio.util.RunLocationChecker;
import com.zaltatro.android.util.RxSubscriptionHelper;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.loading.LoadingApmHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.Formatter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Running entry page. It also acts as the pager's swipe callback, so canSwipeLeft and
 * canSwipeRight decide which edge swipes the pager may take.
 */
@com.zaltatro.common.base.page.PageInfo(id = 153108582)
public class RunningMainFragment extends DelegateFragment implements View.OnClickListener, TitleDelegate.OnDoubtClickListener, SwipeViewPage.SwipeCallback {

    /**
     * Built only by showTabLayout, so it stays null in runner mode until restoreTabLayout builds
     * the tab layout.
     */
    private SwipeViewPage pager;
    private SwipeTabView tabView;
    /**
     * One title per pager page; its length must match RunPagerAdapter.getCount, since
     * canSwipeRight uses it as the last index.
     */
    private int[] tabTitles = {R.string.kg_running_tab_outside, R.string.kg_running_tab_inside};
    /**
     * The in-flight overview request, kept so a new request or onDestroy can cancel it.
     */
    private Subscription subscription;
    private TextView historyText;
    private TextView distanceText;
    private View runnerView;
    private View tabContainer;
    private View startView;
    private View pauseView;
    private View musicView;
    private View historyView;
    private View permissionView;
    private View recommendView;
    /**
     * Copied from the "set_last" argument; when true, starting any run stores last entry 1 through
     * RadioPreferenceHelper.
     */
    private boolean setLast;
    /**
     * Set to this fragment in onActivityCreated so the anonymous location callback in handleClick
     * can reach the fragment for the player launcher.
     */
    DelegateFragment fragment;
    private boolean isRunnerMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the container is ignored and the root's layout params from
        // the XML aren't applied.
        return inflater.inflate(com.zaltatro.android.child.R.layout.awb, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runner mode is decided once. It picks the layout built in initViews.
        isRunnerMode = PlayerConfig.getInstance().isGpsRunMode() && RunnerModeHelper.isSupported();
        // The title bar is set up before initViews, and the views must exist before the fallback
        // dialog can switch layouts through restoreTabLayout.
        initTitleBar();
        initViews();
        // Registration lets the two onEventMainThread handlers receive events; it lasts until
        // onDestroy.
        EventBus.getDefault().register(this);
        if (isRunnerMode)
            showGpsFallbackDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment = this;
        if (getArguments() != null)
            setLast = getArguments().getBoolean("set_last");

        // Runs after onViewCreated, so distanceText already exists when the result comes back.
        loadOverview();
    }

    /**
     * 获取概览信息
     */
    private void loadOverview() {
        if (SystemUtils.isNetworkAvailable(getContext()) && !EnvManager.isOnline()) {
            SystemUtils.showOfflineDialog(getContext());
            return;
        }
        // Cancels any earlier request first, so only one is in flight and an older, slower reply
        // can't overwrite a newer one.
        RxSubscriptionHelper.unsubscribe(subscription);
        subscription = new RunHistoryRequest().requestOverview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; distanceText keeps whatever it showed before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        RunHistoryOveriew overview = (RunHistoryOveriew) o;
                        // The text is updated only when status is 1, data is present and the
                        // distance is above zero; a zero distance leaves the layout's own text in
                        // place.
                        if (distanceText != null && overview.getStatus() == 1 && overview.getData() != null
                                && overview.getData().getAll_distance() > 0) {
                            // Divides the distance by 1000 and keeps two decimals, using the
                            // default locale's decimal mark; for example 5230 gives 5.23.
                            String distance = new Formatter().format("%.2f",
                                    overview.getData().getAll_distance() / 1000f)
                                    .toString();
                            distanceText.setText(distance);
                        }
                    }
                });
    }

    /**
     * 初始化 Views
     */
    private void initViews() {
        distanceText = (TextView) findViewById(com.zaltatro.android.child.R.id.i92);
        historyText = (TextView) findViewById(com.zaltatro.android.child.R.id.i93);
        distanceText.setOnClickListener(this);
        historyText.setOnClickListener(this);
        runnerView = findViewById(com.zaltatro.android.child.R.id.i85);
        tabContainer = findViewById(com.zaltatro.android.child.R.id.i94);
        if (isRunnerMode)
            showRunnerLayout();
        else
            showTabLayout();
    }

    /**
     * Shows the runner panel, hides the tab container and binds the panel's buttons to
     * handleClick. It is safe to call more than once, since it only looks up views and sets
     * listeners again; the i9c button calls it again after the tab layout is already built.
     */
    private void showRunnerLayout() {
        runnerView.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.GONE);

        startView = findViewById(com.zaltatro.android.child.R.id.i8c);
        startView.setOnClickListener(this);
        pauseView = findViewById(com.zaltatro.android.child.R.id.i8d);
        pauseView.setOnClickListener(this);
        musicView = findViewById(com.zaltatro.android.child.R.id.i8a);
        musicView.setOnClickListener(this);
        historyView = findViewById(com.zaltatro.android.child.R.id.i8b);
        historyView.setOnClickListener(this);
        permissionView = findViewById(com.zaltatro.android.child.R.id.i8_);
        permissionView.setOnClickListener(this);
    }

    /**
     * Shows the tab container and builds the tab strip and pager, keeping the two in step both
     * ways: pager scrolling moves the indicator and selects the tab, and tapping a tab moves the
     * pager.
     */
    private void showTabLayout() {
        runnerView.setVisibility(View.GONE);
        tabContainer.setVisibility(View.VISIBLE);

        tabView = (SwipeTabView) findViewById(com.zaltatro.android.child.R.id.drz);
        tabView.setTabArrays(tabTitles);
        tabView.setAutoSetBg(false);
        tabView.setTabIndicatorColor(0xffffffff);
        tabView.setBackgroundResource(com.zaltatro.android.child.R.drawable.h8);
        tabView.setTabItemColor(getResources().getColorStateList(com.zaltatro.android.child.R.color.a46));

        pager = (SwipeViewPage) findViewById(com.zaltatro.android.child.R.id.drf);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabView.updateIndicator(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position, boolean smoothScroll) {
                try {
                    // Data collection errors are swallowed so page tracking can never stop the tab
                    // from following the page.
                    DataCollector.getInstance().collect(this);
                } catch (Throwable e) {
                }
                syncTabSelection(position, smoothScroll);
            }

            public void syncTabSelection(int position, boolean smoothScroll) {
                tabView.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageTypeChanged(int pagetype) {
            }
        });

        RunPagerAdapter adapter = new RunPagerAdapter();
        pager.setAdapter(adapter);
        // Makes this fragment decide edge swipes through canSwipeLeft and canSwipeRight.
        pager.setSwipeCallback(this);
        tabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int position) {
                pager.setCurrentItem(position);
            }
        });
    }

    @Override
    public boolean canSlide() {
        return true;
    }

    /**
     * Sets a styled title bar with menu, search and list hidden. The help ("doubt") icon follows
     * the RUNNING_DOUBT_SWITCH config string: it is hidden when the string is empty or "0", and
     * otherwise shown with a 15 dp right margin and this fragment as its listener.
     */
    private void initTitleBar() {
        enableTitleDelegate();
        initDelegates();

        getTitleDelegate().applyDefaultStyle();

        getTitleDelegate().setBackgroundResource(com.zaltatro.android.child.R.drawable.aly);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setSearchVisible(false);
        getTitleDelegate().setListVisible(false);
        getTitleDelegate().setTitle((CharSequence) getString(R.string.kg_running_main_title));

        getTitleDelegate().setBackIcon(com.zaltatro.android.child.R.drawable.ml);
        getTitleDelegate().setTitleColor(0xffffffff);
        String isShow = ConfigManager.getInstance().getString(
                ConfigKeys.RUNNING_DOUBT_SWITCH);
        if (!TextUtils.isEmpty(isShow)) {
            // The config value must parse as an integer, or parseInt throws NumberFormatException.
            if (Integer.parseInt(isShow) == 0) {
                getTitleDelegate().setDoubtVisible(false);
            } else {
                getTitleDelegate().setDoubtVisible(true);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getTitleDelegate().getDoubtView()
                        .getLayoutParams();
                layoutParams.setMargins(0, 0, SystemUtils.dip2px(15.0F), 0);
                getTitleDelegate().setOnDoubtClickListener((TitleDelegate.OnDoubtClickListener) this);
            }

        } else {
            getTitleDelegate().setDoubtVisible(false);
        }

        // The search field is kept INVISIBLE rather than GONE, so it still takes up its space in
        // the title row.
        View mEtSearch = findViewById(com.zaltatro.android.child.R.id.yd);
        mEtSearch.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Called only through the pager's swipe callback, which showTabLayout sets. With two pages, a
     * left swipe is allowed only from page 1.
     */
    @Override
    public boolean canSwipeLeft() {
        return pager.getCurrentItem() > 0;
    }

    /**
     * With two titles the last index is 1, so a right swipe is allowed only from page 0.
     */
    @Override
    public boolean canSwipeRight() {
        return pager.getCurrentItem() < tabTitles.length - 1;
    }


    @Override
    public void onDoubtClick(View view) {
        KGLog.i("RunningMainFragment", "onDoubtClick");
        RadioDialogUtil.showHelpGuide(getFrameworkFragment(), "帮助手册");

    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    /**
     * Builds the two pager pages on demand. Page 0 is the outdoor page and page 1 is the indoor
     * page, and each sends its buttons to handleClick. Only positions 0 and 1 are handled,
     * matching getCount.
     */
    private class RunPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.awd, null);
                view.findViewById(com.zaltatro.android.child.R.id.i96).setOnClickListener(RunningMainFragment.this);
                view.findViewById(com.zaltatro.android.child.R.id.i9a).setOnClickListener(RunningMainFragment.this);
                view.findViewById(com.zaltatro.android.child.R.id.i98).setOnClickListener(RunningMainFragment.this);
                view.findViewById(com.zaltatro.android.child.R.id.i9b).setOnClickListener(RunningMainFragment.this);
                // recommendView opens the permission guide when tapped, through the i9_ case.
                recommendView = view.findViewById(com.zaltatro.android.child.R.id.i9_);
                recommendView.setVisibility(View.VISIBLE);
                recommendView.setOnClickListener(RunningMainFragment.this);
                View setButton = view.findViewById(com.zaltatro.android.child.R.id.i9c);
                // The i9c button switches to the runner panel, so it is shown only where
                // RunnerModeHelper reports support. INVISIBLE keeps its space in the layout.
                if (RunnerModeHelper.isSupported()) {
                    setButton.setVisibility(View.VISIBLE);
                    setButton.setOnClickListener(RunningMainFragment.this);
                } else {
                    setButton.setVisibility(View.INVISIBLE);
                }
            } else if (position == 1) {
                view = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.awc, null);
                view.findViewById(com.zaltatro.android.child.R.id.i97).setOnClickListener(RunningMainFragment.this);
                view.findViewById(com.zaltatro.android.child.R.id.i98).setOnClickListener(RunningMainFragment.this);
                view.findViewById(com.zaltatro.android.child.R.id.i99).setOnClickListener(RunningMainFragment.this);
                view.findViewById(com.zaltatro.android.child.R.id.i95).setOnClickListener(RunningMainFragment.this);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page whenever the
            // adapter is notified of a change.
            return POSITION_NONE;
        }

    }

    @Override
    public void onClick(View v) {
        // Tracking failures are swallowed so they never block the click from being handled.
        try {
            DataCollector.getInstance().collect(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    /**
     * 处理点击事件
     */
    public void handleClick(final View v) {
        switch (v.getId()) {
            case com.zaltatro.android.child.R.id.i92:
            case com.zaltatro.android.child.R.id.i93:
                Intent intent = new Intent(getActivity(), RunHistoryActivity.class);
                startActivity(intent);
                StatisticsReporter.report(EasyTraceEvents.RUN_HISTORY_CLICK);
                break;
            case com.zaltatro.android.child.R.id.i96:
                // Checks the offline state before the location check and again in its callback,
                // because the network state can change while the check is pending.
                if (SystemUtils.isNetworkAvailable(getContext())
                        && !EnvManager.isOnline()) {
                    SystemUtils.showOfflineDialog(getContext());
                    return;
                }
                BackgroundServiceUtil.trace(new EasyTraceTask2(
                        EasyTraceIds.RUN_RECOMMEND_ENTRY));
                RunLocationChecker.check(getActivity(), new RunLocationChecker.LocationCallback() {
                    @Override
                    public void onChecked() {
                        if (SystemUtils.isNetworkAvailable(getContext())
                                && !EnvManager.isOnline()) {
                            SystemUtils.showOfflineDialog(getContext());
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("bundle_from", 1);
                        startFragment(RunningMusicFragment.class, bundle);
                        // The guard keeps pager from being read in runner mode, where it is null
                        // until restoreTabLayout builds it. Page 0 is reported as the outdoor home
                        // and any other page as the treadmill home.
                        if (!isRunnerMode)
                            StatisticsReporter.report(new EasyTraceIds(14917,
                                    pager.getCurrentItem() == 0 ? "户外跑主页" : "跑步机主页", "点击", "点击跑步音乐推荐按钮"));
                    }
                });
                // Reported as soon as the location check starts, not when it finishes.
                StatisticsReporter.report(EasyTraceEvents.RUN_RECOMMEND_CLICK);
                break;
            case com.zaltatro.android.child.R.id.i9b:
            case com.zaltatro.android.child.R.id.i9a:
                // The last entry is saved before the location check, so it is stored even if the
                // check never calls back.
                if (setLast) {
                    RadioPreferenceHelper.saveLastEntry(1);
                }

                // 户外跑
                RunLocationChecker.check(getActivity(), new RunLocationChecker.LocationCallback() {
                    @Override
                    public void onChecked() {
                        // The order matters: the run mode is marked active (outdoor) and the start
                        // and change events are posted before the player is shown or launched.
                        PlayerConfig.getInstance().setRunModeActive(true);
                        EventBus.getDefault().post(new RunModeStartEvent());
                        EventBus.getDefault().post(new RunModeChangeEvent(9));
                        // If the playback service is already in running mode, the existing player
                        // fragment is shown instead of launching a new one.
                        if (PlaybackServiceUtil.isRuningMode()) {
                            showPlayerFragment(false);
                        } else {
                            EventBus.getDefault().post(new PlayerModeEvent(PlayerAvatarEnums.AvatarMode.Run));
                            PlayerCachePool.setMode(PlayerAvatarEnums.AvatarMode.Run);
                            // Uses the fragment field because this inside the callback is the
                            // callback object. The launch starts from the clicked view v with
                            // colour n5.
                            RunModePlayerLauncher playerLauncher = new RunModePlayerLauncher(fragment);
                            playerLauncher.launch(fragment, PlayerFragment.class, null, v, com.zaltatro.android.child.R.color.n5);
                            // With no network the player still launches, and a custom bottom toast
                            // is also shown: a translucent black rounded background with centred
                            // white 12 dp text, 30 dp above the bottom.
                            if (!SystemUtils.isNetworkAvailable(getContext())) {
                                Toast toast = ToastUtil.makeText(getContext(), "", Toast.LENGTH_LONG);
                                toast.setText("无网络，请检查网络链接");
                                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemUtils.dip2px(30));
                                View toastView = toast.getView();
                                toastView.setBackgroundDrawable(DisplayUtil.createRoundRectDrawable(Color.parseColor("#77000000"),
                                        DisplayUtil.dip2px(KGCommonApplication.getContext(), 13)));
                                TextView messageText = (TextView) toastView.findViewById(android.R.id.message);
                                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                messageText.setTextColor(Color.WHITE);
                                messageText.setGravity(Gravity.CENTER);
                                toast.show();
                            }
                        }
                        StatisticsReporter.report(EasyTraceEvents.RUN_OUTDOOR_START);
                    }
                });
                break;
            case com.zaltatro.android.child.R.id.i97:
            case com.zaltatro.android.child.R.id.i99:
            case com.zaltatro.android.child.R.id.i8c:
                // 室内跑
                if (setLast) {
                    RadioPreferenceHelper.saveLastEntry(1);
                }
                // Indoor runs skip the location check and mark the run mode inactive.
                // PlayerCachePool is reset before the player is shown or launched with the Run
                // mode.
                PlayerConfig.getInstance().setRunModeActive(false);
                EventBus.getDefault().post(new RunModeStartEvent());
                EventBus.getDefault().post(new RunModeChangeEvent(9));

                PlayerCachePool.reset();
                if (PlaybackServiceUtil.isRuningMode()) {
                    showPlayerFragment(false);
                } else {
                    EventBus.getDefault().post(new PlayerModeEvent(PlayerAvatarEnums.AvatarMode.Run));
                    PlayerCachePool.setMode(PlayerAvatarEnums.AvatarMode.Run);
                    RunModePlayerLauncher playerLauncher = new RunModePlayerLauncher(this);
                    playerLauncher.launch(this, PlayerFragment.class, null, v, com.zaltatro.android.child.R.color.n5);
                }

                StatisticsReporter.report(EasyTraceEvents.RUN_INDOOR_START);
                break;
            case com.zaltatro.android.child.R.id.i98:
            // The runner panel's i8d button takes the same path as i98: the offline check, then
            // RunningMusicFragment opened with bundle_from 1.
            case com.zaltatro.android.child.R.id.i8d:
                if (SystemUtils.isNetworkAvailable(getContext())
                        && !EnvManager.isOnline()) {
                    SystemUtils.showOfflineDialog(getContext());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_from", 1);
                startFragment(RunningMusicFragment.class, bundle);
                if (!isRunnerMode)
                    StatisticsReporter.report(new EasyTraceIds(14917,
                            pager.getCurrentItem() == 0 ? "户外跑主页" : "跑步机主页", "点击", "点击跑步音乐推荐按钮"));
                break;
            case com.zaltatro.android.child.R.id.i8b:
                // Leaves the runner panel for the tab layout and records that the runner tab is no
                // longer shown.
                restoreTabLayout();
                break;
            case com.zaltatro.android.child.R.id.i9c:
                showRunnerLayout();
                // Records that the runner panel is now shown, the reverse of restoreTabLayout.
                PlayerConfig.getInstance().setRunnerTabShown(true);
                break;
            case com.zaltatro.android.child.R.id.i9_:
                RadioDialogUtil.showPermissionGuide(getCurrentFragment(), "运动权限设置");
                break;
            case com.zaltatro.android.child.R.id.i8_:
                RadioDialogUtil.showPermissionGuide(getCurrentFragment(), "运动权限设置");
                break;
            case com.zaltatro.android.child.R.id.i95:
            case com.zaltatro.android.child.R.id.i8a:
                // Shows a single-button tip asking the user to strap the phone to the arm so the
                // sensors record the run accurately.
                new PopDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("乐听通过手机传感器记录你的运动，为保证数据的完整和准确性，请将手机固定在手臂位置")
                        .setPositiveHint("知道了")
                        .setButtonMode(1)
                        .create().show();
                StatisticsReporter.report(EasyTraceEvents.RUN_SENSOR_TIP_SHOW);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * EventBus calls this on the main thread for each PlayerLayoutEvent, passing the reported
     * width and height on to RunModePlayerLauncher.
     */
    public void onEventMainThread(PlayerLayoutEvent event) {
        KGLog.d("RunningMainFragment", "onEventMainThread RunModeGlobalLayoutEvent (" + event.getWidth() + "," + event.getHeight());
        RunModePlayerLauncher.applyLayout(event.getWidth(), event.getHeight());
    }

    /**
     * Reloads the overview after a run result so the total distance includes the new run.
     */
    public void onEventMainThread(RunResultEvent event) {
        loadOverview();
    }

    /**
     * Shows the tab layout, building it on first use; later calls only swap visibility, so the
     * pager and its pages are kept. It always clears the runner-tab-shown flag.
     */
    private void restoreTabLayout() {
        if (tabView == null || pager == null)
            showTabLayout();
        else {
            runnerView.setVisibility(View.GONE);
            tabContainer.setVisibility(View.VISIBLE);
        }
        PlayerConfig.getInstance().setRunnerTabShown(false);
    }

    /**
     * Shows the runner-mode notice at most once: the shown flag is stored as soon as the dialog
     * opens, so dismissing it without a choice also counts. The negative button switches back to
     * the tab layout.
     */
    private void showGpsFallbackDialog() {
        if (!PlayerConfig.getInstance().isGpsFallbackTipShown()) {
            new PopDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("因华为系统限制，乐听无法在您的机型上获取GPS定位，已为您切换为配速跑步模式。")
                    .setNegativeHint("切换为原版")
                    .setPositiveHint("确定")
                    .setOnDialogClickListener(new DialogClickListener() {

                        @Override
                        public void onPositiveClick() {
                        }

                        @Override
                        public void onOptionClick(DialogOption option) {
                        }

                        @Override
                        public void onNegativeClick() {
                            restoreTabLayout();
                        }
                    })
                    .create()
                    .show();
            PlayerConfig.getInstance().setGpsFallbackTipShown(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and cancels the overview request, so no handler or reply
        // reaches the fragment after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RxSubscriptionHelper.unsubscribe(subscription);
        // The pager is released whenever it was built, by initViews or later by
        // restoreTabLayout.
        if (pager != null)
            pager.release();
    }

    @Override
    public void finish() {
        // Ends the loading timing, then asks the activity's framework delegate to finish the top
        // parent fragment. The activity must be an AbsFrameworkActivity, or the cast throws.
        LoadingApmHelper.end();
        ViewPagerFrameworkDelegate delegate = ((AbsFrameworkActivity) getActivity()).getDelegate();
        if (delegate != null) {
            delegate.finishFragment((com.zaltatro.common.base.AbsFrameworkFragment) getTopParentFragment(), true);
        } else if (KGLog.DEBUG) {
            KGLog.e("RunningMainFragment", "AbsFrameworkFragment.finish error delegate is null");
        }
    }
}
