package com.zaltatro.android.musiccircle.Utils;

import com.zaltatro.android.musiccircle.adapter.DynamicBaseAdapter;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

/** The dynamics as the dynamics adapters take them. */
public class DynamicDataUtils {

    /** One dynamic as an adapter's single row. */
    public static List<DynamicBaseAdapter.ItemWrapper> wrap(DynamicEntity entity) {
        List<DynamicBaseAdapter.ItemWrapper> list = new ArrayList<>();
        list.add(new DynamicBaseAdapter.ItemWrapper(entity));
        return list;
    }
}
