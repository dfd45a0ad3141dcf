/*
 * Lets a guardian switch youth mode on with a twice-entered password and a chosen validity period,
 * switch it off, or re-enter the password to lift a restriction in prolong mode or when the mode
 * status is 2. onCreate reads the prolong extra, takes a snapshot of the mode status, registers
 * with EventBus and starts the status poll, then builds the title, views, tips and listeners, in
 * that order. A full password reaches onPasswordFull, which picks closing, verification or setup.
 * Each server path first calls YoungModeManager.fetchYoungModeInfo and chooses a family (v2)
 * request or a YoungModeApi (v1) request from the Boolean it returns. On success the activity
 * finishes; on failure resetPasswordInput clears the entry. The fields prolong, isYoungModeOn,
 * isClosing, password and selectedPeriod carry state between these steps.
 */
package com.zaltatro.android.app.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.event.ActivityCloseEvent;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.SimpleResponse;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.task.TraceTaskSender;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.common.youngmode.VerifyYoungModePwdResponse;
import com.zaltatro.common.youngmode.YoungModeApi;
import com.zaltatro.common.youngmode.v2.protocol.FamilyApi;
import com.zaltatro.common.youngmode.v2.family.BaseResponse;
import com.zaltatro.common.youngmode.v2.family.YoungModeInfo;
import com.zaltatro.common.youngmode.v2.bean.FamilyInfo;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.common.youngmode2.YoungModePrefs;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置青少年模式
 */
@PageId(value = 104014442)
public class ParentalPatternSettingActivity extends KGSwipeBackActivity implements PasswordEditText.PasswordFullListener {
    /** 计时时间选项 */
    private ArrayList<Integer> timeOptions = new ArrayList<>();

    /** 选中的时间点 */
    private int selectedPeriod;

    /** 密码输入View */
    private PasswordEditText passwordView;

    /** 提醒 */
    private TextView tipView;

    /** 夜间青少年模式提醒 */
    private TextView tipsView;

    /** 底部状态提醒 view */
    private TextView noticeView;

    /**
     * Secondary notice line, shown with the validity-period text during setup or the short-video
     * limit text in prolong mode.
     */
    private TextView notice2View;

    /** 申诉入口 view */
    private View appealView;

    /** 输入密码视图群 */
    private LinearLayout inputLayout;

    /** 选择时间群 */
    private RelativeLayout timeLayout;

    /** 完成时间设置按钮 */
    private KGCommonButton finishButton;

    /** 时间 选择列表 */
    private KGRecyclerView timeList;

    /** 时间选择适配器 */
    private ParentalTimeAdapter timeAdapter;

    /** 缓存密码 */
    private String password;
    /** 是否是延长时间 */
    private boolean prolong = false;

    /**
     * Snapshot taken in onCreate: true only when getModeStatus() returned 2 then. It is not
     * refreshed later. It decides whether a full password verifies rather than closes, and whether
     * the status poll runs.
     */
    private boolean isYoungModeOn = false;
    /**
     * Carries the delayed input resets, the keyboard request and the 0x11 status poll; onDestroy
     * clears all of them.
     */
    ActivityHandler handler;
    /**
     * Set by onPasswordFull before showVerifyProgress reads it, so the progress text matches a
     * close or an open.
     */
    private boolean isClosing;

