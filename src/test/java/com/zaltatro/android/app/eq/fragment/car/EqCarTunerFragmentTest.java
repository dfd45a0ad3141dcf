/*
 * Writes a preset with bass settings to a temporary using.eq, then opens the car tuner page with
 * paths for the in-use, rec and custom files. It moves the first band slider, presses back and
 * loads the file again to check what was saved. The back key is what writes the preset; the
 * temporary folder rule removes the files after the test.
 */
package com.zaltatro.android.app.eq.fragment.car;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.zaltatro.android.app.eq.entity.EqPreset;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EqCarTunerFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aSliderMoveIsSavedToThePresetOnBack() throws Exception {
        File using = folder.newFile("using.eq");
        EqPreset preset = new EqPreset();
        // The fourth value, 10, shows on the fjv slider below; the third, 60, comes back unchanged
        // as speaker after the save.
        preset.setBassSettings(1, 0, 60, 10);
        preset.save(using.getPath());

        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        Bundle args = new Bundle();
        args.putString("using_filepath", using.getPath());
        args.putString("rec_filepath", new File(folder.getRoot(), "rec.eq").getPath());
        args.putString("custom_filepath", new File(folder.getRoot(), "custom.eq").getPath());
        args.putString("name", "My car");
        opener.startFragment(EqCarTunerFragment.class, args);
        // Executing pending transactions and idling attach the page so it can be found under its
        // class-name tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        EqCarTunerFragment page = (EqCarTunerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EqCarTunerFragment.class.getName());

        SeekBar speaker = page.getView().findViewById(R.id.fjv);
        assertEquals(10, speaker.getProgress());
        // the user drags the first band up by 600: it drives band 0 at a third
        SeekBar firstBand = page.getView().findViewById(R.id.a7c);
        firstBand.setProgress(1800);
        // setProgress alone is not relied on; the change is reported to the page directly with
        // fromUser true, as a drag would report it.
        page.onProgressChanged(firstBand, 1800, true);
        // Back is what writes the edited preset to using.eq.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        EqPreset saved = new EqPreset();
        saved.load(using.getPath());
        // Reading the file back: bands enabled, band 1 holds 600, band 0 holds 200, a third of
        // that.
        assertEquals(1, saved.getEqBands().enabled);
        assertEquals(200, saved.getEqBands().bands[0]);
        assertEquals(600, saved.getEqBands().bands[1]);
        assertEquals(60, saved.getBassSettings().speaker);
    }
}
