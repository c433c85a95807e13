package me.com.mitario.data.datasource.local.dao.helpcenter;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity;

/**
 * Room DAO for support_inbox_entity, keyed by the ticket id (the entity's id). The read column
 * holds whether the ticket has unread replies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportInboxDaoImpl implements SupportInboxDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SupportInboxEntity> __insertionAdapterOfSupportInboxEntity;

  public SupportInboxDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupportInboxEntity = new EntityInsertionAdapter<SupportInboxEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `support_inbox_entity` (`reportIssueId`,`id`,`title`,`rating`,`description`,`datetime`,`zendeskStatus`,`read`,`showRating`,`customerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SupportInboxEntity entity) {
        bindString(statement, 1, entity.getReportIssueId());
        statement.bindString(2, entity.getId());
        bindString(statement, 3, entity.getTitle());
        bindString(statement, 4, entity.getRating());
        bindString(statement, 5, entity.getDescription());
        if (entity.getDatetime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDatetime());
        }
        bindString(statement, 7, entity.getZendeskStatus());
        bindBoolean(statement, 8, entity.getRead());
        bindBoolean(statement, 9, entity.getShowRating());
        bindString(statement, 10, entity.getCustomerId());
      }
    };
  }

  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static void bindBoolean(SupportSQLiteStatement statement, int index, Boolean value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value ? 1L : 0L);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private int count(final String _sql, final String ticketId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, ticketId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Not suspend: runs on the caller's thread.
  @Override
  public int countUnread(final String ticketId) {
    return count("SELECT COUNT(*) FROM support_inbox_entity WHERE id = ? AND read = 1", ticketId);
  }

  @Override
  public Object insert(final SupportInboxEntity item, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSupportInboxEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Not suspend: runs on the caller's thread.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM support_inbox_entity");
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object countByTicketId(final String ticketId, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return count("SELECT COUNT(*) FROM support_inbox_entity WHERE id = ?", ticketId);
      }
    }, $completion);
  }

  @Override
  public Object deleteByTicketId(final String ticketId, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM support_inbox_entity WHERE id = ?");
        _stmt.bindString(1, ticketId);
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object markAsRead(final String ticketId, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE support_inbox_entity SET read = ? WHERE id = ?");
        _stmt.bindLong(1, 1L);
        _stmt.bindString(2, ticketId);
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }
}
