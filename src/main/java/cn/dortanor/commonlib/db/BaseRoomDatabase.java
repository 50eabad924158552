/*
 * Room database base type whose subclasses must implement clearDbCache.
 */
package cn.dortanor.commonlib.db;

import androidx.room.RoomDatabase;

public abstract class BaseRoomDatabase extends RoomDatabase {
    public abstract void clearDbCache();
}
