/*
 * Shows a list with its own layout, reusing the parent's list setup, and adds an empty-state view.
 * The view is shown or hidden after each finished load. refreshView starts a new load, so callers
 * drive it through refreshView.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.minigame.rank.allgame.MineAllGameView;
import com.zaltatro.android.child.R;

public class GameInviteView extends MineAllGameView{
    public GameInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bfy, this, true);
        initList(context);
        emptyView = findViewById(R.id.jja);
        // show the empty view once the list has loaded without items
        adapter.setOnDataLoadedListener(new Runnable() {
            @Override
            public void run() {
                if (adapter.getItemCount() == 0){
                    emptyView.setVisibility(VISIBLE);
                }else{
                    emptyView.setVisibility(GONE);
                }
            }
        });
    }
    /**
     * Set in initView; read by the load listener after every finished load.
     */
    private View emptyView;
    @Override
    public void refreshView() {
        // Starts a fresh load; when it finishes, the listener set in initView shows or hides
        // emptyView.
        adapter.load(true);
    }
}
