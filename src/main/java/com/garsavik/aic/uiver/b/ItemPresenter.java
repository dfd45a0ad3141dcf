/*
 * Fetches the item list of one unit, identified by category, section and unit ids, through BAicSdk
 * and hands the returned ItemsBean to the attached view. There are two variants, plain items and
 * items with user data. Each returns its result asynchronously through an ItemListCallback, and
 * only the success path reaches the view.
 */
package com.garsavik.aic.uiver.b;

import android.content.Context;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.contract.ItemContract;
import com.garsavik.aic.common.impl.callback.ItemListCallback;

import java.util.Map;

public class ItemPresenter extends BasePresenter<ItemContract.View>
        implements ItemContract.Presenter {

    private Context context;

    public ItemPresenter (Context context) {
        this.context = context;
    }

    @Override
    public void loadItem(String cate_id, String section_id, String unit_id) {
        BAicSdk.getItemListByUnit(cate_id, section_id, unit_id, new ItemListCallback () {
            @Override
            public void onSuccess(ItemsBean itemBean) {
                // Any exception thrown while the view consumes the result, including one caused by
                // mView being unset, is caught here so it does not escape into the SDK callback.
                try {
                    mView.setItemData(itemBean);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }

    @Override
    public void loadItemsWithUserData(String cate_id, String section_id, String unit_id) {
        BAicSdk.getItemListWithUserDataByUnit(cate_id, section_id, unit_id, new ItemListCallback () {
            @Override
            public void onSuccess(ItemsBean itemBean) {
                try {
                    mView.setItemsWithUserData(itemBean);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }

    @Override
    public void uploadProgress(String cate_id, Map<String, String> params) {

    }
}
