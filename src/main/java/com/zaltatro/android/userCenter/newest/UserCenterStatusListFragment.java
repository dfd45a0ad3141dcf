package com.zaltatro.android.userCenter.newest;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.userCenter.newest.adapter.UserCenterFlowAdapter;

/**
 * A user's dynamics tab of the user centre, shown by the flow adapter; until the user's dynamics
 * come in, it says there are none. GifPhotoInterface is the page's hook for the gif pictures of its
 * rows.
 */
public class UserCenterStatusListFragment extends UserCenterBaseFragment {

    public interface GifPhotoInterface {
    }

    private UserCenterFlowAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new UserCenterFlowAdapter(this);
        adapter.setEmptyText(isMine() ? "你还没有发布动态" : "TA还没有发布动态");
        adapter.setShowEmpty(true);
        list.setAdapter(adapter);
        return list;
    }
}
