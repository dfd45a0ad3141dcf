package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewStub;

import com.zaltatro.android.app.player.event.EqSelectEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class EqualizerPanelTest {

    @Test
    public void aCancelledEffectBeforeThePanelOpensClearsThePagesEffectState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewStub stub = new ViewStub(activity, R.layout.player_eq_panel);
        final List<String> states = new ArrayList<>();
        EqualizerPanel panel = new EqualizerPanel(page, stub, new EqualizerCallback() {
            @Override
            public ControlView getPlayerControlView() {
                return null;
            }

            @Override
            public void updateEffectState(String effect) {
                states.add(effect);
            }

            @Override
            public void setEffectEnabled(boolean enabled) {
            }
        });
        try {
            // as the main screen cancels the hardware effect
            EventBus.getDefault().post(new EqSelectEvent("\u786c\u4ef6", true));
            assertEquals(1, states.size());
        } finally {
            panel.release();
        }
    }
}
