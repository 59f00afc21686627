/*
 * Runs a prepared query and maps at most its first row to an Imported entity. It returns null when
 * the cursor is empty. The cursor is closed and the pooled statement released in every case,
 * including when mapping throws.
 */
package com.github.kr328.clash.service.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import com.github.kr328.clash.service.model.Profile;

import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class ImportedDao_Impl$7 implements Callable<Imported> {
  public final ImportedDao_Impl this$0;

  public final RoomSQLiteQuery _statement;

  public ImportedDao_Impl$7(final ImportedDao_Impl this$0,
      final RoomSQLiteQuery _statement) {
    this.this$0 = this$0;
    this._statement = _statement;
  }

  @Override
  public final Imported call() throws Exception {
    final Cursor _cursor = DBUtil.query((RoomDatabase) this$0.__db, _statement, false);
    try {
      // Columns are found by name, so SELECT * column order does not matter. A missing column
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final Imported _result;
      // Only the first row is mapped. For a query keyed on uuid, any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUuid);
        }
        // UUID.fromString throws on null or malformed text. A NULL uuid column therefore fails the
        // read rather than producing an entity.
        final UUID _tmpUuid = UUID.fromString(_tmp);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfType);
        }
        // valueOf needs the exact constant name that the insert adapter wrote with name(). For
        // example, text from a renamed or removed constant throws IllegalArgumentException.
        final Profile.Type _tmpType = Profile.Type.valueOf(_tmp_2);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result = new Imported(_tmpUuid,_tmpName,_tmpType,_tmpSource,_tmpInterval,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // release hands the query object back to Room's pool, so it must not be used after this
      // call.
      _cursor.close();
      _statement.release();
    }
  }
}
