/*
 * Checks the account records kept by the store's UserInfoManager. Each sign-in saves a token and
 * an account, and accounts come back newest first. A repeat sign-in moves the account to the
 * front, takes the new token and keeps the earlier login time and platform. clearUserInfo with no
 * argument empties the current token and that token's account. With a user id it empties the token
 * of that account.
 */
package com.zaltatro.common.userinfo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    @Before
    public void attachApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is attached only when its context is not already this Robolectric
        // application, so a second attach is skipped.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
    }

    @Test
    public void signInsAreKeptNewestFirstAndSignOutDropsTheToken() {
        UserInfoManager store = UserInfoManager.getInstance();
        // The store starts with no accounts before anything is saved.
        assertTrue(store.getAccounts(3, -1).isEmpty());

        store.saveToken("t1", 1001);
        store.saveAccount("alice", "t1", 1001, 500L);
        store.saveLoginPlatform("alice", 1);
        store.saveToken("t2", 1002);
        store.saveAccount("bob", "t2", 1002, 600L);
        assertEquals("t2", store.getToken());

        // alice signs in again without a login time: she moves to the front and keeps hers
        store.saveAccount("alice", "t3", 1001, null);
        // Read through the manager package's UserInfoManager, which returns the accounts saved
        // through the store's class and uses the store's Account type.
        List<UserInfoManager.Account> accounts = com.zaltatro.common.userinfo.manager.UserInfoManager.getInstance()
                .getAccounts(3, -1);
        assertEquals(2, accounts.size());
        assertEquals("alice", accounts.get(0).userName);
        assertEquals("t3", accounts.get(0).token);
        // Saving with a null login time keeps alice's earlier 500 rather than clearing it.
        assertEquals(500L, accounts.get(0).loginTime);
        assertEquals(1, accounts.get(0).platform);
        // A first argument of 1 cuts the two accounts to one, and a second argument of 1 instead
        // of -1 also leaves one.
        assertEquals(1, store.getAccounts(1, -1).size());
        assertEquals(1, store.getAccounts(3, 1).size());

        // t2 was the last token saved, so clearing empties the current token and bob's stored
        // token at index 1, while alice keeps t3.
        store.clearUserInfo();
        assertEquals("", store.getToken());
        assertEquals("", store.getAccounts(3, -1).get(1).token);
        assertEquals("t3", store.getAccounts(3, -1).get(0).token);

        // With id "1001", alice's token is emptied even though hers was not the current token.
        store.clearUserInfo("1001");
        assertEquals("", store.getAccounts(3, -1).get(0).token);
    }
}
