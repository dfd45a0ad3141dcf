/*
 * Shows a page inflated from layout fo, with no behaviour of its own beyond DelegateFragment; its
 * PageId annotation carries a fixed numeric id.
 */
package com.zaltatro.android.child.sing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.page.PageId;

@PageId(389857764)
public class StudentWorkPageFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fo, container, false);
    }
}
