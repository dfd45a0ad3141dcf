/*
 * Drives the dialog that AgreementService shows on a Robolectric activity and finds it through
 * ShadowDialog. The test clicks the second link span and checks the page it starts, then presses
 * disagree and agree and checks the stored answer after each. Finally it asks for the dialog again
 * to confirm that no new one appears.
 */
package com.garsavik.aic.common.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garsavik.aic.common.R;
import com.garsavik.aic.common.agreement.service.AgreementService;
import com.garsavik.aic.common.agreement.web.AgreementWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The agreement dialog: its links open the agreement pages, and agreeing is asked only once. */
@RunWith(RobolectricTestRunner.class)
public class AgreementManagerTest {

    @Test
    public void agreeingIsStoredAndAskedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementService service = AgreementManager.getInstance().getAgreementService();
        service.showAgreementDialog(activity, AgreementConfig.ORIENTATION_PORTRAIT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.home_content_tv);
        // The content text is a Spanned that carries the clickable links. The link at index 1 is
        // expected to start AgreementWebActivity with the privacy URL in the WEB_URL extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[1].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AgreementConfig.USER_PRIVACY_WEB_URL, page.getStringExtra("WEB_URL"));

        // Disagreeing leaves isAgree false. Agreeing afterwards stores true and dismisses the
        // dialog.
        dialog.findViewById(R.id.home_disagree_btn).performClick();
        assertFalse(service.isAgree(activity));
        dialog.findViewById(R.id.home_agree_btn).performClick();
        assertTrue(service.isAgree(activity));
        assertFalse(dialog.isShowing());

        service.showAgreementDialog(activity, AgreementConfig.ORIENTATION_PORTRAIT);
        // Once the user has agreed, showAgreementDialog creates no dialog, so the latest dialog is
        // still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
