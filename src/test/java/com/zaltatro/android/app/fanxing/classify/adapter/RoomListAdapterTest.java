package com.zaltatro.android.app.fanxing.classify.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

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
        state.roomId = 502;
        state.pk = 1;
        state.red = 1;
        adapter.setPkStates(Arrays.asList(state));

        assertTrue(adapter.isPkAt(1));
        assertTrue(adapter.isRedAt(1));
        assertFalse(adapter.isPkAt(0));
        assertFalse(adapter.isRedAt(0));
    }
}
