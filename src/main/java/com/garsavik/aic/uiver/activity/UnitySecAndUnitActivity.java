/*
 * Shows one category's sections as tabs and, for the selected section, its units in a bottom-up
 * list over resizable background images. Loading starts only once the user agreement is accepted.
 * loadData asks SectionPresenter for sections, and setSectionData builds the tabs and picks the
 * last-studied section or else the first. Each tab choice asks for units with user data, which
 * setUnitsWithUserData applies only while it still matches secId. The stored last-study record,
 * purchase state and product details are shared between these callbacks and openUnit, which sends
 * a tap to login, the unit's item screen or the payment screen.
 */
package com.garsavik.aic.uiver.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.agreement.AgreementManager;
import com.garsavik.aic.common.agreement.dialog.AgreementDialog;
import com.garsavik.aic.common.base.BaseMvpActivity;
import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.bean.SectionBean;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.bean.UserData;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.contract.SectionContract;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.common.util.BlhTjUtil;
import com.garsavik.aic.common.util.CommonUtil;
import com.garsavik.aic.common.util.foundation.SPUtils;
import com.garsavik.aic.uiver.R;
import com.garsavik.aic.uiver.adapter.BaseItemAdapter;
import com.garsavik.aic.uiver.b.SectionPresenter;
import com.garsavik.aic.uiver.c.StateChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小节与单元列表界面
 */
