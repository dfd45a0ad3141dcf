/*
 * Builds the player page and works its right-page card adapter directly. The page is measured and
 * laid out first, so the recycler view creates view holders that the test can inspect. The test
 * sets the song info, then sets the list of albums. Albums whose id matches the current song's
 * album are dropped, and setAlbums returns false when no album is left. Removing every card hides
 * the list.
 */
package com.zaltatro.android.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.player.domain.rec.RecEntities.RecAlbum;
import com.zaltatro.android.app.player.domain.rec.RecEntities.RecSong;
import com.zaltatro.android.app.player.rightpage.RightPageLayout;
import com.zaltatro.android.app.player.rightpage.adapter.PlayerCardAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The player's right page shows its cards: song info, and the albums holding the song without the song's own. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRightPageTest {

    /**
     * Makes an album that has only an id and a name of the form "album <id>".
     */
    private static SingerAlbum album(int id) {
        SingerAlbum album = new SingerAlbum();
        album.setAlbumId(id);
        album.setAlbumName("album " + id);
        return album;
    }

    @Test
    public void cardsShowSongInfoAndOtherAlbums() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        DelegateActivity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        PlayerFragment page = new PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RightPageLayout right = page.getPageController().getRightPage();
        // The page has to be visible and laid out at a real size (1080 by 1920) before
        // findViewHolderForAdapterPosition returns holders; without this it would return null.
        right.setVisibility(View.VISIBLE);
        KGRecyclerView list = (KGRecyclerView) right.getChildAt(0);
        PlayerCardAdapter cards = (PlayerCardAdapter) list.getAdapter();
        right.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        right.layout(0, 0, 1080, 1920);

        RecSong song = new RecSong();
        song.songName = "Twinkle";
        RecAlbum current = new RecAlbum();
        current.albumId = 5;
        current.albumName = "Lullabies";
        // The song info card at position 0 shows the song name and the album name on two lines.
        cards.setSongInfo(song, current, null);
        TextView info = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_info);
        assertEquals("Twinkle\nLullabies", info.getText().toString());

        ArrayList<SingerAlbum> albums = new ArrayList<>();
        albums.add(album(5));
        albums.add(album(6));
        // Albums 5 and 6 are given while album 5 is the current one, so only album 6 is kept, and
        // the call returns true.
        assertTrue(cards.setAlbums(albums, 0));
        assertEquals(1, cards.getAlbums().size());
        // The album row is the card at position 2, and its inner list holds the one album that was
        // kept.
        KGRecyclerView albumRow = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_list);
        assertEquals(1, albumRow.getAdapter().getItemCount());
        ArrayList<SingerAlbum> onlyCurrent = new ArrayList<>();
        onlyCurrent.add(album(5));
        // When the only album given is the current one, nothing is left, so the call returns
        // false.
        assertFalse(cards.setAlbums(onlyCurrent, 0));

        // Removes from the last index down so the lower indices stay valid while cards are
        // removed.
        for (int i = cards.getCount() - 1; i >= 0; i--) {
            cards.removeAt(i);
        }
        assertEquals(View.GONE, list.getVisibility());
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }
}
