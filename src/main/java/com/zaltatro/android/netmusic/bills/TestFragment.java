/*
 * Shows a fixed layout with no behaviour of its own. The layout is inflated into the container
 * without attaching, so the framework adds it.
 */
package com.zaltatro.android.netmusic.bills;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class TestFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bva, container, false);
    }
}