    /**
     * setContentView must run before findViews, and the handler must exist before refreshTips,
     * because showPasswordInput posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parental_pattern_setting);
        // With no extras, prolong keeps its default of false.
        if (getIntent().getExtras() != null) {
            this.prolong = getIntent().getExtras().getBoolean("prolong", false);
        }
        // Read once here; finishWithModeChange and the poll read the live status instead.
        this.isYoungModeOn = YoungModeManager.getModeStatus() == 2;
        // Registration lets onEventMainThread receive ActivityCloseEvent; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        handler = new ActivityHandler(this);
        // The 30-second status poll only starts when the snapshot shows status 2; onResume
        // restarts it under the same condition.
        if(isYoungModeOn) handler.sendEmptyMessage(0x11);
        setupTitle();
        findViews();
        refreshTips();
        bindListeners();
        // Logs a different show event for a prolong visit than for a normal setting visit.
        StatisticsReporter.report(new TypedTraceRecord(prolong ? StatEventRegistry.PROLONG_SETTING_SHOW : StatEventRegistry.YOUNG_MODE_SETTING_SHOW));
    }

    /**
     * Wires the password view to this activity's onPasswordFull and the finish button back to the
     * input screen.
     */
    private void bindListeners() {
        passwordView.setPasswordFullListener(this);
        this.passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DebugLog.d("", "before text changed :" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DebugLog.d("", "onTextChanged :" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugLog.d("", "afterTextChanged :" + s);
                // Every edit is passed to the view's own onPasswordChanged; the two callbacks
                // above only log.
                passwordView.onPasswordChanged(s.toString());
            }
        });
        this.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any Throwable from click tracking is swallowed, so an analytics failure cannot
                // stop the button from working.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {}
                onFinishClick(v);
            }

            public void onFinishClick(View v) {
                showPasswordInput();
            }
        });
    }



    /**
     * Removing every callback and message stops the poll and any pending 300 ms or 200 ms runnable
     * from touching views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both branches show the password input. Only the open, unexpired branch offers the appeal
     * entry. In that branch the night-time tips replace the plain tip when the status-2 snapshot
     * is set.
     */
    private void refreshTips(){
        if(EnvironmentHelper.isYoungModeOpen() && !EnvironmentHelper.isYoungModeExpired()){ // 已经开启了青少年模式
            showAppealEntry();
            showPasswordInput();
            tipsView.setVisibility(isYoungModeOn ? View.VISIBLE: View.GONE);
            tipView.setVisibility(isYoungModeOn ? View.GONE : View.VISIBLE);
            tipView.setText( prolong ? "" : "");
        }else{// 需要设置密码打开青少年模式
            appealView.setVisibility(View.GONE);
            showPasswordInput();
            tipView.setText("设置密码开启");
        }
    }

    /**
     * 显示青少年模式密码输入
     */
    private void showPasswordInput() {
        // Switches from the time-selection layout to the password layout; the finish button uses
        // the same call to come back here.
        inputLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
        String noticeString = "";
        // The mode is already active, so no validity period applies; only a prolong visit gets the
        // secondary notice.
        if (EnvironmentHelper.isYoungModeOpen() && !EnvironmentHelper.isYoungModeExpired()) {
            notice2View.setVisibility(View.GONE);
            if (prolong) {
                // The limit comes from config in minutes and falls back to 40. With the key unset,
                // the notice reads "已看短视频40分钟，输入密码后才能继续看".
                int maxWatchTime = ConfigManager.getInstance().getInt(AppConfigKeys.SHORT_VIDEO_LIMIT, 40);// 分钟
                notice2View.setVisibility(View.VISIBLE);
                notice2View.setText(String.format(Locale.CHINA, "已看短视频%d分钟，输入密码后才能继续看", maxWatchTime));
            }
        } else {
            // Example: with 90 selected, noticeString becomes "90天内有效，过期需更换密码重启" and notice2View
            // is shown. For the Integer.MAX_VALUE option no period text is built and notice2View
            // is hidden.
            if (selectedPeriod != Integer.MAX_VALUE) {
                noticeString += selectedPeriod + "天内有效，过期需更换密码重启";
                notice2View.setVisibility(View.VISIBLE);
            }else{
                notice2View.setVisibility(View.GONE);
            }
        }
        // The bottom notice is hidden both for status-2 verification and for prolong, since
        // neither sets a new period.
        noticeView.setVisibility(isYoungModeOn ||prolong ? View.GONE : View.VISIBLE);
        noticeView.setText(noticeString);
        notice2View.setTextColor(Color.parseColor(""));
        noticeView.setTextColor(Color.parseColor(""));
        // Focusing and opening the soft keyboard run 200 ms later through the handler, on a later
        // main-thread turn. If onDestroy clears the handler first, they are dropped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) passwordView.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                passwordView.requestFocus();
                imm.showSoftInput(passwordView, 0);
            }
        }, 200);
    }

    /**
     * Back from the title bar hides the keyboard before finishing. Both the back icon and
     * swipe-back are gated by isBackAllowed, evaluated once here.
     */
    private void setupTitle() {
        enableTitleDelegate();
        getTitleDelegate().setMenuVisible(false);
        initDelegates();
        getTitleDelegate().setTitle("");
        getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.BackClickListener() {
            @Override
            public void onBackClick(View view) {
                hideSoftInput();
                finish();
            }
        });
        getTitleDelegate().applyPlainStyle();
        getTitleDelegate().setTitleColor(getResources().getColor(R.color.color_232C3D));
        getTitleDelegate().setBackIcon(R.drawable.ic_child_back_gray);
        getTitleDelegate().getBackView().setColorFilter(null);
        getTitleDelegate().setBackVisibility(isBackAllowed() ? View.VISIBLE : View.GONE);
        setSwipeBackEnabled(isBackAllowed());
    }



    /**
     * Returns false only when youth mode is on and the live status is 2. Example: on with status 1
     * returns true; on with status 2 returns false.
     */
    private boolean isBackAllowed() {
        return !YoungModeManager.isYoungModeOn() || YoungModeManager.getModeStatus() != 2;
    }

    /**
     * The back key is always consumed. When back is not allowed it does nothing, so the default
     * back handling never runs in that state.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isBackAllowed()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Besides looking up views, this sets the HTML night-time notice and builds the vertical
     * period list with its initial selection.
     */
    private void findViews() {
        this.tipView = (TextView) findViewById(R.id.parental_pattern_setting_tip);
        this.tipsView = (TextView) findViewById(R.id.night_mode_tips);
        String content = "青少年模式开启中，为了保障未成年人充足睡眠，小星音乐<font color=\"#F4820E\">每日22点~次日6点期间无法使用</font>，或由监护人输入密码后继续使用";
        tipsView.setText(Html.fromHtml(content));
        this.passwordView = (PasswordEditText) findViewById(R.id.parental_pattern_setting_pwd_view);
        this.noticeView = (TextView) findViewById(R.id.parental_pattern_setting_notice);
        this.notice2View = (TextView) findViewById(R.id.parental_pattern_setting_notice2);
        this.appealView = findViewById(R.id.young_mode_appeal);
        this.inputLayout = (LinearLayout) findViewById(R.id.parental_pattern_input_pwd_layout);
        this.timeLayout = (RelativeLayout) findViewById(R.id.parental_pattern_select_time_layout);
        this.finishButton = (KGCommonButton) findViewById(R.id.parental_pattern_select_time_finish_btn);
        this.timeList = (KGRecyclerView) findViewById(R.id.parental_pattern_time_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.timeList.setLayoutManager(layoutManager);
        this.timeAdapter = new ParentalTimeAdapter(this);
        this.timeList.setAdapter(timeAdapter);

        // The default must be set before the adapter receives it, so the unlimited option is
        // marked at first display.
        this.selectedPeriod = Integer.MAX_VALUE;
        // Day counts offered, with Integer.MAX_VALUE as the last entry. The rest of the activity
        // treats it as having no validity period.
        this.timeOptions.add(30);
        this.timeOptions.add(90);
        this.timeOptions.add(180);
        this.timeOptions.add(Integer.MAX_VALUE);
        this.timeAdapter.setSelectedPeriod(selectedPeriod);
        this.timeAdapter.setData(this.timeOptions);
        // Declared final because the item listener below captures it. It is visible only while the
        // Integer.MAX_VALUE option is selected.
        final TextView pwdTipsView = (TextView) findViewById(R.id.parental_pattern_pwd_tips);
        pwdTipsView.setVisibility(selectedPeriod == Integer.MAX_VALUE ? View.VISIBLE : View.GONE);
        this.timeList.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                try {
                    DataCollector.getInstance().trackItemClick(parent, view, position, id);
                } catch (Throwable e) {}
                onItemSelected(parent, view, position, id);
            }

            // The tapped position maps to a value through the adapter. Example: position 1 yields
            // 90, which hides pwdTipsView and redraws the list with 90 marked.
            public void onItemSelected(KGRecyclerView parent, View view, int position, long id) {
                selectedPeriod = timeAdapter.getItem(position);
                timeAdapter.setSelectedPeriod(selectedPeriod);
                pwdTipsView.setVisibility(selectedPeriod == Integer.MAX_VALUE ? View.VISIBLE : View.GONE);
                timeAdapter.notifyDataSetChanged();
            }
        });
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * 有青少年模式时 显示申诉入口
     */
    private void showAppealEntry() {
        // The click listener is replaced on each call. A tap logs the appeal event and opens
        // ParentalPatternTipsActivity.
        appealView.setVisibility(View.VISIBLE);
        appealView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {}
                onAppealClick(v);
            }

            public void onAppealClick(View v) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.APPEAL_CLICK));
                startActivity(new Intent(ParentalPatternSettingActivity.this, ParentalPatternTipsActivity.class));
            }
        });
    }

    /**
     * Clears the back icon's color filter again after a skin change, as setupTitle does.
     */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        getTitleDelegate().getBackView().setColorFilter(null);
    }

    /**
     * Three outcomes: close when the mode is active and this is neither prolong nor status 2;
     * verify when it is prolong or status 2; otherwise run the two-entry setup.
     */
    @Override
    public void onPasswordFull(final String input) {
        // An empty input is ignored, and no state changes.
        if (TextUtils.isEmpty(input))  return;

        if (EnvironmentHelper.isYoungModeOpen() && !EnvironmentHelper.isYoungModeExpired()) {
            if (!prolong && !isYoungModeOn) {
                isClosing = true;//关闭
                closeYoungModeFlow(input);
            } else {
                showVerifyProgress();
                openYoungModeFlow(input);
            }
        } else {
            // Setup needs two identical entries. The first is held in the password field, and the
            // second is compared against it.
            isClosing = false;//开启
            // First entry: after 300 ms it is stored and the view is cleared, ready for the
            // confirmation entry.
            if (TextUtils.isEmpty(password)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        password = input;
                        passwordView.setText("");
                        tipView.setText("");
                    }
                }, 300);
            } else if (password.equals(input)) {
                enableYoungMode(input, selectedPeriod);
                TraceTaskSender.send(
                        new EasyTraceTask2(EasyTraceEvents.OPEN_YOUNG_MODE).setFt("开启青少年模式")
                        .setSvar1(selectedPeriod == Integer.MAX_VALUE ? "" : selectedPeriod + ""));
            } else {
                // On a mismatch the stored first entry is cleared, so both entries must be typed
                // again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        password = "";
                        ToastUtils.show(getActivity(), "两次密码输入不一致");
                        tipView.setText("");
                        passwordView.setText("");
                    }
                }, 300);
            }
        }
    }

    /**
     * Refuses to start without a network. It then fetches mode info and routes by the Boolean:
     * TRUE goes to the family request, FALSE to the legacy request, and null ends with a toast and
     * a reset.
     */
    private void closeYoungModeFlow(final String input) {
        if (!DisplayUtils.isNetworkAvailable()) {
            ToastUtils.show(getActivity(), "根据政策要求，青少年开关信息需要同步到云端，请联网后重试");
            resetPasswordInput();
            return;
        }
        showVerifyProgress();
        YoungModeManager.fetchYoungModeInfo(new YoungModeManager.YoungModeCallback() {
            @Override
            public void onResult(Boolean v2, FamilyInfo info) {
                if (Boolean.TRUE.equals(v2)) {
                    closeYoungModeV2(input, info);
                } else if (Boolean.FALSE.equals(v2)) {
                    closeYoungModeRequest(input);
                } else {
                    dismissProgressDialog();
                    ToastUtils.show(getActivity(), "");
                    resetPasswordInput();
                }
            }
        });
    }

    /**
     * 关闭青少年模式请求
     *
     * @param password 密码
     */
    public void closeYoungModeRequest(String password) {
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the handlers can update views.
        new YoungModeApi().saveYoungModePassword(2, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleResponse>() {
                    @Override
                    public void call(SimpleResponse simpleResponse) {
                        handleResponse(simpleResponse);
                    }

                    public void handleResponse(SimpleResponse simpleResponse) {
                        dismissProgressDialog();
                        // Success needs both a non-null response and status 1. Anything else
                        // toasts and clears the input, leaving the activity open.
                        if (simpleResponse != null && simpleResponse.getStatus() == 1) {
                            disableYoungModeAndExit();
                            return;
                        }
                        String msg = "";
                        if (null != simpleResponse) {
                            if (simpleResponse.getErrcode() == 10033) {
                                msg = "";
                            } else if (simpleResponse.getErrcode() == 10031) {
                                msg = "";
                            } else if (simpleResponse.getErrcode() == 10032) {
                                msg = "";
                            }
                        }
                        ToastUtils.show(getActivity(), msg);
                        resetPasswordInput();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Any request failure is logged, then the progress dialog is dismissed and the
                    // input reset.
                    public void handleError(Throwable err) {
                        DebugLog.e(err);
                        dismissProgressDialog();
                        showRequestError();
                    }
                });
    }

    /**
     * The password is checked locally first: the input's hash is compared with the matching child
     * entry's stored hash. The server update is only sent when they are equal.
     */
    private void closeYoungModeV2(String inputPassword, FamilyInfo info) {
        FamilyInfo.ChildInfo match = YoungModeManager.findMatchingEntry(info.getChildren());
        String inputHash = YoungModeManager.hashPassword(inputPassword);
        String storedHash = (match != null) ? match.childModePasswd : null;
        if (!NumberFormatUtils.textEquals(inputHash, storedHash)) {
            ToastUtils.showText(getApplicationContext(), "");
            dismissProgressDialog();
            resetPasswordInput();
            return;
        }
        // The raw password goes with enabled=false; the hash was only used for the local
        // comparison.
        FamilyApi.updateChildMode(EnvironmentHelper.getUserId(), EnvironmentHelper.getUserToken(),
                info.getFamilyId(), false, inputPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResponse<YoungModeInfo>>() {
            @Override
            public void call(BaseResponse<YoungModeInfo> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseResponse<YoungModeInfo> response) {
                dismissProgressDialog();
                // A null response counts as failure, the same as a non-success one.
                if (response != null && response.isSuccess()) {
                    disableYoungModeAndExit();
                    return;
                }
                showRequestError();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable err) {
                DebugLog.e(err);
                dismissProgressDialog();
                showRequestError();
            }
        });
    }

    /**
     * Local prefs are cleared and the manager flag turned off before finishing. The isFinishing
     * guard avoids a second finish if a close event or the poll already ended the activity.
     */
    private void disableYoungModeAndExit() {
        ToastUtils.show(getActivity(), "青少年模式已关闭");
        YoungModePrefs.getInstance().clear();
        YoungModeManager.setYoungModeEnabled(false);
        if (!isFinishing()) finish();
    }

    /**
     * Shared failure path for the close requests: a toast, then the dialog is dismissed and the
     * input cleared.
     */
    private void showRequestError() {
        ToastUtils.show(getActivity(), "");
        resetPasswordInput();
    }

    /**
     * 验证青少年模式密码流程
     * @param input  密码
     */
    public void openYoungModeFlow(final String input) {
        // Same network gate as closing. The progress dialog was already shown by onPasswordFull.
        if (!DisplayUtils.isNetworkAvailable()) {
            ToastUtils.show(getActivity(), "根据政策要求，青少年开关信息需要同步到云端，请联网后重试");
            resetPasswordInput();
            return;
        }
        // Verification uses the same TRUE/FALSE/null routing: a local hash check for family info,
        // or a server check otherwise.
        YoungModeManager.fetchYoungModeInfo(new YoungModeManager.YoungModeCallback() {
            @Override
            public void onResult(Boolean v2, FamilyInfo info) {
                if (Boolean.TRUE.equals(v2)) {
                    verifyPasswordThenExit(input, info);
                } else if (Boolean.FALSE.equals(v2)) {
                    verifyYoungModePassword(input);
                } else {
                    dismissProgressDialog();
                    ToastUtils.show(getActivity(), "");
                    resetPasswordInput();
                }
            }
        });
    }

    /**
     * 验证青少年模式密码请求
     *
     * @param password 密码
     */
    private void verifyYoungModePassword(String password) {
        // The server verifies the password; its reply is handled on the main thread.
        new YoungModeApi().verifyPassword(password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyYoungModePwdResponse>() {
                    @Override
                    public void call(VerifyYoungModePwdResponse verifyYoungModePasswordResponse) {
                        handleResponse(verifyYoungModePasswordResponse);
                    }

                    public void handleResponse(VerifyYoungModePwdResponse verifyYoungModePasswordResponse) {
                        dismissProgressDialog();
                        String msg = "";
                        if(verifyYoungModePasswordResponse == null){
                            ToastUtils.show(getActivity(), "");
                            resetPasswordInput();
                            return;
                        }
                        // Only status 1 with non-null data and a result of 1 unlocks. Every other
                        // combination toasts and clears the input.
                        if (1 == verifyYoungModePasswordResponse.getStatus() && verifyYoungModePasswordResponse.getData() != null) {
                            if (verifyYoungModePasswordResponse.getData().getResult() == 1) {
                                finishWithModeChange();
                                return;
                            } else if (verifyYoungModePasswordResponse.getData().getResult() != 0) {
                                msg = "";
                            }
                        } else if (verifyYoungModePasswordResponse.getErrcode() != 10033) {
                            msg = "";
                        }
                        ToastUtils.show(getActivity(), msg);
                        resetPasswordInput();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable err) {
                        dismissProgressDialog();
                        DebugLog.e(err);
                        ToastUtils.show(getActivity(), "");
                        resetPasswordInput();
                    }
                });
    }

    /**
     * A local check against the matching child entry's stored hash. A missing entry or a null
     * stored hash fails. resetPasswordInput also dismisses the progress dialog on these paths.
     */
    private void verifyPasswordThenExit(String inputPassword, FamilyInfo info) {
        FamilyInfo.ChildInfo match = YoungModeManager.findMatchingEntry(info.getChildren());
        if (match == null) {
            ToastUtils.show(KGCommonApplication.getContext(), "");
            resetPasswordInput();
            return;
        }
        String stored = match.childModePasswd;
        String inputHash = YoungModeManager.hashPassword(inputPassword);
        // 验证密码
        if (stored != null && stored.equals(inputHash)) {
            dismissProgressDialog();
            finishWithModeChange();
            return;
        }
        ToastUtils.show(KGCommonApplication.getContext(), "");
        resetPasswordInput();
    }

    /**
     * 开启青少年模式
     * @param passWord 密码
     * @param limitDate 限制时间
     */
    private void enableYoungMode(final String passWord, final int limitDate) {
        // Opening shares the network gate; on failure, the first setup entry stays in password for
        // the next attempt.
        if (!DisplayUtils.isNetworkAvailable()) {
            ToastUtils.show(getActivity(), "根据政策要求，青少年开关信息需要同步到云端，请联网后重试");
            resetPasswordInput();
            return;
        }
        showVerifyProgress();
        // Routes to the family request on TRUE and the legacy save on FALSE; null ends in a toast
        // and a reset.
        YoungModeManager.fetchYoungModeInfo(new YoungModeManager.YoungModeCallback() {

            @Override
            public void onResult(Boolean v2, FamilyInfo info) {
                if (Boolean.TRUE.equals(v2)) {
                    openYoungModeV2Request(passWord, info);
                } else if (Boolean.FALSE.equals(v2)) {
                    openYoungModeV1Request(passWord);
                } else {
                    dismissProgressDialog();
                    ToastUtils.show(getActivity(), "");
                    resetPasswordInput();
                }
            }
        });
    }


    private void openYoungModeV1Request(String password) {
        // The reply is handled on the main thread. Status 1 enables and finishes; error code 10031
        // gets the already-open toast, and any other code gets the generic one.
        new YoungModeApi().saveYoungModePassword(1, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleResponse>() {
                    @Override
                    public void call(SimpleResponse simpleResponse) {
                        handleResponse(simpleResponse);
                    }

                    public void handleResponse(SimpleResponse simpleResponse) {
                        dismissProgressDialog();
                        if (simpleResponse.getStatus() == 1) {
                            finishWithModeOpen();
                        } else {
                            if (simpleResponse.getErrcode() == 10031) {
                                ToastUtils.show(ParentalPatternSettingActivity.this, "已开启过青少年模式，不需要重复开启");
                            } else {
                                ToastUtils.show(getActivity(), "");
                            }
                            resetPasswordInput();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable err) {
                        if (DebugLog.DEBUG) DebugLog.log("", "openYoungModeV1 call: err:" + err);
                        dismissProgressDialog();
                        showOpenError();
                    }
                });
    }

    /**
     * Sends the raw password with enabled=true to the family service; no local hash check is made
     * on this path.
     */
    private void openYoungModeV2Request(String password, FamilyInfo info) {
        FamilyApi.updateChildMode(EnvironmentHelper.getUserId(), EnvironmentHelper.getUserToken(),
                info.getFamilyId(), true, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResponse<YoungModeInfo>>() {
            @Override
            public void call(BaseResponse<YoungModeInfo> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseResponse<YoungModeInfo> response) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    finishWithModeOpen();
                } else {
                    showOpenError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable err) {
                if (DebugLog.DEBUG) DebugLog.log("", "openYoungModeV2 call: err:" + err);
                dismissProgressDialog();
                showOpenError();
            }
        });
    }

    /**
     * Only the manager flag is set here; unlike the close path, prefs are not cleared.
     */
    private void finishWithModeOpen() {
        YoungModeManager.setYoungModeEnabled(true);
        if (!isFinishing()) finish();
    }

    /**
     * Shared failure path for the open requests; the toast uses the application context.
     */
    private void showOpenError() {
        ToastUtils.show(KGCommonApplication.getContext(), "");
        resetPasswordInput();
    }

    /**
     * Reads the live status, not the snapshot, and calls the verified-password handler for status
     * 2 or 1. Any other status just finishes.
     */
    private void finishWithModeChange(){
        if (YoungModeManager.getModeStatus() == 2) {
            YoungModeManager.onPasswordVerifiedMode2();
        } else if (YoungModeManager.getModeStatus() == 1) {
            YoungModeManager.onPasswordVerifiedMode1();
        }
        if (!isFinishing()) finish();
    }

    /**
     * The dialog is dismissed at once, and the text is cleared 300 ms later through the handler.
     * The stored first setup entry is not touched.
     */
    private void resetPasswordInput(){
        dismissProgressDialog();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordView.setText("");
            }
        }, 300);

    }

    /**
     * 展示验证
     */
    private void showVerifyProgress(){
        // prolong takes priority. Otherwise isClosing chooses between the closing and opening
        // messages.
        if(prolong){
            showProgressDialog(104014442, 0x29, false, "验证中，请稍候");
        }else if(isClosing ){
            showProgressDialog(104014442, 0x29, false, "关闭中，请稍候");
        }else {
            showProgressDialog(104014442, 0x29, false, "开启中，请稍候");
        }
    }

    /**
     * EventBus delivers this on the main thread because of the method name; any ActivityCloseEvent
     * finishes the page.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ActivityCloseEvent event) {
        finish();
    }


    /**
     * Removing before sending keeps a single pending 0x11 poll, even after repeated resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(null != handler && isYoungModeOn){
            handler.removeMessages(0x11);
            handler.sendEmptyMessage(0x11);
        }
    }

    /**
     * 青少年模式开启期间每30秒检查一次状态，状态变化后关闭页面
     */
    static class ActivityHandler extends MainThreadHandler {
        /**
         * A static handler holding a weak reference lets queued messages run without keeping a
         * destroyed activity alive.
         */
        WeakReference<ParentalPatternSettingActivity> activityRef;
        public ActivityHandler(ParentalPatternSettingActivity activity) {
            // Bound to the main looper, so finish() and the rescheduling run on the UI thread.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // Once the activity is collected or finishing, the message is ignored and nothing is
            // rescheduled, which ends the poll.
            ParentalPatternSettingActivity activity = activityRef != null ? activityRef.get() : null;
            if(null != activity && !activity.isFinishing()) {
                if(msg.what == 0x11){
                    // Clears any duplicate 0x11 before deciding, so only one check stays queued.
                    removeMessages(0x11);
                    if(YoungModeManager.getModeStatus() == 2){
                        // While the live status stays 2, the check repeats every 30 000 ms. Any
                        // other status finishes the page; a change to 1, for example, closes it
                        // within 30 seconds.
                        sendEmptyMessageDelayed(0x11,30 * 1000);
                    }else{
                        activity.finish();
                    }
                }
            }
        }
    }

}
