/*
 * Lists the items of one unit and opens an item when it is tapped, but only if it passes checks
 * for data readiness, login, purchase state and progress. initView reads the category, section and
 * unit ids from the intent extras. onStart asks the presenter for items with user data each time
 * the screen starts, and the presenter answers through setItemsWithUserData. That callback
 * rebuilds the list with a blank entry at position 0, so an adapter position is one more than the
 * item's index; handleItemClick and computeCurrentIndex both depend on this offset.
 */
package com.garsavik.aic.uiver.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.base.BaseMvpActivity;
import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.bean.ProgressBean;
import com.garsavik.aic.common.bean.UserData;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.contract.ItemContract;
import com.garsavik.aic.common.permission.CheckPermissionsUtils;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.common.util.BlhTjUtil;
import com.garsavik.aic.common.util.ToastUtils;
import com.garsavik.aic.common.util.foundation.SPUtils;
import com.garsavik.aic.uiver.R;
import com.garsavik.aic.uiver.adapter.BaseItemAdapter;
import com.garsavik.aic.uiver.adapter.ItemsAdapter;
import com.garsavik.aic.uiver.b.ItemPresenter;
import com.garsavik.aic.uiver.c.StateChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnityItemActivity extends BaseMvpActivity implements View.OnClickListener, ItemContract.View {

    protected RecyclerView recyclerView;
    protected TextView titleView;
    protected ImageView backButton;
    protected View backgroundView;
    protected ItemsAdapter adapter;
    /**
     * Index 0 holds an empty ItemBean and the server items follow it, so adapter position p maps
     * to itemsBean.getItems().get(p - 1).
     */
    protected List<ItemsBean.ItemBean> itemList = new ArrayList<>();

    public String cateId;
    public String secId;
    public String unitId;
    public String itemId;
    protected ItemsBean itemsBean;
    protected UserData.ProductBean product;
    /**
     * Both values are recomputed on every load; currentIndex is the highest zero-based item index
     * the user may open.
     */
    protected boolean unlocked = false;
    protected int currentIndex = 0;

    @Override
    protected BasePresenter createPresenter(Context context) {
        // Subclasses can override newPresenter to supply their own ItemPresenter; loadItems casts
        // mPresenter to that type.
        return newPresenter(context);
    }

    protected ItemPresenter newPresenter(Context context) {
        return new ItemPresenter(context);
    }

    @Override
    protected void setScreenAdapter() {
        ScreenAdapter.match(this, 375.0f, 1);
    }

    @Override
    protected void setImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    /**
     * An empty override replaces the base behaviour, so the bars stay as setImmersionBar
     * configured them with FLAG_SHOW_BAR.
     */
    @Override
    protected void hideSystemBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aicunity_item;
    }

    @Override
    public void initView() {
        super.initView();
        // Without an intent there are no ids, so the screen closes before it looks up any views.
        if (getIntent() == null) {
            this.finish();
            return;
        }
        // The empty Bundle fallback makes the getString calls return null instead of throwing;
        // null ids later stop loadItems from querying.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        cateId = bundle.getString("cateId");
        secId = bundle.getString("secId");
        unitId = bundle.getString("unitId");
        itemId = bundle.getString("itemId");

        backButton = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.actionbar_title);
        backgroundView = findViewById(R.id.unity_item_bg);

        recyclerView = findViewById(R.id.unity_item_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // A null id is mapped to "" because switching on a null String throws
        // NullPointerException; any id other than 5, 4, 1 or 3 keeps the layout's own background.
        switch (cateId == null ? "" : cateId){
            case "5":
                backgroundView.setBackgroundColor(Color.parseColor("#804ADB"));
                break;
            case "4":
                backgroundView.setBackgroundColor(Color.parseColor("#3DA4A0"));
                break;
            case "1":
                backgroundView.setBackgroundColor(Color.parseColor("#359AE8"));
                break;
            case "3":
                backgroundView.setBackgroundColor(Color.parseColor("#6561EA"));
                break;
        }
    }

    /**
     * The back button has its own listener, so this shared handler is not relied on.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if(BAicSdk.getPlayShow()){
            BAicSdk.backgroundRecoveryPlay(this);
        }
        // Loading here instead of once in initView fetches progress and purchase state again
        // whenever the screen starts, for example after coming back from an item or from login.
        loadItems();
    }

    protected void loadItems(){
        // The analytics event is sent for every cpid except "blh" (case ignored), even when the
        // ids are missing.
        if(!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")){
            Map<String, Object> params = new HashMap<>();
            params.put("cate_id", cateId);
            params.put("sec_id", secId);
            params.put("unit_id", unitId);
            BlhTjUtil.tj("baic_enter_unit", params);
        }
        // The list is only requested when a presenter exists and all three ids are non-empty;
        // otherwise the current list stays on screen.
        if (mPresenter != null && !TextUtils.isEmpty(cateId) && !TextUtils.isEmpty(secId) && !TextUtils.isEmpty(unitId)) {
            ((ItemPresenter) mPresenter).loadItemsWithUserData(cateId, secId, unitId);
        }
    }

    /**
     * Not used here; items arrive through setItemsWithUserData.
     */
    @Override
    public void setItemData(ItemsBean itemsBean) {

    }

    @Override
    public void setItemsWithUserData(ItemsBean itemsData) {
        itemList.clear();
        itemsBean = itemsData;
        // The placeholder takes position 0, so the real items start at position 1.
        itemList.add(new ItemsBean.ItemBean());
        itemList.addAll(itemsData.getItems());

        unlocked = false;
        // currentIndex is reset before it is computed; computeCurrentIndex reads only itemList,
        // which is already rebuilt at this point.
        currentIndex = 0;
        currentIndex = computeCurrentIndex();
        titleView.setText(itemsData.getName());
        recyclerView.setVisibility(View.VISIBLE);
        if(itemsData.getUserData()!=null){
            UserData userData = itemsData.getUserData();
            product = userData.getProduct();
            // unlocked comes from bought, identity, timestamp and expiretime. When there is no
            // user data it stays false and product keeps its earlier value.
            unlocked = StateChecker.isActiveState(userData.getBought()
                    ,userData.getIdentity()
                    ,userData.getTimestamp()
                    ,userData.getExpiretime());
        }
        // The adapter is created once. Later loads pass new data to the same adapter and redraw
        // every row with notifyDataSetChanged.
        if(adapter == null){
            adapter = new ItemsAdapter(itemList, this, new BaseItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    handleItemClick(position);
                }
            });
            adapter.setData(cateId, itemsData, unlocked, currentIndex);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.setData(cateId, itemsData, unlocked, currentIndex);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The checks run in this order: data ready, login, unlocked or free, progress, permissions.
     * The first check that fails stops the open.
     */
    protected void handleItemClick(int position) {
        // The test size() >= position keeps position - 1 no higher than the last index of the
        // list.
        if(itemsBean!=null && itemsBean.getItems()!=null && itemsBean.getItems().size()>=position){
            if(!itemsBean.getItems().get(position - 1).getDataReady()){
                ToastUtils.makeTextShort(this, "持续更新中,敬请期待哦！");
                return;
            }
            // A user who is not logged in goes to the login activity named by path in the SDK's
            // package. If no path is configured, the flow goes on as if logged in.
            if(!BAicSdk.isLogin()){
                if(!TextUtils.isEmpty(BAicSdk.getLoginActivityPath())){
                    Intent loginIntent = new Intent();
                    loginIntent.setComponent(new ComponentName(BAicSdk.getContext().getPackageName(), BAicSdk.getLoginActivityPath()));
                    startActivity(loginIntent);
                    return;
                }
            }

            // When the unit is locked and not free (getFree() != 1), the tap is ignored without a
            // message.
            if (!unlocked && itemsBean.getFree()!=1) {
                return;
            } else {
                // Index 0 always passes this check. Example: currentIndex 2 and position 4 give
                // index 3, which is greater than 2, so the "not learned yet" toast is shown.
                if (position - 1 != 0 && position - 1 > currentIndex) {//未解锁提示
                    ToastUtils.makeTextShort(this, "你还没有学到这里哦");
                } else {//已解锁进入课程
                    // If the permission check fails, nothing opens from this method.
                    if(CheckPermissionsUtils.checkPermissions(this)){
                        if(!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")){
                            Map<String, Object> params = new HashMap<>();
                            params.put("cate_id", cateId);
                            params.put("sec_id", secId);
                            params.put("unit_id", unitId);
                            params.put("item_id", itemsBean.getItems().get(position - 1).getItemId());
                            BlhTjUtil.tj("baic_enter_item", params);
                        }
                        // BAicSdk.openItem takes the zero-based index, not the adapter position.
                        BAicSdk.openItem(this, itemsBean, position - 1, "");
                    }
                }

            }
        }else{
            // Shown when the data is missing or the position is beyond the item count.
            ToastUtils.makeTextShort(this, "数据解析错误");
        }

    }

    /**
     * Skips the placeholder and returns the index in getItems of the first item with status 0,
     * which stays openable. Example: statuses 1,1,0,0 stop at i = 3 and return 2. If no item has
     * status 0, it returns the item count, so no item is blocked by progress. An empty list
     * returns 0.
     */
    protected int computeCurrentIndex() {
        for (int i = 1; i < itemList.size(); i++) {
            int status = itemList.get(i).getStatus();
            if (status == 0) {
                return i - 1;
            }
        }
        return itemList.size()-1;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow super.finish() so the animation applies to this
        // close: the screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called after starting the activity so the new screen slides in from the right; this also
        // applies to the login screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void updateProgress(ProgressBean progressBean) {
    }


}
