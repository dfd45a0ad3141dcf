/*
 * Shows a privacy settings page with five permission status labels, two switches stored in
 * PlayerConfig, links to explanation pages and the privacy policy, and an action that deletes the
 * child's profile. onCreate builds the views and routes every click through onClick, which records
 * the click and then dispatches on the view id. onResume captures the second switch's starting
 * value once and refreshes all labels and switches each time the page returns. onDestroy compares
 * that starting value with the stored one and posts a FlagHolder event when it changed. Profile
 * deletion clears local settings, then, if the profile has a server id, calls ChildApi off the
 * main thread and clears the cached profile only on success.
 */
package com.zaltatro.android.app.about;

import rx.functions.Action1;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.CommonResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.child.state.FlagHolder;
import com.zaltatro.android.common.widget.KGSlideMenuSkinLayout;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.android.permission.settings.PermissionSettingsHelper;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.setting.preference.PreferenceFragment;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PageId(454389942)
public class PrivacySettingActivity extends PreferenceFragment implements View.OnClickListener {

    private TextView storageStatus;
    private TextView phoneStatus;
    private TextView calendarStatus;
    private TextView micStatus;
    private TextView cameraStatus;

    private KGSlideMenuSkinLayout firstToggleLayout;
    private KGSlideMenuSkinLayout secondToggleLayout;

    /**
     * Boxed so that null means "not captured yet". onResume fills it only once, so resuming after
     * a trip to system settings keeps the value the page started with.
     */
    private Boolean initialSecondToggle;
    /**
     * Label shown when a permission check returns true; otherwise the go-to-settings label is
     * shown, and tapping either label opens system settings.
     */
    private static final String enabledText = "已开启";
    private static final String goSettingText = "去设置";
    /** Whether a user is logged in, as the kids' home page last told this page (it tells a logout). */
    private static boolean loggedIn = true;

    /**
     * Writes the static flag, so the value is shared by every instance and can be set without one.
     */
    public static void setLoginState(boolean state) {
        loggedIn = state;
    }
    /**
     * Built on the first delete tap and reused on later taps, so its listener is attached only
     * once.
     */
    private PopDialog popDialog;

