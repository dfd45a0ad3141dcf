package com.zaltatro.android.app.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The young mode state page (opened from the main screen's limit dialog) leads to the setting page. */
@RunWith(RobolectricTestRunner.class)
public class ParentalPatternStateActivityTest {

    /** Each test's clock starts again, so the time of another test's tap is forgotten, before and after this one's. */
    @Before
    @After
    public void forgetTheTap() throws Exception {
        java.lang.reflect.Field last = DisplayUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void theSwitchOpensTheYoungModeSettingPage() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        ParentalPatternStateActivity state = Robolectric.buildActivity(ParentalPatternStateActivity.class).setup().get();
        // The switch lets a tap through once half a second has passed since the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        state.findViewById(R.id.parental_fg_normal_pattern_switch_btn).performClick();

        Intent next = shadowOf(state).getNextStartedActivity();
        assertEquals(ParentalPatternSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
