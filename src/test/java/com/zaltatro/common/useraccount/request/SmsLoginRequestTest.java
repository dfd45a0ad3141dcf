/*
 * Exercises SmsCodeRequest and VerifyCodeRequest against the stub server, all under business id 5.
 * A texted code verifies with status 1. A wrong code, a code for a number that was never texted,
 * and a malformed phone each get their own error code and user-facing text. With the server base
 * pointed at a port nothing listens on, both requests return null. Before each test the stub
 * server is started.
 */
package com.zaltatro.common.useraccount.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.zaltatro.common.useraccount.entity.ServerResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginRequestTest {

    /**
     * This business id goes to both send and verify, and it is also the key
     * AccountEndpoints.smsCode uses to find the code the stub issued for a phone.
     */
    private static final int SMS_LOGIN = 5;

    @Before
    public void startServer() {
        StubServer.start();
    }

    @Test
    public void codeTextedToPhoneVerifiesOnce() {
        ServerResult sent = new SmsCodeRequest().send("13800000001", SMS_LOGIN);
        assertEquals(1, sent.getStatus());
        // The code is read from the stub's own records, taking the place of the text message a
        // phone would receive.
        String code = AccountEndpoints.smsCode("13800000001", SMS_LOGIN);
        assertNotNull(code);

        VerifyCodeRequest.Result result = new VerifyCodeRequest().verify("13800000001", code, SMS_LOGIN);
        assertEquals(1, result.status);
    }

    @Test
    public void wrongOrUnsentCodeAndBadPhoneAreRefusedWithTheirTexts() {
        Context context = RuntimeEnvironment.getApplication();
        new SmsCodeRequest().send("13800000002", SMS_LOGIN);
        String code = AccountEndpoints.smsCode("13800000002", SMS_LOGIN);
        // Picks a code that is certain to differ from the issued one: "000000", or "000001" when
        // the issued code is itself "000000".
        String wrong = code.equals("000000") ? "000001" : "000000";

        VerifyCodeRequest.Result bad = new VerifyCodeRequest().verify("13800000002", wrong, SMS_LOGIN);
        assertEquals(20021, bad.errorCode);
        assertEquals("验证码错误", ServerResult.getVerifyErrorText(context, bad.errorCode, bad.errorMessage));

        // The issued code fails for a number it was not sent to, and with 20020 rather than the
        // 20021 a wrong code gets.
        VerifyCodeRequest.Result unsent = new VerifyCodeRequest().verify("13800000003", code, SMS_LOGIN);
        assertEquals(20020, unsent.errorCode);

        // "12345" is refused at send time with status 0 and 20015. Its text comes from
        // getErrorText, while verify errors use getVerifyErrorText.
        ServerResult badPhone = new SmsCodeRequest().send("12345", SMS_LOGIN);
        assertEquals(0, badPhone.getStatus());
        assertEquals(20015, badPhone.getErrorCode());
        assertEquals("手机号码格式不正确",
                ServerResult.getErrorText(context, badPhone.getErrorCode(), badPhone.getErrorMessage()));
    }

    @Test
    public void unreachableServerGivesNoResult() {
        // The base moves to loopback port 1, where no connection is expected to succeed. The
        // finally block restarts the stub server whether or not the asserts pass.
        System.setProperty("app.server.base", "http://127.0.0.1:1");
        try {
            // An unanswered request yields null, not a result object carrying an error.
            assertNull(new SmsCodeRequest().send("13800000004", SMS_LOGIN));
            assertNull(new VerifyCodeRequest().verify("13800000004", "123456", SMS_LOGIN));
        } finally {
            StubServer.start();
        }
    }
}
