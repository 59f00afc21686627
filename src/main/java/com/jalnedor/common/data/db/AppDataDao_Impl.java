/*
 * Stores and loads the node list, bypass apps, bypass URLs, ping records and traffic report rows
 * by turning objects into bound SQL parameters and cursor rows back into objects. The constructor
 * builds one insertion or update adapter per entity and one reusable statement per fixed DELETE or
 * UPDATE. The suspend methods below then borrow these objects. Writes pass true to
 * CoroutinesRoom.execute and wrap their work in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a throw mid-way rolls everything back. Reads pass false with a
 * CancellationSignal and rebuild objects field by field, using NodeLabelConverters, the one helper
 * shared by node writes and node reads, to move the labels list to text and back.
 */
package com.jalnedor.common.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of AppDataDao for the node list, the bypass application and URL
 * tables, ping records and up/down report rows. Every DAO method is a Kotlin suspend function seen
 * from Java: it takes the Continuation as its last argument, returns Object, and hands the real
 * work to CoroutinesRoom.execute as a Callable.
 */
public final class AppDataDao_Impl implements AppDataDao {
  /**
   * Database that every adapter and shared statement in this class is bound to; its transaction
   * calls frame each write method, and DBUtil.query runs each read against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole node rows with INSERT OR REPLACE, so a row that clashes with an existing one on a
   * uniqueness constraint replaces it instead of failing; only insertVpnNodes uses it.
   */
  private final EntityInsertionAdapter<VpnNode> __insertionAdapterOfVpnNode;

  /**
   * Inserts one bypass application row; an id of 0 is turned into NULL in the SQL so the database
   * picks the id (see its createQuery below).
   */
  private final EntityInsertionAdapter<ApplicationData> __insertionAdapterOfApplicationData;

  /**
   * Inserts one bypass URL row with the same id-of-0 rule as the application adapter.
   */
  private final EntityInsertionAdapter<UrlData> __insertionAdapterOfUrlData;

  /**
   * Inserts one ping measurement keyed by host and protocol text; the table has no id column.
   */
  private final EntityInsertionAdapter<PingRecord> __insertionAdapterOfPingRecord;

  /**
   * Inserts one traffic report row with separate up and down byte counts, again letting an id of 0
   * become a database-chosen id.
   */
  private final EntityInsertionAdapter<ReportUpDown> __insertionAdapterOfReportUpDown;

  /**
   * Rewrites all 29 node columns of the row whose app_node_id equals the object's app_node_id;
   * used by updateNode and updateNodes.
   */
  private final EntityDeletionOrUpdateAdapter<VpnNode> __updateAdapterOfVpnNode;

  /**
   * Rewrites a bypass URL row found by its id; used by updateUrl and updateUrls.
   */
  private final EntityDeletionOrUpdateAdapter<UrlData> __updateAdapterOfUrlData;

  /**
   * Converts the node labels list to a single string column on write and back on read; shared by
   * both node adapters and all three node queries, so changing its format affects stored rows
   * already on disk.
   */
  private final NodeLabelConverters __nodeLabelConverters = new NodeLabelConverters();

