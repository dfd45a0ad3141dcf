/*
 * Shows one category's header and its list of units in a RecyclerView, with data loaded through a
 * SectionPresenter. On each start, loadData asks for the section. setSectionData keeps the first
 * item's secId, builds the header and then requests the units with user data. setUnitsWithUserData
 * rebuilds the list, works out whether the content is bought, and creates or refreshes the
 * adapter. Tapping a unit leads to login, the unit screen or the pay screen. The pay and login
 * callbacks registered with BAicSdk reload the data. Analytics events are skipped whenever the
 * stored cpid equals "blh", ignoring case.
 */
package com.garsavik.aic.uiver.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.base.BaseMvpActivity;
import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.bean.SectionBean;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.bean.UserData;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.contract.SectionContract;
import com.garsavik.aic.common.listener.callback.LoginCallBack;
import com.garsavik.aic.common.listener.callback.PayCallBack;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.common.util.BlhTjUtil;
import com.garsavik.aic.common.util.CommonUtil;
import com.garsavik.aic.common.util.ToastUtils;
import com.garsavik.aic.common.util.foundation.SPUtils;
import com.garsavik.aic.uiver.R;
import com.garsavik.aic.uiver.adapter.LessonUnitAdapter;
import com.garsavik.aic.uiver.b.SectionPresenter;
import com.garsavik.aic.uiver.bean.LessonHeaderBean;
import com.garsavik.aic.uiver.c.StateChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoUnitActivity extends BaseMvpActivity implements View.OnClickListener, SectionContract.View {
    protected UserData.ProductBean product;
    protected TextView titleView;
    protected ImageView backButton;
    protected RecyclerView recyclerView;

    protected LessonUnitAdapter adapter;
    /**
     * Index 0 always holds an empty placeholder for the header row; openUnit indexes this same
     * list, so real units start at 1.
     */
    protected List<UnitBean.ItemsBean> units = new ArrayList<>();
    protected String categoryId = "";
    /**
     * Recomputed from the user data each time units arrive; it stays false when the response
     * carries no user data.
     */
    protected boolean bought = false;
    /**
     * Empty until setSectionData runs; loadData skips the unit request while it is empty.
     */
    protected String secId = "";
    private LessonHeaderBean headerBean;
    private CountDownTimer countDownTimer;
    private PayCallBack payCallBack;
    private LoginCallBack loginCallBack;
    /**
     * Running sum of every vertical scroll delta since the listener was attached, in pixels; the
     * title bar styling is derived from it.
     */
    private int scrollOffset = 0;
    protected ItemsBean lastStudyItem;
    //标题栏
    protected RelativeLayout titleBar;

    @Override
    protected BasePresenter createPresenter(Context context) {
        // loadData, setSectionData and openUnit cast mPresenter to SectionPresenter, so an
        // override of buildPresenter must still return one.
        return buildPresenter(context);
    }

    @Override
    protected void setScreenAdapter() {
        ScreenAdapter.match(this, 375, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aicvideo_unit;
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

    protected SectionPresenter buildPresenter(Context context) {
        return new SectionPresenter(context);
    }

    @Override
    public void initView() {
        super.initView();
        // Without an intent there is no category to load, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        // May be null when the extra is missing; the TextUtils.isEmpty checks treat null like
        // empty, so no request is made.
        categoryId = getIntent().getStringExtra("cateId");
        backButton = findViewById(R.id.back_btn);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = findViewById(R.id.Cvideo_title);
        recyclerView = findViewById(R.id.video_unit_recycler);
        titleBar = findViewById(R.id.title_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Scroll distance over which the title bar fades from clear to white. At density 2 this is
        // 422 px.
        final int topOffset = CommonUtil.dp2px(this, 211);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with topOffset 422: at offset 211 the factor is 0.5, so the bar gets
                // alpha 127. At 211 exactly, neither icon branch runs and the previous icon and
                // title state remain. Past 422 the colour is no longer updated and keeps its last
                // value.
                scrollOffset += dy;
                if (scrollOffset < topOffset) {
                    titleBar.setBackgroundColor(withAlpha(getResources().getColor(R.color.white), Math.abs(1f * scrollOffset) / topOffset));
                }
                if (scrollOffset < topOffset / 2) {
                    backButton.setImageResource(R.mipmap.icon_back_white);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    if (scrollOffset > topOffset / 2) {
                        backButton.setImageResource(R.mipmap.icon_ver_back_black);
                        titleView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // For cpid "blh" no entry event is sent and no analytics session is started.
        if (SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("cate_id", categoryId);
            BlhTjUtil.tj("baic_enter_cate", map);
            // Closes any earlier session that was in the background for 30 s or more, before a new
            // one is started.
            reportSessionEnd();
            BlhTjUtil.start("ta_app_start");
        }
        // The flag b delays the reload with a timer and a loading dialog. Without it, the reload
        // and toast happen at once.
        BAicSdk.addPayCallback(payCallBack = new PayCallBack() {
            @Override
            public void onSuccess(String s, boolean b, long l) {
                if (b) {
                    showLoadingDialog();
                    // Duration is 3000 ms when l is below 1000, otherwise l. Only onFinish does
                    // work. For example, l = 0 waits 3000 ms, l = 500 also waits 3000, and l =
                    // 5000 waits 5000.
                    countDownTimer = new CountDownTimer(l < 1000 ? 3000 : l, l == 0 ? 3000 : l) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            loadData();
                            dismissLoadingDialog();
                            if (!TextUtils.isEmpty(s)) {
                                ToastUtils.makeTextShort(VideoUnitActivity.this, s);
                            }
                        }
                    }.start();
                } else {
                    loadData();
                    if (!TextUtils.isEmpty(s)) {
                        ToastUtils.makeTextShort(VideoUnitActivity.this, s);
                    }
                }
            }

            @Override
            public void onError(String s) {
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.makeTextShort(VideoUnitActivity.this, s);
                }
            }
        });
        // A successful login reloads the section so that the purchase state reflects the new user;
        // login errors are ignored.
        BAicSdk.addLoginCallback(loginCallBack = new LoginCallBack() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.makeTextShort(VideoUnitActivity.this, s);
                }
                loadData();
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so the data is refreshed after the login, pay or
        // unit screens close.
        loadData();
    }

    /**
     * On the first start only the section is requested, and setSectionData then asks for the
     * units. Once secId is known, both requests go out here, and setSectionData issues the units
     * request again.
     */
    private void loadData() {
        if (mPresenter != null && !TextUtils.isEmpty(categoryId)) {
            ((SectionPresenter) mPresenter).loadSection(categoryId);
        }
        if (mPresenter != null && !TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(secId)) {
            ((SectionPresenter) mPresenter).loadUnitsWithUserData(categoryId, secId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // The adapter owns the video playback, so the activity lifecycle is forwarded to it.
            adapter.resumeVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseVideo();
        }
        // Cancelling stops a pending onFinish from calling loadData and showing a toast after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The SDK lets go of this screen's callbacks, unless a newer screen's have replaced them.
        if (BAicSdk.getPayCallback() == payCallBack) {
            BAicSdk.addPayCallback(null);
        }
        if (BAicSdk.getLoginCallback() == loginCallBack) {
            BAicSdk.addLoginCallback(null);
        }
        if (SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
        } else {
            // The stored background time is in milliseconds and 0 means none. For example, a
            // stored value of 1000000 gives oldS 1000; at curS 1040 the gap is 40 s, so the
            // session end is reported with the background time.
            long curS = System.currentTimeMillis() / 1000;
            long oldS = SPUtils.getInstance().getLong("baic_sdk_background_time", 0) == 0 ? 0 : SPUtils.getInstance().getLong("baic_sdk_background_time") / 1000;
            if (oldS != 0 && (curS - oldS >= 30)) {
                reportSessionEnd();
            } else {
                // A shorter or missing background gap ends the session at the present moment.
                BlhTjUtil.end("ta_app_end");
            }
        }
    }

    @Override
    public void setSectionData(SectionBean sectionBean) {
        // A null or empty item list leaves secId, the header and the title unchanged and requests
        // no units.
        if (sectionBean.getItems() != null && sectionBean.getItems().size() > 0) {
            // Only the first section item's id is used for all unit requests and unit launches.
            secId = sectionBean.getItems().get(0).getSecId();
            headerBean = new LessonHeaderBean();
            headerBean.setTitle(sectionBean.getName());
            headerBean.setVideo(sectionBean.getVideo());
            headerBean.setTags(sectionBean.getTags());
            headerBean.setImage(sectionBean.getCover());
            headerBean.setDetailImages(sectionBean.getDetailImages());
            titleView.setText(headerBean.getTitle());
            // mPresenter is cast here without a null check, unlike in loadData.
            if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(secId))
                ((SectionPresenter) mPresenter).loadUnitsWithUserData(categoryId, secId);
        }
    }

    @Override
    public void setUnitData(UnitBean unitBean) {
    }

    @Override
    public void setUnitsWithUserData(UnitBean units) {
        // The parameter hides the field: this.units is the displayed list and units is the
        // response.
        this.units.clear();
        this.units.add(new UnitBean.ItemsBean());
        this.units.addAll(units.getItems());
        bought = false;
        if (units.getUserData() != null) {
            UserData userData = units.getUserData();
            product = userData.getProduct();
            // Whether the user holds access is decided by StateChecker from the bought flag,
            // identity, timestamp and expiry time.
            bought = StateChecker.isActiveState(userData.getBought(), userData.getIdentity(), userData
                    .getTimestamp(), userData.getExpiretime());
        }
        // Must run before the adapter is built, because the header uses the last studied unit id,
        // or "" when there is none.
        loadLastStudy();
        String id = lastStudyItem != null ? lastStudyItem.getUnitId() : "";
        // The adapter is created once and then reused; later responses only update its header and
        // redraw the shared list.
        if (adapter == null) {
            adapter = new LessonUnitAdapter(this.units, this, new LessonUnitAdapter.OnUnitClickListener() {
                @Override
                public void onUnitClick(int index) {
                    openUnit(index);
                }
            });
            adapter.setHeader(bought, id, headerBean);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setHeader(bought, id, headerBean);
            adapter.notifyDataSetChanged();
        }
        if (SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("cate_id", categoryId);
            // The event uses the section id from the response, not the secId field.
            map.put("sec_id", units.getSecId());
            BlhTjUtil.tj("baic_enter_sec", map);
        }
    }

    /**
     * Checks run in this order: login first, then access, with bought or a free flag of 1 opening
     * the unit, and otherwise the pay screen. For example, a logged-in user who has not bought and
     * taps a unit with free 0 is sent to pay.
     */
    protected void openUnit(int index) {
        if (!BAicSdk.isLogin()) {
            if (!TextUtils.isEmpty(BAicSdk.getLoginActivityPath())) {
                Intent toItem = new Intent();
                // The login screen is started by class name inside the SDK context's package, so
                // the host app must register its path first.
                toItem.setComponent(new ComponentName(BAicSdk.getContext().getPackageName(), BAicSdk
                        .getLoginActivityPath()));
                startActivity(toItem);
            } else {
                Log.e("BAicSdk", "跳转登录失败，登录界面未注入");
            }
        } else if (bought || units.get(index).getFree() == 1) {
            Intent toItem = new Intent(this, VideoItemActivity.class);
            toItem.putExtra("cateId", categoryId);
            toItem.putExtra("secId", secId);
            toItem.putExtra("unitId", units.get(index).getUnitId());
            startActivity(toItem);
        } else {
            if (!TextUtils.isEmpty(BAicSdk.getPayActivityPath())) {
                Intent toBuy = new Intent();
                toBuy.setComponent(new ComponentName(BAicSdk.getContext().getPackageName(), BAicSdk
                        .getPayActivityPath()));
                // The pay screen needs the product from the user data and a category. Without them
                // it only logs, and the prepared intent is dropped.
                if (product == null || TextUtils.isEmpty(categoryId)) {
                    Log.e("BAicSdk", "productBean或cateId为null");
                    return;
                } else {
                    toBuy.putExtra("cateId", categoryId);
                    toBuy.putExtra("productName", product.getName());
                    toBuy.putExtra("pid", product.getPid());
                    toBuy.putExtra("price", product.getPrice());
                    startActivity(toBuy);
                    if (SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
                    } else {
                        // The pay-shown event is sent only after the pay screen has actually been
                        // started.
                        Map<String, Object> map = new HashMap<>();
                        map.put("cate_id", categoryId);
                        BlhTjUtil.tj("bsdk_payshow", map);
                    }
                }
            } else {
                Log.e("BAicSdk", "跳转支付页面失败，支付界面未注入");
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 加载最后一次学习
     */
    protected void loadLastStudy() {
        // A parse error clears lastStudyItem.
        try {
            String lastStudy = BAicSdk.getLastStudy(categoryId);
            // An empty stored value leaves lastStudyItem at whatever it held before.
            if (!TextUtils.isEmpty(lastStudy)) {
                lastStudyItem = JSON.parseObject(lastStudy, ItemsBean.class);
            }
        } catch (Exception e) {
            lastStudyItem = null;
        }
    }

    @Override
    public void finish() {
        // Every way of closing this screen, including the back button and a missing intent, plays
        // the reverse slide animation.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 返回白色，透明度为原颜色的alpha值乘以给定系数。
     *
     * @param originalColor 原颜色
     * @param alpha         透明度系数
     * @return 带透明度的白色
     */
    public int withAlpha(int originalColor, float alpha) {
        // Only the alpha of the given colour is used. For example, base alpha 255 with factor 0.4
        // gives 102, so the result is argb(102, 255, 255, 255); the cast truncates rather than
        // rounds.
        float alphaW = Color.alpha(originalColor) * alpha; // 现在的透明度
        return Color.argb((int) (alphaW), 255, 255, 255);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from this screen, including login and pay, uses the forward slide
        // animation.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void reportSessionEnd() {
        long curS = System.currentTimeMillis() / 1000;
        // 0 in storage means no background time was recorded, which yields oldS 0 and no report.
        long oldS = SPUtils.getInstance().getLong("baic_sdk_background_time", 0) == 0 ? 0 : SPUtils.getInstance().getLong("baic_sdk_background_time") / 1000;
        // Reports only gaps of 30 s or more. The timestamp is rebuilt from whole seconds, so the
        // milliseconds are lost.
        if (oldS != 0 && (curS - oldS >= 30)) {
            // oldS is in seconds, Date expects milliseconds
            BlhTjUtil.end("ta_app_end", new JSONObject(), new Date(oldS * 1000));
            // Clearing the stored time stops the same background gap from being reported again by
            // onDestroy or a later initView.
            SPUtils.getInstance().put("baic_sdk_background_time", 0L);
        }
    }
}
