/*
 * Opens a guest's favourites page with guest arguments and checks how its songs tab switches
 * between the empty note and its song list. It waits for the tab's first load to show the empty
 * note, then calls showSongs directly with one song and then with none, checking visibility and
 * the title after each call.
 */
package com.zaltatro.android.mymusic;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusicForUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FavGuestAudioListFragmentTest {

    /** A guest's favourites page: the songs that its songs tab shows hide the empty note, and a tab left with none shows it. */
    @Test
    public void theSongsTabShowsItsSongsOverTheEmptyNote() throws Exception {
        StubServer.start();
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        Bundle args = new Bundle();
        // The guest's user id and name are passed under the argument keys the guest page is
        // started with.
        args.putLong("key_guest_userid", 9102L);
        args.putString("key_guest_name", "Mia");
        // startFragment opens the page, and executePendingTransactions then makes it findable by
        // its class-name tag.
        opener.startFragment(FavGuestMainFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        FavGuestMainFragment page = (FavGuestMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FavGuestMainFragment.class.getName());
        page.getChildFragmentManager().executePendingTransactions();
        FavGuestAudioListFragment songs = null;
        // Waits up to 1500 passes of 10 ms. The loop ends only once the songs tab exists, has a
        // view and shows its empty note.
        for (int i = 0; i < 1500 && (songs == null || songs.getView() == null || songs.emptyView.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof FavGuestAudioListFragment) {
                    songs = (FavGuestAudioListFragment) tab;
                }
            }
        }
        assertEquals(View.VISIBLE, songs.emptyView.getVisibility()); // the guest has no favourite songs

        KGMusicForUI song = new KGMusicForUI();
        song.setSongName("Twinkle");
        // One song hides the note, shows the recycler and sets the title to its count.
        songs.showSongs(new ArrayList<>(Collections.singletonList(song))); // as the first page of the songs arrives
        assertEquals(View.GONE, songs.emptyView.getVisibility());
        assertEquals(View.VISIBLE, songs.recyclerView.getVisibility());
        assertEquals("1首歌", songs.titleView.getText().toString());

        // An empty list brings the empty note back.
        songs.showSongs(new ArrayList<KGMusicForUI>()); // a page whose songs none can play
        assertEquals(View.VISIBLE, songs.emptyView.getVisibility());
    }
}
