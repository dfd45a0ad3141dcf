/*
 * Shows a static information screen with a back button. initView reads the "cateId" extra and
 * binds the title and icon views, then calls initData. Back closes the activity with a slide
 * animation, and no presenter is created.
 */
package com.garsavik.aic.uiver.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavik.aic.common.base.BaseMvpActivity;
import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.common.weight.RatioImageView;
import com.garsavik.aic.uiver.R;

public class UnityInfoActivity extends BaseMvpActivity {

    /**
     * The default "3" is always replaced in initView by the "cateId" extra. If the extra is
     * absent, that replacement is null.
     */
    protected String cateId = "3";
    protected ImageView backButton;
    protected TextView titleText;
    protected RatioImageView unityIcon;

    @Override
    protected void setScreenAdapter() {
        ScreenAdapter.match(this, 375f, 1);

    }

    @Override
    protected void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)            //状态栏颜色
                .statusBarDarkFont(true, 0.2f) //状态栏字体为深色
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_SHOW_BAR) //显示状态栏和导航栏
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aicunity_info;
    }

    @Override
    public void initView() {
        super.initView();

        // Without an intent the screen closes before any view is looked up.
        if(getIntent() == null) {
            finish();
            return;
        }

        cateId = getIntent().getStringExtra("cateId");

        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.actionbar_title);
        unityIcon = findViewById(R.id.icon_unity_info);

        // The back button finishes the activity, which runs the overridden finish and its exit
        // animation.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initData();

    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        // No presenter is created; this screen has no data loading through the MVP base.
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing transition slides out to the right, mirroring
        // startActivity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    private void initData() {

    }
}
