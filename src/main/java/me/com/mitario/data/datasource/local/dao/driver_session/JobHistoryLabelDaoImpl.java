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

import me.com.mitario.data.datasource.local.entity.driver_session.JobHistoryLabelEntity;

/**
 * Room DAO for job_history_labels_table, written in the style of the other *DaoImpl classes. Every write runs in
 * its own transaction through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JobHistoryLabelDaoImpl implements JobHistoryLabelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JobHistoryLabelEntity> __insertionAdapterOfJobHistoryLabelEntity;

  private final EntityDeletionOrUpdateAdapter<JobHistoryLabelEntity> __deletionAdapterOfJobHistoryLabelEntity;

  public JobHistoryLabelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobHistoryLabelEntity = new EntityInsertionAdapter<JobHistoryLabelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `job_history_labels_table` (`param`,`txt`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, JobHistoryLabelEntity entity) {
        if (entity.getParam() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getParam());
        }
        if (entity.getTxt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTxt());
        }
      }
    };
    this.__deletionAdapterOfJobHistoryLabelEntity = new EntityDeletionOrUpdateAdapter<JobHistoryLabelEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `job_history_labels_table` WHERE `param` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, JobHistoryLabelEntity entity) {
        if (entity.getParam() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getParam());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final JobHistoryLabelEntity[] entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJobHistoryLabelEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final JobHistoryLabelEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJobHistoryLabelEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final JobHistoryLabelEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfJobHistoryLabelEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<JobHistoryLabelEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM job_history_labels_table", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<JobHistoryLabelEntity>>() {
      @Override
      public List<JobHistoryLabelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private static List<JobHistoryLabelEntity> readAll(final Cursor _cursor) {
    final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
    final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
    final List<JobHistoryLabelEntity> _result = new ArrayList<JobHistoryLabelEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpParam = _cursor.isNull(_cursorIndexOfParam) ? null : _cursor.getString(_cursorIndexOfParam);
      final String _tmpTxt = _cursor.isNull(_cursorIndexOfTxt) ? null : _cursor.getString(_cursorIndexOfTxt);
      _result.add(new JobHistoryLabelEntity(_tmpParam, _tmpTxt));
    }
    return _result;
  }
}
