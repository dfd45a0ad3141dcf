/*
 * Opens the real PlayerFragment in an activity and posts horn prompt events on the shared
 * EventBus. It checks that the page's horn panel shows the prompt text, then hides again for a
 * null prompt. The common application object is built and attached before the page is created.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.event.HornPromptEvent;
import com.zaltatro.android.app.player.onlinehorn.PlayerOnlineHornPanel;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.prompt.model.PromptInfo;
import com.zaltatro.common.app.KGCommonApplication;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player page shows a horn prompt in its horn panel, and hides it again for an empty prompt. */
@RunWith(RobolectricTestRunner.class)
public class OnlineHornPresenterTest {

    @Test
    public void hornPromptShowsOnPlayerPageAndEmptyPromptHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        DelegateActivity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        PlayerFragment page = new PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The panel is looked up in the page's inflated view, so the page must already have been
        // committed with commitNow.
        PlayerOnlineHornPanel panel = (PlayerOnlineHornPanel) page.getView().findViewById(R.id.player_horn_panel);

        EventBus.getDefault().post(new HornPromptEvent(new PromptInfo("新歌上线"), true));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("新歌上线", ((TextView) panel.getChildAt(0)).getText().toString());

        // A null prompt with false is the empty prompt that should hide the panel.
        EventBus.getDefault().post(new HornPromptEvent(null, false));
        assertEquals(View.GONE, panel.getVisibility());
        // Removing the page ends its lifecycle inside this test.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }
}
