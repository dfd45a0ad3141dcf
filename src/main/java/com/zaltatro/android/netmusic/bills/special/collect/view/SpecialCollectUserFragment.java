/*
 * Lists, by nickname, the collecting users it receives in its arguments under "net_data", one
 * simple text row each in the order given. It fetches nothing itself.
 */
package com.zaltatro.android.netmusic.bills.special.collect.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of the users who collected a playlist: the users that the playlist's header already
 * loaded (argument net_data), by name.
 */
public class SpecialCollectUserFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // The row list is built once, when the view is created, so later changes to the arguments
        // are not shown.
        listView.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, userNames()));
        return listView;
    }

    /**
     * Null arguments or a missing list give an empty list, so the page shows no rows rather than
     * failing.
     */
    List<String> userNames() {
        List<String> names = new ArrayList<>();
        ArrayList<SpecialCollectUserModel> users = getArguments() == null ? null
                : getArguments().<SpecialCollectUserModel>getParcelableArrayList("net_data");
        if (users != null) {
            for (SpecialCollectUserModel user : users) {
                names.add(user.getNickName());
            }
        }
        return names;
    }
}
