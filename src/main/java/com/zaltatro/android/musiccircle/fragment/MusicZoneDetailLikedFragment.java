package com.zaltatro.android.musiccircle.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;

/**
 * A dynamic's page's likes tab: how many like the dynamic (in its arguments). The circle's server here keeps no
 * list of who liked a dynamic, so the list holds no users.
 */
public class MusicZoneDetailLikedFragment extends DelegateFragment implements DetailChildFragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        TextView header = new TextView(inflater.getContext());
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 40, 0, 40);
        DynamicEntity entity = NavigationUtils.getDynamicEntity(getArguments());
        int count = entity == null || entity.likeInfo == null ? 0 : entity.likeInfo.count;
        header.setText(count > 0 ? count + "人喜欢" : "还没有人喜欢");
        listView.addHeaderView(header, null, false);
        listView.setAdapter(new android.widget.ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1));
        return listView;
    }

    @Override
    public View getRecyclerView() {
        return listView;
    }
}
