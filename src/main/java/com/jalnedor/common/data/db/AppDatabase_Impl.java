/*
 * Implements the Room database behind five tables. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates the schema at version 13, and the base class opens
 * connections through the helper it returns. When a connection opens, onOpen stores it and starts
 * the invalidation tracker from createInvalidationTracker, which watches the same five tables.
 * clearAllTables empties them in one transaction. vpnNodeDao lazily builds one AppDataDao_Impl and
 * shares it among all callers of this instance.
 */
package com.jalnedor.common.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO. It is volatile so that a value written under the lock in vpnNodeDao is seen by
   * threads that read it without taking the lock.
   */
  private volatile AppDataDao _appDataDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 13 is the schema version. When an existing file holds another version,
    // RoomOpenHelper runs the configured migrations, or, if the configuration allows it, drops and
    // recreates the tables through the methods below. The two hash strings are checked against
    // room_master_table when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL flags here must match the notNull arguments in onValidateSchema. For example,
        // weight is the only INTEGER column without NOT NULL, and it is mirrored there by false.
        // The key is app_node_id alone, so web_id values may repeat across rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vpn_node_list` (`web_id` INTEGER NOT NULL, `app_node_id` INTEGER NOT NULL, `multi_hop` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `next_country_code` TEXT NOT NULL, `title` TEXT NOT NULL, `next_title` TEXT NOT NULL, `title_ar` TEXT NOT NULL, `next_title_ar` TEXT NOT NULL, `area` TEXT NOT NULL, `area_ar` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `subtitle_ar` TEXT NOT NULL, `vip_node` INTEGER NOT NULL, `weight` INTEGER, `is_free_trail` INTEGER NOT NULL, `special` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `host` TEXT NOT NULL, `port` TEXT NOT NULL, `pingTime` REAL NOT NULL, `distance` REAL NOT NULL, `protocols` TEXT, `national_flag` TEXT, `next_country_national_flag` TEXT, `labels` TEXT, `smart_node_id` INTEGER NOT NULL, PRIMARY KEY(`app_node_id`))");
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. New rows in
        // application_data and url_data therefore get ids above any id ever assigned.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `application_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `packageName` TEXT NOT NULL, `bypassType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `url_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `hostAddress` TEXT NOT NULL, `bypassType` INTEGER NOT NULL)");
        // Composite key allows one pingTime per host and protocol pair. A second row for the same
        // pair conflicts instead of adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ping_record` (`host` TEXT NOT NULL, `protocol` TEXT NOT NULL, `pingTime` REAL NOT NULL, PRIMARY KEY(`host`, `protocol`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_data_up_down` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upData` INTEGER NOT NULL, `downData` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Holds a single row with id 42 that carries this schema's hash. INSERT OR REPLACE lets
        // the statement rerun after a destructive recreate, when the row still exists, without a
        // uniqueness failure.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4795968c884d97c0e9b07689ab334723')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped. room_master_table survives, and createAllTables
        // overwrites its hash row.
        _db.execSQL("DROP TABLE IF EXISTS `vpn_node_list`");
        _db.execSQL("DROP TABLE IF EXISTS `application_data`");
        _db.execSQL("DROP TABLE IF EXISTS `url_data`");
        _db.execSQL("DROP TABLE IF EXISTS `ping_record`");
        _db.execSQL("DROP TABLE IF EXISTS `report_data_up_down`");
        // Callbacks hear of the destructive migration only after every entity table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables, so callbacks see the
        // full schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker starts, because the tracker and later
        // queries go through it. Callbacks run last and see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way. The expected TableInfo is built from column specs,
        // the actual one is read from the file with TableInfo.read, and the two are compared. The
        // first mismatch returns false with both descriptions, which makes opening fail. Column
        // arguments are name, type, not-null flag, primary key position (0 when the column is
        // outside the key), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsVpnNodeList = new HashMap<String, TableInfo.Column>(29);
        _columnsVpnNodeList.put("web_id", new TableInfo.Column("web_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks app_node_id as the only key column, matching PRIMARY
        // KEY(`app_node_id`).
        _columnsVpnNodeList.put("app_node_id", new TableInfo.Column("app_node_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("multi_hop", new TableInfo.Column("multi_hop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("next_country_code", new TableInfo.Column("next_country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("next_title", new TableInfo.Column("next_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("title_ar", new TableInfo.Column("title_ar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("next_title_ar", new TableInfo.Column("next_title_ar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("area_ar", new TableInfo.Column("area_ar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("subtitle_ar", new TableInfo.Column("subtitle_ar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("vip_node", new TableInfo.Column("vip_node", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("is_free_trail", new TableInfo.Column("is_free_trail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("special", new TableInfo.Column("special", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("port", new TableInfo.Column("port", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("pingTime", new TableInfo.Column("pingTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("protocols", new TableInfo.Column("protocols", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("national_flag", new TableInfo.Column("national_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("next_country_national_flag", new TableInfo.Column("next_country_national_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("labels", new TableInfo.Column("labels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnNodeList.put("smart_node_id", new TableInfo.Column("smart_node_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the table declares no foreign keys or indices. Any found in
        // the file would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVpnNodeList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVpnNodeList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVpnNodeList = new TableInfo("vpn_node_list", _columnsVpnNodeList, _foreignKeysVpnNodeList, _indicesVpnNodeList);
        final TableInfo _existingVpnNodeList = TableInfo.read(_db, "vpn_node_list");
        if (!_infoVpnNodeList.equals(_existingVpnNodeList)) {
          return new RoomOpenHelper.ValidationResult(false, "vpn_node_list(com.jalnedor.common.data.db.VpnNode).\n"
                  + " Expected:\n" + _infoVpnNodeList + "\n"
                  + " Found:\n" + _existingVpnNodeList);
        }
        final HashMap<String, TableInfo.Column> _columnsApplicationData = new HashMap<String, TableInfo.Column>(4);
        // id is key position 1 and the other three columns are ordinary, mirroring the
        // AUTOINCREMENT primary key.
        _columnsApplicationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationData.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationData.put("bypassType", new TableInfo.Column("bypassType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplicationData = new TableInfo("application_data", _columnsApplicationData, _foreignKeysApplicationData, _indicesApplicationData);
        final TableInfo _existingApplicationData = TableInfo.read(_db, "application_data");
        if (!_infoApplicationData.equals(_existingApplicationData)) {
          return new RoomOpenHelper.ValidationResult(false, "application_data(com.jalnedor.common.data.db.ApplicationData).\n"
                  + " Expected:\n" + _infoApplicationData + "\n"
                  + " Found:\n" + _existingApplicationData);
        }
        final HashMap<String, TableInfo.Column> _columnsUrlData = new HashMap<String, TableInfo.Column>(4);
        _columnsUrlData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlData.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlData.put("hostAddress", new TableInfo.Column("hostAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlData.put("bypassType", new TableInfo.Column("bypassType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUrlData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUrlData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUrlData = new TableInfo("url_data", _columnsUrlData, _foreignKeysUrlData, _indicesUrlData);
        final TableInfo _existingUrlData = TableInfo.read(_db, "url_data");
        if (!_infoUrlData.equals(_existingUrlData)) {
          return new RoomOpenHelper.ValidationResult(false, "url_data(com.jalnedor.common.data.db.UrlData).\n"
                  + " Expected:\n" + _infoUrlData + "\n"
                  + " Found:\n" + _existingUrlData);
        }
        final HashMap<String, TableInfo.Column> _columnsPingRecord = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 follow the order in PRIMARY KEY(`host`, `protocol`). Swapping them
        // would fail validation against tables built by createAllTables.
        _columnsPingRecord.put("host", new TableInfo.Column("host", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingRecord.put("protocol", new TableInfo.Column("protocol", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingRecord.put("pingTime", new TableInfo.Column("pingTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingRecord = new TableInfo("ping_record", _columnsPingRecord, _foreignKeysPingRecord, _indicesPingRecord);
        final TableInfo _existingPingRecord = TableInfo.read(_db, "ping_record");
        if (!_infoPingRecord.equals(_existingPingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ping_record(com.jalnedor.common.data.db.PingRecord).\n"
                  + " Expected:\n" + _infoPingRecord + "\n"
                  + " Found:\n" + _existingPingRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsReportDataUpDown = new HashMap<String, TableInfo.Column>(3);
        _columnsReportDataUpDown.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportDataUpDown.put("upData", new TableInfo.Column("upData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportDataUpDown.put("downData", new TableInfo.Column("downData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportDataUpDown = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportDataUpDown = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportDataUpDown = new TableInfo("report_data_up_down", _columnsReportDataUpDown, _foreignKeysReportDataUpDown, _indicesReportDataUpDown);
        final TableInfo _existingReportDataUpDown = TableInfo.read(_db, "report_data_up_down");
        if (!_infoReportDataUpDown.equals(_existingReportDataUpDown)) {
          return new RoomOpenHelper.ValidationResult(false, "report_data_up_down(com.jalnedor.common.data.db.ReportUpDown).\n"
                  + " Expected:\n" + _infoReportDataUpDown + "\n"
                  + " Found:\n" + _existingReportDataUpDown);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4795968c884d97c0e9b07689ab334723", "ec371aaac18da169e0a036440a119950");
    // The open helper comes from the factory held in the configuration, so whoever built that
    // configuration chooses the SQLite implementation. The callback above drives create, upgrade
    // and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text-search shadow tables and no views.
    // The tracker observes the five named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vpn_node_list","application_data","url_data","ping_record","report_data_up_down");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries, since the
    // deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the five deletes take effect together. If any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `vpn_node_list`");
      _db.execSQL("DELETE FROM `application_data`");
      _db.execSQL("DELETE FROM `url_data`");
      _db.execSQL("DELETE FROM `ping_record`");
      _db.execSQL("DELETE FROM `report_data_up_down`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure. A FULL checkpoint moves logged writes into the main database
      // file before space is reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO needs, so Room can check that they were supplied when
    // the database was built.
    _typeConvertersMap.put(AppDataDao.class, AppDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so this method and getAutoMigrations
    // return empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public AppDataDao vpnNodeDao() {
    // Fast path without locking once the DAO exists. The null check is repeated under the lock so
    // that two racing threads still create only one instance.
    if (_appDataDao != null) {
      return _appDataDao;
    } else {
      synchronized(this) {
        if(_appDataDao == null) {
          // Receives this database, through which the DAO runs its queries.
          _appDataDao = new AppDataDao_Impl(this);
        }
        return _appDataDao;
      }
    }
  }
}
