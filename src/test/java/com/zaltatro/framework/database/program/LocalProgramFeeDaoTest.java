/*
 * Stores bought books and programs through LocalProgramFeeDao for user 1 and reads them back per
 * user. The application is attached before each test so the DAO has its database. The assertions
 * check that a book is refused a second time for the same user, that user 2 sees no purchases, and
 * that the total count covers both books and programs.
 */
package com.zaltatro.framework.database.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocalProgramFeeDaoTest {

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    /** Bought books and programs are kept per user, once each, and read back through the provider. */
    @Test
    public void purchasesAreStoredOncePerUser() {
        assertTrue(LocalProgramFeeDao.insertBookFee(10L, 1L) > 0);
        // The same book for the same user a second time returns -1 and stores nothing.
        assertEquals(-1L, LocalProgramFeeDao.insertBookFee(10L, 1L));
        // The last two arguments come in the opposite order from insertBookFee's. Both programs
        // are stored.
        assertEquals(2, LocalProgramFeeDao.bulkInsertProgramFees(Arrays.asList(101L, 102L), 1L, 10L));

        assertTrue(LocalProgramFeeDao.isBookPurchased(10L, 1L));
        assertFalse(LocalProgramFeeDao.isBookPurchased(10L, 2L));
        // User 2 bought nothing, so the result is an empty set rather than null.
        assertEquals(Collections.emptySet(), LocalProgramFeeDao.getPurchasedProgramIds(10L, 2L));
        assertEquals(2, LocalProgramFeeDao.getPurchasedProgramIds(10L, 1L).size());
        assertTrue(LocalProgramFeeDao.getPurchasedProgramIds(10L, 1L).contains(102L));
        // Traced: one book row plus two program rows gives 3, and the refused duplicate adds none.
        assertEquals(3, LocalProgramFeeDao.getRecordCount());
    }
}
