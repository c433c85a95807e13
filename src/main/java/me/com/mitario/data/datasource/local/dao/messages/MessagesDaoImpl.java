package me.com.mitario.data.datasource.local.dao.messages;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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

import kotlinx.coroutines.flow.Flow;

import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity;

/**
 * Room DAO for messages_entity_table. id is AUTOINCREMENT, so insert leaves it to SQLite.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagesDaoImpl implements MessagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessagesEntity> __insertionAdapterOfMessagesEntity;

  public MessagesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessagesEntity = new EntityInsertionAdapter<MessagesEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `messages_entity_table` (`title`,`type`,`text`,`url`,`timestamp`,`campaignId`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessagesEntity entity) {
        final String[] values = {entity.getTitle(), entity.getType(), entity.getText(), entity.getUrl(), entity.getTimestamp(), entity.getCampaignId()};
        for (int i = 0; i < values.length; i++) {
          if (values[i] == null) {
            statement.bindNull(i + 1);
          } else {
            statement.bindString(i + 1, values[i]);
          }
        }
        statement.bindLong(7, entity.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final MessagesEntity message, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessagesEntity.insert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<MessagesEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages_entity_table", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messages_entity_table"}, new Callable<List<MessagesEntity>>() {
      @Override
      public List<MessagesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String[] names = {"title", "type", "text", "url", "timestamp", "campaignId"};
          final int[] indices = new int[names.length];
          for (int i = 0; i < names.length; i++) {
            indices[i] = CursorUtil.getColumnIndexOrThrow(_cursor, names[i]);
          }
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<MessagesEntity> _result = new ArrayList<MessagesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String[] v = new String[names.length];
            for (int i = 0; i < names.length; i++) {
              v[i] = _cursor.isNull(indices[i]) ? null : _cursor.getString(indices[i]);
            }
            final MessagesEntity _item = new MessagesEntity(v[0], v[1], v[2], v[3], v[4], v[5]);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteById(final String id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM messages_entity_table WHERE id = ?");
        _stmt.bindString(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByType(final String type, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM messages_entity_table WHERE type = ?");
        _stmt.bindString(1, type);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }
}
