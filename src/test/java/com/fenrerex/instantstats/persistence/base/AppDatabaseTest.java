/*
 * Builds AppDatabase in memory to check three things: Room generated its implementation class, the
 * database hands out the InstantStats DAO, and the opened schema is version 1.
 */
package com.fenrerex.instantstats.persistence.base;

import android.arch.persistence.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void generatedDatabaseGivesDaoAndOpens() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();

        assertEquals("AppDatabase_Impl", db.getClass().getSimpleName());
        assertNotNull(db.getInstantStatsDao());
        assertEquals(1, db.getOpenHelper().getWritableDatabase().getVersion());
        // Closing releases the in-memory database, which exists only while it is open.
        db.close();
    }
}
