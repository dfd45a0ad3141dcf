/*
 * Binds one TabtingSpecialViewHolder three times, with playlists of two, one and no preview songs,
 * and checks that the two preview TextViews ivq and ivr follow each binding. playlist builds a
 * PlaylistTab holding one DiscoveryEntry whose preview items are songs with only a display name
 * set.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.tab.PlaylistTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TabtingSpecialViewHolderTest {

    private static PlaylistTab playlist(String... songs) {
        DiscoveryEntry entry = new DiscoveryEntry();
        entry.specialName = "Lullabies";
        // The preview list is created empty, so calling playlist with no names gives a playlist
        // with zero preview songs.
        entry.previewItems = new ArrayList<>();
        for (String name : songs) {
            KGSong song = new KGSong();
            song.setDisplayName(name);
            entry.previewItems.add(song);
        }
        PlaylistTab tab = new PlaylistTab(19);
        // The tab holds one entry, and the holder reads its preview songs from it.
        tab.entries = Collections.singletonList(entry);
        return tab;
    }

    /** A playlist card shows its first two songs under the title, and a card reused for a playlist with fewer shows none of the last one's. */
    @Test
    public void aPlaylistCardShowsItsOwnPreviewSongs() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        TabtingSpecialViewHolder holder = new TabtingSpecialViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.b7g, null), host);
        TextView desc = (TextView) holder.itemView.findViewById(R.id.ivq);
        TextView show = (TextView) holder.itemView.findViewById(R.id.ivr);

        // Two songs fill both lines in order: the first in ivq, the second in ivr.
        holder.bindData(playlist("Twinkle", "Bingo"), 0);
        assertEquals(Arrays.asList("Twinkle", "Bingo"), Arrays.asList(desc.getText().toString(), show.getText().toString()));
        // With one song, ivr must be cleared to "" and not keep "Bingo" from the previous binding.
        holder.bindData(playlist("Hush"), 1);
        assertEquals(Arrays.asList("Hush", ""), Arrays.asList(desc.getText().toString(), show.getText().toString()));
        // With no songs, both lines are empty.
        holder.bindData(playlist(), 2);
        assertEquals(Arrays.asList("", ""), Arrays.asList(desc.getText().toString(), show.getText().toString()));
    }
}
