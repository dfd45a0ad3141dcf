package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.helper.ChildManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildModeManagerTest {

    /** Baby info handed in is published as a server reply, an unknown sex and age group made the defaults. */
    @Test
    public void babyInfoIsPublishedWithAValidSexAndAgeGroup() {
        BabyInfoResponse.BabyInfo info = new BabyInfoResponse.BabyInfo();
        info.setSex(-1);
        info.setAgeGroup(9);
        ChildModeManager.setLocalBabyInfo(true, info);

        assertEquals(0, info.getSex());
        assertEquals(1, info.getAgeGroup());
        assertTrue(ChildManager.getInstance().babyName, ChildManager.getInstance().babyName.contains("\"status\":1"));
    }
}
