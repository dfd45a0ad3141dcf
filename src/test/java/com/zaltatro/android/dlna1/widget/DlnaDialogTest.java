package com.zaltatro.android.dlna1.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaltatro.android.common.delegate.DelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The device choice, opened while no device answers the search, says that no device is found. */
@RunWith(RobolectricTestRunner.class)
public class DlnaDialogTest {

    @Test
    public void theDeviceChoiceSaysNoDeviceIsFound() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DlnaDialog dialog = new DlnaDialog(activity);
        dialog.setInLocalMode(true);
        dialog.show();
        ShadowLooper.idleMainLooper();
        try {
            assertEquals(View.VISIBLE, dialog.findViewById(com.zaltatro.common.R.id.dlna_empty).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(com.zaltatro.android.child.R.id.wm).getVisibility());
        } finally {
            dialog.dismiss();
        }
    }
}
