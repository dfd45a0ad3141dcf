/*
 * Feeds PlaylistCoverAdapter six playlists in which the type -2 entries at positions 0 and 3 split
 * the list into two runs. The test then inspects the rows built by getView for edge padding,
 * divider visibility and cover. The adapter is built on a DelegateFragment that is first committed
 * into a running DelegateActivity. Pixel expectations come from DisplayUtil.dip2px on that same
 * activity, so they follow its density.
 */
package com.zaltatro.android.ugc.upload.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.utils.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The upload's playlist picker: rows padded at the edges of each group, dividers between a group's inner rows, covers by kind. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistCoverAdapterTest {

    /**
     * Only type, name and cover are set here, and every other field keeps Playlist's defaults.
     */
    private static Playlist list(int type, String name, String cover) {
        Playlist playlist = new Playlist();
        playlist.setType(type);
        playlist.setName(name);
        playlist.setCoverUrl(cover);
        return playlist;
    }

    @Test
    public void padsGroupEdgesAndPicksCovers() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment fragment = new DelegateFragment();
        // commitNow adds the fragment synchronously, so it is already attached when the adapter is
        // built from it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PlaylistCoverAdapter adapter = new PlaylistCoverAdapter(fragment);
        // Positions 1–2 are type 1 and positions 4–5 are type 2. Only position 2 has a cover URL,
        // and that URL holds a {size} placeholder.
        adapter.setData(Arrays.asList(list(-2, "自建歌单", null), list(1, activity.getString(R.string.b0d), null),
                list(1, "儿歌", "http://img.example/{size}/a.jpg"), list(-2, "收藏歌单", null),
                list(2, "高潮挑歌历史", null), list(2, "睡前故事", null)));
        FrameLayout parent = new FrameLayout(activity);
        int five = DisplayUtil.dip2px(activity, 5);

        // Rows 1 and 4 are the first rows after a type -2 entry, and rows 2 and 5 are the last
        // rows before the next one or the end. Each of them expects 5 dp on its outer edge.
        View first = adapter.getView(1, null, parent);
        View beforeGroup = adapter.getView(2, null, parent);
        View afterGroup = adapter.getView(4, null, parent);
        View last = adapter.getView(5, null, parent);

        assertEquals(five, first.getPaddingTop());
        assertEquals(five, beforeGroup.getPaddingBottom());
        assertEquals(five, afterGroup.getPaddingTop());
        assertEquals(five, last.getPaddingBottom());
        assertEquals(DisplayUtil.dip2px(activity, 16), beforeGroup.getPaddingLeft());
        assertEquals(View.GONE, first.findViewById(R.id.select_playlist_divider).getVisibility());
        assertEquals(View.VISIBLE, beforeGroup.findViewById(R.id.select_playlist_divider).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.select_playlist_divider).getVisibility());
        assertEquals("http://img.example/76/a.jpg", beforeGroup.findViewById(R.id.select_playlist_cover).getTag());
        ImageView history = afterGroup.findViewById(R.id.select_playlist_cover);
        // Row 4 has no cover URL, so its image is matched against the c5v drawable through the
        // resource id that Robolectric records.
        assertEquals(R.drawable.c5v, shadowOf(history.getDrawable()).getCreatedFromResId());
    }
}
