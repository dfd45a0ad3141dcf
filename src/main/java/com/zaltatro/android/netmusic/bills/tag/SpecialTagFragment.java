package com.zaltatro.android.netmusic.bills.tag;

import android.os.Bundle;

import com.zaltatro.android.netmusic.bills.TagDetailFragment;

/**
 * A playlist tag's page, opened with the tag's "pid" and "name": the tag page of that tag, whose
 * child tags it requests and shows as tabs.
 */
public class SpecialTagFragment extends TagDetailFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && !args.containsKey("current_tag_id")) {
            args.putInt("current_tag_id", args.getInt("pid"));
            args.putString("title_key", args.getString("name"));
        }
        super.onActivityCreated(savedInstanceState);
    }
}
