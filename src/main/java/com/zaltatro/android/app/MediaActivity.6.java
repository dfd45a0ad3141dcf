package com.zaltatro.android.app;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import com.zaltatro.android.app.additionalui.AdditionalUiManager;
import com.zaltatro.android.app.additionalui.playingbar.PlayingBarController;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.crossplatform.CrossPlatformTrace;
import com.zaltatro.android.app.crossplatform.history.ScanHistoryManager;
import com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.lockscreen.event.KanLiveEntryEvent;
import com.zaltatro.android.app.player.event.PlayingBarEvent;
import com.zaltatro.android.app.skin.SkinRestoreEvent;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.audioidentify.util.AudioIdentifyConfig;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.concerts.ui.ConcertListFragment;
import com.zaltatro.android.concerts.ui.ConcertsDetailsFragment;
import com.zaltatro.android.cpm.core.CpmManager;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.DenpantManager;
import com.zaltatro.android.denpant.event.DenpantDataEvent;
import com.zaltatro.android.denpant.event.DenpantDismissEvent;
import com.zaltatro.android.denpant.event.DenpantShowEvent;
import com.zaltatro.android.denpant.ui.DenpantDialog;
import com.zaltatro.android.msgcenter.event.ConcertJumpEvent;
import com.zaltatro.android.msgcenter.event.ConcertJumpResumeEvent;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.android.qrcodescan.QRCodeScanFragment;
import com.zaltatro.android.qrcodescan.UserQRCodeFragment;
import com.zaltatro.android.userCenter.invite.addfriend.AddFriendFragment;
import com.zaltatro.android.useraccount.UserAccountChecker;
import com.zaltatro.android.useraccount.vip.VipPageCloseHandler;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.MainFragmentEvent;
import com.zaltatro.common.business.unicom.entity.UnicomStateEntity;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OnDialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.AccountCheckEvent;
import com.zaltatro.common.event.WebUrlEvent;
import com.zaltatro.common.network.state.NetworkChecker;
import com.zaltatro.common.network.state.NetworkStateEvent;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.trace.EasyTraceSender;
import com.zaltatro.common.useraccount.entity.AccountMessageEvent;
import com.zaltatro.common.useraccount.event.UnsafeAccountEvent;
import com.zaltatro.common.userinfo.AccountSafety;
import com.zaltatro.common.userinfo.SetOrBindPhoneActivity;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SharedHelper;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.NavigationMoreWindow;
import com.zaltatro.common.widget.TitleQuickActionWindow;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.framework.musicfees.vip.VipPageCloseEvent;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceKeys;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.MediaActivityKpiTask;
import java.lang.ref.WeakReference;
import java.util.Map;

public class MediaActivity extends FrameworkActivity implements FragmentHostActivity, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {

    public static WeakReference<MediaActivity> activityRef;
    private SharedHelper sharedHelper;
    private NavigationMoreWindow navigationMoreWindow;
    private PopDialog vipSkinDialog;
    MediaActivityHelper activityHelper;
    private Bundle pendingConcertBundle;
    private BackgroundHandler backgroundHandler;
    private CpmManager cpmManager;
    private AdditionalUiManager additionalUiManager;
    private PlayingBarController playingBarController;
    private final int presetValue;
    private final int presetMode;
    private final int presetType;
    private MediaHandler mediaHandler;
    DenpantDialog denpantDialog;
    private Map<BluetoothDevice, Long> bluetoothConnectTimes;
    private boolean statusFlag;

    private class InstructionHandler extends SliceWorkThread {
        public InstructionHandler(String str) {
            super(str);
        }

        @Override
        public void handleInstruction(Instruction instruction) {
            super.handleInstruction(instruction);
            if (instruction.what == 5) {
                StatisticsManager.submit(new MediaActivityKpiTask(MediaActivity.this));
            }
        }
    }

    public void onEventMainThread(WebUrlEvent webUrlEvent) {
        if (webUrlEvent != null && !TextUtils.isEmpty(webUrlEvent.getUrl())) {
            String url = NavigationUtils.formatWebUrl(webUrlEvent.getUrl());
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            getFragmentHost().startFragment(KGFelxoWebFragment.class, bundle);
        }
    }

    public void onEventMainThread(WebUrlEvent.PcQrCodeScanEvent scanEvent) {
        CrossPlatformTrace.traceScan("扫酷狗PC长链二维码");
    }

