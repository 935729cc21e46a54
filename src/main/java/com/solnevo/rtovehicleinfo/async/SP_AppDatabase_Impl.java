/*
 * Supplies the concrete Room database behind SP_AppDatabase: one table, Vehicle_table, at schema
 * version 1, plus a lazily built SP_VehicleDao. createOpenHelper gives a RoomOpenHelper a delegate
 * that creates, drops, opens and validates that table, then passes it to the configured SQLite
 * open helper factory. onOpen records the open database and starts the invalidation tracker, which
 * createInvalidationTracker limits to Vehicle_table. clearAllTables and the DAO both work on the
 * database that Room opens through this helper.
 */
package com.solnevo.rtovehicleinfo.async;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class SP_AppDatabase_Impl extends SP_AppDatabase{
    private volatile SP_VehicleDao _SP_vehicleDao;
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version, and the first hash string passed at the end equals
    // the value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only NOT NULL column and is AUTOINCREMENT, so a row inserted with a NULL id
        // gets a fresh key; every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vehicle_table` (`chassisNo` TEXT, `engineNo` TEXT, `fitUpto` TEXT, `fuelNorms` TEXT, `fuelType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insuranceUpto` TEXT, `makerName` TEXT, `ownerName` TEXT, `regDate` TEXT, `regNo` TEXT, `rtoName` TEXT, `vehicleClass` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 together with INSERT OR REPLACE keeps a single identity row however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e100f218937762dbb9e1ae85c9ebee42\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only Vehicle_table is dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `Vehicle_table`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // The tracker is set up before the registered callbacks see the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape must match createAllTables exactly: 13 columns, id as a not-null
        // INTEGER at primary key position 1, the rest nullable TEXT, and no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsVehicleTable = new HashMap<String, TableInfo.Column>(13);
        _columnsVehicleTable.put("chassisNo", new TableInfo.Column("chassisNo", "TEXT", false, 0));
        _columnsVehicleTable.put("engineNo", new TableInfo.Column("engineNo", "TEXT", false, 0));
        _columnsVehicleTable.put("fitUpto", new TableInfo.Column("fitUpto", "TEXT", false, 0));
        _columnsVehicleTable.put("fuelNorms", new TableInfo.Column("fuelNorms", "TEXT", false, 0));
        _columnsVehicleTable.put("fuelType", new TableInfo.Column("fuelType", "TEXT", false, 0));
        _columnsVehicleTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVehicleTable.put("insuranceUpto", new TableInfo.Column("insuranceUpto", "TEXT", false, 0));
        _columnsVehicleTable.put("makerName", new TableInfo.Column("makerName", "TEXT", false, 0));
        _columnsVehicleTable.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0));
        _columnsVehicleTable.put("regDate", new TableInfo.Column("regDate", "TEXT", false, 0));
        _columnsVehicleTable.put("regNo", new TableInfo.Column("regNo", "TEXT", false, 0));
        _columnsVehicleTable.put("rtoName", new TableInfo.Column("rtoName", "TEXT", false, 0));
        _columnsVehicleTable.put("vehicleClass", new TableInfo.Column("vehicleClass", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleTable = new TableInfo("Vehicle_table", _columnsVehicleTable, _foreignKeysVehicleTable, _indicesVehicleTable);
        final TableInfo _existingVehicleTable = TableInfo.read(_db, "Vehicle_table");
        // Any difference between the expected schema and the table read from disk, such as a
        // missing column or a changed type, stops the open and puts both descriptions in the
        // message.
        if (! _infoVehicleTable.equals(_existingVehicleTable)) {
          throw new IllegalStateException("Migration didn't properly handle Vehicle_table(com.global.rto.vehicle.information.appdata.models.SP_VehicleTable).\n"
                  + " Expected:\n" + _infoVehicleTable + "\n"
                  + " Found:\n" + _existingVehicleTable);
        }
      }
    }, "e100f218937762dbb9e1ae85c9ebee42", "f4310ca12ab4c4375dd9005ff85e477a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only Vehicle_table is tracked for changes.
    return new InvalidationTracker(this, "Vehicle_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The DELETE runs inside a transaction, so a failure leaves every row in place.
      _db.execSQL("DELETE FROM `Vehicle_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even when the delete failed; VACUUM runs only outside
      // an enclosing transaction, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SP_VehicleDao vehicleDao() {
    // Double-checked locking on the volatile field: the first caller builds SP_VehicleDao_Impl
    // under the instance lock, and later callers get that same DAO without locking.
    if (_SP_vehicleDao != null) {
      return _SP_vehicleDao;
    } else {
      synchronized(this) {
        if(_SP_vehicleDao == null) {
          _SP_vehicleDao = new SP_VehicleDao_Impl(this);
        }
        return _SP_vehicleDao;
      }
    }
  }
}
