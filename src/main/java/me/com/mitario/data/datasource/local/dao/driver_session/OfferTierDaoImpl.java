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

import me.com.mitario.data.datasource.local.entity.driver_session.OfferTierEntity;

/**
 * Room DAO for driver_offer_tiers_table, written in the style of the other *DaoImpl classes. Every write runs in
 * its own transaction through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferTierDaoImpl implements OfferTierDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfferTierEntity> __insertionAdapterOfOfferTierEntity;

  private final EntityDeletionOrUpdateAdapter<OfferTierEntity> __deletionAdapterOfOfferTierEntity;

  public OfferTierDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferTierEntity = new EntityInsertionAdapter<OfferTierEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `driver_offer_tiers_table` (`tier`,`radius`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OfferTierEntity entity) {
        statement.bindLong(1, entity.getTier());
        statement.bindLong(2, entity.getRadius());
      }
    };
    this.__deletionAdapterOfOfferTierEntity = new EntityDeletionOrUpdateAdapter<OfferTierEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `driver_offer_tiers_table` WHERE `tier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OfferTierEntity entity) {
        statement.bindLong(1, entity.getTier());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final OfferTierEntity[] entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfferTierEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final OfferTierEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfferTierEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final OfferTierEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfOfferTierEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<OfferTierEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM driver_offer_tiers_table", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<OfferTierEntity>>() {
      @Override
      public List<OfferTierEntity> call() throws Exception {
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

  private static List<OfferTierEntity> readAll(final Cursor _cursor) {
    final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
    final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
    final List<OfferTierEntity> _result = new ArrayList<OfferTierEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final int _tmpTier = _cursor.getInt(_cursorIndexOfTier);
      final int _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
      _result.add(new OfferTierEntity(_tmpTier, _tmpRadius));
    }
    return _result;
  }
}