    /**
     * The layout must be set before initViews, because findViewById returns null without it. The
     * title delegate is enabled before initViews calls getTitleDelegate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bop);
        enableTitleDelegate();
        initDelegates();
        initViews();
    }

    private void initViews() {
        getTitleDelegate().setTitle("隐私设置");
        getTitleDelegate().setupTitleBar();
        getTitleDelegate().setSkinEnabled(false);
        getTitleDelegate().setBackIcon(R.drawable.d_z);
        getTitleDelegate().setTitleColor(getResources().getColor(R.color.cj));
        // Each status label pairs with a row whose own id opens that permission's explanation
        // page.
        storageStatus = (TextView) findViewById(R.id.k20);
        phoneStatus = (TextView) findViewById(R.id.k1x);
        calendarStatus = (TextView) findViewById(R.id.k29);
        micStatus = (TextView) findViewById(R.id.k26);
        cameraStatus = (TextView) findViewById(R.id.k23);

        firstToggleLayout = (KGSlideMenuSkinLayout) findViewById(R.id.k2b);
        firstToggleLayout.setSpecialPagePaletteEnable(true);

        secondToggleLayout = (KGSlideMenuSkinLayout) findViewById(R.id.k2d);
        secondToggleLayout.setSpecialPagePaletteEnable(true);
        findViewById(R.id.k21).setOnClickListener(this);
        findViewById(R.id.k1y).setOnClickListener(this);
        findViewById(R.id.k24).setOnClickListener(this);
        findViewById(R.id.k2_).setOnClickListener(this);
        findViewById(R.id.k27).setOnClickListener(this);
        storageStatus.setOnClickListener(this);
        phoneStatus.setOnClickListener(this);
        calendarStatus.setOnClickListener(this);
        micStatus.setOnClickListener(this);
        cameraStatus.setOnClickListener(this);
        firstToggleLayout.setOnClickListener(this);
        secondToggleLayout.setOnClickListener(this);
        findViewById(R.id.k2e).setOnClickListener(this);
        // The privacy policy link is underlined through HTML markup, since a plain TextView has no
        // link styling.
        TextView tv = (TextView) findViewById(R.id.f63);

        tv.setText(Html.fromHtml("<u>隐私政策</u>"));
        tv.setOnClickListener(this);
    }

    /**
     * Each permission row opens AbsCopyrightFragment with "url" and "title" extras. Ids not listed
     * here fall through and do nothing.
     */
    public void onClickImplOnPrivacySettingActivity(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.k21:
                intent = new Intent(this, AbsCopyrightFragment.class);
                intent.putExtra("url", "https://activity.musicapp.example/vo-activity/d629ccf0-ef83-11eb-88a1-2d2707a92829/index.html?inClientNoCall=1");
                intent.putExtra("title", "存储权限");
                startActivity(intent);
                break;
            case R.id.k1y:
                intent = new Intent(this, AbsCopyrightFragment.class);
                intent.putExtra("url", "https://activity.musicapp.example/vo-activity/95da9810-ef82-11eb-88a1-2d2707a92829/index.html?inClientNoCall=1");
                intent.putExtra("title", "电话权限");
                startActivity(intent);
                break;
            case R.id.k2_:
                intent = new Intent(this, AbsCopyrightFragment.class);
                intent.putExtra("url", "https://activity.musicapp.example/vo-activity/eb453e30-ef83-11eb-88a1-2d2707a92829/index.html?inClientNoCall=1");
                intent.putExtra("title", "日历权限");
                startActivity(intent);
                break;
            case R.id.k27:
                intent = new Intent(this, AbsCopyrightFragment.class);
                intent.putExtra("url", "https://activity.musicapp.example/vo-activity/e67566a0-ef83-11eb-88a1-2d2707a92829/index.html?inClientNoCall=1");
                intent.putExtra("title", "麦克风权限");
                startActivity(intent);
                break;
            case R.id.k24:
                intent = new Intent(this, AbsCopyrightFragment.class);
                intent.putExtra("url", " https://activity.musicapp.example/vo-activity/e302d520-ef83-11eb-88a1-2d2707a92829/index.html?inClientNoCall=1");
                intent.putExtra("title", "相机权限");
                startActivity(intent);
                break;
            // All five status labels open the same settings screen, whatever the permission. The
            // new state shows when onResume runs on return.
            case R.id.k20:
            case R.id.k1x:
            case R.id.k29:
            case R.id.k26:
            case R.id.k23:
                PermissionSettingsHelper.openSettings(this);
                break;
            case R.id.k2e:
                showDeleteBabyDialog();
                break;
            case R.id.k2b:
            case R.id.k2d:
                onToggleClicked(view);
                break;
            case R.id.f63:
                //隐私政策
                intent = new Intent(this, AbsCopyrightFragment.class);
                intent.putExtra("url", "https://activity.musicapp.example/privacy/v-4c15b0c5/index.html");
                intent.putExtra("title", getResources().getString(com.zaltatro.common.R.string.kg_about_privacy_policy));
                startActivity(intent);
                // Reports the policy click together with the child info from KGChildUtil.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_311)
                        .addParam("svar1", KGChildUtil.getChildInfo4BI()));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (KGLog.DEBUG) {
            KGLog.log("priv_setting", " resume");
        }
        // Example: the switch starts on, the user turns it off, visits settings and comes back.
        // The second resume keeps true, so onDestroy still sees the change.
        if (initialSecondToggle == null) {
            initialSecondToggle = PlayerConfig.getInstance().isSecondToggleOn();
        }
        // Runs on every resume so a permission granted in system settings shows as soon as the
        // user returns.
        refreshPermissionStates();
    }

    private void refreshPermissionStates() {
        boolean hasStorage = KGPermission.uCantAskMePermissionState(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasPhone = KGPermission.uCantAskMePermissionState(this, Manifest.permission.READ_PHONE_STATE);
        // Calendar is checked with both the read and the write permission in one call, giving one
        // label for both.
        boolean hasCalendar = KGPermission.uCantAskMePermissionState(this, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        boolean hasMic = KGPermission.uCantAskMePermissionState(this, Manifest.permission.RECORD_AUDIO);
        boolean hasCamera = KGPermission.uCantAskMePermissionState(this, Manifest.permission.CAMERA);
        boolean toggleSecond = PlayerConfig.getInstance().isSecondToggleOn();
        boolean toggleFirst = PlayerConfig.getInstance().isFirstToggleOn();
        logPermission("hasStorage:" + hasStorage + "  hasPhone:" + hasPhone + "   hasCalendar" + hasCalendar + "    hasMic" + hasMic);
        storageStatus.setText(hasStorage ? enabledText : goSettingText);
        phoneStatus.setText(hasPhone ? enabledText : goSettingText);
        calendarStatus.setText(hasCalendar ? enabledText : goSettingText);
        micStatus.setText(hasMic ? enabledText : goSettingText);
        cameraStatus.setText(hasCamera ? enabledText : goSettingText);

        // The switches are set from the stored config, not from their last on-screen state, so
        // they always match what PlayerConfig holds.
        setToggle(secondToggleLayout, toggleSecond);
        setToggle(firstToggleLayout, toggleFirst);
    }

    /**
     * After setChecked, the layout is asked to refresh its state and redraw, so the new value
     * shows at once.
     */
    private void setToggle(KGSlideMenuSkinLayout toggle, boolean checked) {
        toggle.setChecked(checked);
        toggle.refreshState();
        toggle.invalidate();
    }

    /**
     * Reads the stored value rather than the view's checked state, flips it, shows it, then stores
     * it. Example: stored true makes the view unchecked and stores false. Only the two switch ids
     * reach here, so the false default is never used.
     */
    private void onToggleClicked(View view) {
        if (view instanceof KGSlideMenuSkinLayout) {
            boolean toggle = false;
            if (view == firstToggleLayout) {
                toggle = PlayerConfig.getInstance().isFirstToggleOn();
            } else if (view == secondToggleLayout) {
                toggle = PlayerConfig.getInstance().isSecondToggleOn();
            }
            setToggle(((KGSlideMenuSkinLayout) view), !toggle);
            if (view == firstToggleLayout) {
                PlayerConfig.getInstance().setFirstToggle(!toggle);
            } else if (view == secondToggleLayout) {
                PlayerConfig.getInstance().setSecondToggle(!toggle);
            }
        }
    }

    /**
     * The positive button runs deleteBabyInfo; the negative button dismisses the dialog.
     */
    private void showDeleteBabyDialog() {
        if (popDialog == null) {
            popDialog = new PopDialog(getActivity());
            popDialog.setMessage("确定要删除宝宝信息？");
            popDialog.setPositiveHint("确定");
            popDialog.setNegativeHint("取消");
            popDialog.setTitleVisible(false);
            popDialog.setOnDialogClickListener(new DialogClickListener() {

                @Override
                public void onOptionClick(DialogOption dialogOption) {

                }

                @Override
                public void onPositiveClick() {
                    PrivacySettingActivity.this.deleteBabyInfo();
                }

                @Override
                public void onNegativeClick() {
                    popDialog.dismiss();
                }
            });
        }

        popDialog.show();


    }

    /**
     * The sex, age group and school settings are reset before any network call, so they stay reset
     * even if the server deletion fails.
     */
    private void deleteBabyInfo() {
        BabyInfoResponse.BabyInfo babyInfo = ChildManager.getInstance().babyInfo;
        AppSettings.getInstance().setChildSex(-1);
        AppSettings.getInstance().setChildAgeGroup(-1);
        AppSettings.getInstance().setChildSchool("");
        // With no cached profile or an id of 0 there is no server record to delete, so only the
        // local state is cleared and listeners are told through ChildBabyEvent.
        if (babyInfo == null || babyInfo.getId() == 0) {
            showToast("删除本地宝宝信息成功");
            ChildManager.getInstance().babyInfo = null;
            ChildManager.getInstance().babyName = null;
            EventBus.getDefault().post(new ChildBabyEvent());
        } else {
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // the toasts and ChildManager updates happen on the UI thread.
            ChildApi.deleteBaby(babyInfo.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            CommonResponse response = (CommonResponse) o;
                            // Success needs both errcode 0 and status 1. Example: errcode 0 with
                            // status 0 counts as failure and keeps the cached profile.
                            if (response != null && response.getErrcode() == 0 && response.getStatus() == 1) {
                                showToast("宝宝信息删除成功");
                                ChildManager.getInstance().babyInfo = null;
                                ChildManager.getInstance().babyName = null;
                                EventBus.getDefault().post(new ChildBabyEvent());
                            } else {
                                showToast("宝宝信息删除失败");
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            // Network or parse errors arrive here; the message is logged in debug
                            // builds and the user sees the failure toast.
                            Throwable throwable = (Throwable) o;
                            logSetting("delete error:" + throwable.getMessage());
                            showToast("宝宝信息删除失败");
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // notify listeners when the second toggle was changed on this page
        boolean secondToggle = PlayerConfig.getInstance().isSecondToggleOn();
        // Posts only on a net change. Turning the switch off and then on again during one visit
        // posts nothing.
        if (secondToggle != (initialSecondToggle.booleanValue())) {
            EventBus.getDefault().post(new FlagHolder(true));
        }
    }

    private void logSetting(String msg) {
        if (KGLog.DEBUG) {
            KGLog.log("priv_setting:" + msg);
        }
    }

    private void logPermission(String msg) {
        if (KGLog.DEBUG)
            KGLog.log("priv_permission", msg);
    }

    /**
     * Click tracking is wrapped in a try block, so a tracking failure never stops the click's
     * action from running.
     */
    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }
        onClickImplOnPrivacySettingActivity(view);
    }
}
