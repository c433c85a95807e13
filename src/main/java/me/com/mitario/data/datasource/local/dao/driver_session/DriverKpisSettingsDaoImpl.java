/*
 * Stores and reads driver KPI display settings with Room: ten boolean flags, each kept as a 1 or 0
 * column, plus a nullable promotion limit. The constructor builds statement adapters once against
 * the shared database. insert and insertAll share the insertion adapter, and update uses the
 * update adapter, which matches rows by the show_my_dashboard value. Each write suspends the
 * caller and runs in its own transaction. getAll reads every row through a cursor and maps the
 * integers back to booleans and a nullable Integer.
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

import me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DriverKpisSettingsDaoImpl implements DriverKpisSettingsDao {
  // Database handle shared by every adapter and DAO method below, so all of their statements and
  // transactions go through the same database.
  private final RoomDatabase __db;

  // Shared by insert and insertAll; the single-entity and array overloads of insert both bind rows
  // through the same bind method.
  private final EntityInsertionAdapter<DriverKPIsSettingsEntity> __insertionAdapterOfDriverKPIsSettingsEntity;

  private final EntityDeletionOrUpdateAdapter<DriverKPIsSettingsEntity> __deletionAdapterOfDriverKPIsSettingsEntity;

  // Used by update; its bind fills twelve positions, one more than the insert, because the WHERE
  // value is bound separately.
  private final EntityDeletionOrUpdateAdapter<DriverKPIsSettingsEntity> __updateAdapterOfDriverKPIsSettingsEntity;

  // Builds the adapters once, so each DAO call reuses the same SQL text and bind logic instead of
  // recreating them.
  public DriverKpisSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverKPIsSettingsEntity = new EntityInsertionAdapter<DriverKPIsSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides with an existing key overwrite that row instead
        // of failing. A false showMyDashboard is bound as 0, like every other flag, so the key
        // column always holds 1 or 0.
        return "INSERT OR REPLACE INTO `driver_kpis_settings_table` (`show_acceptance_rate`,`show_completed_rides`,`show_earnings`,`show_loyalty`,`show_my_dashboard`,`show_online_hours`,`show_partner`,`show_performance`,`show_promotions`,`show_rating`,`promotion_limit`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions follow the column list in createQuery: show_acceptance_rate is 1 through
      // show_rating at 10, and promotion_limit is 11. Reordering the columns or the binds without
      // the other would put flags in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, DriverKPIsSettingsEntity value) {
        final int _tmp;
        // SQLite has no boolean type, so each flag is written as an integer. For example,
        // getShowAcceptanceRate() returning true binds 1 at position 1, and false binds 0.
        _tmp = value.getShowAcceptanceRate() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowCompletedRides() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShowEarnings() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShowLoyalty() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getShowMyDashboard() ? 1 : 0;
        stmt.bindLong(5, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getShowOnlineHours() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getShowPartner() ? 1 : 0;
        stmt.bindLong(7, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getShowPerformance() ? 1 : 0;
        stmt.bindLong(8, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getShowPromotions() ? 1 : 0;
        stmt.bindLong(9, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getShowRating() ? 1 : 0;
        stmt.bindLong(10, _tmp_9);
        // promotion_limit is a nullable Integer. A null is bound as SQL NULL because unboxing it
        // for bindLong would throw a NullPointerException.
        if (value.getPromotionLimit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPromotionLimit());
        }
      }
    };
    this.__deletionAdapterOfDriverKPIsSettingsEntity = new EntityDeletionOrUpdateAdapter<DriverKPIsSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `driver_kpis_settings_table` WHERE `show_my_dashboard` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverKPIsSettingsEntity value) {
        final int _tmp;
        _tmp = value.getShowMyDashboard() ? 1 : 0;
        stmt.bindLong(1, _tmp);
      }
    };
    this.__updateAdapterOfDriverKPIsSettingsEntity = new EntityDeletionOrUpdateAdapter<DriverKPIsSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all eleven columns of the rows whose show_my_dashboard equals the entity's
        // value. OR ABORT makes a constraint violation throw instead of replacing or skipping the
        // row, and the surrounding transaction then rolls back.
        return "UPDATE OR ABORT `driver_kpis_settings_table` SET `show_acceptance_rate` = ?,`show_completed_rides` = ?,`show_earnings` = ?,`show_loyalty` = ?,`show_my_dashboard` = ?,`show_online_hours` = ?,`show_partner` = ?,`show_performance` = ?,`show_promotions` = ?,`show_rating` = ?,`promotion_limit` = ? WHERE `show_my_dashboard` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverKPIsSettingsEntity value) {
        final int _tmp;
        _tmp = value.getShowAcceptanceRate() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowCompletedRides() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShowEarnings() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShowLoyalty() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getShowMyDashboard() ? 1 : 0;
        stmt.bindLong(5, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getShowOnlineHours() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getShowPartner() ? 1 : 0;
        stmt.bindLong(7, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getShowPerformance() ? 1 : 0;
        stmt.bindLong(8, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getShowPromotions() ? 1 : 0;
        stmt.bindLong(9, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getShowRating() ? 1 : 0;
        stmt.bindLong(10, _tmp_9);
        if (value.getPromotionLimit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPromotionLimit());
        }
        // Position 12 is the WHERE value and repeats position 5, so matched rows keep their
        // show_my_dashboard. For example, an entity with showMyDashboard true binds 1 at 5 and 12
        // and overwrites the other ten columns of the rows holding 1.
        final int _tmp_10;
        _tmp_10 = value.getShowMyDashboard() ? 1 : 0;
        stmt.bindLong(12, _tmp_10);
      }
    };
  }

  // Passing true marks the block as a write transaction. Begin, success and end are called
  // explicitly, so if the insert throws, setTransactionSuccessful is skipped and endTransaction in
  // the finally rolls the row back.
  @Override
  public Object insert(final DriverKPIsSettingsEntity settings,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDriverKPIsSettingsEntity.insert(settings);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin unit value the suspend signature returns. The caller
          // resumes with it only after endTransaction has run.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes over existing rows matched by show_my_dashboard. When no row holds that value, nothing
  // changes and no error is raised, because the row count from handle is discarded.
  @Override
  public Object update(final DriverKPIsSettingsEntity settings,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDriverKPIsSettingsEntity.handle(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every entity in the array is written inside one transaction, so either all are stored or, if
  // any insert throws, none are. Under OR REPLACE, two entities in the array that collide on a key
  // leave only the later one.
  @Override
  public Object insertAll(final DriverKPIsSettingsEntity[] settings,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDriverKPIsSettingsEntity.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs outside a write transaction (false) and hands Room a cancellation signal, so cancelling
  // the calling coroutine can stop the query.
  @Override
  public Object getAll(Continuation<? super List<DriverKPIsSettingsEntity>> continuation) {
    final String _sql = "SELECT * FROM driver_kpis_settings_table";
    // Takes a pooled query object with zero bind arguments. It has to be released in the finally
    // below for the pool to get it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DriverKPIsSettingsEntity>>() {
      @Override
      public List<DriverKPIsSettingsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop, so the column order of
          // SELECT * does not matter. A missing column throws rather than reading the wrong data.
          final int _cursorIndexOfShowAcceptanceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "show_acceptance_rate");
          final int _cursorIndexOfShowCompletedRides = CursorUtil.getColumnIndexOrThrow(_cursor, "show_completed_rides");
          final int _cursorIndexOfShowEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "show_earnings");
          final int _cursorIndexOfShowLoyalty = CursorUtil.getColumnIndexOrThrow(_cursor, "show_loyalty");
          final int _cursorIndexOfShowMyDashboard = CursorUtil.getColumnIndexOrThrow(_cursor, "show_my_dashboard");
          final int _cursorIndexOfShowOnlineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "show_online_hours");
          final int _cursorIndexOfShowPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "show_partner");
          final int _cursorIndexOfShowPerformance = CursorUtil.getColumnIndexOrThrow(_cursor, "show_performance");
          final int _cursorIndexOfShowPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "show_promotions");
          final int _cursorIndexOfShowRating = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating");
          final int _cursorIndexOfPromotionLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_limit");
          // Sized from the row count. An empty table gives an empty list, not null.
          final List<DriverKPIsSettingsEntity> _result = new ArrayList<DriverKPIsSettingsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DriverKPIsSettingsEntity _item;
            final boolean _tmpShowAcceptanceRate;
            // Any nonzero stored value reads as true, which round-trips the 1 and 0 written by the
            // adapters.
            _tmpShowAcceptanceRate = _cursor.getInt(_cursorIndexOfShowAcceptanceRate) != 0;
            final boolean _tmpShowCompletedRides;
            _tmpShowCompletedRides = _cursor.getInt(_cursorIndexOfShowCompletedRides) != 0;
            final boolean _tmpShowEarnings;
            _tmpShowEarnings = _cursor.getInt(_cursorIndexOfShowEarnings) != 0;
            final boolean _tmpShowLoyalty;
            _tmpShowLoyalty = _cursor.getInt(_cursorIndexOfShowLoyalty) != 0;
            final boolean _tmpShowMyDashboard;
            _tmpShowMyDashboard = _cursor.getInt(_cursorIndexOfShowMyDashboard) != 0;
            final boolean _tmpShowOnlineHours;
            _tmpShowOnlineHours = _cursor.getInt(_cursorIndexOfShowOnlineHours) != 0;
            final boolean _tmpShowPartner;
            _tmpShowPartner = _cursor.getInt(_cursorIndexOfShowPartner) != 0;
            final boolean _tmpShowPerformance;
            _tmpShowPerformance = _cursor.getInt(_cursorIndexOfShowPerformance) != 0;
            final boolean _tmpShowPromotions;
            _tmpShowPromotions = _cursor.getInt(_cursorIndexOfShowPromotions) != 0;
            final boolean _tmpShowRating;
            _tmpShowRating = _cursor.getInt(_cursorIndexOfShowRating) != 0;
            final Integer _tmpPromotionLimit;
            // getInt on a NULL column would give 0, so this check is what keeps an unset limit
            // apart from a limit of 0.
            if (_cursor.isNull(_cursorIndexOfPromotionLimit)) {
              _tmpPromotionLimit = null;
            } else {
              _tmpPromotionLimit = _cursor.getInt(_cursorIndexOfPromotionLimit);
            }
            // Arguments follow the same order as the insert column list, with promotion_limit
            // last.
            _item = new DriverKPIsSettingsEntity(_tmpShowAcceptanceRate,_tmpShowCompletedRides,_tmpShowEarnings,_tmpShowLoyalty,_tmpShowMyDashboard,_tmpShowOnlineHours,_tmpShowPartner,_tmpShowPerformance,_tmpShowPromotions,_tmpShowRating,_tmpPromotionLimit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement is released even when mapping a row
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Room asks each DAO which type converters it needs. This one converts booleans and integers
  // inline, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
