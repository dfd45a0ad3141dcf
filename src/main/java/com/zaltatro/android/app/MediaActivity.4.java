package com.zaltatro.android.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.android.app.dialog.ConfirmDialog;
import com.zaltatro.android.app.drivemode.view.DriveModeGuideDialog;
import com.zaltatro.android.app.eq.CarEffectDialog;
import com.zaltatro.android.app.eq.EqTraceEvents;
import com.zaltatro.android.app.eq.entity.ViperCarEntity;
import com.zaltatro.android.app.eq.flag.EqFlagHelper;
import com.zaltatro.android.app.eq.fragment.EQSettingFragment;
import com.zaltatro.android.app.eq.fragment.navi.CarEffectNavigator;
import com.zaltatro.android.app.event.DialogShowType;
import com.zaltatro.android.app.event.MarketGuideEvent;
import com.zaltatro.android.app.marketguide.MarketGuideDialog;
import com.zaltatro.android.app.marketguide.MarketGuidePrefs;
import com.zaltatro.android.app.marketguide.MarketHelper;
import com.zaltatro.android.app.marketguide.PlayRateListener;
import com.zaltatro.android.app.setting.ParentalPatternStateActivity;
import com.zaltatro.android.app.setting.YoungModeSwitchEvent;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.child.CashTaskHintHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.task.ChildTaskManager;
import com.zaltatro.android.cpm.manager.CpmManager;
import com.zaltatro.android.setting.activity.MoreFragment;
import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.android.useraccount.helper.AccountHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.base.maincontainer.YoungModeStateEvent;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.DialogQueue;
import com.zaltatro.common.dialog8.popdialogs.PopConfirmDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.settings.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.workthread.Instruction;
import com.zaltatro.common.workthread.SliceWorkThread;
import com.zaltatro.common.youngmode2.YoungModeHelper;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.common.youngmode2.YoungModePrefs;
import com.zaltatro.framework.netmusic.guide.state.DriveModeGuideState;
import com.zaltatro.framework.service.ipc.iface.playback.PlaybackServiceUtil;
import com.zaltatro.framework.service.util.PlayStateListenerManager;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.ActivityKpiTask;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;

