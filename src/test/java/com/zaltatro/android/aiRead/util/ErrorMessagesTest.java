/*
 * Checks that ErrorMessages maps two server codes to their string resources and that a code with
 * no mapping, such as 0, falls back to a fixed message.
 */
package com.zaltatro.android.aiRead.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    @Test
    public void serverCodesMapToTheirMessages() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.gt), ErrorMessages.getErrorMessage(context, 90003));
        assertEquals(context.getString(R.string.gu), ErrorMessages.getErrorMessage(context, 90011));
        assertEquals("网络错误", ErrorMessages.getErrorMessage(context, 0));
    }
}
