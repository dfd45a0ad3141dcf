/*
 * A bottom or side dialog for the playback sleep timer: the user picks one of five rows (off, 5
 * minutes, 10 minutes, or stop after 2 or 5 songs, with "animations" instead of songs in MV mode),
 * one of two finish-mode radio buttons, and a stop-after-song switch. onCreate binds views,
 * restores state from EnvManager and SettingsManager in loadSettings, then paints it through
 * refreshState, whose tickHandler redraws the countdown once a second. Row clicks go through
 * applySelection, which persists the choice, schedules or cancels the alarm and posts an
 * AlarmStateEvent. alarmReceiver resets the dialog when the alarm service reports a stop. The
 * receiver registered in onCreate is released in closeDialog, which dismiss calls.
 */
package com.zaltatro.android.app.sleepcountdown;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.event.AlarmStateEvent;
import com.zaltatro.android.common.widget.KGSlideMenuSkinLayout;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.statistics.bi.BiTraceSender;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.reporter.EasyTraceReporter;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.ipc.core.alarm.AlarmServiceUtil;
import com.zaltatro.framework.service.ipc.core.alarm.AlarmStateManager;
import com.zaltatro.framework.service.ipc.core.alarm.AlarmTimeFormatter;
import com.zaltatro.framework.setting.record.SettingLogger;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