public class MediaActivity extends FrameworkActivity
    implements CommentPopupWindow, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {

    ActivityHelper helper;
    private static final String TAG = MediaActivity.class.getName();
    private MediaHandler handler;

    private final int requestCode;
    private final int messageWhat;
    private final int delayMillis;
    private final int retryDelayMillis;
    private final int nextMessageWhat;

    private WorkHandler workHandler;

    private Runnable pendingRunnable2;

    public ChildTaskManager.Listener childTaskListener;

    private PlayRateListener extraController;

    private MarketGuideDialog bannerHelper;
    private CpmManager cpmManager;

    private ConfirmDialog confirmDialog;

    private ParentalLimitDialog parentalDialog;

    private YoungModeHelper youngModeHelper;

    public static WeakReference<MediaActivity> activityRef;
    private NavigationDimens additionalUi2;

    /**
     * 账户管理相关
     */
    private AccountHelper accountHelper;
    private AppRouter appRouter;


    private class InstructionHandler extends SliceWorkThread {

        public InstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(Instruction instruction) {
            super.handleInstruction(instruction);
            if (instruction.what == 5) {
                StatisticsManager.sendKpi(new ActivityKpiTask(MediaActivity.this));
            }
        }
    }

    /**
     * 展示行车模式引导
     */
    private boolean showDriveModePromo() {
        if (SettingsManager.getInstance().hasShownDriveModeGuide()) {
            return false;
        }
        if (EnvironmentHelper.isCarMode()) {
            return true;
        }
        AbsFrameworkFragment fragment = getCurrentFragment();

        if (!(fragment instanceof MainFragmentContainer)) {
            return false;
        }

        int currentTab = ((MainFragmentContainer) fragment).getCurrentTab();
        // only shown on tab 4 or tab 0
        if (currentTab != 4 && currentTab != 0) {
            return false;
        } else {

            com.bumptech.glide.g_2.b(KGCommonApplication.getContext())
                    .a("http://img.vendor.example/commendpic/20190409/20190409150716522142.png")
                    .a(new com.bumptech.glide.f.b.g<com.bumptech.glide.load.resource.a.b_2>() {
                @Override
                public void a(com.bumptech.glide.load.resource.a.b_2 gifDrawable,
                        com.bumptech.glide.f.a.c_2<? super com.bumptech.glide.load.resource.a.b_2> transition) {
                    if (!DriveModeGuideState.getInstance().canShow()) {
                        return;
                    }
                    AbsFrameworkFragment fragmentT = getCurrentFragment();
                    if (fragmentT instanceof MainFragmentContainer) {
                        int currentTabT = ((MainFragmentContainer) fragmentT).getCurrentTab();
                        if (currentTabT != 4 && currentTabT != 0) {
                            return;
                        }
                    }
                    DriveModeGuideDialog promoView = new DriveModeGuideDialog(getActivity());
                    promoView.setImage(gifDrawable);
                    promoView.setOnViewClickListener(new View.OnClickListener() {
                        public void handleClick(View v) {
                            if (v.getId() == R.id.fhq) {
                                EnvironmentHelper.setDriveModeEntered(true);
                                getDelegate().showDriveMode(true);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable ignored) {
                            }
                            handleClick(v);
                        }
                    });
                    promoView.showDialog();
                    StatisticsReporter.report(EasyTraceEvents.DRIVE_MODE_GUIDE_SHOW);
                }
            });

            return true;
        }
    }

    /**
     * 青少年模式的影响
     */
    public void onEventMainThread(YoungModeSwitchEvent eventEntity) {
        if (!eventEntity.enabled) {
            YoungModeManager.resetAndRestart();
            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.YOUNG_MODE_SWITCH)
                    .addParam("svar1", YoungModeManager.isYoungModeOn() ? "" : ""));
        }

        CashTaskHintHelper.dismissHint();
        EventBus.getDefault().post(new YoungModeStateEvent(!YoungModeManager.isYoungModeOn()));

        refreshTaskFloatView();

        if (!YoungModeManager.isYoungModeOn()) {
            if (EnvironmentHelper.isServiceConnected()) {
                PlaybackServiceUtil.restorePlayback();
            }
            if (getCurrentFragment() instanceof MainFragmentContainer) {
                getDelegate().updateYoungModeTabs(false);
            }
        } else {
            handler.sendEmptyMessage(93);
            EventBus.getDefault().post(new UserLoginEvent(0, 0, 0));

            if (getCurrentFragment() instanceof MainFragmentContainer) {
                getDelegate().goHome(true, false);
            }
        }

        if (additionalUi2 != null) {
            additionalUi2.refresh();
        }
    }

    /**
     * 青少年模式的影响 时间限制的dialog显示
     */
    private void showParentalDialog(int useTime) {
        if (YoungModeManager.getLimitStatus() > 0) {

            if (parentalDialog != null && parentalDialog.isShowing()) {
                return;
            }
            YoungModePrefs.getInstance().resetUsageTime();
            parentalDialog = new ParentalLimitDialog(getActivity(), new ParentalLimitDialog.Callback() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(getActivity(), ParentalPatternStateActivity.class));
                }
            });

            parentalDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    SettingsManager.getInstance().setParentalDialogShowTime(System.currentTimeMillis());
                    SettingsManager.getInstance().setParentalLimitConfig(
                            ConfigManager.getInstance().getConfigValue(ConfigKey2.PARENTAL_LIMIT_CONFIG));
                }
            });

            parentalDialog.setCanceledOnTouchOutside(false);
            if (!YoungModeManager.isPendingReset()) {

                parentalDialog.setShowType(3);
                if (useTime == DialogShowType.SHOW_DIRECTLY) {
                    parentalDialog.showDialog();
                } else {
                    DialogQueue.getInstance().enqueue(parentalDialog);
                }

                YoungModeManager.setPendingReset(true);
            }
        }
    }

    public void onEventMainThread(MarketGuideEvent event) {
        if (MarketHelper.isMarketGuideEnabled()) {
            showMarketRateDialog(this);
        }
    }

    /**
     * 各大应用商场的提醒
     */
    private void showMarketRateDialog(final Activity activity) {
        if ((bannerHelper != null && bannerHelper.isShowing())
                || MarketGuidePrefs.getInstance().isShownCurrentVersion()) {
            return;
        }
        bannerHelper = new MarketGuideDialog(getActivity(), new MarketGuideDialog.DialogListener() {

            @Override
            public void onRateClick() {
                {
                    String channelAndFirstInstallTime = DeviceInfoHelper.getChannelName(activity);
                    String lastInstallTime = DisplayUtils.getLastUpdateVersion(activity);

                    if (KGLog.isDebug) {
                        KGLog.debug("xfeng", "MarketDialog 首次安装的版本号:" + channelAndFirstInstallTime);
                    }
                    if (KGLog.isDebug) {
                        KGLog.debug("xfeng", "MarketDialog 上次次安装的版本号:" + lastInstallTime);
                    }

                    String mketName = null;
                    String[] installTimes = channelAndFirstInstallTime.split("\\|");

                    if ((installTimes != null && installTimes.length > 0 && installTimes[0] != null)) {
                        channelAndFirstInstallTime = installTimes[0];
                    } else {
                        channelAndFirstInstallTime = null;
                    }

                    //取上一次升级使用的商场
                    if (!TextUtils.isEmpty(lastInstallTime) && Integer.parseInt(lastInstallTime) > 0) {
                        String mketNameByVersion = MarketHelper.getMarketPackageName(Integer
                                .parseInt(lastInstallTime));
                        if (KGLog.isDebug) {
                            KGLog.debug("xfeng", "MarketDialog 上一次更新的市场包名:" + mketNameByVersion);
                        }
                        if (!TextUtils.equals(mketNameByVersion, "other")) {

                            boolean isInstalled = DisplayUtils.isAppInstalled(mketNameByVersion);
                            if (isInstalled) {
                                if (KGLog.isDebug) {
                                    KGLog.debug("xfeng", "MarketDialog 上一次更新的市场是否安装: yes");
                                }
                                mketName = mketNameByVersion;
                            } else {
                                lastInstallTime = null;
                            }
                        } else {
                            lastInstallTime = null;
                        }
                    } else {
                        lastInstallTime = null;
                    }

                    if (mketName == null && (!TextUtils.isEmpty(channelAndFirstInstallTime))
                            && Integer.parseInt(channelAndFirstInstallTime) > 0) {
                        String mketNameByVersion = MarketHelper
                                .getMarketPackageName(Integer.parseInt(channelAndFirstInstallTime));
                        if (KGLog.isDebug) {
                            KGLog.debug("xfeng", "" + mketNameByVersion);
                        }
                        if (!TextUtils.equals(mketNameByVersion, "other")) {

                            boolean isInstalled = DisplayUtils.isAppInstalled(mketNameByVersion);
                            if (isInstalled) {
                                if (KGLog.isDebug) {
                                    KGLog.debug("xfeng", "MarketDialog 首次安装的市场是否安装: yes");
                                }
                                mketName = mketNameByVersion;
                            } else {
                                channelAndFirstInstallTime = lastInstallTime;
                            }
                        } else {
                            channelAndFirstInstallTime = lastInstallTime;
                        }
                    } else {
                        channelAndFirstInstallTime = lastInstallTime;
                    }

                    if (mketName != null) {
                        if (KGLog.isDebug) {
                            KGLog.debug("xfeng", "跳转的应用市场包名: " + mketName);
                        }
                        String apkName = activity.getPackageName();
                        MarketHelper.openMarketWithPackage(activity, apkName, mketName);
                        StatisticsReporter.report(new EasyTraceTask2(KGApplication.getContext(), EasyTraceEvents.MARKET_DIALOG_RATE).setSvar1(channelAndFirstInstallTime + ""));
                    } else {
                        if (KGLog.isDebug) {
                            KGLog.debug("xfeng", "使用系统方法跳转应用市场");
                        }
                        String apkName = activity.getPackageName();
                        MarketHelper.openMarketDetail(activity, apkName);
                        StatisticsReporter.report(new EasyTraceTask2(KGApplication.getContext(), EasyTraceEvents.MARKET_DIALOG_RATE).setSvar1(""));
                    }
                }

                markMarketPromptDone();
            }

            @Override
            public void onLaterClick() {
                MarketHelper.openFeedback(activity);
                markMarketPromptDone();
                StatisticsReporter.report(EasyTraceEvents.MARKET_DIALOG_FEEDBACK);
            }

            @Override
            public void onNeverClick() {
                markMarketPromptDone();
            }

        });

        bannerHelper.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                StatisticsReporter.report(EasyTraceEvents.MARKET_DIALOG_SHOW);
            }
        });
        bannerHelper.show();
    }

    private void markMarketPromptDone() {
        MarketGuidePrefs.getInstance().setShownCurrentVersion(true);
        if (extraController != null) {
            PlayStateListenerManager.getInstance().removeListener(extraController);
        }
        MarketGuidePrefs.getInstance().setShownTime(System.currentTimeMillis());
    }

    private boolean showViperCarBrandDialog() {
        if (EnvironmentHelper.isCarMode()) {
            return true;
        }
        if (!EqFlagHelper.isFlagSet(4096)) {
            return false;
        }
        ViewPagerFrameworkDelegate delegate = getDelegate();
        if (delegate == null || delegate.findFragment(EQSettingFragment.class) == null) {

            final CarEffectDialog carDialog = new CarEffectDialog(activityContext, R.style.jo);
            carDialog.setCanceledOnTouchOutside(true);
            carDialog.setContentView(R.layout.ll);

            SpannableString spss = new SpannableString("识别到你已连接汽车蓝牙，推荐你使用汽车专属音效");
            spss.setSpan(new ForegroundColorSpan(getResources().getColor(com.zaltatro.common.R.color.dark_blue)), 7, 11,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvTitle = (TextView) carDialog.findViewById(R.id.dyo);
            tvTitle.setText(spss);

            final String[] svar = {""};
            carDialog.findViewById(R.id.axt).setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    svar[0] = "";
                    carDialog.dismiss();
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    handleClick(v);
                }
            });
            carDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EqFlagHelper.clearFlag(4096);
                    StatisticsReporter.report(new EasyTraceTask2(EqTraceEvents.CAR_BRAND_DIALOG_DISMISS).setSvar1(svar[0]));
                }
            });

            ViperCarEntity.Brand brand1 = new ViperCarEntity.Brand("", "", 21, 20);
            ViperCarEntity.Brand brand2 = new ViperCarEntity.Brand("", "", 87, 3);
            ViperCarEntity.Brand brand3 = new ViperCarEntity.Brand("", "", 3, 24);
            ViperCarEntity.Brand brand4 = new ViperCarEntity.Brand("", "", 9, 22);

            final View.OnClickListener onClickListener = new View.OnClickListener() {
                public void handleClick(View v) {
                    svar[0] = "";
                    carDialog.dismiss();
                    ViperCarEntity.Brand brand = null;
                    switch (v.getId()) {
                        case R.id.ffx:
                            brand = brand1;
                            break;
                        case R.id.ffy:
                            brand = brand2;
                            break;
                        case R.id.ffz:
                            brand = brand3;
                            break;
                        case R.id.fg0:
                            brand = brand4;
                            break;
                        default:
                            break;
                    }
                    if (brand != null) {

                        ViperCarEntity.CarInfo carConfig = ViperCarEntity.getCurrentCar();
                        CarEffectNavigator.open(getCurrentFragment(), brand, carConfig != null ? carConfig.getCarId() : 0, false,
                                PlayerConfig.getInstance().getCarEffectConfig());
                    } else {
                        CarEffectNavigator.open(getCurrentFragment());
                    }
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    handleClick(v);
                }
            };
            ImageView imgeView1 = (ImageView) carDialog.findViewById(R.id.ffx);
            ImageView imgeView2 = (ImageView) carDialog.findViewById(R.id.ffy);
            ImageView imgeView3 = (ImageView) carDialog.findViewById(R.id.ffz);
            ImageView imgeView4 = (ImageView) carDialog.findViewById(R.id.fg0);

            com.bumptech.glide.g_2.a(getActivity()).a(brand1.getLogoUrl()).a(imgeView1);
            com.bumptech.glide.g_2.a(getActivity()).a(brand2.getLogoUrl()).a(imgeView2);
            com.bumptech.glide.g_2.a(getActivity()).a(brand3.getLogoUrl()).a(imgeView3);
            com.bumptech.glide.g_2.a(getActivity()).a(brand4.getLogoUrl()).a(imgeView4);
            imgeView1.setOnClickListener(onClickListener);
            imgeView2.setOnClickListener(onClickListener);
            imgeView3.setOnClickListener(onClickListener);
            imgeView4.setOnClickListener(onClickListener);

            carDialog.findViewById(R.id.ffl).setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    svar[0] = "";
                    carDialog.dismiss();
                    CarEffectNavigator.open(getCurrentFragment());
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    handleClick(v);
                }
            });

            Window window = carDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtil.dip2px(getBaseContext(), 265.0F);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            StatisticsReporter.report(EqTraceEvents.CAR_BRAND_DIALOG_SHOW);
            carDialog.show();

        } else {
            return false;
        }
        return true;
    }


    private boolean showCarLyricDialog() {
        if (SettingsManager.getInstance().hasShownCarLyricDialog()) {
            return false;
        }
        if (PlayerConfig.getInstance().isCarLyricOn()) {
            return false;
        }

        if (EnvironmentHelper.isCarMode()) {
            return true;
        }
        PopConfirmDialog carLyricDialog = new PopConfirmDialog(activityContext);
        carLyricDialog.setTitleVisible(false);
        carLyricDialog.setMessage("您已连接上车载蓝牙设备，请问是否打开车载歌词。");
        carLyricDialog.setOnDialogClickListener(new DialogClickListener() {

                                                    @Override
                                                    public void onPositiveClick() {
                                                        Intent intent = new Intent(activityContext, MoreFragment.class);
                                                        intent.putExtra("scroll_to_preference_key", "CAR_LYRIC");
                                                        intent.putExtra("show_tips_preference_key",
                                                                "CAR_LYRIC");
                                                        activityContext.startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onNegativeClick() {

                                                    }

                                                    @Override
                                                    public void onOptionClick(DialogOption option) {

                                                    }

                                                }
        );
        carLyricDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                                @Override
                                                public void onDismiss(DialogInterface dialog) {

                                                    SettingsManager.getInstance().setCarLyricDialogShown(true);
                                                }
                                            }
        );
        carLyricDialog.showDialog();
        return true;
    }}
