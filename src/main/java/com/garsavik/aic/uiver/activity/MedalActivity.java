package com.garsavik.aic.uiver.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavik.aic.common.base.BaseMvpActivity;
import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.MedalBean;
import com.garsavik.aic.common.contract.MedalContract;
import com.garsavik.aic.common.presenter.MedalPresenter;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.uiver.R;
import com.garsavik.aic.uiver.adapter.MedalAdapter;

import java.util.ArrayList;
import java.util.List;

/// 勋章界面
public class MedalActivity extends BaseMvpActivity implements View.OnClickListener, MedalContract.View {

    /**
     * Index of the selected tab: 0 for the first tab, 1 for the second. It starts at 0 to match
     * the first load in initView, so tapping tab 1 first does nothing.
     */
    protected int tabIndex = 0;

    protected String cateId;
    protected String secId;

    protected ImageView backButton;

    protected TextView titleText;

    protected ImageView bgImage;

    protected ImageView titleImage;

    protected LinearLayout tabLayout;

    protected TextView tab1;

    protected TextView tab2;

    protected RecyclerView medalRecycler;
    protected List<MedalBean> medals = new ArrayList<>();
    protected MedalAdapter adapter;




    @Override
    protected BasePresenter createPresenter(Context context) {
        // Delegates to makePresenter so that a subclass overriding that method changes which
        // presenter this screen uses.
        return this.makePresenter(context);
    }

    @Override
    protected void setScreenAdapter() {
        ScreenAdapter.match(this, 375f, 1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aicmedal;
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
    public void initView() {
        super.initView();

        // Without an intent the screen closes before any view is looked up.
        if(getIntent() == null) {
            finish();
            return;
        }

        // A missing extra gives null, which is passed to the presenter unchanged.
        cateId = getIntent().getStringExtra("cateId");
        secId = getIntent().getStringExtra("secId");

        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.actionbar_title);

        bgImage = findViewById(R.id.medal_bg_image);
        titleImage = findViewById(R.id.medal_title_image);

        tabLayout = findViewById(R.id.medal_tab);
        tab1 = findViewById(R.id.tab_1);
        tab2 = findViewById(R.id.tab_2);

        medalRecycler = findViewById(R.id.medal_recycler);
        // Lays the grid out in three columns. The adapter is attached later, in setMedalData, once
        // data arrives.
        GridLayoutManager manager =  new GridLayoutManager(this, 3);
        medalRecycler.setLayoutManager(manager);

        ((MedalPresenter)mPresenter).loadMedal(cateId,secId);

        // Listeners are attached after the load is requested; the result arrives asynchronously
        // through setMedalData.
        initListeners();


    }

    protected void initListeners() {
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.back_btn) {
            finish();
        } else if(view.getId() == R.id.tab_1) {
            // Tapping the tab that is already selected returns early, so no reload is requested.
            if(tabIndex == 0)
                return;
            tabIndex = 0;

            tab1.setTextColor(Color.parseColor("#FFFFFF"));
            tab1.setBackground(getResources().getDrawable(R.drawable.bg_medal_tab1_selected));

            tab2.setTextColor(Color.parseColor("#FD7044"));
            tab2.setBackground(getResources().getDrawable(R.drawable.bg_medal_tab2_normal));

            ((MedalPresenter)mPresenter).loadMedal(cateId,secId);
        } else if(view.getId() == R.id.tab_2) {
            if(tabIndex == 1)
                return;
            // Tab 2 swaps the selected and normal styles and reloads with the literal "2" in place
            // of secId, keeping cateId.
            tabIndex = 1;

            tab1.setTextColor(Color.parseColor("#FD7044"));
            tab1.setBackground(getResources().getDrawable(R.drawable.bg_medal_tab1_normal));

            tab2.setTextColor(Color.parseColor("#FFFFFF"));
            tab2.setBackground(getResources().getDrawable(R.drawable.bg_medal_tab2_selected));

            ((MedalPresenter)mPresenter).loadMedal(cateId,"2");

        }
    }

    protected MedalPresenter makePresenter(Context context) {
        // Passes this activity as the MedalContract.View that will receive setMedalData.
        return new MedalPresenter(this);
    }

    @Override
    public void setMedalData(List<MedalBean> info) {
        // medals is the same list instance the adapter holds. Refilling it in place and then
        // calling notifyDataSetChanged is what updates the grid; assigning a new list would
        // disconnect it from the adapter.
        medals.clear();
        medals.addAll(info);
        if(adapter == null) {
            // The adapter is built lazily on the first delivery, using cateId as it is at that
            // moment. The item listener is implemented with no methods.
            adapter = new MedalAdapter(cateId, medals, this, new MedalAdapter.MedalItemListener() {

            });

            medalRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The empty override means this hook hides no system bars on this screen.
     */
    @Override
    protected void hideSystemBar() {

    }
}
