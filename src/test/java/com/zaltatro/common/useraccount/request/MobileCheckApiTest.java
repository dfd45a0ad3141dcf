/*
 * Checks the mobile check API against the stub server, before and after a number signs in. At
 * first the number comes back with status 1 and not registered. An SMS code is then sent, and a
 * login with that code is posted straight to the server's login endpoint. The same check
 * afterwards reports the number registered with exactly one account. The helper check builds fresh
 * parameters on each call, always with the fixed code.
 */
package com.zaltatro.common.useraccount.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.useraccount.entity.MobileCheckParams;
import com.zaltatro.common.useraccount.entity.MobileCheckResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.AccountEndpoints;
import server.StubServer;

/** The mobile check tells a number that never signed in from one that did, with the account it signed in as. */
@RunWith(RobolectricTestRunner.class)
public class MobileCheckApiTest {

    private static MobileCheckResult check(String mobile) {
        MobileCheckParams params = new MobileCheckParams();
        params.mobile = mobile;
        params.code = "123456";
        return new MobileCheckApi().checkMobile(params);
    }

    @Test
    public void aNumberIsRegisteredOnceItSignedIn() throws Exception {
        StubServer server = StubServer.start();
        MobileCheckResult fresh = check("13800001111");
        assertEquals(1, fresh.status);
        assertFalse(fresh.registered);

        // The send makes the stub issue a code for this number under business id 5, which
        // AccountEndpoints.smsCode reads back on the next line.
        new SmsCodeRequest().send("13800001111", 5);
        // The texted code and the mobile are put into a JSON object, Base64-encoded, and nested
        // inside the posted JSON body. The request goes out through a plain HttpURLConnection, so
        // the only sign-in here is the one the server records.
        String packed = java.util.Base64.getEncoder().encodeToString(("{\"mobile\":\"13800001111\",\"code\":\""
                + AccountEndpoints.smsCode("13800001111", 5) + "\"}").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection login = (HttpURLConnection) new URL(server.baseUrl() + "/v6/login_by_verifycode").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write(("{\"mobile\":\"13800001111\",\"\":\"" + packed + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer, so the login has reached the
        // server before the second check runs.
        assertEquals(200, login.getResponseCode());

        MobileCheckResult signedIn = check("13800001111");
        assertTrue(signedIn.registered);
        assertEquals(1, signedIn.accounts.size());
    }
}
