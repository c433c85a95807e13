/*
 * Persists a driver session record in one SQLite table through Room and exposes it as reactive
 * reads. Writes (insert, update, delete, clear) are suspend calls run through
 * CoroutinesRoom.execute, each inside an explicit begin/commit/end transaction, using statement
 * holders the constructor builds once and keeps in fields. Those holders map the entity to 37
 * positional columns, flattening the nested BillingData and CallVerificationConfig objects into
 * their own column groups. Reads return Flows that re-run their query whenever the table changes,
 * look only at the first cursor row, and emit null when the table is empty.
 */
package me.com.mitario.data.datasource.local.dao.driver_session;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import me.com.mitario.data.datasource.local.entity.driver_session.BillingData;
import me.com.mitario.data.datasource.local.entity.driver_session.CallVerificationConfig;
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionMinimal;
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity;

/**
 * Implements DriverSessionDao against a single RoomDatabase. It keeps no cached copy of the
 * session, so every read and write goes to the database.
 */
public final class DriverSessionDao_Impl implements DriverSessionDao {
  /**
   * Database that every statement, transaction and Flow in this class runs against; the
   * constructor binds all four statement holders to it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that row
   * instead of failing on the key conflict.
   */
  private final EntityInsertionAdapter<DriverSessionResponseEntity> __insertionAdapterOfDriverSessionResponseEntity;

  /**
   * Deletes by primary key only; none of the passed entity's other fields take part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<DriverSessionResponseEntity> __deletionAdapterOfDriverSessionResponseEntity;

  /**
   * Uses UPDATE OR REPLACE keyed on id, so it only changes an existing row and never creates one.
   */
  private final EntityDeletionOrUpdateAdapter<DriverSessionResponseEntity> __updateAdapterOfDriverSessionResponseEntity;

