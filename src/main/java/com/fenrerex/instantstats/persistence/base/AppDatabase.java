package com.fenrerex.instantstats.persistence.base;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Room supplies this getter's implementation in its generated database subclass.
     */
    public abstract InstantStatsDao getInstantStatsDao();
}
