package com.zaltatro.common.share.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A share channel handed to another page in an intent, as the QQ relaunch of a share does. */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelItemTest {

    @Test
    public void aChannelInAnIntentCrossesToTheNextPage() {
        Intent intent = new Intent().putExtra("minigame_relaunch", new ShareChannelItem(0, "QQ", 3));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ShareChannelItem item = (ShareChannelItem) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("minigame_relaunch");
        parcel.recycle();
        assertEquals(3, item.getChannelId());
    }
}
