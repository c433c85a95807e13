/*
 * Provides Room data access for all_steps_table and its single step column. insert, insertAll and
 * delete reuse adapters built in the constructor, and each runs in its own transaction through
 * CoroutinesRoom.execute. getAll reads every row into a list of entities.
 */
package me.com.mitario.data.datasource.local.dao.driver_session;

import android.database.Cursor;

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

import me.com.mitario.data.datasource.local.entity.driver_session.AllStepsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AllStepsDaoImpl implements AllStepsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AllStepsEntity> __insertionAdapterOfAllStepsEntity;

  private final EntityDeletionOrUpdateAdapter<AllStepsEntity> __deletionAdapterOfAllStepsEntity;

  private final EntityDeletionOrUpdateAdapter<AllStepsEntity> __updateAdapterOfAllStepsEntity;

  public AllStepsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllStepsEntity = new EntityInsertionAdapter<AllStepsEntity>(__db) {
      @Override
      public String createQuery() {
        // When the new step conflicts with a unique constraint, the existing row is replaced
        // rather than the insert failing.
        return "INSERT OR REPLACE INTO `all_steps_table` (`step`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AllStepsEntity entity) {
        // A null step becomes SQL NULL, so bindString never receives null.
        if (entity.getStep() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStep());
        }
      }
    };
    this.__deletionAdapterOfAllStepsEntity = new EntityDeletionOrUpdateAdapter<AllStepsEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the step text. A null step matches nothing, because step = NULL is
        // never true in SQL.
        return "DELETE FROM `all_steps_table` WHERE `step` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AllStepsEntity entity) {
        if (entity.getStep() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStep());
        }
      }
    };
    this.__updateAdapterOfAllStepsEntity = new EntityDeletionOrUpdateAdapter<AllStepsEntity>(__db) {
      @Override
      public String createQuery() {
        // The same step is bound to both the SET and WHERE placeholders below. OR ABORT cancels
        // the statement on a constraint conflict.
        return "UPDATE OR ABORT `all_steps_table` SET `step` = ? WHERE `step` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AllStepsEntity entity) {
        if (entity.getStep() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStep());
        }
        if (entity.getStep() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStep());
        }
      }
    };
  }

  // No type converters are needed, because step is stored as plain text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final AllStepsEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The single insert still runs in an explicit transaction. endTransaction in finally
        // commits only if setTransactionSuccessful was reached, and otherwise rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAllStepsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final AllStepsEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds this entity's step and deletes the matching rows. It does nothing visible
          // when no row matches.
          __deletionAdapterOfAllStepsEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<AllStepsEntity>> $completion) {
    final String _sql = "SELECT * FROM all_steps_table";
    // The statement comes from Room's pool with zero arguments and must be released after the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A non-transactional read. The cancellation signal aborts the query if the calling coroutine
    // is cancelled.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<AllStepsEntity>>() {
      @Override
      public List<AllStepsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the step column is absent from the result, instead of returning -1.
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          // An empty table returns an empty list sized zero, never null.
          final List<AllStepsEntity> _result = new ArrayList<AllStepsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllStepsEntity _item;
            final String _tmpStep;
            // A NULL step column produces an entity with a null step.
            if (_cursor.isNull(_cursorIndexOfStep)) {
              _tmpStep = null;
            } else {
              _tmpStep = _cursor.getString(_cursorIndexOfStep);
            }
            _item = new AllStepsEntity(_tmpStep);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final AllStepsEntity[] entities,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array is inserted in one transaction, so either every entity is stored or, if
        // any insert throws, none is.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAllStepsEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
