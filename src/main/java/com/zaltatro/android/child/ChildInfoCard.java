/*
 * Builds a small entry card showing the child's picture and an age-group label, and keeps it
 * current. It refreshes itself on login and logout broadcasts and on ChildBabyEvent posts from
 * EventBus, such as the one ChildInfoDialog sends after saving. A tap opens the baby info page:
 * directly when logged in, otherwise after ChildInfoDialog is dismissed. The constructor registers
 * both listeners, so the owner must call release when the card is no longer shown.
 */
package com.zaltatro.android.child;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;

/**
 * 宝贝信息入口卡片
 * <p>
 * 通过 {@link #getView()} 获取卡片 View。
 * 内部负责头像加载、状态文字渲染和点击跳转逻辑。
 */
public class ChildInfoCard implements View.OnClickListener {

    private final Context context;
    private final View rootView;
    private final ImageView iconView;
    private final TextView labelView;
    private final AbsFrameworkFragment fragment;
    private final BroadcastReceiver loginReceiver;

    /**
     * Registration and the first refresh happen inside the constructor, so the card shows data as
     * soon as getView is called.
     */
    public ChildInfoCard(AbsFrameworkFragment fragment) {
        EventBus.getDefault().register(this);
        this.fragment = fragment;
        context = fragment.getHostContext();
        // The layout is inflated without a parent, so its layout params are built by hand:
        // wrap-content width, a height of 32dp and a right margin of 10dp, converted to pixels.
        rootView = LayoutInflater.from(context).inflate(R.layout.afq, null, false);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 32.0f));
        params.rightMargin = (DisplayUtil.dpToPx(context, 10.0f));
        rootView.setLayoutParams(params);
        iconView = rootView.findViewById(R.id.h9_);
        labelView = rootView.findViewById(R.id.h9a);
        rootView.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.user_logout");
        // Login and logout both trigger a full refresh, which switches between the loaded image
        // and the default drawable.
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };
        BroadcastHelper.register(loginReceiver, filter);
        refresh();
    }

    /**
     * 刷新卡片显示：加载宝贝头像、渲染状态文字
     */
    final void refresh() {
        // When logged in, Glide loads the value from getDisplayName as the image source and shows
        // the placeholder until it arrives. When logged out, the default drawable is set directly.
        if (EnvironmentHelper.isLoggedIn()) {
            Glide.with(context)
                    .load(ChildManager.getInstance().getDisplayName())
                    .placeholder(R.drawable.drv)
                    .into(iconView);
        } else {
            iconView.setImageResource(R.drawable.drv);
        }
        String text = buildLabel();
        labelView.setText(text);
    }

    private String buildLabel() {
        // A sex value of 0 gives "未出生" whatever the age group is. Any other sex value, including
        // -1, maps age groups 1 to 7 to fixed labels. Example: sex 1 with age group 4 gives
        // "3-6岁". An age group outside 1 to 7, such as -1, gives "设年龄".
        int sex = AppSettings.getInstance().getChildSex();
        if (sex == 0) {
            return "未出生";
        } else {
            int age = AppSettings.getInstance().getChildAgeGroup();
            switch (age) {
                case 1:
                    return "未出生";
                case 2:
                    return "0-1岁";
                case 3:
                    return "1-3岁";
                case 4:
                    return "3-6岁";
                case 5:
                    return "6-9岁";
                case 6:
                    return "9-12岁";
                case 7:
                    return "12岁+";
                default:
                    return "设年龄";
            }
        }
    }

    /**
     * 返回卡片 View
     */
    public View getView() {
        return rootView;
    }

    public void onEntryClicked(View view) {
        // A fast repeat tap returns before navigating and before the statistics report.
        if (DisplayUtil.isFastClick()) {
            return;
        }
        if (EnvironmentHelper.isLoggedIn()) {
            NavigationUtils.startBabyInfoFragment(fragment);
        } else {
            // The page opens on any dismissal of the dialog, whether the user confirms or closes
            // it.
            ChildInfoDialog dialog = new ChildInfoDialog(context);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    NavigationUtils.startBabyInfoFragment(fragment);
                }
            });
            dialog.show();
        }
        // Only -1 counts as not filled, so a stored sex of 0 reports as filled.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20337)
                .addParam("svar1", AppSettings.getInstance().getChildSex() != -1 ? "已填写" : "未填写"));
    }

    /**
     * EventBus calls this on the main thread for each posted ChildBabyEvent, so the views can be
     * touched directly.
     */
    public void onEventMainThread(ChildBabyEvent event) {
        refresh();
    }

    /**
     * 释放资源（取消广播和事件监听）
     */
    public void release() {
        // Both registrations made in the constructor are undone here. Refreshes stop after this
        // call.
        if (loginReceiver != null) {
            BroadcastHelper.unregister(loginReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Data-collection errors are swallowed so that the tap still reaches onEntryClicked.
     */
    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().collectView(view);
        } catch (Throwable e) {

        }
        onEntryClicked(view);
    }
}