  /**
   * Reusable statement for wiping the node table; like the other SharedSQLiteStatement fields, a
   * caller must acquire it, bind, execute and then release it in a finally block so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNodes;

  /**
   * Reusable statement that changes only the pingTime column of one node, leaving the other 28
   * columns untouched, unlike the full-row update adapter.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNodePingTime;

  /**
   * Reusable statement that empties the application_data table in one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllApplicationDatas;

  /**
   * Reusable statement that deletes applications matching both a package name and a bypass type,
   * so the same package listed under two bypass types is removed from only one list.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBypassApplication;

  /**
   * Reusable statement that deletes URLs matching both the URL text and the bypass type.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBypassUrl;

  /**
   * Reusable statement that empties the url_data table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUrls;

  /**
   * Reusable statement that empties the report_data_up_down table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReportUpDownData;

  /**
   * Builds every adapter and shared statement once, all tied to the given database; the SQL text
   * is returned from createQuery overrides, which the adapters call when they need a statement.
   */
  public AppDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The node insert adapter binds 29 parameters, in the same order as the column list in its
    // SQL.
    this.__insertionAdapterOfVpnNode = new EntityInsertionAdapter<VpnNode>(__db) {
      @Override
      public String createQuery() {
        // The 29 question marks are filled positionally by bind below (index 1 is web_id, 29 is
        // smart_node_id), so a new column must be added to this list and to bind at the matching
        // index.
        return "INSERT OR REPLACE INTO `vpn_node_list` (`web_id`,`app_node_id`,`multi_hop`,`country_code`,`next_country_code`,`title`,`next_title`,`title_ar`,`next_title_ar`,`area`,`area_ar`,`subtitle`,`subtitle_ar`,`vip_node`,`weight`,`is_free_trail`,`special`,`favorite`,`latitude`,`longitude`,`host`,`port`,`pingTime`,`distance`,`protocols`,`national_flag`,`next_country_national_flag`,`labels`,`smart_node_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VpnNode value) {
        // Primitive numeric fields are bound directly because they can never be null; nullable
        // fields below each get a null check instead.
        stmt.bindLong(1, value.getWeb_id());
        stmt.bindLong(2, value.getApp_node_id());
        stmt.bindLong(3, value.getMulti_hop());
        // bindString on Android's SQLite statements throws on a null value, so every nullable
        // String column is tested first and written as SQL NULL when absent.
        if (value.getCountry_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry_code());
        }
        if (value.getNext_country_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNext_country_code());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getNext_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNext_title());
        }
        if (value.getTitle_ar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle_ar());
        }
        if (value.getNext_title_ar() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNext_title_ar());
        }
        if (value.getArea() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getArea());
        }
        if (value.getArea_ar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getArea_ar());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubtitle());
        }
        if (value.getSubtitle_ar() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubtitle_ar());
        }
        // SQLite has no boolean type, so vip_node is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        final int _tmp;
        _tmp = value.getVip_node() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // weight is a nullable Integer, so null becomes SQL NULL and any other value is unboxed
        // into bindLong; without the check, unboxing null would throw.
        if (value.getWeight() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getWeight());
        }
        // is_free_trail is an int field, not a boolean, so it is stored as given, for example 2
        // stays 2 rather than collapsing to 1.
        stmt.bindLong(16, value.is_free_trail());
        stmt.bindLong(17, value.getSpecial());
        // favorite follows the same true-to-1, false-to-0 rule as vip_node.
        final int _tmp_1;
        _tmp_1 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        // Latitude, longitude, pingTime and distance are primitive doubles and are bound as REAL
        // values with no null case.
        stmt.bindDouble(19, value.getLatitude());
        stmt.bindDouble(20, value.getLongitude());
        if (value.getHost() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHost());
        }
        if (value.getPort() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPort());
        }
        stmt.bindDouble(23, value.getPingTime());
        stmt.bindDouble(24, value.getDistance());
        if (value.getProtocols() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getProtocols());
        }
        if (value.getNational_flag() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNational_flag());
        }
        if (value.getNext_country_national_flag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNext_country_national_flag());
        }
        // The converter runs only for a non-null list; a null list, or a converter result of null,
        // both end up as SQL NULL in the labels column, and the readers then give back a null
        // list.
        final String _tmp_2;
        if (value.getLabels() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __nodeLabelConverters.fromLabels(value.getLabels());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_2);
        }
        // smart_node_id is bound last even though the node constructor used by the readers does
        // not take it; the readers restore it through a setter.
        stmt.bindLong(29, value.getSmart_node_id());
      }
    };
    // Application adapter: four parameters, id first.
    this.__insertionAdapterOfApplicationData = new EntityInsertionAdapter<ApplicationData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL, which lets the database assign the id; for
        // example an ApplicationData with id 0 gets a fresh id, while one with id 7 is written as
        // row 7 and, through OR REPLACE, displaces any clashing row.
        return "INSERT OR REPLACE INTO `application_data` (`id`,`name`,`packageName`,`bypassType`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationData value) {
        // The id is always bound, even when it is 0, because the nullif in the SQL is what decides
        // whether the value is kept.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        // bypassType is a primitive int and is stored as given; the delete and select methods
        // filter on this exact value.
        stmt.bindLong(4, value.getBypassType());
      }
    };
    // URL adapter: same shape as the application adapter, with url and hostAddress as the text
    // columns.
    this.__insertionAdapterOfUrlData = new EntityInsertionAdapter<UrlData>(__db) {
      @Override
      public String createQuery() {
        // As with applications, an id of 0 becomes NULL so the database picks the id, and OR
        // REPLACE settles clashes by removing the old row.
        return "INSERT OR REPLACE INTO `url_data` (`id`,`url`,`hostAddress`,`bypassType`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UrlData value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getHostAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHostAddress());
        }
        stmt.bindLong(4, value.getBypassType());
      }
    };
    // Ping adapter: host and protocol text plus a double; there is no id, so nullif is not used.
    this.__insertionAdapterOfPingRecord = new EntityInsertionAdapter<PingRecord>(__db) {
      @Override
      public String createQuery() {
        // Whether a second record for the same host and protocol replaces the first depends on the
        // table's uniqueness constraints, which OR REPLACE resolves by deleting the clashing row.
        return "INSERT OR REPLACE INTO `ping_record` (`host`,`protocol`,`pingTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PingRecord value) {
        if (value.getHost() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHost());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProtocol());
        }
        // pingTime is a primitive double, so a ping record is never stored with a NULL time from
        // this adapter.
        stmt.bindDouble(3, value.getPingTime());
      }
    };
    // Report adapter: id plus two long counters.
    this.__insertionAdapterOfReportUpDown = new EntityInsertionAdapter<ReportUpDown>(__db) {
      @Override
      public String createQuery() {
        // Same id-of-0 rule as the other id tables: 0 lets the database assign the id, any other
        // id is written as is.
        return "INSERT OR REPLACE INTO `report_data_up_down` (`id`,`upData`,`downData`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportUpDown value) {
        // All three report values are primitive longs, so no null checks are needed.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpData());
        stmt.bindLong(3, value.getDownData());
      }
    };
    // Node update adapter: binds the 29 column values, then the app_node_id again for the WHERE
    // clause.
    this.__updateAdapterOfVpnNode = new EntityDeletionOrUpdateAdapter<VpnNode>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT leaves the row unchanged and raises an error on a constraint violation;
        // when no row has the given app_node_id, nothing is updated and no error is raised.
        return "UPDATE OR ABORT `vpn_node_list` SET `web_id` = ?,`app_node_id` = ?,`multi_hop` = ?,`country_code` = ?,`next_country_code` = ?,`title` = ?,`next_title` = ?,`title_ar` = ?,`next_title_ar` = ?,`area` = ?,`area_ar` = ?,`subtitle` = ?,`subtitle_ar` = ?,`vip_node` = ?,`weight` = ?,`is_free_trail` = ?,`special` = ?,`favorite` = ?,`latitude` = ?,`longitude` = ?,`host` = ?,`port` = ?,`pingTime` = ?,`distance` = ?,`protocols` = ?,`national_flag` = ?,`next_country_national_flag` = ?,`labels` = ?,`smart_node_id` = ? WHERE `app_node_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VpnNode value) {
        // Indices 1 to 29 repeat the insert adapter's order exactly; the two bind methods must be
        // changed together or columns will shift.
        stmt.bindLong(1, value.getWeb_id());
        stmt.bindLong(2, value.getApp_node_id());
        stmt.bindLong(3, value.getMulti_hop());
        if (value.getCountry_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry_code());
        }
        if (value.getNext_country_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNext_country_code());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getNext_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNext_title());
        }
        if (value.getTitle_ar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle_ar());
        }
        if (value.getNext_title_ar() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNext_title_ar());
        }
        if (value.getArea() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getArea());
        }
        if (value.getArea_ar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getArea_ar());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubtitle());
        }
        if (value.getSubtitle_ar() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubtitle_ar());
        }
        // Booleans are again mapped to 1 or 0 so reads and writes agree.
        final int _tmp;
        _tmp = value.getVip_node() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getWeight() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getWeight());
        }
        stmt.bindLong(16, value.is_free_trail());
        stmt.bindLong(17, value.getSpecial());
        final int _tmp_1;
        _tmp_1 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        stmt.bindDouble(19, value.getLatitude());
        stmt.bindDouble(20, value.getLongitude());
        if (value.getHost() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHost());
        }
        if (value.getPort() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPort());
        }
        stmt.bindDouble(23, value.getPingTime());
        stmt.bindDouble(24, value.getDistance());
        if (value.getProtocols() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getProtocols());
        }
        if (value.getNational_flag() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNational_flag());
        }
        if (value.getNext_country_national_flag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNext_country_national_flag());
        }
        // Labels pass through the same converter as on insert, so updated rows are encoded the
        // same way as inserted ones.
        final String _tmp_2;
        if (value.getLabels() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __nodeLabelConverters.fromLabels(value.getLabels());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_2);
        }
        stmt.bindLong(29, value.getSmart_node_id());
        // Index 30 fills the WHERE clause with the node's own app_node_id, so the row is found by
        // that value; since app_node_id is also rewritten with the same value at index 2, this
        // update cannot move a node to another id.
        stmt.bindLong(30, value.getApp_node_id());
      }
    };
    // URL update adapter: four column values, then the id again for the WHERE clause.
    this.__updateAdapterOfUrlData = new EntityDeletionOrUpdateAdapter<UrlData>(__db) {
      @Override
      public String createQuery() {
        // The id is set to the value it is matched by, so the row keeps its id; an id with no row
        // updates nothing.
        return "UPDATE OR ABORT `url_data` SET `id` = ?,`url` = ?,`hostAddress` = ?,`bypassType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UrlData value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getHostAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHostAddress());
        }
        stmt.bindLong(4, value.getBypassType());
        // Index 5 is the WHERE id, the fifth placeholder in the SQL above.
        stmt.bindLong(5, value.getId());
      }
    };
    // Unconditional delete of the node table, used by deleteAllNodes.
    this.__preparedStmtOfDeleteAllNodes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vpn_node_list";
        return _query;
      }
    };
    // Parameterised update used by updateNodePingTime; the question marks are bound in SQL order,
    // pingTime first, then app_node_id.
    this.__preparedStmtOfUpdateNodePingTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the pingTime column changes, so a ping refresh does not overwrite other fields that
        // a concurrent full-row update may have just written.
        final String _query = "UPDATE vpn_node_list SET pingTime = ? WHERE app_node_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllApplicationDatas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM application_data";
        return _query;
      }
    };
    // Parameterised delete used by deleteBypassApplication.
    this.__preparedStmtOfDeleteBypassApplication = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a package name alone is not enough to remove a row; the
        // bypass type has to match too.
        final String _query = "DELETE FROM application_data WHERE packageName = ? AND bypassType =  ?";
        return _query;
      }
    };
    // Parameterised delete used by deleteBypassUrl.
    this.__preparedStmtOfDeleteBypassUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As with applications, a URL is removed only from the list with the given bypass type.
        final String _query = "DELETE FROM url_data WHERE url = ? AND bypassType =  ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUrls = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM url_data";
        return _query;
      }
    };
    // Unconditional delete used by deleteAllReportUpDownData, for example once stored rows have
    // been read out.
    this.__preparedStmtOfDeleteAllReportUpDownData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM report_data_up_down";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces every node in the list within one transaction, so either all are written
   * or none.
   */
  @Override
  public Object insertVpnNodes(final List<VpnNode> nodes,
      final Continuation<? super Unit> continuation) {
    // true makes Room run this callable on its transaction executor, or in place when the caller
    // is already inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must begin before the first insert so that a failure on, say, the third
        // of ten nodes also undoes the first two.
        __db.beginTransaction();
        try {
          // The adapter binds and executes its statement once per list element using the bind
          // method above; an empty list runs no statement and commits an empty transaction.
          __insertionAdapterOfVpnNode.insert(nodes);
          // Marking success only after the whole loop means any exception skips this line and
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally so the transaction is always closed, committing if
          // marked successful and rolling back otherwise.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets pingTime of the node with the given app_node_id, leaving every other column as it was.
   */
  @Override
  public Object updateNodePingTime(final int nodeId, final double ping,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts; binding does
        // not touch the database, so this order is harmless.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNodePingTime.acquire();
        int _argIndex = 1;
        // Index 1 is the new ping and index 2 the node id, matching the order of the question
        // marks in the shared SQL.
        _stmt.bindDouble(_argIndex, ping);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, nodeId);
        __db.beginTransaction();
        try {
          // The count of changed rows is discarded, so an id that matches no node finishes quietly
          // with zero rows changed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction closes and inside finally, so it is
          // handed back for reuse even if the update threw.
          __preparedStmtOfUpdateNodePingTime.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites one stored node with the given object, matching it by app_node_id.
   */
  @Override
  public Object updateNode(final VpnNode vpnNode, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the object through the update adapter and executes it; the returned row
          // count is ignored, so a missing node is not reported.
          __updateAdapterOfVpnNode.handle(vpnNode);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Overwrites several nodes in one transaction, so a failure on any element rolls back the ones
   * before it.
   */
  @Override
  public Object updateNodes(final List<VpnNode> vpnNodeList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per element; nodes with no matching app_node_id
          // are skipped without error.
          __updateAdapterOfVpnNode.handleMultiple(vpnNodeList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every node row in one statement.
   */
  @Override
  public Object deleteAllNodes(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No parameters are bound because the DELETE has none; the statement is still acquired and
        // released so the shared instance can be reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNodes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllNodes.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites one stored bypass URL matched by its id.
   */
  @Override
  public Object updateUrl(final UrlData urlData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Row count ignored; an id with no row changes nothing.
          __updateAdapterOfUrlData.handle(urlData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Overwrites several bypass URLs in one transaction, rolling all back if any one fails.
   */
  @Override
  public Object updateUrls(final List<UrlData> urlData,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUrlData.handleMultiple(urlData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties the whole application_data table regardless of bypass type.
   */
  @Override
  public Object deleteAllApplicationDatas(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllApplicationDatas.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllApplicationDatas.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the application rows whose packageName and bypassType both match the arguments.
   */
  @Override
  public Object deleteBypassApplication(final String packageName, final int bypassType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBypassApplication.acquire();
        int _argIndex = 1;
        // A null packageName is bound as SQL NULL; since packageName = NULL is never true in SQL,
        // that call deletes nothing.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        _argIndex = 2;
        // bypassType is bound second, matching the second question mark.
        _stmt.bindLong(_argIndex, bypassType);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBypassApplication.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the URL rows whose url and bypassType both match the arguments.
   */
  @Override
  public Object deleteBypassUrl(final String url, final int bypassType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBypassUrl.acquire();
        int _argIndex = 1;
        // A null url binds NULL and, as with applications, matches no row, so nothing is deleted.
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, url);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bypassType);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBypassUrl.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the whole url_data table regardless of bypass type.
   */
  @Override
  public Object deleteAllUrls(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUrls.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUrls.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the traffic report table.
   */
  @Override
  public Object deleteAllReportUpDownData(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReportUpDownData.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllReportUpDownData.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces a single bypass application inside a transaction.
   */
  @Override
  public Object insertApplication(final ApplicationData applicationData,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With the adapter's nullif rule, passing an ApplicationData whose id is 0 adds a new
          // row, while a nonzero id can replace an existing one.
          __insertionAdapterOfApplicationData.insert(applicationData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces a single bypass URL; the same id-of-0 rule applies.
   */
  @Override
  public Object insertUrl(final UrlData urlData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUrlData.insert(urlData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Stores one ping measurement; see the ping adapter for how a repeated host and protocol is
   * handled.
   */
  @Override
  public Object insertPing(final PingRecord pingRecord, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingRecord.insert(pingRecord);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Stores one traffic report row; an id of 0 gets a database-chosen id.
   */
  @Override
  public Object insertReportUpDown(final ReportUpDown reportUpDown,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReportUpDown.insert(reportUpDown);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Loads every bypass URL regardless of type; the SQL has no ORDER BY, so the list order is
   * whatever SQLite returns.
   */
  @Override
  public Object getAllBypassUrls(final Continuation<? super List<UrlData>> continuation) {
    final String _sql = "SELECT * FROM url_data";
    // The query object is acquired before CoroutinesRoom.execute and released in the finally block, after
    // the cursor is closed, so it can be pooled even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UrlData>>() {
      @Override
      public List<UrlData> call() throws Exception {
        // The query runs against the pooled statement prepared above; the cursor must be closed in
        // the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name rather than position, so the SELECT * column order does
          // not matter; a missing column throws at once instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfHostAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hostAddress");
          final int _cursorIndexOfBypassType = CursorUtil.getColumnIndexOrThrow(_cursor, "bypassType");
          // The list is sized from the row count so adding rows does not need to grow it; an empty
          // table yields an empty list, never null.
          final List<UrlData> _result = new ArrayList<UrlData>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // does nothing for zero rows.
          while(_cursor.moveToNext()) {
            final UrlData _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUrl;
            // Text columns are checked for NULL first so a missing value comes back as null rather
            // than through getString.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpHostAddress;
            if (_cursor.isNull(_cursorIndexOfHostAddress)) {
              _tmpHostAddress = null;
            } else {
              _tmpHostAddress = _cursor.getString(_cursorIndexOfHostAddress);
            }
            final int _tmpBypassType;
            _tmpBypassType = _cursor.getInt(_cursorIndexOfBypassType);
            // Constructor arguments are positional and must follow the UrlData constructor's
            // order: id, url, hostAddress, bypassType.
            _item = new UrlData(_tmpId,_tmpUrl,_tmpHostAddress,_tmpBypassType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads the bypass applications of one type, for example every row with bypassType equal to the
   * given int.
   */
  @Override
  public Object getBypassApplications(final int bypassType,
      final Continuation<? super List<ApplicationData>> continuation) {
    final String _sql = "SELECT * FROM application_data  WHERE bypassType =  ?";
    // The pooled query is sized for one argument and bound here, on the calling thread, before the
    // callable is scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bypassType);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ApplicationData>>() {
      @Override
      public List<ApplicationData> call() throws Exception {
        // The bound query is run on Room's query executor; no transaction is held.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfBypassType = CursorUtil.getColumnIndexOrThrow(_cursor, "bypassType");
          // A type with no rows returns an empty list.
          final List<ApplicationData> _result = new ArrayList<ApplicationData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ApplicationData _item;
            final long _tmpId;
            // ids are read as long even when stored from a Kotlin Long, since SQLite integers are
            // 64 bit.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final int _tmpBypassType;
            _tmpBypassType = _cursor.getInt(_cursorIndexOfBypassType);
            // Argument order must match ApplicationData's constructor: id, name, packageName,
            // bypassType.
            _item = new ApplicationData(_tmpId,_tmpName,_tmpPackageName,_tmpBypassType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads the bypass URLs of one type, filtered with the same exact-match rule as
   * getBypassApplications.
   */
  @Override
  public Object getBypassUrls(final int bypassType, final Continuation<? super List<UrlData>> continuation) {
    final String _sql = "SELECT * FROM url_data  WHERE bypassType =  ?";
    // One argument slot for the bypassType filter, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bypassType);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UrlData>>() {
      @Override
      public List<UrlData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfHostAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hostAddress");
          final int _cursorIndexOfBypassType = CursorUtil.getColumnIndexOrThrow(_cursor, "bypassType");
          // An empty list comes back when no URL has that type.
          final List<UrlData> _result = new ArrayList<UrlData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UrlData _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpHostAddress;
            if (_cursor.isNull(_cursorIndexOfHostAddress)) {
              _tmpHostAddress = null;
            } else {
              _tmpHostAddress = _cursor.getString(_cursorIndexOfHostAddress);
            }
            final int _tmpBypassType;
            _tmpBypassType = _cursor.getInt(_cursorIndexOfBypassType);
            _item = new UrlData(_tmpId,_tmpUrl,_tmpHostAddress,_tmpBypassType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads every stored ping record with no ordering.
   */
  @Override
  public Object getPingList(final Continuation<? super List<PingRecord>> continuation) {
    final String _sql = "SELECT * FROM ping_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PingRecord>>() {
      @Override
      public List<PingRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Three columns are looked up by name, matching the three-field PingRecord.
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
          final List<PingRecord> _result = new ArrayList<PingRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PingRecord _item;
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final double _tmpPingTime;
            // pingTime is read as a double with no NULL check, matching the primitive field
            // written by the ping adapter.
            _tmpPingTime = _cursor.getDouble(_cursorIndexOfPingTime);
            // Positional arguments: host, protocol, pingTime.
            _item = new PingRecord(_tmpHost,_tmpProtocol,_tmpPingTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up the stored pingTime for one host and protocol pair, giving null when none exists.
   */
  @Override
  public Object getPingRecord(final String host, final String protocol,
      final Continuation<? super Double> continuation) {
    // Only the pingTime column is selected, so the cursor has a single column at index 0.
    final String _sql = "SELECT pingTime FROM ping_record  WHERE host =  ? AND protocol = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null host or protocol binds SQL NULL, which never matches with =, so such a lookup returns
    // null.
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    _argIndex = 2;
    if (protocol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, protocol);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The boxed Double result type lets "no row" and "NULL column" both surface as null to the
    // caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Double _result;
          // Only the first row is read; if several rows match, the rest are ignored and which one
          // comes first is not fixed by the SQL.
          if(_cursor.moveToFirst()) {
            // Index 0 is the only selected column; a NULL value gives null rather than 0.0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            // No matching row also gives null, so callers cannot tell "never measured" from a
            // stored NULL.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads every traffic report row; with deleteAllReportUpDownData this supports reading rows and
   * then clearing them, though the two calls are separate transactions.
   */
  @Override
  public Object getReportUpDownData(
      final Continuation<? super List<ReportUpDown>> continuation) {
    final String _sql = "SELECT * FROM report_data_up_down";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportUpDown>>() {
      @Override
      public List<ReportUpDown> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpData = CursorUtil.getColumnIndexOrThrow(_cursor, "upData");
          final int _cursorIndexOfDownData = CursorUtil.getColumnIndexOrThrow(_cursor, "downData");
          // An empty table yields an empty list.
          final List<ReportUpDown> _result = new ArrayList<ReportUpDown>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportUpDown _item;
            final long _tmpId;
            // All three report values are read as long, the type the insert adapter wrote.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUpData;
            _tmpUpData = _cursor.getLong(_cursorIndexOfUpData);
            final long _tmpDownData;
            _tmpDownData = _cursor.getLong(_cursorIndexOfDownData);
            // Positional arguments: id, upData, downData.
            _item = new ReportUpDown(_tmpId,_tmpUpData,_tmpDownData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads every node sorted by web_id in ascending order.
   */
  @Override
  public Object getVpnNodes(final Continuation<? super List<VpnNode>> continuation) {
    // Nodes sharing a web_id have no defined order among themselves.
    final String _sql = "SELECT * FROM vpn_node_list  ORDER BY web_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VpnNode>>() {
      @Override
      public List<VpnNode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // All 29 column indices are found once before the loop, rather than on every row; a
          // missing column throws before any node is built.
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfAppNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_node_id");
          final int _cursorIndexOfMultiHop = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_hop");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNextCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "next_country_code");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "next_title");
          final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
          final int _cursorIndexOfNextTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "next_title_ar");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfAreaAr = CursorUtil.getColumnIndexOrThrow(_cursor, "area_ar");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfSubtitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_ar");
          final int _cursorIndexOfVipNode = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_node");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIsFreeTrail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_trail");
          final int _cursorIndexOfSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "special");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfProtocols = CursorUtil.getColumnIndexOrThrow(_cursor, "protocols");
          final int _cursorIndexOfNationalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "national_flag");
          final int _cursorIndexOfNextCountryNationalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "next_country_national_flag");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfSmartNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_node_id");
          // Empty table, empty list.
          final List<VpnNode> _result = new ArrayList<VpnNode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VpnNode _item;
            final int _tmpWeb_id;
            // The id and multi_hop columns are read as int, matching the int fields the adapters
            // bind from.
            _tmpWeb_id = _cursor.getInt(_cursorIndexOfWebId);
            final int _tmpApp_node_id;
            _tmpApp_node_id = _cursor.getInt(_cursorIndexOfAppNodeId);
            final int _tmpMulti_hop;
            _tmpMulti_hop = _cursor.getInt(_cursorIndexOfMultiHop);
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpNext_country_code;
            if (_cursor.isNull(_cursorIndexOfNextCountryCode)) {
              _tmpNext_country_code = null;
            } else {
              _tmpNext_country_code = _cursor.getString(_cursorIndexOfNextCountryCode);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNext_title;
            if (_cursor.isNull(_cursorIndexOfNextTitle)) {
              _tmpNext_title = null;
            } else {
              _tmpNext_title = _cursor.getString(_cursorIndexOfNextTitle);
            }
            final String _tmpTitle_ar;
            if (_cursor.isNull(_cursorIndexOfTitleAr)) {
              _tmpTitle_ar = null;
            } else {
              _tmpTitle_ar = _cursor.getString(_cursorIndexOfTitleAr);
            }
            final String _tmpNext_title_ar;
            if (_cursor.isNull(_cursorIndexOfNextTitleAr)) {
              _tmpNext_title_ar = null;
            } else {
              _tmpNext_title_ar = _cursor.getString(_cursorIndexOfNextTitleAr);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpArea_ar;
            if (_cursor.isNull(_cursorIndexOfAreaAr)) {
              _tmpArea_ar = null;
            } else {
              _tmpArea_ar = _cursor.getString(_cursorIndexOfAreaAr);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpSubtitle_ar;
            if (_cursor.isNull(_cursorIndexOfSubtitleAr)) {
              _tmpSubtitle_ar = null;
            } else {
              _tmpSubtitle_ar = _cursor.getString(_cursorIndexOfSubtitleAr);
            }
            final boolean _tmpVip_node;
            final int _tmp;
            // vip_node is read back as int and any nonzero value counts as true, so a stored 2
            // also reads as a VIP node.
            _tmp = _cursor.getInt(_cursorIndexOfVipNode);
            _tmpVip_node = _tmp != 0;
            final Integer _tmpWeight;
            // weight stays null when the column is NULL; getInt alone would turn that into 0,
            // which is why the check comes first.
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            final int _tmpIs_free_trail;
            // is_free_trail is read back as the plain int it was stored as.
            _tmpIs_free_trail = _cursor.getInt(_cursorIndexOfIsFreeTrail);
            final int _tmpSpecial;
            _tmpSpecial = _cursor.getInt(_cursorIndexOfSpecial);
            final boolean _tmpFavorite;
            final int _tmp_1;
            // favorite uses the same nonzero-is-true rule as vip_node.
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final double _tmpLatitude;
            // The four double columns are read without NULL checks because the adapters always
            // write real values to them.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final double _tmpPingTime;
            _tmpPingTime = _cursor.getDouble(_cursorIndexOfPingTime);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final String _tmpProtocols;
            if (_cursor.isNull(_cursorIndexOfProtocols)) {
              _tmpProtocols = null;
            } else {
              _tmpProtocols = _cursor.getString(_cursorIndexOfProtocols);
            }
            final String _tmpNational_flag;
            if (_cursor.isNull(_cursorIndexOfNationalFlag)) {
              _tmpNational_flag = null;
            } else {
              _tmpNational_flag = _cursor.getString(_cursorIndexOfNationalFlag);
            }
            final String _tmpNext_country_national_flag;
            if (_cursor.isNull(_cursorIndexOfNextCountryNationalFlag)) {
              _tmpNext_country_national_flag = null;
            } else {
              _tmpNext_country_national_flag = _cursor.getString(_cursorIndexOfNextCountryNationalFlag);
            }
            final List<NodeLabels> _tmpLabels;
            final String _tmp_2;
            // Labels are read as text first; NULL text gives a null list without calling the
            // converter.
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLabels);
            }
            if (_tmp_2 == null) {
              _tmpLabels = null;
            } else {
              // Non-null text is handed to the converter, which must accept whatever fromLabels
              // produced on the write side.
              _tmpLabels = __nodeLabelConverters.toLabels(_tmp_2);
            }
            // The constructor takes 28 arguments in column order but not smart_node_id, which is
            // set on the next line.
            _item = new VpnNode(_tmpWeb_id,_tmpApp_node_id,_tmpMulti_hop,_tmpCountry_code,_tmpNext_country_code,_tmpTitle,_tmpNext_title,_tmpTitle_ar,_tmpNext_title_ar,_tmpArea,_tmpArea_ar,_tmpSubtitle,_tmpSubtitle_ar,_tmpVip_node,_tmpWeight,_tmpIs_free_trail,_tmpSpecial,_tmpFavorite,_tmpLatitude,_tmpLongitude,_tmpHost,_tmpPort,_tmpPingTime,_tmpDistance,_tmpProtocols,_tmpNational_flag,_tmpNext_country_national_flag,_tmpLabels);
            // smart_node_id is set after construction because the constructor does not take it;
            // dropping this line would leave whatever default the constructor gives that field.
            _item.setSmart_node_id(_cursor.getInt(_cursorIndexOfSmartNodeId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads only the nodes whose multi_hop column equals 1, sorted by web_id.
   */
  @Override
  public Object getMultiHopVpnNodes(final Continuation<? super List<VpnNode>> continuation) {
    // The filter is an exact match, so a node with multi_hop 0, or any other value than 1, is
    // excluded; the rest of the row mapping is the same as getVpnNodes.
    final String _sql = "SELECT * FROM vpn_node_list WHERE multi_hop = 1 ORDER BY web_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VpnNode>>() {
      @Override
      public List<VpnNode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfAppNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_node_id");
          final int _cursorIndexOfMultiHop = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_hop");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNextCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "next_country_code");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "next_title");
          final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
          final int _cursorIndexOfNextTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "next_title_ar");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfAreaAr = CursorUtil.getColumnIndexOrThrow(_cursor, "area_ar");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfSubtitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_ar");
          final int _cursorIndexOfVipNode = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_node");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIsFreeTrail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_trail");
          final int _cursorIndexOfSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "special");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfProtocols = CursorUtil.getColumnIndexOrThrow(_cursor, "protocols");
          final int _cursorIndexOfNationalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "national_flag");
          final int _cursorIndexOfNextCountryNationalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "next_country_national_flag");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfSmartNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_node_id");
          // No multi-hop nodes gives an empty list.
          final List<VpnNode> _result = new ArrayList<VpnNode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VpnNode _item;
            final int _tmpWeb_id;
            _tmpWeb_id = _cursor.getInt(_cursorIndexOfWebId);
            final int _tmpApp_node_id;
            _tmpApp_node_id = _cursor.getInt(_cursorIndexOfAppNodeId);
            final int _tmpMulti_hop;
            _tmpMulti_hop = _cursor.getInt(_cursorIndexOfMultiHop);
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpNext_country_code;
            if (_cursor.isNull(_cursorIndexOfNextCountryCode)) {
              _tmpNext_country_code = null;
            } else {
              _tmpNext_country_code = _cursor.getString(_cursorIndexOfNextCountryCode);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNext_title;
            if (_cursor.isNull(_cursorIndexOfNextTitle)) {
              _tmpNext_title = null;
            } else {
              _tmpNext_title = _cursor.getString(_cursorIndexOfNextTitle);
            }
            final String _tmpTitle_ar;
            if (_cursor.isNull(_cursorIndexOfTitleAr)) {
              _tmpTitle_ar = null;
            } else {
              _tmpTitle_ar = _cursor.getString(_cursorIndexOfTitleAr);
            }
            final String _tmpNext_title_ar;
            if (_cursor.isNull(_cursorIndexOfNextTitleAr)) {
              _tmpNext_title_ar = null;
            } else {
              _tmpNext_title_ar = _cursor.getString(_cursorIndexOfNextTitleAr);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpArea_ar;
            if (_cursor.isNull(_cursorIndexOfAreaAr)) {
              _tmpArea_ar = null;
            } else {
              _tmpArea_ar = _cursor.getString(_cursorIndexOfAreaAr);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpSubtitle_ar;
            if (_cursor.isNull(_cursorIndexOfSubtitleAr)) {
              _tmpSubtitle_ar = null;
            } else {
              _tmpSubtitle_ar = _cursor.getString(_cursorIndexOfSubtitleAr);
            }
            final boolean _tmpVip_node;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVipNode);
            _tmpVip_node = _tmp != 0;
            final Integer _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            final int _tmpIs_free_trail;
            _tmpIs_free_trail = _cursor.getInt(_cursorIndexOfIsFreeTrail);
            final int _tmpSpecial;
            _tmpSpecial = _cursor.getInt(_cursorIndexOfSpecial);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final double _tmpPingTime;
            _tmpPingTime = _cursor.getDouble(_cursorIndexOfPingTime);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final String _tmpProtocols;
            if (_cursor.isNull(_cursorIndexOfProtocols)) {
              _tmpProtocols = null;
            } else {
              _tmpProtocols = _cursor.getString(_cursorIndexOfProtocols);
            }
            final String _tmpNational_flag;
            if (_cursor.isNull(_cursorIndexOfNationalFlag)) {
              _tmpNational_flag = null;
            } else {
              _tmpNational_flag = _cursor.getString(_cursorIndexOfNationalFlag);
            }
            final String _tmpNext_country_national_flag;
            if (_cursor.isNull(_cursorIndexOfNextCountryNationalFlag)) {
              _tmpNext_country_national_flag = null;
            } else {
              _tmpNext_country_national_flag = _cursor.getString(_cursorIndexOfNextCountryNationalFlag);
            }
            final List<NodeLabels> _tmpLabels;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLabels);
            }
            if (_tmp_2 == null) {
              _tmpLabels = null;
            } else {
              _tmpLabels = __nodeLabelConverters.toLabels(_tmp_2);
            }
            // Same 28-argument constructor as getVpnNodes; smart_node_id again follows through the
            // setter.
            _item = new VpnNode(_tmpWeb_id,_tmpApp_node_id,_tmpMulti_hop,_tmpCountry_code,_tmpNext_country_code,_tmpTitle,_tmpNext_title,_tmpTitle_ar,_tmpNext_title_ar,_tmpArea,_tmpArea_ar,_tmpSubtitle,_tmpSubtitle_ar,_tmpVip_node,_tmpWeight,_tmpIs_free_trail,_tmpSpecial,_tmpFavorite,_tmpLatitude,_tmpLongitude,_tmpHost,_tmpPort,_tmpPingTime,_tmpDistance,_tmpProtocols,_tmpNational_flag,_tmpNext_country_national_flag,_tmpLabels);
            // Without this setter call multi-hop nodes would lose their stored smart_node_id.
            _item.setSmart_node_id(_cursor.getInt(_cursorIndexOfSmartNodeId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads the single node with the given app_node_id, or null when none has it.
   */
  @Override
  public Object getVpnNodeByAppNodeId(final int appNodeId,
      final Continuation<? super VpnNode> continuation) {
    final String _sql = "SELECT * FROM vpn_node_list  WHERE app_node_id = ?";
    // One argument slot for the app_node_id, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appNodeId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VpnNode>() {
      @Override
      public VpnNode call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfAppNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_node_id");
          final int _cursorIndexOfMultiHop = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_hop");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNextCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "next_country_code");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "next_title");
          final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
          final int _cursorIndexOfNextTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "next_title_ar");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfAreaAr = CursorUtil.getColumnIndexOrThrow(_cursor, "area_ar");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfSubtitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_ar");
          final int _cursorIndexOfVipNode = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_node");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIsFreeTrail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_trail");
          final int _cursorIndexOfSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "special");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfProtocols = CursorUtil.getColumnIndexOrThrow(_cursor, "protocols");
          final int _cursorIndexOfNationalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "national_flag");
          final int _cursorIndexOfNextCountryNationalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "next_country_national_flag");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfSmartNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_node_id");
          final VpnNode _result;
          // Only the first matching row is turned into a node; further rows with the same
          // app_node_id would be ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpWeb_id;
            _tmpWeb_id = _cursor.getInt(_cursorIndexOfWebId);
            final int _tmpApp_node_id;
            _tmpApp_node_id = _cursor.getInt(_cursorIndexOfAppNodeId);
            final int _tmpMulti_hop;
            _tmpMulti_hop = _cursor.getInt(_cursorIndexOfMultiHop);
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpNext_country_code;
            if (_cursor.isNull(_cursorIndexOfNextCountryCode)) {
              _tmpNext_country_code = null;
            } else {
              _tmpNext_country_code = _cursor.getString(_cursorIndexOfNextCountryCode);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNext_title;
            if (_cursor.isNull(_cursorIndexOfNextTitle)) {
              _tmpNext_title = null;
            } else {
              _tmpNext_title = _cursor.getString(_cursorIndexOfNextTitle);
            }
            final String _tmpTitle_ar;
            if (_cursor.isNull(_cursorIndexOfTitleAr)) {
              _tmpTitle_ar = null;
            } else {
              _tmpTitle_ar = _cursor.getString(_cursorIndexOfTitleAr);
            }
            final String _tmpNext_title_ar;
            if (_cursor.isNull(_cursorIndexOfNextTitleAr)) {
              _tmpNext_title_ar = null;
            } else {
              _tmpNext_title_ar = _cursor.getString(_cursorIndexOfNextTitleAr);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpArea_ar;
            if (_cursor.isNull(_cursorIndexOfAreaAr)) {
              _tmpArea_ar = null;
            } else {
              _tmpArea_ar = _cursor.getString(_cursorIndexOfAreaAr);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpSubtitle_ar;
            if (_cursor.isNull(_cursorIndexOfSubtitleAr)) {
              _tmpSubtitle_ar = null;
            } else {
              _tmpSubtitle_ar = _cursor.getString(_cursorIndexOfSubtitleAr);
            }
            final boolean _tmpVip_node;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVipNode);
            _tmpVip_node = _tmp != 0;
            final Integer _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            final int _tmpIs_free_trail;
            _tmpIs_free_trail = _cursor.getInt(_cursorIndexOfIsFreeTrail);
            final int _tmpSpecial;
            _tmpSpecial = _cursor.getInt(_cursorIndexOfSpecial);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final double _tmpPingTime;
            _tmpPingTime = _cursor.getDouble(_cursorIndexOfPingTime);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final String _tmpProtocols;
            if (_cursor.isNull(_cursorIndexOfProtocols)) {
              _tmpProtocols = null;
            } else {
              _tmpProtocols = _cursor.getString(_cursorIndexOfProtocols);
            }
            final String _tmpNational_flag;
            if (_cursor.isNull(_cursorIndexOfNationalFlag)) {
              _tmpNational_flag = null;
            } else {
              _tmpNational_flag = _cursor.getString(_cursorIndexOfNationalFlag);
            }
            final String _tmpNext_country_national_flag;
            if (_cursor.isNull(_cursorIndexOfNextCountryNationalFlag)) {
              _tmpNext_country_national_flag = null;
            } else {
              _tmpNext_country_national_flag = _cursor.getString(_cursorIndexOfNextCountryNationalFlag);
            }
            final List<NodeLabels> _tmpLabels;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLabels);
            }
            if (_tmp_2 == null) {
              _tmpLabels = null;
            } else {
              _tmpLabels = __nodeLabelConverters.toLabels(_tmp_2);
            }
            // Same field mapping as the list readers, applied to one row.
            _result = new VpnNode(_tmpWeb_id,_tmpApp_node_id,_tmpMulti_hop,_tmpCountry_code,_tmpNext_country_code,_tmpTitle,_tmpNext_title,_tmpTitle_ar,_tmpNext_title_ar,_tmpArea,_tmpArea_ar,_tmpSubtitle,_tmpSubtitle_ar,_tmpVip_node,_tmpWeight,_tmpIs_free_trail,_tmpSpecial,_tmpFavorite,_tmpLatitude,_tmpLongitude,_tmpHost,_tmpPort,_tmpPingTime,_tmpDistance,_tmpProtocols,_tmpNational_flag,_tmpNext_country_national_flag,_tmpLabels);
            // smart_node_id is restored here too, since the constructor leaves it out.
            _result.setSmart_node_id(_cursor.getInt(_cursorIndexOfSmartNodeId));
          } else {
            // No row for that app_node_id gives null, so callers must handle a missing node.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Room asks for this list to learn which type converters must be supplied from outside when the
   * database is built; it is empty because NodeLabelConverters is created directly in a field of
   * this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
