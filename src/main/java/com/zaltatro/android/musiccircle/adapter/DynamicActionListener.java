package com.zaltatro.android.musiccircle.adapter;

import android.view.View;

import com.zaltatro.android.musiccircle.bean.DynamicEntity;

/** What a dynamic's action row tells its page: a tap on the detail area, or on the owner's own button. */
public interface DynamicActionListener {
    void onDetailClick(View view, DynamicEntity entity);

    void onOwnerClick(DynamicEntity entity);
}
