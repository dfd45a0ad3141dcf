/*
 * Lists the items of one unit behind a placeholder row and opens an item through the SDK when
 * access and progress allow. The unit ids come from the intent. loadItems asks ItemPresenter for
 * items with user data on setup and on every onStart, and setItemsWithUserData rebuilds the list,
 * the purchase state and the unlock limit that openItem checks. Adapter positions run one ahead of
 * item indices because of the placeholder.
 */
package com.garsavik.aic.uiver.activity;

import android.content.Context;
import android.content.Intent;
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
import com.garsavik.aic.uiver.adapter.ItemAdapter;
import com.garsavik.aic.uiver.b.ItemPresenter;
import com.garsavik.aic.uiver.c.StateChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoItemActivity extends BaseMvpActivity implements
        View.OnClickListener, ItemContract.View {

    /**
     * Adapter-owned list: index 0 is an empty placeholder and server item k sits at k+1.
     */
    protected List<ItemsBean.ItemBean> items = new ArrayList<>();
    protected UserData.ProductBean product;
    protected boolean bought = false;//是否购买了
    protected ItemsBean itemData;
    protected ItemAdapter adapter;//单元item列表
    /**
     * Index in the server item list of the furthest item that may be opened, from findLockedIndex.
     */
    protected int unlockedIndex = 0;//目前已经解锁到的下标

    protected TextView titleView;
    protected RecyclerView itemRecycler;
    protected ImageView backBtn;

    public String cateId;
    public String secId;
    public String unitId;
    public String itemId;

    @Override
    protected BasePresenter createPresenter(Context activity) {
        return newPresenter(activity);
    }

    protected ItemPresenter newPresenter(Context activity) {
        return new ItemPresenter(activity);
    }

    @Override
    protected void setScreenAdapter() {
        ScreenAdapter.match(this, 375, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aicvideo_item;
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
        if (getIntent() == null) {
            finish();
            return;
        }
        cateId = getIntent().getStringExtra("cateId");
        secId = getIntent().getStringExtra("secId");
        unitId = getIntent().getStringExtra("unitId");
        itemId = getIntent().getStringExtra("itemId");

        //---------------------------------------------------------------------------------------
        backBtn = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.actionbar_title);
        itemRecycler = findViewById(R.id.video_item_recycler);
        //---------------------------------------------------------------------------------------
        itemRecycler.setLayoutManager(new LinearLayoutManager(this));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadItems();
    }

    protected void loadItems() {
        //埋点
        if(!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")){
            Map<String, Object> params = new HashMap<>();
            params.put("cate_id", cateId);
            params.put("sec_id", secId);
            params.put("unit_id", unitId);
            BlhTjUtil.tj("baic_enter_unit", params);
        }
        // Loads only when category, section and unit ids are all present.
        if (mPresenter != null && !TextUtils.isEmpty(cateId) && !TextUtils.isEmpty(secId) && !TextUtils.isEmpty(unitId)) {
            ((ItemPresenter) mPresenter).loadItemsWithUserData(cateId, secId, unitId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also runs right after initView on first show, so the first display triggers two loads.
        loadItems();
    }

    @Override
    public void setItemsWithUserData(ItemsBean data) {
        items.clear();
        itemData = data;
        // The placeholder takes position 0, which is why openItem and findLockedIndex subtract
        // one.
        items.add(new ItemsBean.ItemBean());
        items.addAll(data.getItems());
        bought = false;
        unlockedIndex = 0;
        // Depends only on item statuses, not on the purchase state read below.
        unlockedIndex = findLockedIndex();
        if (data.getUserData() != null) {
            UserData userData = data.getUserData();
            product = userData.getProduct();
            if (StateChecker.isActiveState(userData.getBought(), userData.getIdentity(),
                    userData.getTimestamp(), userData.getExpiretime())) {
                bought = true;
            }
        }
        titleView.setText(data.getIdxName());
        if (adapter == null) {
            adapter = new ItemAdapter(items, this, new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    openItem(pos);
                }
            });
            adapter.setData(data, bought, unlockedIndex);
            itemRecycler.setAdapter(adapter);
        } else {
            adapter.setData(data, bought, unlockedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setItemData(ItemsBean data) {

    }

    @Override
    public void updateProgress(ProgressBean data) {

    }

    @Override
    public void onClick(View v) {

    }

    protected void openItem(int pos) {
        // When the unit is neither purchased nor free (free flag 1), the click does nothing.
        if (bought || itemData.getFree() == 1) {
            // pos-1 is the item index; the first item opens regardless of unlockedIndex, others up
            // to it, e.g. unlockedIndex 2 allows positions 1 to 3, and later ones show a toast.
            if (pos - 1 == 0 || pos - 1 <= unlockedIndex) {
                // If the permission check fails, nothing is opened and no event is sent.
                if (CheckPermissionsUtils.checkPermissions(this)) {
                    if(!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")){
                        //点击item埋点
                        Map<String, Object> params = new HashMap<>();
                        params.put("cate_id", cateId);
                        params.put("sec_id", secId);
                        params.put("unit_id", unitId);
                        params.put("item_id", itemData.getItems().get(pos - 1).getItemId());
                        BlhTjUtil.tj("baic_enter_item", params);
                    }
                    // The whole unit data is passed with the item index, so the SDK receives the
                    // full item list.
                    BAicSdk.openItem(VideoItemActivity.this, itemData, pos - 1, "");
                }
            } else {
                ToastUtils.makeTextShort(this, "你还没有学到这里哦");
            }
        }
    }

    /**
     * Returns the item index of the first item whose status is 0, making it the furthest allowed;
     * e.g. statuses 1, 1, 0 after the placeholder give i = 3 and return 2. With no status-0 item
     * it returns size-1, the item count, which admits every item.
     */
    protected int findLockedIndex() {
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).getStatus() == 0) {
                // 从1开始for的，所以这里-1
                return i - 1;
            }
        }
        return items.size() - 1;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

}
