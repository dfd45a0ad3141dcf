package com.zaltatro.android.userCenter.invite.addfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltatro.android.app.flexowebview.KugouLogicWebLogicProxy;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.useraccount.ModifyUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A web page's account command (188) opens the add-friend page (type 10) and the user's info page (type 7). */
@RunWith(RobolectricTestRunner.class)
public class AddFriendFragmentTest {

    @Test
    public void theWebPagesAccountCommandOpensAddFriendAndTheUsersInfo() {
        StubServer.start();
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment web = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        KugouLogicWebLogicProxy bridge = new KugouLogicWebLogicProxy("http://127.0.0.1/kids/index.html", activity, null, web);

        bridge.superCall(188, "{\"type\":10}");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        AddFriendFragment addFriend = (AddFriendFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddFriendFragment.class.getName());
        assertNotNull(addFriend);
        assertNotNull(addFriend.getView());

        bridge.superCall(188, "{\"type\":7}");
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyUserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(ModifyUserInfoActivity.class, info).setup().get().getWindow().getDecorView());
    }
}
