package com.github.kr328.clash.service.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared "remove by uuid" statement of the profile DAOs: classId 1 deletes from imported, any
 * other value from pending.
 */
public final class PendingDao_Impl$3 extends SharedSQLiteStatement {
    public final Object this$0;

    public final int classId;

    public PendingDao_Impl$3(final Object this$0, final RoomDatabase database, final int classId) {
        super(database);
        this.this$0 = this$0;
        this.classId = classId;
    }

    @Override
    public String createQuery() {
        return classId == 1 ? "DELETE FROM imported WHERE uuid = ?" : "DELETE FROM pending WHERE uuid = ?";
    }
}
