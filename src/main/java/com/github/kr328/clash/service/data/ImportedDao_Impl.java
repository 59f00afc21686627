/*
 * Room DAO for the imported table. Each query method acquires a pooled statement, binds its
 * arguments and hands a Callable to CoroutinesRoom.execute, which runs it and resumes the given
 * Continuation. queryAllUUIDs and exists share one Callable class, selected by its classId. The
 * insertion and update adapters are built once and are used by the write Callable.
 */
package com.github.kr328.clash.service.data;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * The Room DAO over the imported table. (R8 had merged a fragment animation cancel listener into
 * this class; that role is the fragment library's own code, whose classes are package-private.)
 */
@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class ImportedDao_Impl {
  // Stored as Object and cast back to RoomDatabase at each use.
  public final Object __db;

  public final Object __insertionAdapterOfImported;

  public final Object __updateAdapterOfImported;

  public final Object __converters;

  public final Object __preparedStmtOfRemove;

  // The adapters receive this instance so their Callables can reach the shared database and
  // adapters.
  public ImportedDao_Impl(RoomDatabase __db) {
    this.__converters = new Converters();
    this.__db = __db;
    this.__insertionAdapterOfImported = new ImportedDao_Impl$1(this, __db);
    this.__updateAdapterOfImported = new ImportedDao_Impl$2(this, __db);
    this.__preparedStmtOfRemove = new PendingDao_Impl$3(this, __db, 1);
  }

  public final Object queryAllUUIDs(final Continuation<? super List<? extends UUID>> $completion) {
    // Ascending createdAt puts the oldest import first.
    final String _sql = "SELECT uuid FROM imported ORDER BY createdAt";
    // The 0 is the number of bind arguments. The statement comes from Room's pool and is released
    // by the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets coroutine cancellation abort the running query. The false argument means the
    // query runs outside a transaction.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute((RoomDatabase) __db, false, _cancellationSignal, new ImportedDao_Impl$8(this, _statement, 0), (Continuation) $completion);
  }

  public final Object queryByUUID(final UUID uuid,
      final Continuation<? super Imported> $completion) {
    final String _sql = "SELECT * FROM imported WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid argument throws NullPointerException here, before any query runs.
    final String _tmp = uuid.toString();
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The Callable resumes the caller with null when no row matches.
    return CoroutinesRoom.execute((RoomDatabase) __db, false, _cancellationSignal, new ImportedDao_Impl$7(this, _statement), $completion);
  }

  public final Object exists(final UUID uuid, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM imported WHERE uuid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = uuid.toString();
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // classId 1 selects the EXISTS branch, which returns FALSE for an unknown uuid.
    return CoroutinesRoom.execute((RoomDatabase) __db, false, _cancellationSignal, new ImportedDao_Impl$8(this, _statement, 1), (Continuation) $completion);
  }
}
