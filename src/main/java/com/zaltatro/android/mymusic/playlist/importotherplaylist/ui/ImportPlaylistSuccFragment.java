/*
 * Shows the page that follows a finished playlist import: a title bar with its icon and menu
 * hidden, a fixed title and one done button. Tapping the button logs the click and replaces this
 * page with the cloud playlist list. The list page gets the playlist id and name from this page's
 * own arguments, plus the current user's id, nickname and picture path.
 */
package com.zaltatro.android.mymusic.playlist.importotherplaylist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;

@PageId(id = 782101329)
public class ImportPlaylistSuccFragment extends DelegateFragment {

    private KGCircleAndPercentButton doneButton ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root takes no layout params from
        // container.
        return inflater.inflate(R.layout.ae6, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title delegate must be enabled and the delegates initialized before
        // getTitleDelegate() is used in the lines below.
        enableTitleDelegate(null);
        initDelegates();
        getTitleDelegate().setRightIconVisible(false);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setTitle((CharSequence) "导入成功");
        getTitleDelegate().setTitleBarColor(getResources().getColor(com.zaltatro.common.R.color.kg_webview_title_background));
        setupButton(view);
    }

    private void setupButton(View container){
        doneButton = (KGCircleAndPercentButton)container.findViewById(R.id.l5);
        doneButton.setOnClickListener(new View.OnClickListener() {

            public void openCloudList(View v) {
                Bundle args = new Bundle();
                args.putLong("list_user_id", EnvironmentHelper.getUserId());
                args.putBoolean("from_discovery", false);
                args.putString("list_user_name", EnvironmentHelper.getUserName());
                // The id is read under "playlistId" and the name under "playlistname". The
                // importing page copies "playlistname" into the arguments it hands over, while the
                // id arrives with the broadcast's extras.
                args.putInt("playlistId",getArguments().getInt("playlistId"));
                args.putString("playlist_name",getArguments().getString("playlistname"));
                args.putString("key_custom_identifier", "自建歌单");
                args.putString("list_user_pix_path", SettingsManager.getInstance().getUserPicPath());

                // Overrides the values above; a missing user id is passed as -1
                args.putLong("list_user_id", EnvironmentHelper.getUserId() == 0 ? -1 : EnvironmentHelper.getUserId());
                args.putString("list_user_name", EnvironmentHelper.getNickName());
                args.putInt("list_type", 0);
                replaceFragment(MyCloudMusicListFragment.class, args);
            }

            @Override
            public void onClick(View v) {
                try {
                    // Errors from click tracking are swallowed, so they can never stop the
                    // navigation below.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {

                }
                openCloudList(v);
            }
        });
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

}
