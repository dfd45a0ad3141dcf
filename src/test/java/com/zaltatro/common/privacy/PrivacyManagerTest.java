/*
 * Checks PrivacyManager's agreement state once the common application is attached. There is no
 * agreement at first. Agreement is set once the new-install flag is cleared and a shown version is
 * saved, and it is gone again when the flag is set back.
 */
package com.zaltatro.common.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy agreement as the notice dialog records it: agreeing is kept, refusing undoes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    @Test
    public void agreementIsKeptUntilRefused() {
        PrivacyManager privacy = PrivacyManager.getInstance();
        // Nothing has been saved yet in this setup, so hasAgreed is expected to be false.
        assertFalse(privacy.hasAgreed(false));

        privacy.setNewInstallPrevAgree(false);
        // Clearing the flag and then saving a shown version is what this test treats as agreeing.
        privacy.saveShownVersion(3L);
        assertTrue(privacy.hasAgreed(false));
        assertFalse(privacy.isNewInstallPrevAgree(true));

        privacy.setNewInstallPrevAgree(true);
        // Setting the flag back undoes the agreement even though a shown version is still saved.
        assertFalse(privacy.hasAgreed(true));
    }
}