public class SleepCountdownDialog extends KGDialog {
    /**
     * Its checked state mirrors stopAfterSong. A click flips it and writes the new value to both
     * SettingsManager and AlarmServiceUtil.
     */
    private KGSlideMenuSkinLayout stopSwitch;
    /**
     * Holds the two buttons in radioIds. The index of the checked button becomes finishMode.
     */
    private RadioGroup durationGroup;
    private LinearLayout container;
    private LinearLayout closeLayout;
    private TextView timeText;
    private TextView hintText;
    /**
     * Index into itemIds and the label arrays: 0 is off, 1 and 2 are minute presets, and 3 and 4
     * are song counts. isCustomDuration treats 5 as custom. applySelection sets -1 when the
     * clicked id is not in itemIds.
     */
    private int selectedPosition;
    /**
     * Filled by loadSettings from the stored custom duration and read only when the position is
     * custom.
     */
    private int minutes;
    private int seconds = -1;
    private boolean isMvMode = false;
    private boolean isPlayingBar = false;
    /**
     * View id of the last clicked row. refreshState and applySelection turn it back into a
     * position by scanning itemIds.
     */
    private int selectedViewId;
    /**
     * True while a countdown runs. refreshState uses it to decide whether tickHandler keeps
     * posting.
     */
    private boolean timerActive;
    /**
     * Each message redraws the text and reposts itself one second later, so once started it loops
     * until removeCallbacksAndMessages(null) is called in refreshState, applySelection or
     * closeDialog.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshTimerText(false);
            tickHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    };
    /**
     * Index-aligned with both label arrays and with the five-slot checkIcons and itemTitles
     * arrays.
     */
    private int[] itemIds = {R.id.hg7, R.id.hg8, R.id.hg9, R.id.hgc, R.id.hgd};
    private String[] itemLabels = {"不开启", "5分钟", "10分钟", "2首歌停止", "5首歌停止"};
    private String[] mvItemLabels = {"不开启", "5分钟", "10分钟", "2部动画后暂停", "5部动画后暂停"};
    private int headlineColor;
    private int secondaryColor;
    private ImageView[] checkIcons = new ImageView[5];
    private TextView[] itemTitles = new TextView[5];
    private int primaryColor;
    /**
     * Position in this array is the finishMode value. Mode 1 makes the texts say the app will exit
     * rather than stop.
     */
    private int[] radioIds = {R.id.hgf, R.id.hgg};
    /**
     * Indexed by selectedPosition in getDurationMillis. Index 0 yields 0, which sends
     * applySelection to its off branch, and indexes 1 and 2 give the 5 and 10 minutes named in the
     * labels.
     */
    private int[] presetMinutes = {0, 5, 10, 30, 60, Integer.MAX_VALUE};
    /**
     * While true, the radio group listener ignores check changes and neither colours nor persists.
     */
    private boolean suppressCheckChange = false;
    private int finishMode;
    private boolean stopAfterSong;
    /**
     * A stop or click-next broadcast always clears the timer and falls back to row 0. A timer
     * broadcast with alarm_time 0 does so only when from_dialog is true, and also clears the
     * stored position for the current mode. cancelAlarm here never sets from_dialog, so this
     * dialog's own cancels are ignored.
     */
    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("music_alarm_stop_action".equals(action) || "music_alarm_click_next_after_timing".equals(action)) {
                timerActive = false;
                selectedPosition = 0;
                refreshState();
                return;
            }
            // getIntExtra defaults to -1, so an intent without alarm_time never matches.
            if ("com.zaltatro.android.action.sleep.alarm.timer".equals(action) && intent.getIntExtra("alarm_time", -1) == 0) {
                boolean fromDialog = intent.getBooleanExtra("from_dialog", false);
                if (fromDialog) {
                    if (KGLog.isDebug()) {
                        KGLog.logDebug("SleepAlarm", "收到来自弹窗的取消操作");
                    }
                    if (isMvMode) {
                        EnvManager.setMvAlarmSelectedPosition(Integer.valueOf(-1));
                    } else {
                        EnvManager.setMusicAlarmSelectedPosition(-1);
                    }
                    timerActive = false;
                    selectedPosition = 0;
                    refreshState();
                }
            }
        }
    };

    /**
     * A source of "MV" switches on MV mode, and "playingBar" only changes the tag sent with click
     * statistics. Colours are read from the skin once. primaryColor -1 is opaque white as an ARGB
     * int. configWindow runs last because it reads isMvMode.
     */
    public SleepCountdownDialog(Context context, String source){
        super(context);
        isMvMode = "MV".equals(source);
        isPlayingBar = "playingBar".equals(source);
        this.headlineColor = SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT);
        this.secondaryColor = SkinColorUtils.applyAlpha(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT), 0.5f);
        this.primaryColor = isMvMode ? -1 : SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
        configWindow(context);
    }

    @Override
    protected void onCreate(Bundle bundle){
        // bindViews must run before refreshState, which touches the views. selectedViewId is
        // derived from the loaded position so that refreshState's scan maps it back to the same
        // index.
        super.onCreate(bundle);

        bindViews();
        loadSettings();

        if (selectedPosition >= 0 && selectedPosition < itemIds.length) {
            selectedViewId = itemIds[selectedPosition];
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("music_alarm_stop_action");
        filter.addAction("music_alarm_click_next_after_timing");
        filter.addAction("com.zaltatro.android.action.sleep.alarm.timer");
        // Registered only here and released in closeDialog.
        BroadcastHelper.registerReceiver(alarmReceiver, filter);
        refreshState();

        // The dialog has no button row. Hiding it and calling applyNoButtonMode leaves only the
        // title and content.
        getTitleArea().setMinimumHeight(DisplayUtils.dpToPx(55.0f));
        getButtonArea().setVisibility(View.GONE);
        applyNoButtonMode();
        setTitleDividerVisible(false);

        findViewById(R.id.b5m).setVisibility(View.GONE);

    }

    /**
     * In MV mode the dialog becomes a 201dp-wide side panel with a 0.4 dim, its own slide
     * animation and a dark rounded background in place of the default one. Otherwise the base
     * configuration applies.
     */
    @Override
    protected void configWindow(Context context){
        if (isMvMode){
            if (KGLog.DEBUG){
                KGLog.logInfo("sleep_alarm_mv","mvAlarm dialog config");
            }
            Window window = getWindow();
            window.getDecorView().setPadding(0,0,0,0);
            window.setDimAmount(0.4f);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils.dpToPx(201.0f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //更新layoutparams
            window.setAttributes(params);
            window.setGravity(8388613);
            window.setWindowAnimations(com.zaltatro.common.R.style.SideDialogShowStyle);
            useDefaultBackground = false;
            updateBackground(BackgroundDrawableBuilder.create().setColor(mContext.getResources().getColor(com.zaltatro.common.R.color.black_75)).
            setCorners(DisplayUtils.dpToPx(30.0f),0.0f,DisplayUtils.dpToPx(30.0f),0.0f).build());
        } else {
            super.configWindow(context);
        }
    }

    /**
     * Dismisses first and only logs when the owning Activity is finishing. It then unregisters the
     * receiver and drops pending ticks, so a dismissed dialog stops redrawing.
     */
    public void closeDialog(){
        super.dismiss();
        if (mContext instanceof Activity && ((Activity)mContext).isFinishing()){
            SettingLogger.log("musicAlarmdialog", "页面正在死亡，无法消失。pid:" + DisplayUtils.getPid() + "--- context:" + mContext);
        }
        SettingLogger.log("musicAlarmdialog", "关闭定时关闭对话框。pid:" + DisplayUtils.getPid() + "--- context:" + mContext);
        BroadcastHelper.unregisterReceiver(alarmReceiver);
        tickHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows through the base class and logs if the Activity is already finishing.
     */
    public void showDialog(){
        super.show();
        if (mContext instanceof Activity && ((Activity)mContext).isFinishing()){
            SettingLogger.log("musicAlarmdialog", "页面正在死亡，无法显示。pid:" + DisplayUtils.getPid() + "--- context:" + mContext);
        }
    }

    /**
     * timerActive needs time remaining plus a stored position (music >= 0, or MV > 0). The
     * position falls back to 0 when negative or when no timer runs. A stored 3 or 4 is then
     * restored anyway, since song-count modes cancel the timed alarm. Example: stored music 3 with
     * 0 ms remaining gives timerActive false and position 0, then 3. A stored 1 with 0 ms
     * remaining stays 0.
     */
    private void loadSettings(){
        timerActive = AlarmServiceUtil.getRemainingTime() > 0L &&
        (EnvManager.getMusicAlarmSelectedPosition() >= 0 || EnvManager.getMvAlarmSelectedPosition() > 0);
        selectedPosition = isMvMode ? EnvManager.getMvAlarmSelectedPosition() : EnvManager.getMusicAlarmSelectedPosition();
        if(selectedPosition < 0 || !timerActive){
            selectedPosition = 0;
        }
        if (isMvMode) {
            selectedPosition = EnvManager.getMvAlarmSelectedPosition() >= 3 && EnvManager.getMvAlarmSelectedPosition() <= 4 ? EnvManager.getMvAlarmSelectedPosition() : selectedPosition;
        } else {
            selectedPosition = EnvManager.getMusicAlarmSelectedPosition() >= 3 && EnvManager.getMusicAlarmSelectedPosition() <= 4 ? EnvManager.getMusicAlarmSelectedPosition() : selectedPosition;
        }
        // Splits the stored custom duration, e.g. 125 gives minutes 2 and seconds 5. A
        // non-positive value gives 0 and 1.
        long durationTime = SettingsManager.getInstance().getCustomAlarmDuration();
        if(durationTime > 0L){
            minutes = (int)(durationTime / 60L);
            seconds = (int)(durationTime % 60L);
        } else {
            minutes = 0;
            seconds = 1;
        }
        finishMode = SettingsManager.getInstance().getAlarmFinishMode();
        stopAfterSong = SettingsManager.getInstance().isStopAfterSong();
    }

    /**
     * With forceHidden, or when the timer has ended (negative time or position 0 or below) and no
     * song end is awaited, only the not-enabled hint shows. When a song end is awaited with no
     * song time left, a finish label shows alone. Otherwise the song time (while waiting) or the
     * total time is formatted, followed by a hint that depends on finishMode.
     */
    private void refreshTimerText(boolean forceHidden){
        if(forceHidden){
            timeText.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("定时关闭功能未开启");
        } else {
            long totalTime = AlarmServiceUtil.getRemainingTime();
            boolean untilSongEnd = AlarmServiceUtil.isWaitingSongEnd();
            long songTime = AlarmServiceUtil.getSongRemainingTime();
            if (totalTime < 0L || selectedPosition <= 0) {
                KGLog.logDebug("SleepAlarm", "闹钟结束");
                if (untilSongEnd){
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(finishMode == 1 ? "播完退出" : "播完停止");
                    hintText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("定时关闭功能未开启");
                }
            } else if (untilSongEnd && songTime <= 0L){
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(finishMode == 1 ? "播完退出" : "播完停止");
                hintText.setVisibility(View.GONE);
            } else {
                String text = AlarmTimeFormatter.format(untilSongEnd ? songTime : totalTime);
                KGLog.logDebug("SleepAlarm", "text : " + text);
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(text);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(finishMode == 1 ? "后，将退出示例音乐" : "后，将停止播放");
            }
        }
    }

    /**
     * While active, it resyncs the position from selectedViewId and posts the next tick. Otherwise
     * it stops ticking. Both branches re-check the radio and switch, then redraw the text and the
     * row highlight.
     */
    private void refreshState(){
        if (timerActive) {
            int size = itemIds.length;
            for (int i = 0; i < size; i ++) {
                if (selectedViewId == itemIds[i]) {
                    selectedPosition = i;
                    break;
                }
            }
            checkDurationRadio();
            stopSwitch.setChecked(stopAfterSong);
            stopSwitch.updateSkin();
            tickHandler.sendEmptyMessageDelayed(1, 1000L);
        } else {
            checkDurationRadio();
            stopSwitch.setChecked(stopAfterSong);
            stopSwitch.updateSkin();
            tickHandler.removeCallbacksAndMessages(null);
        }
        refreshTimerText(false);
        updateItemHighlight();
    }

    /**
     * A negative finishMode falls back to the first button. RadioGroup.check does not call the
     * listener when the id is already checked, so in that case the text colours are applied here
     * directly.
     */
    private void checkDurationRadio(){
        int checkRadioId = finishMode >= 0 ? radioIds[finishMode] : radioIds[0];
        if (checkRadioId == durationGroup.getCheckedRadioButtonId()) {
            for (int radioId : radioIds) {
                RadioButton button = (RadioButton) findViewById(radioId);
                if (checkRadioId == radioId) {
                    button.setTextColor(headlineColor);
                } else {
                    button.setTextColor(secondaryColor);
                }
            }
        }
        durationGroup.check(checkRadioId);
    }

    /**
     * Every click handler first reports to DataCollector inside a try/catch, so a tracking failure
     * cannot block the action.
     */
    private void bindViews(){
        stopSwitch = findViewById(R.id.hgh);
        durationGroup = findViewById(R.id.hge);
        container = findViewById(R.id.hgx);
        closeLayout = findViewById(R.id.hgi);
        // The close row dismisses the dialog. It is hidden in MV mode.
        closeLayout.setOnClickListener((View.OnClickListener) view -> {
            try {
                DataCollector.getInstance().onViewClick(view);
            } catch (Throwable t) {}
            dismiss();
        });
        if (isMvMode) {
            closeLayout.setVisibility(View.GONE);
        }
        timeText = findViewById(R.id.hgy);
        hintText = findViewById(R.id.hgz);
        stopSwitch.setSpecialPagePaletteEnable(true);
        stopSwitch.setUseAlphaBg(false);
        stopSwitch.updateSkin();
        stopSwitch.setOnClickListener((View.OnClickListener) view -> {
            try {
                DataCollector.getInstance().onViewClick(view);
            } catch (Throwable t) {}
            // Flips the switch and reads the value back, so stopAfterSong matches what is
            // displayed.
            stopSwitch.setChecked(!stopSwitch.isChecked());
            stopAfterSong = stopSwitch.isChecked();
            stopSwitch.updateSkin();
            SettingsManager.getInstance().setStopAfterSong(stopAfterSong);
            AlarmServiceUtil.setStopAfterSong(stopAfterSong);
        });
        // Each row's height, label and text size depend on the mode. A click records the row's id,
        // applies the choice, then repaints the check marks.
        for (int i = 0; i < itemIds.length; i++) {
            View itemView = findViewById(itemIds[i]);
            itemView.getLayoutParams().height = DisplayUtils.dpToPx(isMvMode ? 42.0f : 60.0f);
            TextView titleText = itemView.findViewById(R.id.esf);
            titleText.setText(isMvMode ? mvItemLabels[i] : itemLabels[i]);
            titleText.setTextSize(1, isMvMode ? 13.0f : 16.0f);
            itemTitles[i] = titleText;
            ImageView checkView = itemView.findViewById(R.id.esh);
            if (isMvMode) {
                checkView.setPadding(DisplayUtils.dpToPx(5.0f),DisplayUtils.dpToPx(5.0f),DisplayUtils.dpToPx(5.0f),DisplayUtils.dpToPx(5.0f));
            }
            checkIcons[i] = checkView;
            itemView.setOnClickListener((View.OnClickListener) view -> {
                try {
                    DataCollector.getInstance().onViewClick(view);
                } catch (Throwable t) {}
                selectedViewId = view.getId();
                applySelection();
                updateItemHighlight();
            });
        }
        // An empty drawable replaces the radio indicator, so the choice shows only through text
        // colour.
        for (int radioId : radioIds) {
            ((RadioButton) findViewById(radioId)).setButtonDrawable(new BitmapDrawable());
        }
        // position counts the non-matching buttons seen before the match. Checking the second
        // button passes the first (position 1), so finishMode becomes 1, which is then persisted
        // and sent to the alarm service.
        durationGroup.setOnCheckedChangeListener((group, checkedId) -> {
            try {
                DataCollector.getCheckedChangeTracker().onCheckedChanged(group, checkedId);
            } catch (Throwable t) {}
            if (checkedId != -1 && !suppressCheckChange) {
                int position = 0;
                for (int radioId : radioIds) {
                    RadioButton button = (RadioButton) findViewById(radioId);
                    if (radioId == checkedId) {
                        finishMode = position;
                        button.setTextColor(headlineColor);
                    } else {
                        position++;
                        button.setTextColor(secondaryColor);
                    }
                }
                SettingsManager.getInstance().setAlarmFinishMode(finishMode);
                AlarmServiceUtil.setFinishMode(finishMode);
            }
        });
        // MV mode recolours one background, shrinks the title to 14sp in white, and shows the
        // header view.
        View header = findViewById(R.id.hgj);
        if (isMvMode) {
            BackgroundDrawableBuilder.create().setColor(getContext().getResources().getColor(R.color.zn)).applyTo(findViewById(R.id.hg6));
            ((TextView) getTitleArea().findViewById(com.zaltatro.uilib.R.id.title)).setTextSize(1, 14.0f);
            ((TextView) getTitleArea().findViewById(com.zaltatro.uilib.R.id.title)).setTextColor(-1);
            header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the row at selectedPosition gets a visible check and the headline colour. A position of
     * -1 leaves every row unmarked. Null slots are skipped.
     */
    private void updateItemHighlight(){
        for (int i = 0; i < checkIcons.length; i++) {
            if (checkIcons[i] != null) {
                checkIcons[i].setVisibility(selectedPosition == i ? View.VISIBLE : View.GONE);
            }
        }
        for (int i = 0; i < itemTitles.length; i++) {
            if (itemTitles[i] != null) {
                itemTitles[i].setTextColor(selectedPosition == i ? headlineColor : primaryColor);
            }
        }
    }

    /**
     * Preset example: position 2 gives 10 × 60 × 1000 = 600000. Custom position 5 uses minutes ×
     * 60 + seconds before the same × 60 × 1000. A negative position returns 0. The arithmetic is
     * done in int.
     */
    public int getDurationMillis(){
        int durationMinute;
        if (isCustomDuration()) {
            durationMinute = minutes * 60 + seconds;
        } else {
            if (selectedPosition < 0) {
                return 0;
            }
            durationMinute = presetMinutes[selectedPosition];
        }
        return durationMinute * 60 * 1000;
    }

    /**
     * Non-positive durations do nothing. The broadcast carries whole minutes, e.g. 300000 ms gives
     * 300000 / 1000 / 60 = 5.
     */
    private void scheduleAlarm(long durationMillis){
        if (durationMillis > 0L) {
            AlarmServiceUtil.setAlarmTime(durationMillis);
            Intent intent = new Intent("com.zaltatro.android.action.sleep.alarm.timer");
            intent.putExtra("alarm_time", durationMillis / 1000L / 60L);
            BroadcastHelper.sendBroadcast(intent);
        }
    }

    /**
     * Sets the alarm time to zero and broadcasts alarm_time 0 without from_dialog.
     */
    private void cancelAlarm(){
        AlarmServiceUtil.setAlarmTime(0L);
        Intent intent = new Intent("com.zaltatro.android.action.sleep.alarm.timer");
        intent.putExtra("alarm_time", 0);
        BroadcastHelper.sendBroadcast(intent);
    }

    /**
     * Position 5 has no row in itemIds, so no click can produce it.
     */
    private boolean isCustomDuration(){
        return selectedPosition == 5;
    }

    /**
     * Maps the clicked id to a row index, sends a click statistic, then takes one of three
     * branches: timed, song-count or off. Each branch ends in a return or in the final teardown.
     */
    private void applySelection(){
        int index = -1;
        for (int i = 0; i < itemIds.length; i++) {
            if (selectedViewId == itemIds[i]) {
                index = i;
                break;
            }
        }
        selectedPosition = index;

        if (isMvMode) {
            BiTraceSender.send(new TypedTraceRecord(StatEventRegistry.CLICK_20022).put("svar1", mvItemLabels[selectedPosition]));
        } else {
            BiTraceSender.send(new TypedTraceRecord(StatEventRegistry.CLICK_407).put("svar3", isPlayingBar ? "播放列表" : "播放页").
                    put("type", itemLabels[selectedPosition]).put("svar1", KGChildUtil.getChildInfo4BI()));
        }

        // Position 0 has a zero duration, so it falls through to the off branch. A timed choice
        // stores the position, finish mode and switch state, then schedules the alarm. It also
        // records the start and end period and reports the setting.
        if (selectedPosition >= 0 && selectedPosition <= 2 && getDurationMillis() > 0) {
            EnvironmentSettings.getInstance().setInt(169, 0);
            EnvironmentSettings.getInstance().setInt(168, 0);
            boolean isStopAfterSong = stopAfterSong;
            if (isMvMode) {
                EnvManager.setMvAlarmSelectedPosition(Integer.valueOf(selectedPosition));
            } else {
                EnvManager.setMusicAlarmSelectedPosition(selectedPosition);
            }
            AlarmServiceUtil.setStopAfterSong(isStopAfterSong);
            SettingsManager.getInstance().setAlarmFinishMode(finishMode);
            AlarmServiceUtil.setFinishMode(finishMode);
            SettingsManager.getInstance().setStopAfterSong(isStopAfterSong);
            long durationMillis = getDurationMillis();
            long startTime = System.currentTimeMillis();
            EnvManager.setMusicAlarmDuration(durationMillis);
            scheduleAlarm(durationMillis);
            DateUtils2.saveAlarmPeriod(startTime, startTime + durationMillis);
            EasyTraceTask2 viewA = new EasyTraceTask2(EasyTraceEvents.SLEEP_ALARM_SETTING);
            // Sends a custom flag and the whole minutes, e.g. "0,10" for the 10-minute row.
            viewA.setSvar2(((selectedPosition == 5 ? 1 : 0)) + "," + ((int)(durationMillis / 60L / 1000L)));
            viewA.setAbsSvar3(String.valueOf(finishMode));
            viewA.setSvar1(isStopAfterSong ? "1" : "0");
            EasyTraceReporter.report(viewA);
            // The first redraw comes after 300 ms, and each later one after 1000 ms.
            tickHandler.sendEmptyMessageDelayed(1, 300L);
            SharedPreferences.Editor editor = this.getContext().getSharedPreferences("child_sharepref", 0).edit();
            editor.putInt("child_alarm_songs_total", -1);
            editor.apply();
            EnvironmentSettings.getInstance().setInt(169, -1);
            // The event carries -1 and the chosen position.
            EventBus.getDefault().post(new AlarmStateEvent(-1, selectedPosition));
            return;
        }

        // Rows 3 and 4 store types 2 and 5, matching the song counts in their labels, in both
        // settings and in the event. The timed alarm is cancelled and the ticking stops, because
        // these modes have no countdown.
        if (selectedPosition >= 3 && selectedPosition <= 4) {
            if(isMvMode){
                EnvManager.setMvAlarmSelectedPosition(Integer.valueOf(selectedPosition));
            } else {
                EnvManager.setMusicAlarmSelectedPosition(selectedPosition);
            }
            int type = 0;
            if (selectedPosition == 3) {
                type = 2;
            } else if (selectedPosition == 4) {
                type = 5;
            }
            EnvironmentSettings.getInstance().setInt(169, type);
            EnvironmentSettings.getInstance().setInt(168, type);
            EventBus.getDefault().post(new AlarmStateEvent(type, 0));
            cancelAlarm();
            AlarmStateManager.getInstance().reset();
            tickHandler.removeCallbacksAndMessages(null);
            return;
        }


        // Off branch: it reports "off", clears the stored position to -1 and cancels the alarm. It
        // then forces the not-enabled hint, because refreshTimerText(false) would still read the
        // old position.
        EnvironmentSettings.getInstance().setInt(169, 0);
        EnvironmentSettings.getInstance().setInt(168, 0);
        EasyTraceTask2 viewA = new EasyTraceTask2(EasyTraceEvents.SLEEP_ALARM_SETTING);
        viewA.setSvar2("关闭");
        viewA.setAbsSvar3(String.valueOf(finishMode));
        viewA.setSvar1(stopAfterSong ? "1" : "0");
        EasyTraceReporter.report(viewA);
        KGLog.logDebug("SleepAlarm", "关闭闹钟");
        // The toast shows only when a timer was actually running for the current mode, using the
        // same per-mode thresholds as loadSettings.
        if (AlarmServiceUtil.getRemainingTime() > 0L && (isMvMode ? EnvManager.getMvAlarmSelectedPosition() > 0 : EnvManager.getMusicAlarmSelectedPosition() >= 0)) {
            ToastUtils.show(getContext(), "已取消定时关闭");
        }
        EnvironmentSettings.getInstance().setInt(169, -1);
        EventBus.getDefault().post(new AlarmStateEvent(-1, 0));
        if (isMvMode) {
            EnvManager.setMvAlarmSelectedPosition(Integer.valueOf(-1));
        } else {
            EnvManager.setMusicAlarmSelectedPosition(-1);
        }
        cancelAlarm();
        AlarmStateManager.getInstance().reset();
        tickHandler.removeCallbacksAndMessages(null);
        refreshTimerText(true);
    }

    /**
     * Inflates the dialog body, which bindViews then searches for its row, radio and switch views.
     */
    @Override
    protected View createContentView(){
        return getLayoutInflater().inflate(R.layout.ajf, null);
    }

    @Override
    protected View[] createExtraViews(){
        View noShadow = getLayoutInflater().inflate(R.layout.ajd, null);
        return new View[]{noShadow};
    }

    /**
     * Every dismissal goes through closeDialog, so the receiver and ticks are always released.
     * Tracking errors are swallowed.
     */
    @Override
    public void dismiss() {
        try {
            DataCollector.getInstance().onDialogDismiss(this);
        }
        catch (Throwable t) {}
        closeDialog();
    }

    @Override
    public void show() {
        showDialog();
        try {
            DataCollector.getInstance().onDialogShow(this);
        }
        catch (Throwable t) {}
    }
}
