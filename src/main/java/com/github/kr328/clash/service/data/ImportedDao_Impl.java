package com.github.kr328.clash.service.data;

import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal$OnCancelListener;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.DefaultSpecialEffectsController$AnimationInfo;
import androidx.fragment.app.SpecialEffectsController$FragmentStateManagerOperation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * Serves two roles depending on the constructor: a DAO over the imported table, or a cancel
 * listener for a fragment animation. Using a method of the other role fails with a
 * ClassCastException on the field casts.
 */
@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class ImportedDao_Impl implements CancellationSignal$OnCancelListener {
  // The fields also hold the state of a fragment animation cancel listener, hence the Object type.
  public final Object __db;

  public final Object __insertionAdapterOfImported;

  public final Object __updateAdapterOfImported;

  public final Object __converters;

  public final Object __preparedStmtOfRemove;

  public ImportedDao_Impl(RoomDatabase __db) {
    this.__converters = new Converters();
    this.__db = __db;
    this.__insertionAdapterOfImported = new ImportedDao_Impl$1(this, __db);
    this.__updateAdapterOfImported = new ImportedDao_Impl$2(this, __db);
    this.__preparedStmtOfRemove = new PendingDao_Impl$3(this, __db, 1);
  }

  // Stores the animation objects in the DAO fields. onCancel casts them back, so the field each
  // argument lands in here must match the cast there.
  public ImportedDao_Impl(View view, ViewGroup group, DefaultSpecialEffectsController$AnimationInfo info,
      DefaultSpecialEffectsController controller,
      SpecialEffectsController$FragmentStateManagerOperation operation) {
    this.__preparedStmtOfRemove = controller;
    this.__db = view;
    this.__insertionAdapterOfImported = group;
    this.__converters = info;
    this.__updateAdapterOfImported = operation;
  }

  // Cancels the running animation of a fragment operation.
  @Override
  public final void onCancel() {
    final View view = (View) __db;
    view.clearAnimation();
    ((ViewGroup) __insertionAdapterOfImported).endViewTransition(view);
    ((DefaultSpecialEffectsController$AnimationInfo) __converters).completeSpecialEffect();
    // Level 2 is Log.VERBOSE, matching the Log.v call below.
    if (Log.isLoggable("FragmentManager", 2)) {
      Log.v("FragmentManager",
          "Animation from operation "
          + (SpecialEffectsController$FragmentStateManagerOperation) __updateAdapterOfImported
          + " has been cancelled.");
    }
  }

  // Resolves to the uuids, oldest createdAt first. An empty table gives an empty list.
  public final Object queryAllUUIDs(final Continuation<? super List<? extends UUID>> $completion) {
    final String _sql = "SELECT uuid FROM imported ORDER BY createdAt";
    // No bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return Room.execute((RoomDatabase) __db, _cancellationSignal, new ImportedDao_Impl$8(this, _statement, 0), $completion);
  }

  public final Object queryByUUID(final UUID uuid,
      final Continuation<? super Imported> $completion) {
    final String _sql = "SELECT * FROM imported WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid throws NullPointerException here, before any query runs.
    final String _tmp = uuid.toString();
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return Room.execute((RoomDatabase) __db, _cancellationSignal, new ImportedDao_Impl$7(this, _statement), $completion);
  }

  // Resolves to true when a row with this uuid is present, otherwise false.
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
    // Same callable class as queryAllUUIDs; 1 selects its existence-check branch.
    return Room.execute((RoomDatabase) __db, _cancellationSignal, new ImportedDao_Impl$8(this, _statement, 1), $completion);
  }
}
