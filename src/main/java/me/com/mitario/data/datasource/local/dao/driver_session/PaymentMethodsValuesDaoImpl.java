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

import me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity;

/**
 * Room DAO for payment_methods_values_data_table, written in the style of the other *DaoImpl classes. Every write runs in
 * its own transaction through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodsValuesDaoImpl implements PaymentMethodsValuesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentMethodsValuesEntity> __insertionAdapterOfPaymentMethodsValuesEntity;

  private final EntityDeletionOrUpdateAdapter<PaymentMethodsValuesEntity> __deletionAdapterOfPaymentMethodsValuesEntity;

  public PaymentMethodsValuesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethodsValuesEntity = new EntityInsertionAdapter<PaymentMethodsValuesEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `payment_methods_values_data_table` (`param`,`txt`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PaymentMethodsValuesEntity entity) {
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
    this.__deletionAdapterOfPaymentMethodsValuesEntity = new EntityDeletionOrUpdateAdapter<PaymentMethodsValuesEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `payment_methods_values_data_table` WHERE `param` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PaymentMethodsValuesEntity entity) {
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
  public Object insertAll(final PaymentMethodsValuesEntity[] entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentMethodsValuesEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final PaymentMethodsValuesEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentMethodsValuesEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final PaymentMethodsValuesEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPaymentMethodsValuesEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<PaymentMethodsValuesEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM payment_methods_values_data_table", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<PaymentMethodsValuesEntity>>() {
      @Override
      public List<PaymentMethodsValuesEntity> call() throws Exception {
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

  private static List<PaymentMethodsValuesEntity> readAll(final Cursor _cursor) {
    final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
    final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
    final List<PaymentMethodsValuesEntity> _result = new ArrayList<PaymentMethodsValuesEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpParam = _cursor.isNull(_cursorIndexOfParam) ? null : _cursor.getString(_cursorIndexOfParam);
      final String _tmpTxt = _cursor.isNull(_cursorIndexOfTxt) ? null : _cursor.getString(_cursorIndexOfTxt);
      _result.add(new PaymentMethodsValuesEntity(_tmpParam, _tmpTxt));
    }
    return _result;
  }
}
