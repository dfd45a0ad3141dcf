/*
 * Attaches a GravitySnapHelper with START gravity to the RecyclerView after the base delegate's
 * init, setting ignore-decorate on and clip-to-padding off first.
 */
package com.zaltatro.uilib.widget.recyclerview.delegate.impl;

import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.zaltatro.uilib.widget.recyclerview.delegate.base.AbsRecyclerViewDelegate;
import com.zaltatro.uilib.widget.recyclerview.delegate.impl.snaphelper.GravitySnapHelper;

public class SnapHelperDelegate extends AbsRecyclerViewDelegate {


    @Override
    public void init(RecyclerView view, TypedArray array) {
        super.init(view, array);
        // The TypedArray is not read here, so gravity stays START whatever attributes are set.
        GravitySnapHelper helper = new GravitySnapHelper(Gravity.START);
        helper.setIgnoreDecorate(true);
        helper.setClipToPadding(false);
        helper.attachToRecyclerView(view);
    }
}
