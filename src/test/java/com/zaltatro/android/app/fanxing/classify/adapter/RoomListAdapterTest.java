/*
 * Checks RoomListAdapter in two ways under Robolectric. First, PK and red packet flags that are
 * supplied by room id are read back by list position. Second, a tag picture that finishes loading
 * after its card was rebound lands only on the card now showing the tagged room. The second test
 * serves a blank PNG from a local server and runs the main looper until the label on the right
 * card shows.
 */
package com.zaltatro.android.app.fanxing.classify.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.watch.category.entity.FAMusicTagEntity;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RoomListAdapterTest {

    /** A list position's PK and red packet state is that of the room shown there, whose id keys the states. */
    @Test
    public void theStateAtAPositionIsThatOfItsRoom() {
        RoomListAdapter adapter = new RoomListAdapter(RuntimeEnvironment.getApplication());
        RoomInfo first = new RoomInfo();
        first.roomId = 501;
        RoomInfo second = new RoomInfo();
        second.roomId = 502;
        adapter.addRooms(Arrays.asList(first, second));
        PKStateEntity state = new PKStateEntity();
        // Only room 502 gets a state. Position 1, which holds 502, must report true for both
        // flags, and position 0, which has no state entry, must report false.
        state.roomId = 502;
        state.pk = 1;
        state.red = 1;
        adapter.setPkStates(Arrays.asList(state));

        assertTrue(adapter.isPkAt(1));
        assertTrue(adapter.isRedAt(1));
        assertFalse(adapter.isPkAt(0));
        assertFalse(adapter.isRedAt(0));
    }

    /** A tag picture that arrives after its card was bound to a room without tags stays off that card. */
    @Test
    public void aLateTagPictureStaysOffTheCardOfTheNextRoom() throws Exception {
        StubServer server = StubServer.start();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A blank 60 by 18 RGB image is encoded as PNG in memory, so the image loader gets a
        // picture it can decode.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 18, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        server.handle("/fx/tag.png", request -> new StubServer.Response(200, "image/png", png.toByteArray()));
        RoomListAdapter adapter = new RoomListAdapter(RuntimeEnvironment.getApplication());
        FAMusicTagEntity tag = new FAMusicTagEntity();
        tag.tagUrl = server.baseUrl() + "/fx/tag.png";
        RoomInfo tagged = new RoomInfo();
        tagged.tags = Arrays.asList(tag);
        adapter.addRooms(Arrays.asList(tagged, new RoomInfo()));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RoomListAdapter.RoomViewHolder reused = adapter.inflateViewHolder(parent, 0);
        RoomListAdapter.RoomViewHolder other = adapter.inflateViewHolder(parent, 0);

        // reused is bound to the tagged room and at once rebound to the untagged one while its
        // picture load may still be pending. other then takes the tagged room, so only other may
        // end with a visible label.
        adapter.bindRoom(reused, 0);
        adapter.bindRoom(reused, 1);
        adapter.bindRoom(other, 0);
        View shown = other.itemView.findViewById(com.zaltatro.common.R.id.fx_live_list_item_label_new);
        // Polls up to 100 times, 50 ms apart (about five seconds). Each pass runs the main
        // looper's tasks so the image callback can post its result.
        for (int i = 0; i < 100 && shown.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(com.zaltatro.common.R.id.fx_live_list_item_label_new).getVisibility());
    }
}
