/*
 * Room DAO interface that declares no queries.
 */
package com.fenrerex.instantstats.persistence.base;

import android.arch.persistence.room.Dao;

@Dao
public interface InstantStatsDao {
}
