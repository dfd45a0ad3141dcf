/*
 * Exercises the start guide: GuideActivity's pager of GuideFragment pages and the
 * GuideVideoActivity that leads into it. open builds GuideActivity with the two extras that choose
 * its variant, and page finds the attached fragment for a pager position by its mPosition. The
 * tests cover the full guide that enters the main screen, the shorter guide with showApp false,
 * and the variant opened from the main screen, which only finishes. They also cover both ways out
 * of the video, a skip tap and a playback error, each of which starts GuideActivity.
 */
package com.zaltatro.android.app.startguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.VideoView;

import com.zaltatro.android.child.R;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        // The app's common base, as the start hands it the application (KGApplication is not built yet).
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() takes the activity through create, start and resume, so its pager and adapter exist
     * when this returns.
     */
    private static GuideActivity open(boolean showApp, boolean fromMediaActivity) {
        Intent intent = new Intent().putExtra("showApp", showApp).putExtra("from_media_activity", fromMediaActivity);
        return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
    }

    /**
     * Only fragments currently held by the fragment manager are searched, so a page the pager has
     * not created yet returns null; the tests move the pager and idle before looking up page 5.
     */
    private static Fragment page(GuideActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuideFragment && ((GuideFragment) fragment).mPosition == position) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theGuidesPagesShowTheirTextsAndTheLastOneEntersTheMainScreen() {
        GuideActivity activity = open(true, false);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
        // With showApp true the pager has 6 pages; with showApp false it has 5.
        assertEquals(6, pager.getAdapter().getCount());
        // Idling lets the pager add its fragments before page 0's view is read.
        ShadowLooper.idleMainLooper();
        TextView title = (TextView) page(activity, 0).getView().findViewById(R.id.az2);
        assertEquals("清爽UI新体验", title.getText().toString());

        // Passing false jumps straight to the last page without a smooth scroll, and the idle that
        // follows creates that page.
        pager.setCurrentItem(5, false);
        ShadowLooper.idleMainLooper();
        page(activity, 5).getView().findViewById(R.id.n4).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.MAIN_ACTIVITY, next.getComponent().getClassName());
        // The guide finishes itself after starting the main activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromTheAboutPageTheGuideHasNoEnterPageAndFromTheMainScreenItOnlyCloses() {
        GuideActivity about = open(false, false);
        assertEquals(5, ((ViewPager) about.findViewById(R.id.guide_pager)).getAdapter().getCount());

        // Opened from the main screen, the guide still has the page at position 5, whose n4 button
        // is tapped below.
        GuideActivity fromMain = open(true, true);
        ViewPager pager = (ViewPager) fromMain.findViewById(R.id.guide_pager);
        pager.setCurrentItem(5, false);
        ShadowLooper.idleMainLooper();
        page(fromMain, 5).getView().findViewById(R.id.n4).performClick();
        // A null intent means the tap started no activity and only finished the guide.
        assertNull(shadowOf(fromMain).getNextStartedActivity());
        assertTrue(fromMain.isFinishing());
    }

    @Test
    public void theGuideVideoOfTheStartGuideLeadsToTheGuidesPages() {
        Intent intent = new Intent().putExtra("key_check_start_guide_activity", true);
        GuideVideoActivity video = Robolectric.buildActivity(GuideVideoActivity.class, intent).setup().get();
        video.findViewById(R.id.h6e).performClick();
        Intent guide = shadowOf(video).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The video hands showApp true on to the guide, so the guide includes the page that enters
        // the main screen.
        assertTrue(guide.getBooleanExtra("showApp", false));
        assertTrue(video.isFinishing());
    }

    @Test
    public void aGuideVideoThatFailsToPlayLeadsOnToTheGuidesPages() {
        Intent intent = new Intent().putExtra("key_check_start_guide_activity", true);
        GuideVideoActivity video = Robolectric.buildActivity(GuideVideoActivity.class, intent).setup().get();
        // The error is fed straight to the listener the activity installed on VideoView h69, with
        // a null MediaPlayer.
        shadowOf((VideoView) video.findViewById(R.id.h69)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        Intent guide = shadowOf(video).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(video.isFinishing());
    }
}
