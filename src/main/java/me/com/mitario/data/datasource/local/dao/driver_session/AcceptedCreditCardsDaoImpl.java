/*
 * Provides Room data access for accepted_credit_cards_table, whose only column is card. The writes
 * reuse statement adapters that are built once in the constructor. Each write runs in its own
 * database transaction inside CoroutinesRoom.execute, and getAll maps every row back to an entity.
 * Each method takes a Continuation and returns Object, which is how Kotlin suspend functions look
 * from Java.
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

import me.com.mitario.data.datasource.local.entity.driver_session.AcceptedCreditCardsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AcceptedCreditCardsDaoImpl implements AcceptedCreditCardsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AcceptedCreditCardsEntity> __insertionAdapterOfAcceptedCreditCardsEntity;

  private final EntityDeletionOrUpdateAdapter<AcceptedCreditCardsEntity> __deletionAdapterOfAcceptedCreditCardsEntity;

  private final EntityDeletionOrUpdateAdapter<AcceptedCreditCardsEntity> __updateAdapterOfAcceptedCreditCardsEntity;

  public AcceptedCreditCardsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAcceptedCreditCardsEntity = new EntityInsertionAdapter<AcceptedCreditCardsEntity>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, OR REPLACE replaces the existing row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `accepted_credit_cards_table` (`card`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          AcceptedCreditCardsEntity entity) {
        // A null card is bound as SQL NULL instead of going through bindString.
        if (entity.getCard() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCard());
        }
      }
    };
    this.__deletionAdapterOfAcceptedCreditCardsEntity = new EntityDeletionOrUpdateAdapter<AcceptedCreditCardsEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by card value. With a null card, card = NULL is never true in SQL, so
        // no row is deleted.
        return "DELETE FROM `accepted_credit_cards_table` WHERE `card` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          AcceptedCreditCardsEntity entity) {
        if (entity.getCard() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCard());
        }
      }
    };
    this.__updateAdapterOfAcceptedCreditCardsEntity = new EntityDeletionOrUpdateAdapter<AcceptedCreditCardsEntity>(__db) {
      @Override
      public String createQuery() {
        // The bind below fills both placeholders with the same card. The matching row is therefore
        // found by card and set to that same card, and OR ABORT stops the statement on a
        // constraint conflict.
        return "UPDATE OR ABORT `accepted_credit_cards_table` SET `card` = ? WHERE `card` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          AcceptedCreditCardsEntity entity) {
        if (entity.getCard() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCard());
        }
        if (entity.getCard() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCard());
        }
      }
    };
  }

  // No type converters are needed, because the only column is a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final AcceptedCreditCardsEntity[] entities,
      Continuation<? super Unit> $completion) {
    // true tells Room the work is transactional, so it runs on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All entities are written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAcceptedCreditCardsEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<AcceptedCreditCardsEntity>> $completion) {
    final String _sql = "SELECT * FROM accepted_credit_cards_table";
    // The query has no bind arguments. The pooled query object is handed back by the release call
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks this as a read outside a transaction. The cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<AcceptedCreditCardsEntity>>() {
      @Override
      public List<AcceptedCreditCardsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column is looked up by name and throws if it is missing, instead of reading a
          // wrong index.
          final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
          // The list is presized to the row count. An empty table gives an empty list, not null.
          final List<AcceptedCreditCardsEntity> _result = new ArrayList<AcceptedCreditCardsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AcceptedCreditCardsEntity _item;
            final String _tmpCard;
            if (_cursor.isNull(_cursorIndexOfCard)) {
              _tmpCard = null;
            } else {
              _tmpCard = _cursor.getString(_cursorIndexOfCard);
            }
            _item = new AcceptedCreditCardsEntity(_tmpCard);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on exception, so the cursor is closed and the pooled statement
          // released on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final AcceptedCreditCardsEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAcceptedCreditCardsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final AcceptedCreditCardsEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the delete bound to this entity's card. The number of deleted rows is
          // discarded.
          __deletionAdapterOfAcceptedCreditCardsEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
