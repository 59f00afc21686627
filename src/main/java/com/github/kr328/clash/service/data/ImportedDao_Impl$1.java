/*
 * Binds an Imported entity to the six positional parameters of an insert into the imported table,
 * in column order. The uuid is bound as its UUID text and the type as its enum constant name. name
 * and source become SQL NULL when they are null. interval and createdAt are bound as longs.
 */
package com.github.kr328.clash.service.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ImportedDao_Impl$1 extends EntityInsertionAdapter<Imported> {
  public final ImportedDao_Impl this$0;

  public ImportedDao_Impl$1(final ImportedDao_Impl this$0,
      final RoomDatabase database) {
    super(database);
    this.this$0 = this$0;
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint conflict fail the statement with an error instead of replacing
    // or skipping the row.
    return "INSERT OR ABORT INTO `imported` (`uuid`,`name`,`type`,`source`,`interval`,`createdAt`) VALUES (?,?,?,?,?,?)";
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
  }
}
