package com.zaltatro.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import java.util.ArrayList;

public class AbsFrameworkActivity extends AbsSkinActivity {
    public int RANDOM;

    public int REPEAT_ALL;

    public int REPEAT_SINGLE;

    public Context activityContext = this;

    public Object adPresenter;

    public Object aiBar;

    public Object anInterface;

    public Object apm;

    public Object available;

    public Object avatar;

    public Object avatarAuto;

    public Object bluetoothReceiver;

    public Object brand1;

    public Object brand2;

    public Object brand3;

    public Object brand4;

    public Object builder;

    public Object childTaskListener;

    public Object configData;

    public Object connectivityReceiver;

    public Context context = this;

    public Object controller;

    public Object cpmManager;

    public Object data;

    public Object defaultData;

    public Object denpantData;

    public Object deviceHelper;

    public Dialog dialog;

    public Object event;

    public Object eventSubscription;

    public Object forbiddenDialog;

    public Object helper;

    public Object hostContext;

    public Object itemClickListener;

    public Object kuqunCallbackHelper;

    public Fragment letterFragment;

    public Object listener;

    public Object localMusicState;

    public Context mContext = this;

    public Object notificationHelper;

    public Object pagerAdapter;

    public Object parentalDialog;

    public Object pgcUserInfo;

    public Object playerController;

    public Object playingBarManager;

    public Object presenter;

    public android.support.v7.widget.RecyclerView.Adapter queueAdapter;

    public Object requestManager;

    public Object subscription;

    public Object svar;

    public android.support.v7.widget.RecyclerView.Adapter timeAdapter;

    public Context traceContext = this;

    public Object traceTask;

    public Object unlockCallback;

    public Object usageStats;

    public Object userLoginHelper;

    public Object viper;

    public Object volumeLevel;

    public AbsFrameworkActivity() {
    }

    private android.app.ProgressDialog progressDialog;
    private boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    /** Whether the activity is between its resume and its pause. */
    public boolean isActivityResumed() {
        return resumed;
    }

    /** A progress dialog that the user may cancel. */
    public void showProgressDefaultDialog() {
        showProgressDialog(true);
    }

