/*
 * Plays a comment's song through CommentHelper, then checks that the song is reported as current,
 * while a song with another hash is not reported as playing.
 */
package com.zaltatro.android.app.player.comment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.framework.service.SupportSideCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentHelperTest extends SupportSideCase {

    /** Tapping a comment's song plays it, and the list then marks that comment's song as the one in play. */
    @Test
    public void playsTheCommentsSongAndKnowsItIsCurrent() {
        CommentParams params = new CommentParams();
        params.setHash("c0ffee");
        params.setSongName("Singer - Song");
        params.setMixId(42L);
        CommentParams other = new CommentParams();
        other.setHash("beef");
        assertFalse(CommentHelper.isCurrentSong(null, params));

        CommentHelper.playSong(new DelegateFragment(), params, false, "/comments");
        // Runs what playSong posted to the main looper; without this idle, the next check would
        // still find no song current.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CommentHelper.isCurrentSong(null, params));
        // other carries hash beef rather than c0ffee, so it is not the song in play.
        assertFalse(CommentHelper.isPlayingSong(null, other));
    }
}