public class UnitySecAndUnitActivity extends BaseMvpActivity implements
        View.OnClickListener, SectionContract.View {

    /**
     * Units of the selected section in server order; the adapter is built on this same list, so it
     * is cleared and refilled in place rather than replaced.
     */
    protected List<UnitBean.ItemsBean> units = new ArrayList<>();
    protected List<SectionBean.ItemsBean> sections = new ArrayList<>();
    /**
     * Product info from the latest accepted unit response; openUnit needs it to fill the payment
     * screen extras and skips that screen without it.
     */
    protected UserData.ProductBean product;
    /**
     * Reset to false on each accepted unit response and set true only when StateChecker reports an
     * active state for the user data.
     */
    protected boolean bought = false;//是否购买了

    protected BaseItemAdapter adapter;//单元item列表

    /**
     * Starts as "1" but initView overwrites it with the "cateId" extra, which may be null;
     * loadData then skips loading when it is empty.
     */
    protected String cateId = "1";
    protected String sectionName = "";
    /**
     * Position of the selected tab in sections, also passed to buildProgressList and
     * onSectionChanged.
     */
    protected int secIndex;
    /**
     * Number of list rows above the last-studied unit, used as the initial scroll offset in 135 dp
     * steps.
     */
    protected int unitIndex;
    /**
     * Id of the section whose units were last requested; unit responses for any other section id
     * are not applied.
     */
    protected String secId;
    /**
     * Last study record parsed from BAicSdk for this category; it keeps its previous value when
     * nothing new parses.
     */
    protected ItemsBean lastStudied;

    protected ImageView medalBtn;//勋章
    protected ImageView testBtn;//test
    protected ImageView infoBtn;//info
    protected TextView titleView;//标题
    protected NestedScrollView scrollView;
    protected ImageView bgImage1;
    protected ImageView bgImage2;
    protected RecyclerView unitRecycler;
    protected CommonTabLayout sectionTabs;
    protected ImageView backBtn;

    private AgreementDialog agreementDialog;
    /**
     * Read once in initView; accepting in the dialog does not change it, so onStart reloads only
     * when the agreement was already accepted at setup.
     */
    private boolean agreed;

    /**
     * Delegates to newPresenter so subclasses can supply their own SectionPresenter; the casts of
     * mPresenter elsewhere rely on it being one.
     */
    @Override
    protected BasePresenter createPresenter(Context activity) {
        return newPresenter(activity);
    }

    protected SectionPresenter newPresenter(Context activity) {
        return new SectionPresenter(activity);
    }

    @Override
    protected void setScreenAdapter() {
        // Scales the screen to a 375-wide design, the same width used below when sizing the list
        // and backgrounds.
        ScreenAdapter.match(this, 375, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aicunity_sec_and_unit;
    }

    @Override
    protected void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    @Override
    protected void hideSystemBar() {

    }

    @Override
    public void initView() {
        super.initView();
        // Without an intent there is no category to show, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        cateId = getIntent().getStringExtra("cateId");

        //---------------------------------------------------------------------------------------
        backBtn = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.actionbar_title);
        medalBtn = findViewById(R.id.cate_medal);
        testBtn = findViewById(R.id.cate_test);
        infoBtn = findViewById(R.id.cate_info);
        scrollView = findViewById(R.id.scroll_view);
        bgImage1 = findViewById(R.id.unity_bg_1);
        bgImage2 = findViewById(R.id.unity_bg_2);
        unitRecycler = findViewById(R.id.unity_unit_recycler);
        sectionTabs = findViewById(R.id.sec_tab);
        //---------------------------------------------------------------------------------------
        backBtn.setOnClickListener(this);
        medalBtn.setOnClickListener(this);
        testBtn.setOnClickListener(this);
        infoBtn.setOnClickListener(this);
        // reverseLayout is true, so the first unit sits at the bottom and later units stack
        // upward; unitIndex is computed for that reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        unitRecycler.setLayoutManager(linearLayoutManager);
        //埋点
        if(!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")){
            Map<String, Object> params = new HashMap<>();
            params.put("cate_id", cateId);
            BlhTjUtil.tj("baic_enter_cate", params);
        }
        agreed = AgreementManager.getInstance().getAgreementService().isAgree(this);
        // Data loads only after agreement: accepting triggers loadData, refusing dismisses the
        // dialog and closes the screen.
        if (!agreed) {
            agreementDialog = new AgreementDialog(this, 0, false, new AgreementDialog.OnClickListener() {
                @Override
                public void agreeSuccess() {
                    loadData();
                }

                @Override
                public void agreeFail() {
                    agreementDialog.dismiss();
                    finish();
                }
            });
            agreementDialog.show();
        } else {
            loadData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after initView on first show, so with prior agreement both load;
        // on later returns it refreshes sections, units and the last-study record.
        if (agreed) {
            loadData();
        }
    }

    private void loadData() {
        // Requires a presenter and a non-empty cateId; otherwise neither sections nor the
        // last-study record are loaded.
        if (mPresenter != null && !TextUtils.isEmpty(cateId)) {
            ((SectionPresenter) mPresenter).loadSection(cateId);
            refreshCategory();
        }
    }

    private void refreshCategory() {
        // Hides the test button for categories 5, 4, 1 and 3 and leaves its visibility unchanged
        // for any other id.
        if ("5".equals(cateId)) {
            testBtn.setVisibility(View.GONE);
        } else if ("4".equals(cateId)) {
            testBtn.setVisibility(View.GONE);
        } else if ("1".equals(cateId)) {
            testBtn.setVisibility(View.GONE);
        } else if ("3".equals(cateId)) {
            testBtn.setVisibility(View.GONE);
        }
        //记录的最后一条学习记录------------------------------------------------------------------
        loadLastStudy();
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.cate_medal) {
            //勋章
            openMedal();
        } else if (v.getId() == R.id.cate_test) {
            //测试
            openTest();
        } else if (v.getId() == R.id.cate_info) {
            //信息
            openInfo();
        }
    }


    @Override
    public void setSectionData(SectionBean data) {
        // An empty item list leaves title, tabs and units as they were, though the sections list
        // itself is already cleared.
        sections.clear();
        sections.addAll(data.getItems());
        if (sections.size() == 0) {
            return;
        }
        sectionName = data.getName();
        if (!TextUtils.isEmpty(sectionName)) {
            titleView.setText(sectionName);
        }
        // Each tab shows only the section name; both icon ids are 0.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            final String tab = sections.get(i).getName();
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tab;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        sectionTabs.setTabData(mTabEntities);
        sectionTabs.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index and id are stored before the request so the unit response can be matched
                // against secId.
                secIndex = position;
                secId = sections.get(secIndex).getSecId();
                ((SectionPresenter) mPresenter).loadUnitsWithUserData(cateId, secId);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens the tab whose secId equals the last-studied record's and requests its units;
        // without a match it falls through to the first tab below.
        if (lastStudied != null) {
            for (int i = 0; i < sections.size(); i++) {
                if (lastStudied.getSecId().equals(sections.get(i).getSecId())) {
                    sectionTabs.setCurrentTab(i);
                    secIndex = i;
                    secId = sections.get(secIndex).getSecId();
                    ((SectionPresenter) mPresenter).loadUnitsWithUserData(cateId, secId);
                    return;
                }
            }
        }
        sectionTabs.setCurrentTab(0);
        secIndex = 0;
        secId = sections.get(secIndex).getSecId();
        ((SectionPresenter) mPresenter).loadUnitsWithUserData(cateId, secId);
    }

    @Override
    public void setUnitData(UnitBean data) {

    }

    @Override
    public void setUnitsWithUserData(UnitBean data) {
        // Only a response for the currently selected section updates the units, progress, adapter,
        // scroll and layout. The tracking event below is sent for every response.
        if (secId.equals(data.getSecId())) {
            units.clear();
            units.addAll(data.getItems());
            // Built before user data is read; buildProgressList also hides the test button for
            // categories 1, 3, 4 and 5.
            List<Integer> progress = buildProgressList(cateId,secIndex);
            bought = false;
            if (data.getUserData() != null) {
                UserData userData = data.getUserData();
                product = userData.getProduct();
                if (StateChecker.isActiveState(userData.getBought(), userData.getIdentity(),
                        userData.getTimestamp(), userData.getExpiretime())) {
                    bought = true;
                }
            }
            //记录的最后一条学习记录------------------------------------------------------------------
            loadLastStudy();
            // The reversed list draws index i at row size-(i+1) from the top; e.g. 5 units with
            // the last-studied at index 1 give unitIndex 3 and a scroll of 3*135 = 405 dp. Without
            // a match it stays size-1, which scrolls to the first unit at the bottom; with several
            // matches the last one wins.
            unitIndex = units.size() - 1;
            String studiedUnitId = "";
            if (lastStudied != null) {
                studiedUnitId = lastStudied.getUnitId();
                for (int i = 0; i < units.size(); i++) {
                    if (lastStudied.getUnitId().equals(units.get(i).getUnitId())) {
                        unitIndex = units.size() - (i + 1);
                    }
                }
            }
            // The first accepted response creates the adapter and scrolls once after layout via
            // post; later responses only swap data, so tab changes do not move the scroll
            // position.
            if (adapter == null) {
                adapter = new BaseItemAdapter(units, this, new BaseItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        openUnit(pos);
                    }
                });
                adapter.setData(secId, bought, progress, studiedUnitId);
                unitRecycler.setAdapter(adapter);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, CommonUtil.dp2px(UnitySecAndUnitActivity.this, unitIndex * 135));
                    }
                });
            } else {
                adapter.setData(secId, bought, progress, studiedUnitId);
                adapter.notifyDataSetChanged();
            }
            // The list gets a fixed height of 60 dp plus 135 dp per unit; e.g. 4 units give 600
            // dp, converted to pixels.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) unitRecycler.getLayoutParams();
            int w = CommonUtil.dp2px(this, 375);
            int h = CommonUtil.dp2px(this, 60 + data.getItems().size() * 135);
            params.width = w;
            params.height = h;
            // Categories 1 and 3 split that height over two stacked backgrounds; any other
            // category stretches one full-height background and hides the second.
            if ("1".equals(cateId) || "3".equals(cateId)) {
                LinearLayout.LayoutParams bgParams1 = (LinearLayout.LayoutParams) bgImage1.getLayoutParams();
                bgParams1.width = w;
                bgParams1.height = h / 2;
                LinearLayout.LayoutParams bgParams2 = (LinearLayout.LayoutParams) bgImage2.getLayoutParams();
                bgParams2.width = w;
                bgParams2.height = h / 2;
                bgImage2.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams bgParams1 = (LinearLayout.LayoutParams) bgImage1.getLayoutParams();
                bgParams1.width = w;
                bgParams1.height = h;
                LinearLayout.LayoutParams bgParams2 = (LinearLayout.LayoutParams) bgImage2.getLayoutParams();
                bgParams2.width = w;
                bgParams2.height = h;
                bgImage2.setVisibility(View.GONE);
            }
            onSectionChanged(cateId,secIndex);
        }
        // Sent for every unit response, including ones not applied above, with the section id
        // taken from the response.
        if(!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")){
            Map<String, Object> params = new HashMap<>();
            params.put("cate_id", cateId);
            params.put("sec_id", data.getSecId());
            BlhTjUtil.tj("baic_enter_sec", params);
        }
    }

    /**
     * Empty hook for subclasses, called after each applied unit response with the current category
     * and tab index.
     */
    protected void onSectionChanged(String cateId, int secIndex) {
    }

    @Override
    public void showNoNet(String msg, boolean show) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showNoData() {

    }

    /**
     * Any parse or SDK failure is swallowed, leaving lastStudied unchanged.
     */
    protected void loadLastStudy() {
        try {
            String lastStudyStr = BAicSdk.getLastStudy(cateId);
            if (!TextUtils.isEmpty(lastStudyStr)) {
                lastStudied = com.alibaba.fastjson.JSON.parseObject(lastStudyStr, ItemsBean.class);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Checks run in order: login, then access, then the payment route. When not logged in, it
     * starts the injected login activity by class name in the SDK context's package, or only logs
     * an error if none is set.
     */
    protected void openUnit(int pos) {
        //判断登录了么
        if (!BAicSdk.isLogin()) {
            if (!TextUtils.isEmpty(BAicSdk.getLoginActivityPath())) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(BAicSdk.getContext().getPackageName(), BAicSdk.getLoginActivityPath()));
                startActivity(intent);
            } else {
                Log.e("BAicSdk", "跳转登录失败，登录界面未注入");
            }
            return;
        }
        //判断支付了么，不然到购买界面 and unit.free的
        if (bought || units.get(pos).getFree() == 1) {
            Intent intent = new Intent(this, UnityItemActivity.class);
            intent.putExtra("cateId", cateId);
            intent.putExtra("secId", secId);
            intent.putExtra("unitId", units.get(pos).getUnitId());
            startActivity(intent);
        } else {
            //要不然是支付
            if (!TextUtils.isEmpty(BAicSdk.getPayActivityPath())) {
                Intent i = new Intent();
                i.setComponent(new ComponentName(BAicSdk.getContext().getPackageName(), BAicSdk.getPayActivityPath()));
                //传递产品信息
                if (product != null && !TextUtils.isEmpty(cateId)) {
                    i.putExtra("cateId", cateId);
                    i.putExtra("productName", product.getName());
                    i.putExtra("pid", product.getPid());
                    i.putExtra("price", product.getPrice());
                } else {
                    Log.e("BAicSdk", "productBean或cateId为null");
                    return;
                }
                startActivity(i);
                //--------埋点
                if(!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")){
                    Map<String, Object> params = new HashMap<>();
                    params.put("cate_id", cateId);
                    BlhTjUtil.tj("bsdk_payshow", params);
                }
            } else {
                Log.e("BAicSdk", "跳转支付页面失败，支付界面未注入");
            }
        }
    }

    //勋章界面
    protected void openMedal() {
        Intent intent = new Intent(this, MedalActivity.class);
        intent.putExtra("cateId", cateId);
        // secId is always "1" here, whichever tab is selected.
        intent.putExtra("secId", "1");
        startActivity(intent);
    }

    //开启测试界面
    protected void openTest() {
        ItemsBean testInfo = new ItemsBean();
        // Opens the test through the SDK with an empty item, index 0 and type "test".
        BAicSdk.openItem(this, testInfo, 0, "test");
    }

    //开启信息界面
    protected void openInfo() {
        Intent intent = new Intent(this, UnityInfoActivity.class);
        intent.putExtra("cateId", cateId);
        startActivity(intent);
    }

    /**
     * 按分类和小节生成传给单元适配器的数值列表
     */
    protected List<Integer> buildProgressList(String cateId, int secIndex) {
        // Returns four values for each section index listed under categories 5, 4, 1 and 3, an
        // empty list for other indices in those categories, and a default set for any other
        // category; the list is only handed to the adapter.
        List<Integer> progress = new ArrayList<>();
        if ("5".equals(cateId)) {
            testBtn.setVisibility(View.GONE);
            if (secIndex == 0) {
                progress.add(30);
                progress.add(120);
                progress.add(180);
                progress.add(120);
            } else if (secIndex == 1) {
                progress.add(180);
                progress.add(120);
                progress.add(30);
                progress.add(120);
            } else if (secIndex == 2) {
                progress.add(30);
                progress.add(120);
                progress.add(180);
                progress.add(120);
            } else if (secIndex == 3) {
                progress.add(120);
                progress.add(180);
                progress.add(120);
                progress.add(30);
            } else if (secIndex == 4) {
                progress.add(180);
                progress.add(120);
                progress.add(30);
                progress.add(120);
            }
        } else if ("4".equals(cateId)) {
            testBtn.setVisibility(View.GONE);
            if (secIndex == 0) {
                progress.add(150);
                progress.add(120);
                progress.add(80);
                progress.add(90);
            } else if (secIndex == 1) {
                progress.add(150);
                progress.add(120);
                progress.add(80);
                progress.add(90);
            } else if (secIndex == 2) {
                progress.add(150);
                progress.add(120);
                progress.add(80);
                progress.add(90);
            } else if (secIndex == 3) {
                progress.add(150);
                progress.add(120);
                progress.add(80);
                progress.add(90);
            }
        } else if ("1".equals(cateId)) {
            testBtn.setVisibility(View.GONE);
            if (secIndex == 0) {
                progress.add(180);
                progress.add(120);
                progress.add(30);
                progress.add(120);
            } else if (secIndex == 1) {
                progress.add(30);
                progress.add(120);
                progress.add(180);
                progress.add(120);
            }
        } else if ("3".equals(cateId)) {
            testBtn.setVisibility(View.GONE);
            if (secIndex == 0) {
                progress.add(150);
                progress.add(100);
                progress.add(60);
                progress.add(120);
            } else if (secIndex == 1) {
                progress.add(150);
                progress.add(100);
                progress.add(60);
                progress.add(120);
            } else if (secIndex == 2) {
                progress.add(150);
                progress.add(100);
                progress.add(60);
                progress.add(120);
            } else if (secIndex == 3) {
                progress.add(150);
                progress.add(100);
                progress.add(60);
                progress.add(120);
            } else if (secIndex == 4) {
                progress.add(150);
                progress.add(100);
                progress.add(60);
                progress.add(120);
            }
        } else {
            progress.add(150);
            progress.add(100);
            progress.add(60);
            progress.add(120);
        }
        return progress;
    }

    /**
     * Every close plays the left-to-right slide, including the back button and agreement refusal.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Every start from this screen, including login and payment, plays the right-to-left slide.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
