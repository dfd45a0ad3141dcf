/*
 * Checks the user agent built by UserAgentHelper in the Robolectric application. It must begin
 * with the app's package name and end with an underscore followed by one segment that has no
 * underscore.
 */
package com.huawei.updatesdk.support.useragent;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentHelperTest {

    @Test
    public void userAgentJoinsPackageVersionAndBrand() {
        Context context = RuntimeEnvironment.getApplication();
        String userAgent = UserAgentHelper.getUserAgent();
        assertTrue(userAgent, userAgent.startsWith(context.getPackageName()));
        assertTrue(userAgent, userAgent.matches(".*_[^_]+$"));
    }
}
