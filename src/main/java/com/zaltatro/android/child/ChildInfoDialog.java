/*
 * A dialog that collects the child's status (pregnant, boy or girl), an age bracket and a text
 * field. It restores their saved values from AppSettings and saves them back on confirm. The six
 * age brackets sit in two RadioGroups, so onAgeSelected clears both groups and checks the tapped
 * one itself to keep a single bracket selected. Confirm is enabled only once a status is chosen
 * and, unless the status is pregnant, an age bracket too. Saving stores the values, reports the
 * state and posts ChildBabyEvent, which refreshes any registered ChildInfoCard.
 */
package com.zaltatro.android.child;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.zaltatro.android.app.widget.SkinRadioButton;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.common.widget.KGAutoCompleteTextView;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.PriorityDialog;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.KGTransButton;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;

/**
 * 宝贝信息填写弹窗
 */
public class ChildInfoDialog extends PriorityDialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * -1 means no status. 0 is pregnant, 1 is boy and 2 is girl, matching the stored childSex.
     */
    private int gender = -1;
    /**
     * -1 means no bracket. Confirming with the pregnant status forces the value back to -1.
     */
    private int ageLevel = -1; // 年龄档位: 2=0-1, 3=1-3, 4=3-6, 5=6-9, 6=9-12, 7=12+

    private RadioGroup statusGroup;
    private RadioGroup ageGroupLow;
    private RadioGroup ageGroupHigh;
    private SkinRadioButton ageRadio0To1;
    private SkinRadioButton ageRadio1To3;
    private SkinRadioButton ageRadio3To6;
    private SkinRadioButton ageRadio6To9;
    private SkinRadioButton ageRadio9To12;
    private SkinRadioButton ageRadio12Plus;
    private KGTransButton confirmButton;
    private KGAutoCompleteTextView nicknameInput;
    private View ageSection;

    public ChildInfoDialog(Context context) {
        super(context, R.style.jo);
        setContentView(R.layout.dj);
        initViews();
        // Touches outside do not cancel, so the dialog closes only through the two close buttons
        // or confirm.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getWindow() != null) {
            // 输入法弹出时平移窗口
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    private void initViews() {
        confirmButton = findViewById(R.id.dag);

        // The status buttons and both close buttons report clicks here. Confirm gets its listener
        // only through updateConfirmState.
        findViewById(R.id.eo2).setOnClickListener(this);
        findViewById(R.id.exv).setOnClickListener(this);
        findViewById(R.id.exi).setOnClickListener(this);
        findViewById(R.id.exj).setOnClickListener(this);
        findViewById(R.id.exk).setOnClickListener(this);
        nicknameInput = findViewById(R.id.exu);
        ageSection = findViewById(R.id.exl);
        statusGroup = findViewById(R.id.exh);
        ageGroupLow = findViewById(R.id.exm);
        ageGroupHigh = findViewById(R.id.exq);
        // 六个年龄单选
        ageRadio0To1 = findViewById(R.id.exn);
        ageRadio1To3 = findViewById(R.id.exo);
        ageRadio3To6 = findViewById(R.id.exp);
        ageRadio6To9 = findViewById(R.id.exr);
        ageRadio9To12 = findViewById(R.id.exs);
        ageRadio12Plus = findViewById(R.id.ext);
        ageRadio0To1.setOnClickListener(this);
        ageRadio1To3.setOnClickListener(this);
        ageRadio3To6.setOnClickListener(this);
        ageRadio6To9.setOnClickListener(this);
        ageRadio9To12.setOnClickListener(this);
        ageRadio12Plus.setOnClickListener(this);
        statusGroup.setOnCheckedChangeListener(this);
        nicknameInput.setOnClickListener(this);
        // Gives the dialog's container a white fill with rounded corners.
        BackgroundDrawableBuilder.create()
                .setCornerRadius(15)
                .setFillColor(Color.WHITE)
                .applyBackground(findViewById(R.id.c_b));
        confirmButton.setBackgroundResource(R.drawable.kg);
        // 恢复已保存的设置
        restoreSettings();
        updateConfirmState();
    }

    private void restoreSettings() {
        // 根据 childSex 恢复状态：
        // 0=怀孕中, 1=男宝(sex=1), 2=女宝(sex=2)
        gender = AppSettings.getInstance().getChildSex();
        // The checked-change listener is already attached, so checking the pregnant button here
        // also runs onCheckedChanged and hides the age section.
        switch (gender) {
            case 0: // 怀孕中
                statusGroup.check(R.id.exk);
                break;
            case 1: // 男宝
                statusGroup.check(R.id.exi);
                break;
            case 2: // 女宝
                statusGroup.check(R.id.exj);
                break;
            case -1:
            default:
                // 未选择
                break;
        }
        // 再恢复年龄档位
        ageLevel = AppSettings.getInstance().getChildAgeGroup();
        // A stored level that has no radio here, such as 1, checks nothing but is still kept in
        // ageLevel.
        switch (ageLevel) {
            case 2:
                ageGroupLow.check(R.id.exn);
                break;
            case 3:
                ageGroupLow.check(R.id.exo);
                break;
            case 4:
                ageGroupLow.check(R.id.exp);
                break;
            case 5:
                ageGroupHigh.check(R.id.exr);
                break;
            case 6:
                ageGroupHigh.check(R.id.exs);
                break;
            case 7:
                ageGroupHigh.check(R.id.ext);
                break;
            case -1:
            default:
                // 未选择年龄
                break;
        }
        // 初始化皮肤状态
        refreshSkins();
        // The value from getChildSchool fills nicknameInput. On confirm, setChildSchool saves it
        // back.
        String school = AppSettings.getInstance().getChildSchool();
        nicknameInput.setText(school);
    }

    private void updateConfirmState() {
        // Examples: gender 1 with ageLevel -1 is disabled; gender 0 with ageLevel -1 is enabled;
        // gender -1 is always disabled. Removing the listener, as well as dimming to 0.3 alpha,
        // makes taps on a disabled button do nothing.
        boolean disable = (gender == -1) || (ageLevel == -1 && gender != 0);
        confirmButton.setOnClickListener(disable ? null : this);
        confirmButton.setEnabledWithAlpha(!disable, disable ? 0.3f : 1f);
    }

    public void handleClick(View v) {
        final int id = v.getId();
        // The two close buttons dismiss without saving. They report different events.
        if (id == R.id.eo2) {
            dismiss();
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20158));
        } else if (id == R.id.exi) {
            // The RadioGroup checks the tapped status button itself and fires onCheckedChanged.
            // This branch only records the value and re-evaluates confirm.
            gender = 1;
            updateConfirmState();
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20161).addParam("svar1", toLabel(v.getId())));
        } else if (id == R.id.exj) {
            gender = 2;
            updateConfirmState();
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20161).addParam("svar1", toLabel(v.getId())));
        } else if (id == R.id.exk) {
            gender = 0;
            updateConfirmState();
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20161).addParam("svar1", toLabel(v.getId())));
        } else if (id == R.id.exn) {
            // Each age radio sets its level before onAgeSelected, and the confirm check depends on
            // that value.
            ageLevel = 2;
            onAgeSelected(v);
        } else if (id == R.id.exo) {
            ageLevel = 3;
            onAgeSelected(v);
        } else if (id == R.id.exp) {
            ageLevel = 4;
            onAgeSelected(v);
        } else if (id == R.id.exr) {
            ageLevel = 5;
            onAgeSelected(v);
        } else if (id == R.id.exs) {
            ageLevel = 6;
            onAgeSelected(v);
        } else if (id == R.id.ext) {
            ageLevel = 7;
            onAgeSelected(v);
        } else if (id == R.id.exv) {
            dismiss();
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20159));
        } else if (id == R.id.dag) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20160));
            String label = "";
            // The pregnant status discards any checked bracket and leaves the label empty.
            // Otherwise the level is read again from the checked radio, low group first. If
            // neither group has a check, ageLevel keeps its current value.
            if (gender == 0) {
                ageLevel = -1;
            } else if (ageGroupLow.getCheckedRadioButtonId() != -1) {
                ageLevel = toAgeLevel(ageGroupLow.getCheckedRadioButtonId());
                label = toLabel(ageGroupLow.getCheckedRadioButtonId());
            } else if (ageGroupHigh.getCheckedRadioButtonId() != -1) {
                ageLevel = toAgeLevel(ageGroupHigh.getCheckedRadioButtonId());
                label = toLabel(ageGroupHigh.getCheckedRadioButtonId());
            }
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.STATISTICS_20163)
                    .addParam("svar1", String.valueOf(gender))
                    .addParam("svar2", label));
            // Settings are stored before the event is posted, so ChildInfoCard.refresh reads the
            // new values.
            AppSettings.getInstance().setChildSex(gender);
            AppSettings.getInstance().setChildAgeGroup(ageLevel);
            AppSettings.getInstance().setChildSchool(nicknameInput.getText().toString());
            ChildModeManager.reportBabyInfoState(true, null);
            EventBus.getDefault().post(new ChildBabyEvent());
            // Dismissing last lets the ChildInfoCard dismiss listener navigate only after
            // everything is saved.
            dismiss();
        } else if (id == R.id.exu) {
            // Tapping the text field only reports a click. Focus and input are handled by the
            // view.
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20208));
        }
    }

    private void onAgeSelected(View v) {
        // Each RadioGroup enforces exclusivity only among its own children. Clearing both and then
        // checking the tapped radio keeps one bracket overall. Example: with 3-6 checked in the
        // low group, tapping 9-12 clears the low group and checks it in the high one.
        ageGroupLow.clearCheck();
        ageGroupHigh.clearCheck();
        ((SkinRadioButton) v).setChecked(true);
        refreshSkins();
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20162).addParam("svar1", toLabel(v.getId())));
    }

    private void refreshSkins() {
        // 刷新年龄单选按钮皮肤
        ageRadio0To1.updateSkin();
        ageRadio1To3.updateSkin();
        ageRadio3To6.updateSkin();
        ageRadio6To9.updateSkin();
        ageRadio9To12.updateSkin();
        ageRadio12Plus.updateSkin();
        // Confirm is re-evaluated here because every age tap ends in this method.
        updateConfirmState();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only statusGroup has this listener, so only the status buttons' skins update here.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SkinRadioButton) {
                ((SkinRadioButton) child).updateSkin();
            }
        }
        // Choosing pregnant hides the age section and the soft keyboard. Any other status shows
        // the section again.
        ageSection.setVisibility(checkedId == R.id.exk ? View.GONE : View.VISIBLE);
        if (checkedId == R.id.exk) {
            DisplayUtil.hideSoftInput(getContext(), nicknameInput);
        }
    }

    /**
     * Data-collection errors are swallowed after the dialog is already shown.
     */
    @Override
    public void show() {
        showDialog();
        try {
            DataCollector.getInstance().collectDialog(this);
        } catch (Throwable e) {

        }
    }

    public void showDialog() {
        super.show();
        // The show time is stored in milliseconds since the epoch each time the dialog appears.
        AppSettings.getInstance().setDialogBabyInfoPopDate(System.currentTimeMillis());
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20157));
    }

    /**
     * Mirrors the levels set in handleClick. Any other id gives -1.
     */
    private int toAgeLevel(int radioId) {
        if (radioId == R.id.exn) return 2;
        if (radioId == R.id.exo) return 3;
        if (radioId == R.id.exp) return 4;
        if (radioId == R.id.exr) return 5;
        if (radioId == R.id.exs) return 6;
        if (radioId == R.id.ext) return 7;
        return -1;
    }

    /**
     * Covers both the status ids and the age ids for statistics. Any other id gives an empty
     * string.
     */
    private String toLabel(int radioId) {
        if (radioId == R.id.exi) return "男";
        if (radioId == R.id.exj) return "女";
        if (radioId == R.id.exk) return "怀孕中";
        if (radioId == R.id.exn) return "0-1岁";
        if (radioId == R.id.exo) return "1-3岁";
        if (radioId == R.id.exp) return "3-6岁";
        if (radioId == R.id.exr) return "6-9岁";
        if (radioId == R.id.exs) return "9-12岁";
        if (radioId == R.id.ext) return "12岁及以上";
        return "";
    }

    /**
     * Data-collection errors are swallowed so that handleClick always runs.
     */
    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().collectView(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }
}
