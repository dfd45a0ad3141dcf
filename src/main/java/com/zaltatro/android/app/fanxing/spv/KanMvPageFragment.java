/*
 * Reuses all of KanMVFragment's loading, tracing and scroll behaviour, only inflating
 * fragment_kan_mv_page instead, so that layout must provide the ids the parent looks up, such as
 * kan_mv_list when a list is used.
 */
package com.zaltatro.android.app.fanxing.spv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.annotation.FragmentId;

/**
 * MV 页面，直接继承自 KanMVFragment，仅替换布局
 */
@FragmentId(id = 822346723)
public class KanMvPageFragment extends KanMVFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_kan_mv_page, container, false);
    }
}
