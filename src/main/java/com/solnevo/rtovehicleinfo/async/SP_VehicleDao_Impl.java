/*
 * Implements SP_VehicleDao with hand-bound SQL against Vehicle_table on the RoomDatabase passed
 * in. The constructor prepares two insert adapters that differ only in conflict handling, REPLACE
 * for addUser and ABORT for insertAl, plus a reusable delete statement. Each write runs in its own
 * transaction, which is committed only when setTransactionSuccessful is reached. getAllUser maps
 * each cursor row back into an SP_VehicleTable.
 */
package com.solnevo.rtovehicleinfo.async;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import java.util.ArrayList;
import java.util.List;

public final class SP_VehicleDao_Impl implements SP_VehicleDao {
  private final RoomDatabase __db;

  /**
   * Used by addUser; a row whose id already exists is replaced.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVehicleTable;

  /**
   * Used by insertAl; a row whose id already exists raises a constraint error instead of being
   * replaced.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVehicleTable_1;

  /**
   * Shared statement for deleteById; each acquire must be paired with a release so the statement
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SP_VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleTable = new EntityInsertionAdapter<SP_VehicleTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the AUTOINCREMENT key is assigned. An entity
        // with id 0 gets a new row, while one with id 7 targets row 7 and replaces it.
        return "INSERT OR REPLACE INTO `Vehicle_table`(`chassisNo`,`engineNo`,`fitUpto`,`fuelNorms`,`fuelType`,`id`,`insuranceUpto`,`makerName`,`ownerName`,`regDate`,`regNo`,`rtoName`,`vehicleClass`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SP_VehicleTable value) {
        // Placeholders 1 to 13 follow the column list of the INSERT, so reordering either side
        // breaks the mapping. Null fields are bound as SQL NULL, and only non-null strings reach
        // bindString.
        if (value.getChassisNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChassisNo());
        }
        if (value.getEngineNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEngineNo());
        }
        if (value.getFitUpto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFitUpto());
        }
        if (value.getFuelNorms() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFuelNorms());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFuelType());
        }
        // The id is always bound as a number; 0 becomes NULL in the query, which asks for a new
        // key.
        stmt.bindLong(6, value.getId());
        if (value.getInsuranceUpto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceUpto());
        }
        if (value.getMakerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMakerName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwnerName());
        }
        if (value.getRegDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegDate());
        }
        if (value.getRegNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegNo());
        }
        if (value.getRtoName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRtoName());
        }
        if (value.getVehicleClass() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVehicleClass());
        }
      }
    };
    this.__insertionAdapterOfVehicleTable_1 = new EntityInsertionAdapter<SP_VehicleTable>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif rule as the REPLACE adapter; only the conflict clause
        // differs, so an existing id aborts the statement.
        return "INSERT OR ABORT INTO `Vehicle_table`(`chassisNo`,`engineNo`,`fitUpto`,`fuelNorms`,`fuelType`,`id`,`insuranceUpto`,`makerName`,`ownerName`,`regDate`,`regNo`,`rtoName`,`vehicleClass`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SP_VehicleTable value) {
        // Binding mirrors the REPLACE adapter index for index, so the two bind methods must be
        // changed together.
        if (value.getChassisNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChassisNo());
        }
        if (value.getEngineNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEngineNo());
        }
        if (value.getFitUpto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFitUpto());
        }
        if (value.getFuelNorms() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFuelNorms());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFuelType());
        }
        stmt.bindLong(6, value.getId());
        if (value.getInsuranceUpto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceUpto());
        }
        if (value.getMakerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMakerName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwnerName());
        }
        if (value.getRegDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegDate());
        }
        if (value.getRegNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegNo());
        }
        if (value.getRtoName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRtoName());
        }
        if (value.getVehicleClass() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVehicleClass());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // id is the primary key, so this removes at most one row.
        final String _query = "DELETE FROM Vehicle_table WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void addUser(SP_VehicleTable vehicleTable) {
    // Without setTransactionSuccessful, the endTransaction in finally rolls the insert back, so an
    // exception from insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleTable.insert(vehicleTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAl(ArrayList<SP_VehicleTable> vehicleTableArrayList) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction. If any row hits an existing id, the ABORT exception
      // escapes before setTransactionSuccessful, and endTransaction also rolls back the rows
      // inserted before it. An empty list inserts nothing.
      __insertionAdapterOfVehicleTable_1.insert(vehicleTableArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(int id) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is handed back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Returns the number of rows deleted: 1 when the id exists, 0 otherwise.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<SP_VehicleTable> getAllUser() throws Throwable {
    final String _sql = "select * from Vehicle_table";
    // The query takes zero bound arguments, and the acquired query object is released in finally
    // along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, so the row mapping does not
      // depend on the column order that select * returns; a missing column throws here.
      final int _cursorIndexOfChassisNo = _cursor.getColumnIndexOrThrow("chassisNo");
      final int _cursorIndexOfEngineNo = _cursor.getColumnIndexOrThrow("engineNo");
      final int _cursorIndexOfFitUpto = _cursor.getColumnIndexOrThrow("fitUpto");
      final int _cursorIndexOfFuelNorms = _cursor.getColumnIndexOrThrow("fuelNorms");
      final int _cursorIndexOfFuelType = _cursor.getColumnIndexOrThrow("fuelType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInsuranceUpto = _cursor.getColumnIndexOrThrow("insuranceUpto");
      final int _cursorIndexOfMakerName = _cursor.getColumnIndexOrThrow("makerName");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfRegDate = _cursor.getColumnIndexOrThrow("regDate");
      final int _cursorIndexOfRegNo = _cursor.getColumnIndexOrThrow("regNo");
      final int _cursorIndexOfRtoName = _cursor.getColumnIndexOrThrow("rtoName");
      final int _cursorIndexOfVehicleClass = _cursor.getColumnIndexOrThrow("vehicleClass");
      // getCount presizes the list; an empty table yields an empty list, not null.
      final List<SP_VehicleTable> _result = new ArrayList<SP_VehicleTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SP_VehicleTable _item;
        final String _tmpChassisNo;
        _tmpChassisNo = _cursor.getString(_cursorIndexOfChassisNo);
        final String _tmpEngineNo;
        _tmpEngineNo = _cursor.getString(_cursorIndexOfEngineNo);
        final String _tmpFitUpto;
        _tmpFitUpto = _cursor.getString(_cursorIndexOfFitUpto);
        final String _tmpFuelNorms;
        _tmpFuelNorms = _cursor.getString(_cursorIndexOfFuelNorms);
        final String _tmpFuelType;
        _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
        final String _tmpInsuranceUpto;
        _tmpInsuranceUpto = _cursor.getString(_cursorIndexOfInsuranceUpto);
        final String _tmpMakerName;
        _tmpMakerName = _cursor.getString(_cursorIndexOfMakerName);
        final String _tmpOwnerName;
        _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        final String _tmpRegDate;
        _tmpRegDate = _cursor.getString(_cursorIndexOfRegDate);
        final String _tmpRegNo;
        _tmpRegNo = _cursor.getString(_cursorIndexOfRegNo);
        final String _tmpRtoName;
        _tmpRtoName = _cursor.getString(_cursorIndexOfRtoName);
        final String _tmpVehicleClass;
        _tmpVehicleClass = _cursor.getString(_cursorIndexOfVehicleClass);
        // The constructor takes its arguments in an order unlike the table's, so each one is
        // matched by name here: regNo, chassisNo, engineNo, fitUpto, fuelType, insuranceUpto,
        // makerName, ownerName, regDate, rtoName, vehicleClass, fuelNorms.
        _item = new SP_VehicleTable(_tmpRegNo,_tmpChassisNo,_tmpEngineNo,_tmpFitUpto,_tmpFuelType,_tmpInsuranceUpto,_tmpMakerName,_tmpOwnerName,_tmpRegDate,_tmpRtoName,_tmpVehicleClass,_tmpFuelNorms);
        final int _tmpId;
        // The id is not a constructor argument, so it is read separately and set after
        // construction.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor and the query even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
