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

import kotlinx.coroutines.flow.Flow;

import me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity;

/**
 * Room DAO for wallet_type_table, written in the style of the other *DaoImpl classes. Every write runs in
 * its own transaction through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletTypeDaoImpl implements WalletTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WalletTypeEntity> __insertionAdapterOfWalletTypeEntity;

  private final EntityDeletionOrUpdateAdapter<WalletTypeEntity> __deletionAdapterOfWalletTypeEntity;

  public WalletTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletTypeEntity = new EntityInsertionAdapter<WalletTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `wallet_type_table` (`walletType`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WalletTypeEntity entity) {
        if (entity.getWalletType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWalletType());
        }
      }
    };
    this.__deletionAdapterOfWalletTypeEntity = new EntityDeletionOrUpdateAdapter<WalletTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wallet_type_table` WHERE `walletType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WalletTypeEntity entity) {
        if (entity.getWalletType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWalletType());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final WalletTypeEntity[] entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWalletTypeEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final WalletTypeEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWalletTypeEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final WalletTypeEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfWalletTypeEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<WalletTypeEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallet_type_table", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wallet_type_table"}, new Callable<List<WalletTypeEntity>>() {
      @Override
      public List<WalletTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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

  private static List<WalletTypeEntity> readAll(final Cursor _cursor) {
    final int _cursorIndexOfWalletType = CursorUtil.getColumnIndexOrThrow(_cursor, "walletType");
    final List<WalletTypeEntity> _result = new ArrayList<WalletTypeEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpWalletType = _cursor.isNull(_cursorIndexOfWalletType) ? null : _cursor.getString(_cursorIndexOfWalletType);
      _result.add(new WalletTypeEntity(_tmpWalletType));
    }
    return _result;
  }
}
