/*
 * Stores a set of geohash strings in a single-column Room table and reads them back. insert and
 * insertAll write through one OR REPLACE adapter, delete removes the row whose geo_hash equals the
 * entity's string, and getAll returns every stored value. Each write suspends the caller and runs
 * in its own transaction. A null geohash is carried as SQL NULL in both directions.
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

import me.com.mitario.data.datasource.local.entity.driver_session.GeoHashEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoHashDaoImpl implements GeoHashDao {
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so single and bulk inserts bind the same way.
  private final EntityInsertionAdapter<GeoHashEntity> __insertionAdapterOfGeoHashEntity;

  private final EntityDeletionOrUpdateAdapter<GeoHashEntity> __deletionAdapterOfGeoHashEntity;

  private final EntityDeletionOrUpdateAdapter<GeoHashEntity> __updateAdapterOfGeoHashEntity;

  public GeoHashDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeoHashEntity = new EntityInsertionAdapter<GeoHashEntity>(__db) {
      @Override
      public String createQuery() {
        // There is one column, so the whole row is the geohash string. With OR REPLACE, inserting
        // a string that collides with an existing row replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `geo_hash_table` (`geo_hash`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoHashEntity value) {
        // A null geoHash is bound as SQL NULL instead of being passed to bindString.
        if (value.getGeoHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGeoHash());
        }
      }
    };
    this.__deletionAdapterOfGeoHashEntity = new EntityDeletionOrUpdateAdapter<GeoHashEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by comparing the stored string with the entity's string. For example, "abc" and
        // "abcd" are different rows.
        return "DELETE FROM `geo_hash_table` WHERE `geo_hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoHashEntity value) {
        // For a null geoHash this binds NULL. In SQL, geo_hash = NULL is never true, so the delete
        // then removes no row.
        if (value.getGeoHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGeoHash());
        }
      }
    };
    this.__updateAdapterOfGeoHashEntity = new EntityDeletionOrUpdateAdapter<GeoHashEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `geo_hash_table` SET `geo_hash` = ? WHERE `geo_hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoHashEntity value) {
        if (value.getGeoHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGeoHash());
        }
        if (value.getGeoHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGeoHash());
        }
      }
    };
  }

  // Suspends the caller while the insert runs in a transaction. A thrown insert skips
  // setTransactionSuccessful, so endTransaction rolls the row back.
  @Override
  public Object insert(final GeoHashEntity geoHash, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGeoHashEntity.insert(geoHash);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All strings in the array are written in one transaction, so a failure on any of them leaves
  // none from this call stored.
  @Override
  public Object insertAll(final GeoHashEntity[] geoHash, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGeoHashEntity.insert(geoHash);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The count of deleted rows from handle is discarded. Deleting a string that is not stored
  // completes without error.
  @Override
  public Object delete(final GeoHashEntity geoHash, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfGeoHashEntity.handle(geoHash);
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
  public Object getAll(Continuation<? super List<GeoHashEntity>> continuation) {
    final String _sql = "SELECT * FROM geo_hash_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GeoHashEntity>>() {
      @Override
      public List<GeoHashEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index is looked up by name, so the query fails loudly if the column is missing.
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
          final List<GeoHashEntity> _result = new ArrayList<GeoHashEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeoHashEntity _item;
            final String _tmpGeoHash;
            // A NULL geo_hash is turned into a null string in the entity, mirroring how the
            // adapters write a null geoHash.
            if (_cursor.isNull(_cursorIndexOfGeoHash)) {
              _tmpGeoHash = null;
            } else {
              _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            }
            _item = new GeoHashEntity(_tmpGeoHash);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query even if building an entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The only column is a string, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
