/*
 * Builds the tag dialog on a plain activity, gives it four mood tags and one language tag with all
 * five names chosen, and clicks its confirm view. The test object is registered on the default
 * EventBus only around that click, so onEvent records the posted code and the tag count of each
 * classify as the event arrives.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zaltatro.android.child.R;
import com.zaltatro.android.ugc.tag.event.TagBean;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The playlist topic dialog keeps at most three tags of a classify and posts the chosen ones on confirm. */
@RunWith(RobolectricTestRunner.class)
public class AddToPlaylistTagDialogTest {

    /**
     * Filled in by onEvent during the click and asserted afterwards.
     */
    private int code;
    private int moodTags;
    private int languageTags;

    /** The dialog clears its selection right after posting, so the counts are taken here. */
    public void onEvent(AddMusicEvent event) {
        code = event.code;
        // Counts are read from the event's selectedTags map, keyed by classify.
        moodTags = event.selectedTags.get("mood").size();
        languageTags = event.selectedTags.get("language").size();
    }

    @Test
    public void confirmPostsAtMostThreeTagsOfAClassify() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddToPlaylistTagDialog dialog = new AddToPlaylistTagDialog(activity);
        List<TagBean> tags = new ArrayList<>();
        for (String name : new String[]{"lullaby", "dance", "nature", "animals"}) {
            tags.add(new TagBean(name, name, "mood", false));
        }
        tags.add(new TagBean("en", "english", "language", false));
        dialog.setSelectedTagNames(new ArrayList<>(Arrays.asList("lullaby", "dance", "nature", "animals", "english")));
        dialog.setTags(tags);

        // Unregistered in finally, so a failing click cannot leave this object on the shared bus
        // for later tests.
        EventBus.getDefault().register(this);
        try {
            // The click handler is called directly with the eps view, which acts as the confirm
            // button.
            dialog.handleClick(dialog.findViewById(R.id.eps));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, code);
        // Four mood tags were chosen, but only three are posted.
        assertEquals(3, moodTags);
        assertEquals(1, languageTags);
    }
}
