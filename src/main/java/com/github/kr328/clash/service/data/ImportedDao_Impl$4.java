/*
 * Wraps a single write of one Imported entity as a Callable, so it can run off the caller's
 * thread. classId picks the insert adapter or the update adapter from the owning DAO. Either write
 * runs inside its own transaction.
 */
package com.github.kr328.clash.service.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ImportedDao_Impl$4 implements Callable<Object> {
  // 0 inserts the entity, any other value updates it
  public final int classId;

  public final ImportedDao_Impl this$0;

  public final Imported imported;

  public ImportedDao_Impl$4(final ImportedDao_Impl this$0, final Imported imported, final int classId) {
    this.classId = classId;
    this.this$0 = this$0;
    this.imported = imported;
  }

  @Override
  public final Object call() throws Exception {
    final RoomDatabase __db = (RoomDatabase) this$0.__db;
    switch (classId) {
      case 0:
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the new row id, which is boxed to a Long as the callable's
          // result.
          long _result = ((EntityInsertionAdapter) this$0.__insertionAdapterOfImported).insertAndReturnId(imported);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful was reached. An exception from
          // the write skips it, so the change is rolled back and the exception propagates.
          __db.endTransaction();
        }
      default:
        __db.beginTransaction();
        try {
          ((EntityDeletionOrUpdateAdapter) this$0.__updateAdapterOfImported).handle(imported);
          __db.setTransactionSuccessful();
          // The update's changed-row count is dropped and Unit is returned, so updating a uuid
          // with no row finishes without any signal.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
    }
  }
}
