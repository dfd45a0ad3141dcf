package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.framework.setting.preferences.AppSettings;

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

    /** Signed out, a sync rebuilds the baby info set on this device, stamped with the time, and keeps it. */
    @Test
    public void signedOutBabyInfoIsKept() {
        AppSettings.getInstance().setChildSex(1);
        AppSettings.getInstance().setBabySex(1);
        long before = System.currentTimeMillis();
        ChildModeManager.syncBabyInfo(null, false, false);

        BabyInfoResponse.BabyInfo info = ChildManager.getInstance().babyInfo;
        assertEquals(1, info.getSex());
        assertTrue(info.getUpdateTime() >= before);
        assertTrue(ChildManager.getInstance().babyName, ChildManager.getInstance().babyName.contains("\"sex\":1"));
    }
}
