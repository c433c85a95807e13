/*
 * Persists ETA range rows through Room, each holding an integer id, min, max and value. insert and
 * insertAll share one OR REPLACE insertion adapter, delete removes rows by id, and getAll maps
 * every row back into entities. Each write suspends the caller and runs in its own transaction, so
 * a failure undoes that call's changes. The adapters are built once in the constructor and reused
 * by every call.
 */
package me.com.mitario.data.datasource.local.dao.driver_session;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import me.com.mitario.data.datasource.local.entity.driver_session.ETARangesEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EtaRangesDaoImpl implements EtaRangesDao {
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so single and bulk inserts bind columns identically.
  private final EntityInsertionAdapter<ETARangesEntity> __insertionAdapterOfETARangesEntity;

  private final EntityDeletionOrUpdateAdapter<ETARangesEntity> __deletionAdapterOfETARangesEntity;

  private final EntityDeletionOrUpdateAdapter<ETARangesEntity> __updateAdapterOfETARangesEntity;

  public EtaRangesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfETARangesEntity = new EntityInsertionAdapter<ETARangesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL. An entity with id 0 is inserted with NULL in the
        // id column, while id 7 is written as 7 and, under OR REPLACE, overwrites a row that
        // collides with it.
        return "INSERT OR REPLACE INTO `eta_ranges_table` (`id`,`min`,`max`,`value`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Bind positions follow the column list id, min, max, value. Each value goes straight to
      // bindLong with no null branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, ETARangesEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMin());
        stmt.bindLong(3, value.getMax());
        stmt.bindLong(4, value.getValue());
      }
    };
    this.__deletionAdapterOfETARangesEntity = new EntityDeletionOrUpdateAdapter<ETARangesEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so a row is removed whatever its min, max and value are. An id that
        // matches no row deletes nothing and raises no error.
        return "DELETE FROM `eta_ranges_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ETARangesEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfETARangesEntity = new EntityDeletionOrUpdateAdapter<ETARangesEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `eta_ranges_table` SET `id` = ?,`min` = ?,`max` = ?,`value` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ETARangesEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMin());
        stmt.bindLong(3, value.getMax());
        stmt.bindLong(4, value.getValue());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  // The whole array is inserted in one transaction. If any row throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the rows already written by this call.
  @Override
  public Object insertAll(final ETARangesEntity[] ranges,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfETARangesEntity.insert(ranges);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Single-row form of insertAll. It goes through the same adapter and the same id-0 rule, inside
  // its own transaction.
  @Override
  public Object insert(final ETARangesEntity ranges, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfETARangesEntity.insert(ranges);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle binds the entity's id into the DELETE. The affected-row count is ignored, so the caller
  // cannot tell whether a row was removed.
  @Override
  public Object delete(final ETARangesEntity ranges, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfETARangesEntity.handle(ranges);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs without a write transaction (false) and passes a cancellation signal, so cancelling the
  // coroutine can stop the query.
  @Override
  public Object getAll(Continuation<? super List<ETARangesEntity>> continuation) {
    final String _sql = "SELECT * FROM eta_ranges_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ETARangesEntity>>() {
      @Override
      public List<ETARangesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name before the loop. A missing column throws instead
          // of returning misread values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Sized from the cursor's row count. An empty table yields an empty list.
          final List<ETARangesEntity> _result = new ArrayList<ETARangesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ETARangesEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMin;
            _tmpMin = _cursor.getInt(_cursorIndexOfMin);
            final int _tmpMax;
            _tmpMax = _cursor.getInt(_cursorIndexOfMax);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            // The constructor order (id, min, max, value) matches the order the insertion adapter
            // writes.
            _item = new ETARangesEntity(_tmpId,_tmpMin,_tmpMax,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Always closes the cursor and returns the pooled query, even if mapping fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed because every column is a plain integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
