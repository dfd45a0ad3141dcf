/*
 * Follows young mode's forgotten-password tips page through to the feedback page. After @Before
 * attaches the common application, the test builds the tips activity and checks its instruction
 * text. It then lets a second of main-looper time pass, clicks the feedback button and captures
 * the started intent. Finally it builds FeedbackHelpActivity from that same intent and confirms
 * that the web view loads the URL carried in the "web_url" extra.
 */
package com.zaltatro.android.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.zaltatro.android.app.userfeedback.FeedbackHelpActivity;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParentalPatternTipsActivityTest {

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theForgottenPasswordTipsLeadToTheFeedbackFormWhichLoadsIt() {
        ParentalPatternTipsActivity tips = Robolectric.buildActivity(ParentalPatternTipsActivity.class).setup().get();
        // The instruction text must contain the young-mode password recovery phrase.
        assertTrue(((android.widget.TextView) tips.findViewById(R.id.instruction_tv)).getText().toString()
                .contains("青少年模式找回密码"));

        // The page lets a tap through once half a second has passed since the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tips.findViewById(R.id.parental_pattern_to_feedback_btn).performClick();
        // getNextStartedActivity returns the intent passed to startActivity by the click and
        // removes it from Robolectric's record.
        Intent feedback = shadowOf(tips).getNextStartedActivity();
        assertEquals(FeedbackHelpActivity.class.getName(), feedback.getComponent().getClassName());
        String url = feedback.getStringExtra("web_url");
        // The URL is the failure message, so a mismatch shows the full value.
        assertTrue(url, url.endsWith("ctype=0"));

        // Building the page from the captured intent gives it exactly the extras the tips page
        // set.
        FeedbackHelpActivity page = Robolectric.buildActivity(FeedbackHelpActivity.class, feedback).setup().get();
        WebView web = (WebView) page.findViewById(com.zaltatro.android.child.R.id.feedback_web_view);
        // getLastLoadedUrl holds the argument of the last loadUrl, so equality shows the URL
        // reaches the web view unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
