/*
 * Builds a titled list of the music circle's messages from the message centre when the view is
 * created. Messages are read once, up to 20 per query, so the list does not change while the page
 * stays open.
 */
package com.zaltatro.android.musiccircle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgEntity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The music circle's message list, opened from its home page once its messages are read: the message centre's music
 * circle messages (tag "musichubsys"), newest first, each by its title.
 */
public class MZMessageFragment extends MZBaseFragment {
    /**
     * Message-centre tag that selects this circle's messages in queryMsgs.
     */
    static final String TAG_MUSIC_ZONE = "musichubsys";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mz_message_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle("消息");
        List<String> titles = new ArrayList<>();
        // Each body is parsed as JSON and its title field shown; a body with no title, or one that
        // is not JSON, gets the fallback label, so every message still yields one row.
        for (MsgEntity msg : MsgCenterManager.queryMsgs(TAG_MUSIC_ZONE, -1L, 20).list) {
            try {
                titles.add(new JSONObject(msg.message).optString("title", "音乐圈动态"));
            } catch (Exception e) {
                titles.add("音乐圈动态");
            }
        }
        ListView list = (ListView) view.findViewById(R.id.mz_message_list);
        // Shown instead of the list when the query returned no messages.
        list.setEmptyView(view.findViewById(R.id.mz_message_empty));
        list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, titles));
    }
}
