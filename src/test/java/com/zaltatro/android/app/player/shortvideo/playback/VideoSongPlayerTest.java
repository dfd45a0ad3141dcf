package com.zaltatro.android.app.player.shortvideo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.framework.service.SupportSideCase;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoSongPlayerTest extends SupportSideCase {

    /** A short video's song plays once from its page's arguments, which it then marks as used. */
    @Test
    public void playsTheVideosSongOnce() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        // commitNow attaches the fragment right away, so it is already added before the player
        // receives it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        KGSong song = new KGSong("test");
        song.setHashValue("5eed");
        song.setDisplayName("Singer - Song");
        Bundle arguments = new Bundle();
        arguments.putString("vstr_id", "v1");
        arguments.putParcelable("song", song);
        final List<Integer> states = new ArrayList<>();
        // Records each reported state in order, so states.toString() shows both the count of calls
        // and the state values.
        VideoSongPlayer.PlayStateListener listener = (id, state) -> states.add(state);
        VideoSongPlayer player = new VideoSongPlayer(listener);

        player.playSongFromBundle(arguments, page);
        // Idling lets work that the first call posted to the main looper finish before the second
        // call.
        shadowOf(Looper.getMainLooper()).idle();
        player.playSongFromBundle(arguments, page);

        assertTrue(PlaybackServiceUtil.comparePlaySongAndInputSong(song));
        // "[1]" means one callback with state 1. The second call is expected to do nothing,
        // because the first call marked the arguments as used.
        assertEquals("[1]", states.toString());
    }
}
