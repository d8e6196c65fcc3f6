/*
 * Room database holding the InstantStats table; Room generates the concrete subclass and DAO
 * implementation.
 */
package com.fenrerex.instantstats.persistence.base;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

/**
 * Changing InstantStats columns requires raising version and adding a migration.
 */
@Database(entities = InstantStats.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract InstantStatsDao getInstantStatsDao();
}
