package com.zaltatro.android.userCenter.newest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user centre page the router opens: another user's page for the id it is given, the user's own without one. */
@RunWith(RobolectricTestRunner.class)
public class NewestUserCenterMainFragmentTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
    }

    private NewestUserCenterMainFragment open(Bundle args) {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        NewestUserCenterMainFragment page = (NewestUserCenterMainFragment) android.support.v4.app.Fragment
                .instantiate(app, "com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment", args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commitNow();
        return page;
    }

    @Test
    public void anotherUsersPageAndTheUsersOwn() {
        EnvironmentHelper.setUserId(5L);
        Bundle args = new Bundle();
        args.putLong("guest_user_id", 42L);
        args.putInt("source", 3);
        NewestUserCenterMainFragment other = open(args);
        assertEquals(42L, other.getUserId());
        assertEquals(3, other.getSource());
        assertFalse(other.isHost());
        View hobbies = other.getView().findViewById(R.id.ina);
        assertNotNull(hobbies);

        NewestUserCenterMainFragment own = open(null);
        assertEquals(5L, own.getUserId());
        assertTrue(own.isHost());
    }
}
