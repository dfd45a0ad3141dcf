/*
 * Handles the tap that creates a new playlist. It records the click, then asks the cloud playlist
 * helper to create the playlist and report back through the nested callback.
 */
package com.zaltatro.android.app;

import android.view.View;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.ClickCollector;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击新建歌单
 */
class NavigationFragment$13 implements
		View.OnClickListener {
	final NavigationFragment fragment;

    NavigationFragment$13(NavigationFragment fragment) {
    	this.fragment = fragment;
    }
    
    public void handleClick(View view){
    
        // The request is tagged with this page's key.
        Initiator initiator = Initiator.create(fragment.getPageKey());
        // An empty list, so the new playlist starts with no songs. The helper also gets the
        // success message text and the nested callback.
        List list = new ArrayList();
        CloudPlaylistHelper.getInstance()
        .createPlaylist(fragment.getContext(), initiator, list,
                fragment.getContext().getString(R.string.kg_my_cloud_playlist_activity_new_playlist_success_message),
                new NavigationFragment$13$1(this), null, false,
                false);
    
    }

    /**
     * @see com.zaltatro.common.datacollect.ClickCollector#trackClick(android.view.View)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        try{
            ClickCollector.getInstance().trackClick(v);
        }catch(Throwable e){}
        handleClick(v);
    }
}
