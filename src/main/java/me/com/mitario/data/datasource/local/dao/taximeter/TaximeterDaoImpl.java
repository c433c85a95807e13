package me.com.mitario.data.datasource.local.dao.taximeter;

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

import me.com.mitario.data.datasource.local.entity.taximeter.TaximeterCalculatedParams;
import me.com.mitario.data.datasource.local.entity.taximeter.TaximeterRideLocationPointsEntity;

/**
 * Room DAO for taximeter_ride_location_points. The schema has no table of its own for the
 * calculated params: they live in the ride's taximeter columns of ride_table (distanceInMeters,
 * durationTimeInMillis, waitingTimeMillis, price, driverPrice), keyed by rideId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaximeterDaoImpl implements TaximeterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaximeterRideLocationPointsEntity> __insertionAdapterOfTaximeterRideLocationPointsEntity;

  public TaximeterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Plain INSERT (ABORT): a duplicate id fails the whole batch. id 0 lets SQLite pick one.
    this.__insertionAdapterOfTaximeterRideLocationPointsEntity = new EntityInsertionAdapter<TaximeterRideLocationPointsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taximeter_ride_location_points` (`id`,`rideId`,`pointProvider`,`pointTime`,`pointLatitude`,`pointLongitude`,`hasAltitude`,`pointAltitude`,`hasSpeed`,`pointSpeed`,`hasBearing`,`pointBearing`,`hasAccuracy`,`pointAccuracy`,`pointUsedToCalculateDistance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaximeterRideLocationPointsEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getRideId());
        statement.bindString(3, entity.getPointProvider());
        statement.bindLong(4, entity.getPointTime());
        statement.bindDouble(5, entity.getPointLatitude());
        statement.bindDouble(6, entity.getPointLongitude());
        statement.bindLong(7, entity.getHasAltitude() ? 1L : 0L);
        statement.bindDouble(8, entity.getPointAltitude());
        statement.bindLong(9, entity.getHasSpeed() ? 1L : 0L);
        statement.bindDouble(10, entity.getPointSpeed());
        statement.bindLong(11, entity.getHasBearing() ? 1L : 0L);
        statement.bindDouble(12, entity.getPointBearing());
        statement.bindLong(13, entity.getHasAccuracy() ? 1L : 0L);
        statement.bindDouble(14, entity.getPointAccuracy());
        statement.bindLong(15, entity.getPointUsedToCalculateDistance() ? 1L : 0L);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertRideLocationPoints(final TaximeterRideLocationPointsEntity[] points,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTaximeterRideLocationPointsEntity.insert(points);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the params into the ride's row; with no row for the ride, nothing is written.
  @Override
  public Object insertCalculatedParams(final TaximeterCalculatedParams params,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE ride_table SET distanceInMeters = ?, durationTimeInMillis = ?, waitingTimeMillis = ?, price = ?, driverPrice = ? WHERE rideId = ?");
        _stmt.bindDouble(1, params.getDistanceInMeters());
        _stmt.bindLong(2, params.getDurationTimeInMillis());
        _stmt.bindLong(3, params.getWaitingTimeMillis());
        _stmt.bindDouble(4, params.getPrice());
        _stmt.bindDouble(5, params.getDriverPrice());
        _stmt.bindString(6, params.getRideId());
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
  public Object getCalculatedParams(final String rideId,
      Continuation<? super TaximeterCalculatedParams> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rideId, distanceInMeters, durationTimeInMillis, waitingTimeMillis, price, driverPrice FROM ride_table WHERE rideId = ?", 1);
    _statement.bindString(1, rideId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<TaximeterCalculatedParams>() {
      @Override
      public TaximeterCalculatedParams call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new TaximeterCalculatedParams(_cursor.getString(0), _cursor.getFloat(1), _cursor.getLong(2),
              _cursor.getLong(3), _cursor.getFloat(4), _cursor.getDouble(5));
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRideLocationPoints(final String rideId,
      Continuation<? super List<TaximeterRideLocationPointsEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taximeter_ride_location_points WHERE rideId = ?", 1);
    _statement.bindString(1, rideId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<TaximeterRideLocationPointsEntity>>() {
      @Override
      public List<TaximeterRideLocationPointsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int[] i = new int[15];
          final String[] names = {"id", "rideId", "pointProvider", "pointTime", "pointLatitude", "pointLongitude", "hasAltitude", "pointAltitude", "hasSpeed", "pointSpeed", "hasBearing", "pointBearing", "hasAccuracy", "pointAccuracy", "pointUsedToCalculateDistance"};
          for (int n = 0; n < names.length; n++) {
            i[n] = CursorUtil.getColumnIndexOrThrow(_cursor, names[n]);
          }
          final List<TaximeterRideLocationPointsEntity> _result = new ArrayList<TaximeterRideLocationPointsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new TaximeterRideLocationPointsEntity(_cursor.getInt(i[0]), _cursor.getString(i[1]),
                _cursor.getString(i[2]), _cursor.getLong(i[3]), _cursor.getDouble(i[4]), _cursor.getDouble(i[5]),
                _cursor.getInt(i[6]) != 0, _cursor.getDouble(i[7]), _cursor.getInt(i[8]) != 0, _cursor.getFloat(i[9]),
                _cursor.getInt(i[10]) != 0, _cursor.getFloat(i[11]), _cursor.getInt(i[12]) != 0, _cursor.getFloat(i[13]),
                _cursor.getInt(i[14]) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the points of every ride, not one ride.
  @Override
  public Object getRideLocationPointsCount(Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM taximeter_ride_location_points", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
