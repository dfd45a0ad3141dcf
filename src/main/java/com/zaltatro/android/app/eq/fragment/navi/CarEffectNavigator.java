/*
 * Starts the EQ settings page from the given fragment, always on its car tab (pageindex 4). One
 * form opens the tab alone; the other also passes the brand's id and name, the car id and whether
 * the user came from the settings.
 */
package com.zaltatro.android.app.eq.fragment.navi;

import android.os.Bundle;

import com.zaltatro.android.app.eq.entity.ViperCarEntity;
import com.zaltatro.android.app.eq.fragment.EQSettingFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** Opens the car sound effect page of the EQ settings, on a brand or on the brand list. */
public class CarEffectNavigator {

    public static final int CAR_PAGE_INDEX = 4;

    public static void open(AbsFrameworkFragment from) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageindex", CAR_PAGE_INDEX);
        from.startFragment(EQSettingFragment.class, bundle);
    }

    /**
     * brand must not be null, because its id and name are read before the page starts.
     */
    public static void open(AbsFrameworkFragment from, ViperCarEntity.Brand brand, int carId, boolean fromSetting, Object config) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageindex", CAR_PAGE_INDEX);
        bundle.putInt("brand_id", brand.getBrandId());
        bundle.putString("brand_name", brand.getName());
        bundle.putInt("car_id", carId);
        bundle.putBoolean("from_setting", fromSetting);
        from.startFragment(EQSettingFragment.class, bundle);
    }
}