    public void onEventMainThread(PlayingBarEvent playingBarEvent) {
        if (playingBarEvent != null) {
            boolean handled = false;
            if (this.playingBarController != null && (this.playingBarController.isPageResume() || !playingBarEvent.needPageResume())) {
                handled = playingBarEvent.needPageResume();
                this.playingBarController.update(playingBarEvent.getState());
            }
            if (!handled && this.additionalUiManager != null && this.additionalUiManager.playingBar != null && (this.additionalUiManager.playingBar.isPageResume() || !playingBarEvent.needPageResume())) {
                this.additionalUiManager.playingBar.update(playingBarEvent.getState());
            }
        }
    }

    public void onEventMainThread(SkinRestoreEvent skinRestoreEvent) {
        if (KGLog.isEnabled()) {
            KGLog.d("SkinEngine", "恢复自定义皮肤收到eventbus:" + skinRestoreEvent.isVipSkinUnavailable());
        }
        if (skinRestoreEvent.isVipSkinUnavailable()) {
            if ((!EnvironmentHelper.isLoggedIn() || !EnvironmentHelper.isVip()) && !EnvironmentHelper.hasSkinPrivilege()) {
                if (this.vipSkinDialog == null || !this.vipSkinDialog.isShowing()) {
                    this.vipSkinDialog = new PopDialog(this);
                    this.vipSkinDialog.setMessage("会员皮肤无法继续使用，请检查是否已退出登录或会员已过期。");
                    this.vipSkinDialog.setTitleVisible(false);
                    this.vipSkinDialog.setCanceledOnTouchOutside(false);
                    this.vipSkinDialog.setPositiveHint("看看别的皮肤");
                    this.vipSkinDialog.setNegativeHint("");
                    this.vipSkinDialog.setDismissOnClickView(false);
                    this.vipSkinDialog.setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            MediaActivity.this.vipSkinDialog.setPositiveClicked(true);
                            MediaActivity.this.vipSkinDialog.dismiss();
                            EasyTraceSender.send(new EasyTraceTask2(EasyTraceEvents.VIP_SKIN_DIALOG_CLICK));
                            NavigationUtils.startSkinFragment(MediaActivity.this.getFragmentHost());
                        }

                        @Override
                        public void onNegativeClick() {
                            MediaActivity.this.vipSkinDialog.dismiss();
                        }

                        @Override
                        public void onOptionClick(DialogOption option) {
                        }
                    });
                    this.vipSkinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Dismissed without choosing another skin
                            if (!MediaActivity.this.vipSkinDialog.isPositiveClicked()) {
                                EasyTraceSender.send(new EasyTraceTask2(EasyTraceEvents.VIP_SKIN_DIALOG_CLOSE));
                            }
                        }
                    });
                    this.vipSkinDialog.show();
                    EasyTraceSender.send(new EasyTraceTask2(EasyTraceEvents.VIP_SKIN_DIALOG_SHOW));
                }
            }
        } else if (this.vipSkinDialog != null && this.vipSkinDialog.isShowing()) {
            this.vipSkinDialog.dismiss();
        }
    }

    public void onEventMainThread(MainFragmentEvent mainFragmentEvent) {
        if (mainFragmentEvent.getType() == 0) {
            if (KGLog.DEBUG) {
                KGLog.i("", "MainFragmentEvent-->");
            }
            getFragmentHost().startFragment(SearchMainFragment.class, null, true);
            EasyTraceTask2 easyTraceTask2 = new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.SEARCH_FROM_MAIN);
            easyTraceTask2.setFo("");
            BackgroundServiceUtil.trace(easyTraceTask2);
        } else if (mainFragmentEvent.getType() == 2) {
            isClassAvailable(mainFragmentEvent.getData());
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.MAIN_FRAGMENT_ACTION));
        } else if (mainFragmentEvent.getType() == 1 && mainFragmentEvent.shouldNotify()) {
            getDelegate().notifyMainFragmentShown(true);
        }
    }

    private void showNavigationMoreWindow(View view) {
        if (this.navigationMoreWindow == null) {
            this.navigationMoreWindow = new NavigationMoreWindow(getActivity(), com.zaltatro.common.R.layout.kg_navigation_more_layout, new TitleQuickActionWindow.TitleMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case com.zaltatro.android.child.R.id.bfm:
                            if (!EnvironmentHelper.isLoggedIn()) {
                                KGSystemUtil.startLoginFragment(MediaActivity.this, true, "");
                                return;
                            }
                            MediaActivity.this.getFragmentHost().startFragment(AddFriendFragment.class, null, true);
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.ADD_FRIEND));
                            break;
                        case com.zaltatro.android.child.R.id.bfn: {
                            if (!NetworkChecker.isAvailable()) {
                                NetworkChecker.showUnavailableTip(1009);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("from_source", "");
                            NavigationMoreUtils.startAudioIdentify(MediaActivity.this.getFragmentHost(), bundle);
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.AUDIO_IDENTIFY));
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.AUDIO_IDENTIFY_ENTRY).setFo(""));
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceEvents.AUDIO_IDENTIFY_MODE).setSvar1(AudioIdentifyConfig.isEnabled() ? "" : ""));
                            break;
                        }
                        case com.zaltatro.android.child.R.id.bgl: {
                            if (!EnvironmentHelper.isLoggedIn()) {
                                NavigationUtils.startLoginFragment(MediaActivity.this, "");
                                return;
                            }
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("fromFo", "右上角加好友二维码");
                            MediaActivity.this.getFragmentHost().startFragment(UserQRCodeFragment.class, bundle2, true);
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.MY_QR_CODE).setIvar1(String.valueOf(3)));
                            break;
                        }
                        case com.zaltatro.android.child.R.id.bhp:
                            MediaActivity.this.getFragmentHost().startFragment(QRCodeScanFragment.class, null, true);
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.SCAN_QR_CODE));
                            CrossPlatformTrace.traceEntry("");
                            ScanHistoryManager.getInstance().refresh();
                            break;
                        default:
                            break;
                    }
                    MediaActivity.this.navigationMoreWindow.dismiss();
                }

            });
        }
        Menu menu = DisplayUtils.createMenu(KGApplication.getContext());
        menu.clear();
        menu.add(0, com.zaltatro.android.child.R.id.bfn, 0, com.zaltatro.common.R.string.kg_navigation_audio_indentify_string).setIcon(com.zaltatro.common.R.drawable.kg_navigation_music_indentify);
        menu.add(0, com.zaltatro.android.child.R.id.bhp, 0, com.zaltatro.common.R.string.kg_navigation_scan_qr_code_string).setIcon(com.zaltatro.android.child.R.drawable.c5p);
        menu.add(0, com.zaltatro.android.child.R.id.bfm, 0, com.zaltatro.common.R.string.kg_navigation_add_friend_string).setIcon(com.zaltatro.android.child.R.drawable.c5g);
        menu.add(0, com.zaltatro.android.child.R.id.bgl, 0, com.zaltatro.common.R.string.kg_navigation_my_qr_code_string).setIcon(com.zaltatro.android.child.R.drawable.c5m);
        this.navigationMoreWindow.clearAllActionItems();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            this.navigationMoreWindow.addActionItem(new ActionItem(menu.getItem(i)));
        }
        this.navigationMoreWindow.showAlignRight(view);
    }

    public void onEventMainThread(KanLiveEntryEvent kanLiveEntryEvent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag_new_instance", true);
        bundle.putString("source", kanLiveEntryEvent.getSource());
        getFragmentHost().startFragmentFromRecent(KanLiveFragmentOut.class, bundle, true);
    }

    public void onEventMainThread(DenpantDataEvent denpantDataEvent) {
        if (denpantDataEvent != null) {
            DenpantManager.getInstance().handle(denpantDataEvent.getData());
        }
    }

    public void onEventMainThread(UnsafeAccountEvent unsafeAccountEvent) {
        if (AccountSafety.isUnsafe()) {
            if (UnsafeAccountEvent.TYPE_VERIFY == unsafeAccountEvent.type) {
                getUserAccountHelper().startSafetyVerify(getActivity(), true);
                return;
            }
            Intent intent = new Intent(getActivity(), SetOrBindPhoneActivity.class);
            intent.putExtra("is_jump_once", true);
            intent.putExtra("is_from", "is_from_unsafe_account");
            getActivity().startActivity(intent);
        }
    }

    public void onEventMainThread(DenpantShowEvent denpantShowEvent) {
        if (!DenpantHelper.isEnabled()) {
            return;
        }
        if (this.denpantDialog == null || !this.denpantDialog.isShowing()) {
            this.denpantDialog = new DenpantDialog(getActivity());
            this.denpantDialog.show();
        }
    }

    public void onEventMainThread(DenpantDismissEvent denpantDismissEvent) {
        if (this.denpantDialog != null && this.denpantDialog.isShowing()) {
            this.denpantDialog.dismiss();
        }
    }

    public void onEventMainThread(ConcertJumpEvent concertJumpEvent) {
        Bundle bundle = (Bundle) concertJumpEvent.data;
        MainFragmentContainer mainFragmentContainer = getFragmentHost().getMainFragmentContainer();
        if (getFragmentHost() instanceof MainFragmentContainer) {
            if (concertJumpEvent.type == 1) {
                getFragmentHost().getMainFragmentContainer().selectTab(2);
                bundle.putInt("key_from_type", 2);
                bundle.putString("extra_key_from", "通知中心推送消息/演出详情页");
                getFragmentHost().getMainFragmentContainer().startFragment(ConcertsDetailsFragment.class, bundle, true);
            } else if (concertJumpEvent.type == 2) {
                bundle.putInt("key_from_type", 2);
                getFragmentHost().getMainFragmentContainer().selectTab(2);
                getFragmentHost().getMainFragmentContainer().startFragment(ConcertListFragment.class, bundle, true);
            }
        } else {
            // Keep the bundle until the main fragment is shown
            mainFragmentContainer.showMainFragment(false);
            getFragmentHost().getMainFragmentContainer().selectTab(2);
            this.pendingConcertBundle = bundle;
        }
    }

    public void onEventMainThread(VipPageCloseEvent vipPageCloseEvent) {
        if (vipPageCloseEvent.getType() == 1) {
            VipPageCloseHandler.getInstance().onPageClose(vipPageCloseEvent);
        }
    }

    public void onEventMainThread(ConcertJumpResumeEvent concertJumpResumeEvent) {
        if (this.pendingConcertBundle != null) {
            switch (this.pendingConcertBundle.getInt("key_jump_from_msg_type")) {
                case 1:
                    this.pendingConcertBundle.putInt("key_from_type", 2);
                    this.pendingConcertBundle.putString("extra_key_from", "通知中心推送消息/演出详情页");
                    getFragmentHost().getMainFragmentContainer().startFragment(ConcertsDetailsFragment.class, this.pendingConcertBundle, true);
                    break;
                case 2:
                    this.pendingConcertBundle.putInt("key_from_type", 2);
                    getFragmentHost().getMainFragmentContainer().startFragment(ConcertListFragment.class, this.pendingConcertBundle, true);
                    break;
            }
            this.pendingConcertBundle = null;
        }
    }

    public void onEventMainThread(AccountCheckEvent accountCheckEvent) {
        if (AccountCheckEvent.ACTION_CHECK.equals(accountCheckEvent.action)) {
            UserAccountChecker.getInstance().check(activityContext, this.mediaHandler);
        }
    }

    public void onEventMainThread(UnicomStateEntity unicomStateEntity) {
        if (KGLog.DEBUG) {
            KGLog.d("TrafficMonthlyUtil", "onEventMainThread");
        }
        if (803 == unicomStateEntity.code && EnvironmentHelper.isChinaNetTrafficOn()) {
            EnvironmentHelper.setChinaNetTrafficOn(false);
            ToastUtils.show(getActivity(), false, getActivity().getResources().getString(com.zaltatro.common.R.string.kg_china_net_invalid_tips));
        }
    }

    public void onEventMainThread(NetworkStateEvent networkStateEvent) {
        sendNetworkStateMessage(networkStateEvent.getState());
    }

    private void sendNetworkStateMessage(int state) {
        this.mediaHandler.removeMessages(33);
        this.mediaHandler.obtainMessage(33, state, 0).sendToTarget();
    }

    public void onEventMainThread(AccountMessageEvent accountMessageEvent) {
        if (KGLog.DEBUG) {
            KGLog.w("", accountMessageEvent.getMessage());
        }
        if ("msg_realtimepush_fail".equals(accountMessageEvent.getMessage())) {
            KGSystemUtil.showLoginTipsDialog(activityContext);
        } else if ("msg_get_kgmusicsprivilege_fail".equals(accountMessageEvent.getMessage())) {
            KGSystemUtil.showLoginTipsDialog(activityContext);
        }
    }

    private void traceIntentUri(String str, Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        String scheme;
        if ("android.intent.action.VIEW".equals(str) && uri != null && !TextUtils.isEmpty(scheme = uri.getScheme())
                && scheme.startsWith("kugouchild")) {
            CommentStarUtils.onLaunchFromUri(uri.toString(), false);
        } else {
            CommentStarUtils.onLaunchNormal(true);
        }
        if (KGLog.DEBUG) {
            KGLog.i("log.test", "Trace time = " + (System.currentTimeMillis() - currentTimeMillis));
        }
    }
}
