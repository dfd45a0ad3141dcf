/*
 * Builds a SlideHintPresenter over a ViewStub and records, in order, the hint-shown and
 * function-action events that follow on the shared EventBus. A switch-on event shows the hint, and
 * a tap on it hides the hint and asks for action 6. The recorded list must read exactly in that
 * order.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.zaltatro.android.app.player.domain.func.param.FuncActionEvent;
import com.zaltatro.android.app.player.domain.func.param.HintShowEvent;
import com.zaltatro.android.app.player.domain.func.param.HintSwitchEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The player's slide hint comes when switched on, and a tap on it hides it and asks for its function. */
@RunWith(RobolectricTestRunner.class)
public class SlideHintPresenterTest {

    private final List<String> heard = new ArrayList<>();

    /**
     * EventBus finds subscriber methods by the name onEvent and by the type of their single
     * parameter, so these two overloads sort the events by type.
     */
    public void onEvent(HintShowEvent event) {
        heard.add("shown=" + event.shown);
    }

    public void onEvent(FuncActionEvent event) {
        heard.add("action=" + event.action);
    }

    @Test
    public void showsOnSwitchAndHandsTapOn() {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        ViewStub stub = new ViewStub(RuntimeEnvironment.getApplication(), R.layout.player_slide_hint);
        // A ViewStub needs a parent to inflate into, so it goes into a frame. The inflated hint
        // then takes its place there and can be found by id.
        page.addView(stub);
        SlideHintPresenter presenter = new SlideHintPresenter(new DelegateFragment(), stub);
        EventBus.getDefault().register(this);
        try {
            EventBus.getDefault().post(new HintSwitchEvent(true));
            page.findViewById(R.id.kkb).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
            presenter.release();
            // The test unregisters before release, so anything release posts stays out of the
            // list; the idle then runs whatever is left on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[shown=true, shown=false, action=6]", heard.toString());
    }
}
