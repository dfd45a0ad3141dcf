/*
 * Shows a page explaining how to reset the youth-mode password by sending a feedback request, and
 * records a statistics event when it opens. onCreate inflates the layout, builds the title bar and
 * instruction text through initViews, and then submits the event. The single button passes the
 * click to the data collector first. Then, if ScreenUtils2 allows the click, it opens the feedback
 * screen through LoginHelper.
 */
package com.zaltatro.android.app.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.common.R;
import com.zaltatro.common.base.annotation.FragmentId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.core.StatisticsManager;
import com.zaltatro.common.statistics.core.event.StatEvent;
import com.zaltatro.common.statistics.core.event.StatKeys;
import com.zaltatro.common.utils.ScreenUtils2;

/**
 * 青少年模式密码找回提示
 */
@FragmentId(id = 104014442)
public class ParentalPatternTipsActivity extends KGSwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up instruction_tv and the feedback
        // button in it.
        setContentView(R.layout.parental_pattern_tips);
        initViews();
        StatisticsManager.submit(new StatEvent(StatKeys.YOUNG_MODE_PWD_TIPS_SHOW));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // The title delegate is enabled before initDelegates and before every getTitleDelegate
        // call that follows.
        enableTitleDelegate();
        getTitleDelegate().setMenuVisible(false);
        initDelegates();
        getTitleDelegate().setTitle("找回密码");
        getTitleDelegate().setOnBackClickListener(new TitleDelegate.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        // Text colour, cleared tint and gray back icon come after refreshTitleStyle, so they are
        // the last styling applied to the bar.
        getTitleDelegate().refreshTitleStyle();
        getTitleDelegate().setTitleTextColor(getResources().getColor(R.color.color_232C3D));
        getTitleDelegate().getBackImageView().setColorFilter(null);
        getTitleDelegate().setBackIcon(R.drawable.ic_child_back_gray);

        TextView tvInstruction = (TextView) findViewById(R.id.instruction_tv);
        // Html.fromHtml renders the orange font tags, which highlight the menu path to feedback
        // and the feedback history entry, and turns each br tag into a line break.
        tvInstruction.setText(Html.fromHtml("若您需要重置青少年模式的密码，请前往“<font color = '#F4820E'>我的 - 设置 - 意见反馈</font>”，内容为：【青少年模式找回密码】，反馈中请您上传本人手持身份证照和写有“仅用于星河音乐密码重置”纸张的照片，要求本人、身份证和纸张在同一照片中，且字迹清晰可辨。同时请填写您的手机号码用于身份核实。<br><br>您的资料仅用于密码重置申诉，星河音乐不会泄露您的个人信息，并会尽快为您处理。<br><br>处理结果请关注“<font color = '#F4820E'>意见反馈</font>”右上角的“<font color = '#F4820E'>反馈历史</font>”，新的进展会通过该渠道反馈给您。"));

        findViewById(R.id.parental_pattern_to_feedback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any Throwable from click collection is swallowed, so it cannot stop the
                    // feedback screen from opening.
                    DataCollector.getInstance().collectClick(v);
                } catch (Throwable e) {
                }
                openFeedback(v);
            }

            private void openFeedback(View view) {
                if (ScreenUtils2.isClickAllowed(500)) {
                    LoginHelper.startFeedback(getActivity());
                }
            }
        });
    }
}