    protected void showProgressDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new android.app.ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.setOnDismissListener(null);
            progressDialog.setMessage(null);
            progressDialog.show();
        }
    }

    /**
     * A progress dialog over the page {@code pageKey} (a style the app's dialogs take, unused here),
     * cancelable or not; {@code listener} hears it close.
     */
    public void showProgressDialog(boolean cancelable, int pageKey, int style, android.content.DialogInterface.OnDismissListener listener) {
        showProgressDialog(cancelable);
        if (progressDialog != null) {
            progressDialog.setOnDismissListener(listener);
        }
    }

    /** A progress dialog with the text, over the page that {@code tag} names. */
    public void showProgressDialog(Object tag, int style, boolean cancelable, String text) {
        showProgressDialog(cancelable);
        if (progressDialog != null) {
            progressDialog.setMessage(text);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /** The view with the id in this activity's layout. */
    public android.view.View $(int id) {
        return findViewById(id);
    }

    protected void clearAdditionalContent() {
    }

    public void createPlaylistAndAddSongs(com.zaltatro.common.player.manager.Initiator initiator, String playListName, ArrayList songs) {
    }

    public void disableWindowLevelHWA() {
    }

    protected void doOnResume() {
    }

    public void enableRxLifeDelegate() {
    }

    private ViewPagerFrameworkDelegate delegate;

    /** The page delegate of this host, made on first use; a host with tabs keeps its own. */
    public ViewPagerFrameworkDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ViewPagerFrameworkDelegate(this, this);
        }
        return delegate;
    }

    /** The page that the activity opens its pages from: the page in front. */
    public AbsFrameworkFragment getFragmentHost() {
        return getDelegate().getCurrentFragment();
    }

    private com.zaltatro.framework.musicfees.ui.MusicFeesDelegate musicFeesDelegate;

    /** The fee gate of the songs that this activity's pages play; made on first use. */
    public com.zaltatro.framework.musicfees.ui.MusicFeesDelegate getMusicFeesDelegate() {
        if (musicFeesDelegate == null) {
            musicFeesDelegate = new com.zaltatro.framework.musicfees.ui.MusicFeesDelegate(this);
        }
        return musicFeesDelegate;
    }

    /** The same gate for whichever list (the number the pages give) hands songs to the player. */
    public com.zaltatro.framework.musicfees.ui.MusicFeesDelegate getMusicFeesDelegate(int source) {
        return getMusicFeesDelegate();
    }

    /** The playing bar under the pages, for an activity that has one (the main screen). */
    public com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens getNavigationDimens() { return null;
    }

    /** The playing bar's state: whether it shows and which type it is. */
    public com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens getPlayingBarState() { return getNavigationDimens();
    }

    /** The skin engine that the pages' views take their colours from. */
    public com.zaltatro.common.skinpro.manager.SkinManager2 getSkinEngine() {
        return com.zaltatro.common.skinpro.manager.SkinManager2.getInstance();
    }

    public AbsFrameworkFragment getTopFragment() {
        return getDelegate().getCurrentFragment();
    }

    private VolumePopupWindow volumePopupWindow;

    /** The volume control of the volume keys; made on first use. */
    public VolumePopupWindow getVolumnPopupWindow() {
        if (volumePopupWindow == null) {
            volumePopupWindow = new VolumePopupWindow(this);
        }
        return volumePopupWindow;
    }

    /** Downloads a song (source: the list it came from) through the page in front's download choice. */
    public void downloadMusicWithSelectorWithType(String source, com.zaltatro.android.common.entity.KGMusic music, Object extra,
                                                  boolean single, boolean fromPlayer,
                                                  com.zaltatro.android.download.stat.DownloadTraceModel traceModel, int type) {
        AbsFrameworkFragment page = getFragmentHost();
        if (page != null && music != null) {
            page.downloadMusicWithSelector(music, source, traceModel);
        }
    }

    public void handleMessageEntity(Object message, Object entity, boolean notify) {
    }

    public void initDelayedComponents() {
    }

    public boolean isAppExiting() { return false;
    }

    public boolean isFeeDialogAllowed() { return false;
    }

    public boolean isFrameworkResumed() {
        return resumed;
    }

    public void loadFirstFragment(boolean animate) {
    }

    protected void onAdditionalContentPrepared() {
    }

    protected void onDelayedInit() {
    }

    public void onFinishFragment(int num) {
    }

    public void onFirstFace() {
    }

    protected void onFirstFaceShown() {
    }

    public void onFragmentExitByClick() {
    }

    public void onFragmentExitByKey() {
    }

    public void onFragmentExitBySlide() {
    }

    public void onNewBundle(Bundle bundle) {
    }

    protected void onPrepareContent(Bundle bundle) {
    }

    public void onRestoreState() {
    }

    protected void onResumeBooting() {
    }

    protected void onResumeReady() {
    }

    public void onShot(String screenshot) {
    }

    protected void onSkinAllChanged() {
    }

    protected void onStartReady() {
    }

    public void onStateChanged(boolean enabled, boolean immediate) {
    }

    protected void onStateRestored() {
    }

    public void postNetworkState(int state) {
    }

    public Object prepareHost() { return null;
    }

    public void replaceFragment(Object from, Class clazz, Bundle bundle, boolean addToStack, boolean animate, boolean hideCurrent) {
    }

    protected void scheduleDelayedInit() {
    }

    public void setPlayingBarVisible(boolean visible) {
    }

    /** The playing bar under the pages; a host without one has none. */
    public com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens getPlayingBarView() {
        return null;
    }

    public void showLoadingDialog(int titleRes, int messageRes, android.content.DialogInterface.OnCancelListener cancelListener) {
    }

    public void showPlayerFragment(boolean firstShow, boolean animate, Bundle bundle) {
    }

    public void showProgressDialog() {
        showProgressDefaultDialog();
    }

    public void showProgressDialog(Object host) {
    }

    public void showProgressDialog(int type, int cancelable) {
    }

    public void showProgressDialog(int type, int cancelable, Object listener) {
    }

    public void showProgressDialog(int type, int cancelable, boolean withMessage, String message) {
    }

    public void showVolumnWindow() {
    }

    public void startPlayerFromIntent(Intent intent) {
    }
}
