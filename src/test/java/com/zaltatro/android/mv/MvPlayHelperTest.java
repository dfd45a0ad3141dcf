/*
 * Checks MvPlayHelper's queue builders, which rotate a list so that it starts at a chosen MV,
 * chosen either by index or by name.
 */
package com.zaltatro.android.mv;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.common.entity.MV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MvPlayHelperTest {

    /** A queue starts at the chosen MV, by index or by name, and the ones before it follow. */
    @Test
    public void queueStartsAtTheChosenMv() {
        List<MV> list = new ArrayList<>();
        for (String name : Arrays.asList("a", "b", "c")) {
            MV mv = new MV("");
            mv.setMvName(name);
            list.add(mv);
        }
        // With [a, b, c] and index 1, the queue is [b, c, a]: the chosen MV and those after it
        // come first, then the ones before it wrap around.
        assertEquals(Arrays.asList(list.get(1), list.get(2), list.get(0)), MvPlayHelper.buildQueue(list, 1));
        assertEquals(Arrays.asList(list.get(2), list.get(0), list.get(1)), MvPlayHelper.buildPlayList(list, "c"));
        // A name that matches no MV leaves the list in its original order.
        assertEquals(list, MvPlayHelper.buildPlayList(list, "none"));
    }
}
