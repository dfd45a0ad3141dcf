/*
 * Shows every game the server offers in a MineAllGameView. Its close button finishes the page, and
 * a tapped game id is looked up in the view and opened with a fresh default GameRouteEntity
 * through MiniGameLauncher.
 */
package com.zaltatro.android.app.minigame.classify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.miniapp.route.GameRouteEntity;
import com.zaltatro.android.app.minigame.MiniGameLauncher;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.app.minigame.rank.allgame.MineAllGameView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The mini-games' "全部分类" page (opened from the home list's filter row): every game the server
 * offers; a tap plays the game, the close button leaves the page.
 */
public class GameClassifyFragment extends DelegateFragment {

    private MineAllGameView allGames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.miniapp_game_classify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field because the click listener below looks the tapped game up in it.
        allGames = (MineAllGameView) view.findViewById(R.id.miniapp_game_classify_list);
        allGames.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allGames.setOnItemClickListener(new MineAllGameView.OnItemClickListener() {
            @Override
            public void onItemClick(int gameId) {
                AppItem item = allGames.findGame(gameId);
                // The id may match no loaded game, and the fragment may already be detached from
                // its activity; either case drops the tap instead of launching.
                if (item != null && getActivity() != null) {
                    MiniGameLauncher.launch(getActivity(), item, new GameRouteEntity());
                }
            }
        });
    }
}
