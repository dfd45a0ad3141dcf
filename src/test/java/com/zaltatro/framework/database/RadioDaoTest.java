/*
 * Inserts one radio channel through the content resolver, then runs RadioDao's initDefaultData and
 * checks both its return value and that the table it filled through CONTENT_URI is empty
 * afterwards.
 */
package com.zaltatro.framework.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioDaoTest {

    /** The start's first run sets the radio table back to its default, empty list. */
    @Test
    public void initDefaultDataDropsKeptChannels() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        // The channel row goes in through the resolver, not through RadioDao, so the row exists
        // before initDefaultData runs.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("channel_id", 7L);
        values.put("radio_name", "kids");
        resolver.insert(RadioDao.CONTENT_URI, values);

        // The call must return 1 even though one row was present, and the query below must then
        // count no rows.
        assertEquals(1, RadioDao.getInstance().initDefaultData());
        Cursor cursor = resolver.query(RadioDao.CONTENT_URI, null, null, null, null);
        assertEquals(0, cursor.getCount());
        // Closed only after the count is read. A failed assertion before this line leaves the
        // cursor open.
        cursor.close();
    }
}
