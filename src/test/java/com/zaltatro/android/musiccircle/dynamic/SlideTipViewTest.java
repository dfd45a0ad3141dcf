/*
 * Shows a tip twice in one container and checks that a single child remains, holding the second
 * text. Before building the tip, it sets up KGCommonApplication against the Robolectric
 * application unless the static context already points there.
 */
package com.zaltatro.android.musiccircle.dynamic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import com.zaltatro.common.app.KGCommonApplication;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment page's count tip: shown again, it replaces itself rather than stacking. */
@RunWith(RobolectricTestRunner.class)
public class SlideTipViewTest {

    @Test
    public void showingTwiceKeepsOneTipWithTheLatestText() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the common application only when its static context is not this test application,
        // so a second test in the same process does not attach it twice.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        FrameLayout container = new FrameLayout(app);
        SlideTipView tip = new SlideTipView(container);
        tip.show("3 new comments");
        tip.show("5 new comments");

        // One child means the second show replaced the first view instead of adding another.
        assertEquals(1, container.getChildCount());
        TextView message = container.getChildAt(0).findViewById(com.zaltatro.common.R.id.tv_message);
        assertEquals("5 new comments", message.getText().toString());
    }
}
