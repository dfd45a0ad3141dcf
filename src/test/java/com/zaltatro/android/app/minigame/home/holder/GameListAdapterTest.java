/*
 * Builds a poster-type GameListAdapter over two games and binds one fresh holder for each
 * position. It then reads the name, player-count text and badge visibility from each bound view.
 * The second game differs only in its players count, so the badge check isolates that field.
 */
package com.zaltatro.android.app.minigame.home.holder;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameListAdapterTest {

    /** A poster list (type 4) shows each game's name, players' count, top badge and, for a game of several players, its badge. */
    @Test
    public void posterListShowsTheGamesWithTheirBadges() {
        AppItem solo = new AppItem();
        solo.label = "拼图";
        // A hotNum of 128 is rendered as "128" followed by the players suffix.
        solo.hotNum = 128;
        AppItem duel = new AppItem();
        duel.label = "五子棋";
        // A players value of 2 is what makes the jma badge visible; solo keeps the default value,
        // so its jma badge stays GONE.
        duel.players = 2;
        GameListAdapter adapter = new GameListAdapter(4);
        adapter.setItems(Arrays.asList(solo, duel));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Each position gets its own new holder, so no state from the first bind carries into the
        // second.
        AppItemHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals("拼图", ((TextView) first.itemView.findViewById(R.id.jmd)).getText().toString());
        assertEquals("128人在玩", ((TextView) first.itemView.findViewById(R.id.jme)).getText().toString());
        assertEquals(android.view.View.VISIBLE, first.itemView.findViewById(R.id.jmb).getVisibility());
        assertEquals(android.view.View.GONE, first.itemView.findViewById(R.id.jma).getVisibility());

        AppItemHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals(android.view.View.VISIBLE, second.itemView.findViewById(R.id.jma).getVisibility());
    }
}
