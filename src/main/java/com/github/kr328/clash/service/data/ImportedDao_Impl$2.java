/*
 * Binds an Imported entity to an UPDATE that rewrites all six columns of the row whose uuid
 * matches. Parameters 1–6 follow the same order and conversions as the insert adapter. Parameter 7
 * is the WHERE key.
 */
package com.github.kr328.clash.service.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ImportedDao_Impl$2 extends EntityDeletionOrUpdateAdapter<Imported> {
  public final ImportedDao_Impl this$0;

  public ImportedDao_Impl$2(final ImportedDao_Impl this$0,
      final RoomDatabase database) {
    super(database);
    this.this$0 = this$0;
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `imported` SET `uuid` = ?,`name` = ?,`type` = ?,`source` = ?,`interval` = ?,`createdAt` = ? WHERE `uuid` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final Imported value) {
    final String _tmp = value.uuid.toString();
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmp);
    }
    if (value.name == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.name);
    }
    final String _tmp_1 = value.type.name();
    if (_tmp_1 == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp_1);
    }
    if (value.source == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.source);
    }
    stmt.bindLong(5, value.interval);
    stmt.bindLong(6, value.createdAt);
    // The key comes from the same uuid bound to parameter 1. So the row is found by its current
    // uuid, and only the other five columns can actually change.
    final String _tmp_2 = value.uuid.toString();
    if (_tmp_2 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp_2);
    }
  }
}
