/*
 * Runs a prepared query as a Callable in one of two modes chosen by classId. Mode 0 reads a
 * single-column result into a list of UUIDs. Any other mode reads an EXISTS result as a Boolean.
 * Both modes close the cursor and release the pooled statement when done.
 */
package com.github.kr328.clash.service.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class ImportedDao_Impl$8 implements Callable<Object> {
  // 0 lists all uuids, any other value checks whether a row exists
  public final int classId;

  public final ImportedDao_Impl this$0;

  public final RoomSQLiteQuery _statement;

  public ImportedDao_Impl$8(final ImportedDao_Impl this$0,
      final RoomSQLiteQuery _statement, final int classId) {
    this.classId = classId;
    this.this$0 = this$0;
    this._statement = _statement;
  }

  @Override
  public final Object call() throws Exception {
    switch (classId) {
      case 0: {
        final Cursor _cursor = DBUtil.query((RoomDatabase) this$0.__db, _statement, false);
        try {
          // The list is presized to the row count, so adding the rows never resizes it.
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          // moveToNext starts before the first row and visits rows in the order the SQL returns
          // them.
          while (_cursor.moveToNext()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // A NULL or malformed uuid makes UUID.fromString throw and aborts the whole listing.
            _result.add(UUID.fromString(_tmp));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
      default: {
        final Cursor _cursor = DBUtil.query((RoomDatabase) this$0.__db, _statement, false);
        try {
          // EXISTS always yields one row holding 0 or 1, so the Boolean.FALSE branch only covers
          // an empty cursor.
          return _cursor.moveToFirst() ? Boolean.valueOf(_cursor.getInt(0) != 0) : Boolean.FALSE;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }
  }
}
