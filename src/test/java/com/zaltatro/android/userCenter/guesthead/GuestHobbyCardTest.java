/*
 * Checks that the hobby card for the signed-in user fills itself from a cached private-info record
 * instead of waiting for a fresh one. The test writes a serialized record into shared preferences
 * under a key that ends in the user id. It then builds the card for that same id and asks it to
 * load. It polls until the card's listener reports the card as shown, and then reads the age text
 * and the tag group from the card's content view.
 */
package com.zaltatro.android.userCenter.guesthead;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The user's own hobby card: the cached private info shows as music age and one tag for each hobby. */
@RunWith(RobolectricTestRunner.class)
public class GuestHobbyCardTest {

    @After
    public void signOut() {
        // The user id lives in a shared environment helper, so it is reset to 0 after each test;
        // otherwise user 77 would still be set for the next test.
        EnvironmentHelper.setUserId(0);
    }

    @Test
    public void ownCachedInfoShowsMusicAgeAndHobbyTags() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new common application is built only when its context is not this test's application,
        // so it is attached once per Robolectric application.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // The signed-in id, the cache key suffix and the card's user all have to be 77 for the
        // card to treat the cache as the user's own.
        EnvironmentHelper.setUserId(77L);
        UserPrivateInfoResultInfo info = new UserPrivateInfoResultInfo();
        info.setSuccess(true);
        // The registration and server times are about three years and two months apart, and the
        // assertion below expects "3年".
        info.setRegTime("2020-03-01 10:00:00");
        info.setServerTime("2023-05-02 10:00:00");
        // Both ',' and ';' appear in the hobby string; the assertions expect four children in the
        // tag group, with "jazz" at index 2.
        info.setHobby("rock,jazz;folk");
        // commit() writes synchronously, so the entry is stored before the card is built and reads
        // it.
        app.getSharedPreferences("guest_card_cache", 0).edit()
                .putString("UserCenterPrivateInfo_77", new Gson().toJson(info)).commit();

        GuestHobbyCard card = new GuestHobbyCard(app, 77L);
        // The flag starts true so that the loop below keeps waiting until the listener reports
        // false.
        final boolean[] hidden = {true};
        card.setListener(h -> hidden[0] = h);
        card.loadPrivateInfo(77L);
        // The loop polls at most 50 times at 20 ms each, about one second, and runs the main
        // looper's queued work on each pass.
        for (int i = 0; i < 50 && hidden[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        View root = card.getContentView();
        assertEquals(false, hidden[0]);
        assertEquals("乐龄： 3年", ((TextView) root.findViewById(R.id.in9)).getText().toString());
        ViewGroup hobbies = root.findViewById(R.id.ina);
        assertEquals(View.VISIBLE, hobbies.getVisibility());
        assertEquals(4, hobbies.getChildCount());
        assertEquals("jazz", ((TextView) hobbies.getChildAt(2)).getText().toString());
    }
}
