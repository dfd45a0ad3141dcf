/*
 * Shows a dialog that guides the user to turn on lock-screen lyric notifications, with two lines
 * of settings paths chosen by device brand. The constructor first looks up the views and wires the
 * buttons, then configures the layout; makeBodyView supplies the inflated content. The close and
 * setup buttons each log the click and dismiss the dialog, then report a negative or positive
 * click to whatever listener getOnDialogClickListener returns, so the caller decides what the
 * setup action opens.
 */
package com.zaltatro.android.desktoplyric;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.PopDialog;

/**
 * 引导用户开启锁屏歌词的弹框
 */
public class LockScreenTipsDialog extends PopDialog {

    /**
     * Kept so bindBrandTexts can read string resources; the view fields below are assigned once in
     * initViews and not replaced afterwards.
     */
    protected Context context;
    protected TextView titleView;
    protected View bodyView;
    protected Button setupButton;
    protected TextView tipsText;
    protected TextView settingPathText;
    protected TextView settingPathSubText;
    protected View divider;
    protected LinearLayout contentLayout;
    protected ImageView closeButton;

    public LockScreenTipsDialog(Context context) {
        super(context);
        this.context = context;

        // Order matters: initLayout and bindBrandTexts call methods on the fields that initViews
        // assigns, so running initLayout first would throw NullPointerException on the still-null
        // views.
        initViews();
        initLayout();
    }

    private void initViews() {
        // Lookups run after super(context) returns, and the setText and listener calls that follow
        // assume every id resolved to a view.
        contentLayout = findViewById(R.id.a0p);
        tipsText = findViewById(R.id.a0q);
        titleView = findViewById(R.id.jbe);
        settingPathText = this.findViewById(R.id.a0r);
        settingPathSubText = this.findViewById(R.id.a0s);
        divider = this.findViewById(R.id.c9q);
        closeButton = findViewById(R.id.a3d);
        setupButton = findViewById(R.id.jbh);
        setupButton.setText("立即设置");


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any Throwable from click tracking is swallowed, so a tracking failure cannot
                // stop the dialog from closing or the listener from being told.
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }

                // Dismiss is requested before the listener is notified; the listener is optional
                // and skipped when none is set.
                dismiss();
                if (getOnDialogClickListener() != null) {
                    getOnDialogClickListener().onNegativeClick();
                }
            }
        });
        setupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }

                // Same sequence as the close button, but reports onPositiveClick instead.
                dismiss();
                if (getOnDialogClickListener() != null) {
                    getOnDialogClickListener().onPositiveClick();
                }
            }
        });
    }


    private void initLayout() {
        contentLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        bindBrandTexts();
        this.setTitleVisible(false);
        this.setButtonMode(3);
        this.setmBodyAreaNoPadding();
        // Full parent width, with the height wrapping the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setPopLayoutParams(layoutParams);
    }

    private void bindBrandTexts(){
        tipsText.setText(context.getResources().getString(com.zaltatro.common.R.string.dialog_lockscreen_tips_second_txt));
        // BRAND is lowercased and substring-matched, so letter case is ignored and the first
        // branch whose keyword appears wins. A brand matching no keyword falls through to the
        // generic text in the else branch. Each branch sets both the path to the app's
        // notification switch and the follow-up path for the lock-screen lyric entry.
        if (Build.BRAND.toLowerCase().contains("xiaomi")){
            settingPathText.setText("设置>通知管理>示例应用>允许通知");
            settingPathSubText.setText("锁屏歌词>允许通知>重要程度>紧急");
        } else if (Build.BRAND.toLowerCase().contains("google")){
            settingPathText.setText("设置>应用和通知>示例应用>显示通知");
            settingPathSubText.setText("锁屏歌词>显示通知>在屏幕上弹出打开");
        } else if (Build.BRAND.toLowerCase().contains("huawei") || Build.BRAND.toLowerCase().contains("honor")) {
            settingPathText.setText("设置>通知中心>示例应用>允许通知");
            settingPathSubText.setText("锁屏歌词>横幅打开");
        } else if (Build.BRAND.toLowerCase().contains("oppo")){
            settingPathText.setText("设置>通知与状态栏>通知管理>示例应用>允许通知");
            settingPathSubText.setText("锁屏歌词>横幅打开");
        } else if (Build.BRAND.toLowerCase().contains("vivo")){
            settingPathText.setText("设置>状态栏与通知>管理通知>示例应用>允许通知");
            settingPathSubText.setText("锁屏歌词>重要程度>紧急");
        } else if (Build.BRAND.toLowerCase().contains("oneplus")){
            settingPathText.setText("设置>应用和通知>示例应用>通知>>允许通知");
            settingPathSubText.setText("锁屏歌词>显示通知>行为>发出提示音并在屏幕上弹出通知");
        } else {
            settingPathText.setText("设置>通知管理>示例应用>允许通知");
            settingPathSubText.setText("锁屏歌词>重要程度>紧急");
        }
    }

    @Override
    protected View makeBodyView() {
        // Inflated with a null parent, so layout_* attributes on the root element of this layout
        // are not applied by the inflater.
        bodyView = LayoutInflater.from(getContext()).inflate(com.zaltatro.common.R.layout.lockscreen_tips_content_layout, null);
        return bodyView;
    }
}