  /**
   * Holder for the table-wide delete. Each call acquires the statement and releases it afterwards
   * so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSession;

  /**
   * Builds the four statement holders over the given database. Each supplies its SQL from
   * createQuery and, where needed, binds entity values by 1-based parameter position.
   */
  public DriverSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverSessionResponseEntity = new EntityInsertionAdapter<DriverSessionResponseEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 37 placeholders must stay in the same order as the bind
        // positions below. Adding or moving a column means changing this SQL, the placeholder
        // count and bind together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `driver_session_response_entity_table` (`id`,`ride_id`,`order_id`,`session_token`,`driver_account_deactivation_grace_period`,`driver_referral_code`,`phone_validation_required`,`driver_id`,`driver_name`,`is_fake_gps_allowed`,`corporate_min_value`,`corporate_max_value`,`rating_average`,`minimum_allowed_average`,`driver_profile_enabled`,`pre_sign_up_next_step`,`status`,`service`,`edit_profile`,`edit_bank_details`,`skip_imei_verification`,`easy_locus_key`,`show_incentives`,`fcm_token`,`driver_availability`,`last_heatmap_update_time`,`first_login`,`type_table`,`balance_table`,`alert_limit_table`,`url_more_info_table`,`call_verification_timer`,`enable_call_verification`,`verification_phone_received`,`verification_phone_call`,`call_verification_tries`,`resend_sms_tries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverSessionResponseEntity value) {
        // Primary key goes in slot 1. With OR REPLACE, an entity carrying the id of a stored row
        // replaces that row.
        stmt.bindLong(1, value.getId());
        if (value.getRideId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRideId());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        if (value.getSessionToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionToken());
        }
        stmt.bindLong(5, value.getDeActivationGracePeriod());
        if (value.getDriverReferralCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriverReferralCode());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read side treats any
        // nonzero value as true.
        final int _tmp;
        _tmp = value.getPhoneValidationRequired() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getDriverId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverId());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDriverName());
        }
        final int _tmp_1;
        _tmp_1 = value.isFakeGpsAllowed() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // Corporate limits are stored as integers in slots 11 and 12; the read side reads them
        // back with getInt.
        stmt.bindLong(11, value.getCorporateMinValue());
        stmt.bindLong(12, value.getCorporateMaxValue());
        // Rating average and minimum allowed rating are bound as doubles, so fractional values
        // such as 4.75 keep their precision.
        stmt.bindDouble(13, value.getRatingAverage());
        stmt.bindDouble(14, value.getMinimumAllowedRating());
        final int _tmp_2;
        _tmp_2 = value.isProfileEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getPreSignUpNextStep() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPreSignUpNextStep());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStatus());
        }
        if (value.getService() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getService());
        }
        final int _tmp_3;
        _tmp_3 = value.isEditProfile() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isEditBankDetails() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getSkipImeiVerification() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        if (value.getEasyLocusToken() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEasyLocusToken());
        }
        final int _tmp_6;
        _tmp_6 = value.isIncentivesEnabled() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        if (value.getFcmToken() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFcmToken());
        }
        final int _tmp_7;
        _tmp_7 = value.getDriverAvailability() ? 1 : 0;
        stmt.bindLong(25, _tmp_7);
        // Last heatmap update time is bound as a long and read back with getLong, so values wider
        // than an int survive the round trip.
        stmt.bindLong(26, value.getLastHeatMapUpdateTime());
        final int _tmp_8;
        _tmp_8 = value.isFirstLogin() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
        // Billing fills slots 28 to 31. A null billing object writes NULL to all four, and the
        // read side relies on that all-NULL pattern to rebuild a null BillingData.
        final BillingData _tmpBilling = value.getBilling();
        if (_tmpBilling != null) {
          if (_tmpBilling.getType() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpBilling.getType());
          }
          // Balance and alert limit are primitive doubles, so a present BillingData always writes
          // numbers to slots 29 and 30. Even with a null type and URL, the row therefore reads
          // back as a non-null BillingData.
          stmt.bindDouble(29, _tmpBilling.getBalance());
          stmt.bindDouble(30, _tmpBilling.getAlertLimit());
          if (_tmpBilling.getUrlMoreInfo() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpBilling.getUrlMoreInfo());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // Call verification settings fill slots 32 to 37. A null config writes NULL to all six,
        // which the read side maps back to a null object.
        final CallVerificationConfig _tmpCallVerificationConfig = value.getCallVerificationConfig();
        if (_tmpCallVerificationConfig != null) {
          // The timer is a boxed Integer and may be null independently of the rest of the config.
          // It is checked separately so it stays NULL rather than being unboxed.
          if (_tmpCallVerificationConfig.getCallVerificationTimer() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpCallVerificationConfig.getCallVerificationTimer());
          }
          final int _tmp_9;
          // The enable flag is stored as 1 or 0 like the other booleans.
          _tmp_9 = _tmpCallVerificationConfig.getEnableCallVerification() ? 1 : 0;
          stmt.bindLong(33, _tmp_9);
          if (_tmpCallVerificationConfig.getVerificationPhoneReceived() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCallVerificationConfig.getVerificationPhoneReceived());
          }
          if (_tmpCallVerificationConfig.getVerificationPhoneCall() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCallVerificationConfig.getVerificationPhoneCall());
          }
          // Try counters are primitive ints, so a present config always stores numbers here, even
          // zero.
          stmt.bindLong(36, _tmpCallVerificationConfig.getCallVerificationTries());
          stmt.bindLong(37, _tmpCallVerificationConfig.getResendSmsTries());
        } else {
          // Writing NULL to all six slots is what lets observeSession tell an absent config from a
          // present one whose fields are mostly empty.
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
      }
    };
    // Holder for the delete-by-id statement used by deleteSession.
    this.__deletionAdapterOfDriverSessionResponseEntity = new EntityDeletionOrUpdateAdapter<DriverSessionResponseEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `driver_session_response_entity_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverSessionResponseEntity value) {
        // Only the primary key is bound; a stale entity with the right id still deletes the
        // current row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Holder for the full-row update used by updateSession.
    this.__updateAdapterOfDriverSessionResponseEntity = new EntityDeletionOrUpdateAdapter<DriverSessionResponseEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, not just the changed ones. SET id receives the same value as
        // WHERE id, so the row's key never changes through this statement.
        return "UPDATE OR REPLACE `driver_session_response_entity_table` SET `id` = ?,`ride_id` = ?,`order_id` = ?,`session_token` = ?,`driver_account_deactivation_grace_period` = ?,`driver_referral_code` = ?,`phone_validation_required` = ?,`driver_id` = ?,`driver_name` = ?,`is_fake_gps_allowed` = ?,`corporate_min_value` = ?,`corporate_max_value` = ?,`rating_average` = ?,`minimum_allowed_average` = ?,`driver_profile_enabled` = ?,`pre_sign_up_next_step` = ?,`status` = ?,`service` = ?,`edit_profile` = ?,`edit_bank_details` = ?,`skip_imei_verification` = ?,`easy_locus_key` = ?,`show_incentives` = ?,`fcm_token` = ?,`driver_availability` = ?,`last_heatmap_update_time` = ?,`first_login` = ?,`type_table` = ?,`balance_table` = ?,`alert_limit_table` = ?,`url_more_info_table` = ?,`call_verification_timer` = ?,`enable_call_verification` = ?,`verification_phone_received` = ?,`verification_phone_call` = ?,`call_verification_tries` = ?,`resend_sms_tries` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverSessionResponseEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getRideId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRideId());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        if (value.getSessionToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionToken());
        }
        stmt.bindLong(5, value.getDeActivationGracePeriod());
        if (value.getDriverReferralCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriverReferralCode());
        }
        final int _tmp;
        _tmp = value.getPhoneValidationRequired() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getDriverId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverId());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDriverName());
        }
        final int _tmp_1;
        _tmp_1 = value.isFakeGpsAllowed() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getCorporateMinValue());
        stmt.bindLong(12, value.getCorporateMaxValue());
        stmt.bindDouble(13, value.getRatingAverage());
        stmt.bindDouble(14, value.getMinimumAllowedRating());
        final int _tmp_2;
        _tmp_2 = value.isProfileEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getPreSignUpNextStep() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPreSignUpNextStep());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStatus());
        }
        if (value.getService() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getService());
        }
        final int _tmp_3;
        _tmp_3 = value.isEditProfile() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isEditBankDetails() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getSkipImeiVerification() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        if (value.getEasyLocusToken() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEasyLocusToken());
        }
        final int _tmp_6;
        _tmp_6 = value.isIncentivesEnabled() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        if (value.getFcmToken() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFcmToken());
        }
        final int _tmp_7;
        _tmp_7 = value.getDriverAvailability() ? 1 : 0;
        stmt.bindLong(25, _tmp_7);
        stmt.bindLong(26, value.getLastHeatMapUpdateTime());
        final int _tmp_8;
        _tmp_8 = value.isFirstLogin() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
        final BillingData _tmpBilling = value.getBilling();
        if (_tmpBilling != null) {
          if (_tmpBilling.getType() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpBilling.getType());
          }
          stmt.bindDouble(29, _tmpBilling.getBalance());
          stmt.bindDouble(30, _tmpBilling.getAlertLimit());
          if (_tmpBilling.getUrlMoreInfo() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpBilling.getUrlMoreInfo());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        final CallVerificationConfig _tmpCallVerificationConfig = value.getCallVerificationConfig();
        if (_tmpCallVerificationConfig != null) {
          if (_tmpCallVerificationConfig.getCallVerificationTimer() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpCallVerificationConfig.getCallVerificationTimer());
          }
          final int _tmp_9;
          _tmp_9 = _tmpCallVerificationConfig.getEnableCallVerification() ? 1 : 0;
          stmt.bindLong(33, _tmp_9);
          if (_tmpCallVerificationConfig.getVerificationPhoneReceived() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCallVerificationConfig.getVerificationPhoneReceived());
          }
          if (_tmpCallVerificationConfig.getVerificationPhoneCall() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCallVerificationConfig.getVerificationPhoneCall());
          }
          stmt.bindLong(36, _tmpCallVerificationConfig.getCallVerificationTries());
          stmt.bindLong(37, _tmpCallVerificationConfig.getResendSmsTries());
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
        // Slot 38 is the WHERE id. For an entity with id 1 this runs SET id = 1, … WHERE id = 1,
        // so the row with id 1 is updated.
        stmt.bindLong(38, value.getId());
      }
    };
    // Holder for the statement that empties the table, used by clearSession.
    this.__preparedStmtOfClearSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every stored session row is removed, whatever its id.
        final String _query = "DELETE FROM driver_session_response_entity_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertSessions(final DriverSessionResponseEntity[] sessions,
      final Continuation<? super List<Long>> continuation) {
    // Passing true marks this as a transactional call for Room's coroutine dispatch. The Callable
    // opens the actual transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        // No entity from the array is then kept, not even those inserted before the failure.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfDriverSessionResponseEntity.insertAndReturnIdsList(sessions);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearSession(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts. It is released in finally after
        // endTransaction, so it goes back to the shared holder even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSession.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count from executeUpdateDelete is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSession.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSession(final DriverSessionResponseEntity session,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The total adds up the results of handle. With a single entity it can only be 0 or 1.
          int _total = 0;
          _total +=__deletionAdapterOfDriverSessionResponseEntity.handle(session);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSession(final DriverSessionResponseEntity session,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle binds the entity through the update adapter and returns the changed-row count,
          // 0 or 1 here.
          _total +=__updateAdapterOfDriverSessionResponseEntity.handle(session);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<DriverSessionResponseEntity> observeSession() {
    final String _sql = "SELECT * FROM driver_session_response_entity_table";
    // The query takes no arguments and is acquired once per returned Flow. Every re-run of the
    // Callable reuses it, and it is released only from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False means the query does not run inside a transaction. The table-name array decides which
    // changes trigger a re-query, so any write through this DAO triggers one.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"driver_session_response_entity_table"}, new Callable<DriverSessionResponseEntity>() {
      @Override
      public DriverSessionResponseEntity call() throws Exception {
        // The query runs without a cancellation signal, and the cursor is closed in finally on
        // every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because the query is SELECT *, column positions are looked up by name.
          // getColumnIndexOrThrow throws if the table lacks any expected column, so schema and
          // mapping must stay in step.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "session_token");
          final int _cursorIndexOfDeActivationGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_account_deactivation_grace_period");
          final int _cursorIndexOfDriverReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_referral_code");
          final int _cursorIndexOfPhoneValidationRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_validation_required");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_name");
          final int _cursorIndexOfFakeGpsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fake_gps_allowed");
          final int _cursorIndexOfCorporateMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_min_value");
          final int _cursorIndexOfCorporateMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_max_value");
          final int _cursorIndexOfRatingAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_average");
          final int _cursorIndexOfMinimumAllowedRating = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_allowed_average");
          final int _cursorIndexOfProfileEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_profile_enabled");
          final int _cursorIndexOfPreSignUpStep = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_sign_up_next_step");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfEditProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_profile");
          final int _cursorIndexOfEditBankDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_bank_details");
          final int _cursorIndexOfSkipImeiVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_imei_verification");
          final int _cursorIndexOfEasyLocusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "easy_locus_key");
          final int _cursorIndexOfIncentivesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "show_incentives");
          final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcm_token");
          final int _cursorIndexOfDriverAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_availability");
          final int _cursorIndexOfLastHeatMapUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_heatmap_update_time");
          final int _cursorIndexOfFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "first_login");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_table");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_table");
          final int _cursorIndexOfAlertLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_limit_table");
          final int _cursorIndexOfUrlMoreInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "url_more_info_table");
          final int _cursorIndexOfCallVerificationTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "call_verification_timer");
          final int _cursorIndexOfEnableCallVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_call_verification");
          final int _cursorIndexOfVerificationPhoneReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_phone_received");
          final int _cursorIndexOfVerificationPhoneCall = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_phone_call");
          final int _cursorIndexOfCallVerificationTries = CursorUtil.getColumnIndexOrThrow(_cursor, "call_verification_tries");
          final int _cursorIndexOfResendSmsTries = CursorUtil.getColumnIndexOrThrow(_cursor, "resend_sms_tries");
          final DriverSessionResponseEntity _result;
          // Only the first row is mapped and any further rows are ignored. Without ORDER BY, which
          // row comes first when several exist is not fixed by this query.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is bound as a long on write but read back with getInt, so it is narrowed to
            // int here.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRideId;
            if (_cursor.isNull(_cursorIndexOfRideId)) {
              _tmpRideId = null;
            } else {
              _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpSessionToken;
            if (_cursor.isNull(_cursorIndexOfSessionToken)) {
              _tmpSessionToken = null;
            } else {
              _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
            }
            final int _tmpDeActivationGracePeriod;
            _tmpDeActivationGracePeriod = _cursor.getInt(_cursorIndexOfDeActivationGracePeriod);
            final String _tmpDriverReferralCode;
            if (_cursor.isNull(_cursorIndexOfDriverReferralCode)) {
              _tmpDriverReferralCode = null;
            } else {
              _tmpDriverReferralCode = _cursor.getString(_cursorIndexOfDriverReferralCode);
            }
            // Boolean columns come back as ints and become true for any nonzero value. For
            // example, a stored 1 yields true and 0 yields false.
            final boolean _tmpPhoneValidationRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPhoneValidationRequired);
            _tmpPhoneValidationRequired = _tmp != 0;
            final String _tmpDriverId;
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _tmpDriverId = null;
            } else {
              _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
            }
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            final boolean _tmpFakeGpsAllowed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFakeGpsAllowed);
            _tmpFakeGpsAllowed = _tmp_1 != 0;
            final int _tmpCorporateMinValue;
            _tmpCorporateMinValue = _cursor.getInt(_cursorIndexOfCorporateMinValue);
            final int _tmpCorporateMaxValue;
            _tmpCorporateMaxValue = _cursor.getInt(_cursorIndexOfCorporateMaxValue);
            final double _tmpRatingAverage;
            _tmpRatingAverage = _cursor.getDouble(_cursorIndexOfRatingAverage);
            final double _tmpMinimumAllowedRating;
            _tmpMinimumAllowedRating = _cursor.getDouble(_cursorIndexOfMinimumAllowedRating);
            final boolean _tmpProfileEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfProfileEnabled);
            _tmpProfileEnabled = _tmp_2 != 0;
            final String _tmpPreSignUpNextStep;
            if (_cursor.isNull(_cursorIndexOfPreSignUpStep)) {
              _tmpPreSignUpNextStep = null;
            } else {
              _tmpPreSignUpNextStep = _cursor.getString(_cursorIndexOfPreSignUpStep);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpService;
            if (_cursor.isNull(_cursorIndexOfService)) {
              _tmpService = null;
            } else {
              _tmpService = _cursor.getString(_cursorIndexOfService);
            }
            final boolean _tmpEditProfile;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEditProfile);
            _tmpEditProfile = _tmp_3 != 0;
            final boolean _tmpEditBankDetails;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEditBankDetails);
            _tmpEditBankDetails = _tmp_4 != 0;
            final boolean _tmpSkipImeiVerification;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSkipImeiVerification);
            _tmpSkipImeiVerification = _tmp_5 != 0;
            final String _tmpEasyLocusToken;
            if (_cursor.isNull(_cursorIndexOfEasyLocusKey)) {
              _tmpEasyLocusToken = null;
            } else {
              _tmpEasyLocusToken = _cursor.getString(_cursorIndexOfEasyLocusKey);
            }
            final boolean _tmpIncentivesEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIncentivesEnabled);
            _tmpIncentivesEnabled = _tmp_6 != 0;
            final String _tmpFcmToken;
            if (_cursor.isNull(_cursorIndexOfFcmToken)) {
              _tmpFcmToken = null;
            } else {
              _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
            }
            final boolean _tmpDriverAvailability;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfDriverAvailability);
            _tmpDriverAvailability = _tmp_7 != 0;
            final long _tmpLastHeatMapUpdateTime;
            _tmpLastHeatMapUpdateTime = _cursor.getLong(_cursorIndexOfLastHeatMapUpdateTime);
            final boolean _tmpFirstLogin;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfFirstLogin);
            _tmpFirstLogin = _tmp_8 != 0;
            final BillingData _tmpBilling;
            // BillingData is rebuilt unless all four billing columns are NULL. For example, type
            // NULL with balance 0.0 still yields a BillingData with a null type and a 0.0 balance.
            if (! (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfAlertLimit) && _cursor.isNull(_cursorIndexOfUrlMoreInfo))) {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final double _tmpBalance;
              // Balance and alert limit are read without a null check because they are primitive
              // doubles in BillingData.
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              final double _tmpAlertLimit;
              _tmpAlertLimit = _cursor.getDouble(_cursorIndexOfAlertLimit);
              final String _tmpUrlMoreInfo;
              if (_cursor.isNull(_cursorIndexOfUrlMoreInfo)) {
                _tmpUrlMoreInfo = null;
              } else {
                _tmpUrlMoreInfo = _cursor.getString(_cursorIndexOfUrlMoreInfo);
              }
              _tmpBilling = new BillingData(_tmpType,_tmpBalance,_tmpAlertLimit,_tmpUrlMoreInfo);
            } else {
              _tmpBilling = null;
            }
            final CallVerificationConfig _tmpCallVerificationConfig;
            // The config is rebuilt unless all six call verification columns are NULL, mirroring
            // how bind writes a null config.
            if (! (_cursor.isNull(_cursorIndexOfCallVerificationTimer) && _cursor.isNull(_cursorIndexOfEnableCallVerification) && _cursor.isNull(_cursorIndexOfVerificationPhoneReceived) && _cursor.isNull(_cursorIndexOfVerificationPhoneCall) && _cursor.isNull(_cursorIndexOfCallVerificationTries) && _cursor.isNull(_cursorIndexOfResendSmsTries))) {
              final Integer _tmpCallVerificationTimer;
              // The timer keeps its NULL as a null Integer, unlike the try counters, which are
              // read straight into ints.
              if (_cursor.isNull(_cursorIndexOfCallVerificationTimer)) {
                _tmpCallVerificationTimer = null;
              } else {
                _tmpCallVerificationTimer = _cursor.getInt(_cursorIndexOfCallVerificationTimer);
              }
              final boolean _tmpEnableCallVerification;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfEnableCallVerification);
              _tmpEnableCallVerification = _tmp_9 != 0;
              final String _tmpVerificationPhoneReceived;
              if (_cursor.isNull(_cursorIndexOfVerificationPhoneReceived)) {
                _tmpVerificationPhoneReceived = null;
              } else {
                _tmpVerificationPhoneReceived = _cursor.getString(_cursorIndexOfVerificationPhoneReceived);
              }
              final String _tmpVerificationPhoneCall;
              if (_cursor.isNull(_cursorIndexOfVerificationPhoneCall)) {
                _tmpVerificationPhoneCall = null;
              } else {
                _tmpVerificationPhoneCall = _cursor.getString(_cursorIndexOfVerificationPhoneCall);
              }
              final int _tmpCallVerificationTries;
              _tmpCallVerificationTries = _cursor.getInt(_cursorIndexOfCallVerificationTries);
              final int _tmpResendSmsTries;
              _tmpResendSmsTries = _cursor.getInt(_cursorIndexOfResendSmsTries);
              // Constructor arguments follow CallVerificationConfig's parameter order, which
              // matches the column order of slots 32 to 37.
              _tmpCallVerificationConfig = new CallVerificationConfig(_tmpCallVerificationTimer,_tmpEnableCallVerification,_tmpVerificationPhoneReceived,_tmpVerificationPhoneCall,_tmpCallVerificationTries,_tmpResendSmsTries);
            } else {
              _tmpCallVerificationConfig = null;
            }
            // The constructor argument order differs from the column order. Billing is passed
            // right after driver name, and the config right after the easy locus token, so edits
            // here must follow the entity's constructor, not the table.
            _result = new DriverSessionResponseEntity(_tmpId,_tmpRideId,_tmpOrderId,_tmpSessionToken,_tmpDeActivationGracePeriod,_tmpDriverReferralCode,_tmpPhoneValidationRequired,_tmpDriverId,_tmpDriverName,_tmpBilling,_tmpFakeGpsAllowed,_tmpCorporateMinValue,_tmpCorporateMaxValue,_tmpRatingAverage,_tmpMinimumAllowedRating,_tmpProfileEnabled,_tmpPreSignUpNextStep,_tmpStatus,_tmpService,_tmpEditProfile,_tmpEditBankDetails,_tmpSkipImeiVerification,_tmpEasyLocusToken,_tmpCallVerificationConfig,_tmpIncentivesEnabled,_tmpFcmToken,_tmpDriverAvailability,_tmpLastHeatMapUpdateTime,_tmpFirstLogin);
          } else {
            // An empty table emits null rather than an error, so collectors must handle a missing
            // session.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // When the Callable is garbage collected, the shared query statement is returned to Room's
        // pool. The statement therefore lives as long as the Flow's Callable.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<DriverSessionMinimal> observeDriverSessionMinimal() {
    final String _sql = "SELECT ride_id, order_id, session_token, driver_id, driver_name, fcm_token FROM driver_session_response_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because the whole table is watched, a change to any column, including ones not selected
    // here, re-runs the query and may emit an unchanged value.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"driver_session_response_entity_table"}, new Callable<DriverSessionMinimal>() {
      @Override
      public DriverSessionMinimal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DriverSessionMinimal _result;
          // As with the full read, only the first row is used, and an empty table yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpRideId;
            if (_cursor.isNull(0)) {
              _tmpRideId = null;
            } else {
              _tmpRideId = _cursor.getString(0);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(1)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(1);
            }
            final String _tmpSessionToken;
            if (_cursor.isNull(2)) {
              _tmpSessionToken = null;
            } else {
              _tmpSessionToken = _cursor.getString(2);
            }
            final String _tmpDriverId;
            if (_cursor.isNull(3)) {
              _tmpDriverId = null;
            } else {
              _tmpDriverId = _cursor.getString(3);
            }
            final String _tmpDriverName;
            if (_cursor.isNull(4)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(4);
            }
            final String _tmpFcmToken;
            if (_cursor.isNull(5)) {
              _tmpFcmToken = null;
            } else {
              _tmpFcmToken = _cursor.getString(5);
            }
            // Arguments are passed in SELECT order, which must also match DriverSessionMinimal's
            // constructor parameter order.
            _result = new DriverSessionMinimal(_tmpRideId,_tmpOrderId,_tmpSessionToken,_tmpDriverId,_tmpDriverName,_tmpFcmToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<String> observeSessionStatus() {
    final String _sql = "SELECT status FROM driver_session_response_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"driver_session_response_entity_table"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // The cursor holds a single column, so index 0 is the status.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<String> observeSessionId() {
    final String _sql = "SELECT session_token FROM driver_session_response_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"driver_session_response_entity_table"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // As in the other single-value reads, any rows after the first are ignored.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed: every column maps to a primitive, a String, or a field of one
   * of the two flattened nested objects.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
