/*
 * Stores and reads promotion records in one SQLite table through Room, flattening an
 * ActivePromotionEntity, its nested PromotionEntity and that object's nested KeyDictionaryEntity
 * into 25 columns. The constructor builds four reusable statement objects over a single
 * RoomDatabase, and every DAO method wraps its work in a Callable that CoroutinesRoom.execute
 * runs, suspending the caller until the Continuation receives the result. Each write runs in its
 * own transaction that is marked successful only after its statement returns, so an exception
 * rolls it back. The one read returns the row with the highest promotionID, or null for an empty
 * table, and rebuilds the nested objects column by column.
 */
package me.com.mitario.data.datasource.local.dao.promotions;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import me.com.mitario.data.datasource.local.entity.promotions.ActivePromotionEntity;
import me.com.mitario.data.datasource.local.entity.promotions.KeyDictionaryEntity;
import me.com.mitario.data.datasource.local.entity.promotions.PromotionEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * Every adapter and the shared statement are tied to the database passed to the constructor, so
 * one instance must never be used against a different database.
 */
public final class ActivePromotionDaoImpl implements ActivePromotionDao {
  /**
   * All transactions, queries and adapters go through this handle, so beginTransaction and
   * endTransaction here bracket the statements that the adapters run.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an entity whose promotionID already exists overwrites
   * that row instead of failing.
   */
  private final EntityInsertionAdapter<ActivePromotionEntity> __insertionAdapterOfActivePromotionEntity;

  /**
   * Matches rows by promotionID alone; every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ActivePromotionEntity> __deletionAdapterOfActivePromotionEntity;

  /**
   * Rewrites every column of the row whose promotionID matches, and UPDATE OR ABORT makes a
   * constraint violation fail the statement.
   */
  private final EntityDeletionOrUpdateAdapter<ActivePromotionEntity> __updateAdapterOfActivePromotionEntity;

  /**
   * Shared, reusable statement for deleteAll, handed out by acquire and returned by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the statements once so that each later call only binds values and runs them.
   */
  public ActivePromotionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivePromotionEntity = new EntityInsertionAdapter<ActivePromotionEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used in bind(): offer_name is the fifth
        // column, so it is bound at index 5. Adding or moving a column means changing this list,
        // both bind methods and the read indexes together. The fourth value is wrapped in nullif,
        // so a promotionID of 0 reaches SQLite as NULL, which lets SQLite pick the key when that
        // column is an integer primary key.
        return "INSERT OR REPLACE INTO `active_promotions_table` (`code`,`active_promotions_status`,`timestamp`,`promotionID`,`offer_name`,`challenge_title`,`challenge_description`,`achievement_title`,`achievements_description`,`completed_rides`,`target_rides`,`incentive`,`start_date_time`,`end_date_time`,`start_date`,`promotion_status`,`promotion_type`,`current_status`,`utc_datetime`,`is_completed`,`promotion_entity_target_rides`,`promotion_entity_incentive`,`promotion_entity_start_date_time`,`promotion_entity_end_date_time`,`promotion_entity_start_date`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivePromotionEntity entity) {
        // The top-level fields take indexes 1 to 4, in the same order as the column list above.
        statement.bindLong(1, entity.getCode());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader turns any
        // non-zero value back into true.
        _tmp = entity.getStatus() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getTimestamp());
        // A promotionID of 0 becomes NULL through the nullif in the query; any other value is
        // inserted as given and, with OR REPLACE, replaces an existing row that has the same id.
        statement.bindLong(4, entity.getPromotionID());
        // The nested promotion shares this row's columns, from offer_name through
        // promotion_entity_start_date, rather than having a table of its own.
        final PromotionEntity _tmpData = entity.getData();
        // When the promotion is null, the else branch binds NULL to all of its columns; the reader
        // relies on that all-NULL pattern to rebuild a null promotion.
        if (_tmpData != null) {
          // Each nullable string is checked first and stored with bindNull, so bindString is only
          // ever called with a non-null value.
          if (_tmpData.getOfferName() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpData.getOfferName());
          }
          if (_tmpData.getChallengeTitle() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpData.getChallengeTitle());
          }
          if (_tmpData.getChallengeDescription() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpData.getChallengeDescription());
          }
          if (_tmpData.getAchievementTitle() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpData.getAchievementTitle());
          }
          if (_tmpData.getAchievementsDescription() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpData.getAchievementsDescription());
          }
          // Ride counts are primitive ints, so they are bound directly without a null check.
          statement.bindLong(10, _tmpData.getCompletedRides());
          statement.bindLong(11, _tmpData.getTargetRides());
          if (_tmpData.getIncentive() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpData.getIncentive());
          }
          if (_tmpData.getStartDateTime() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpData.getStartDateTime());
          }
          if (_tmpData.getEndDateTime() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpData.getEndDateTime());
          }
          if (_tmpData.getStartDate() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpData.getStartDate());
          }
          if (_tmpData.getStatus() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpData.getStatus());
          }
          if (_tmpData.getPromotionType() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpData.getPromotionType());
          }
          if (_tmpData.getCurrentStatus() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpData.getCurrentStatus());
          }
          if (_tmpData.getUtcDatetime() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpData.getUtcDatetime());
          }
          final int _tmp_1;
          // Stored as 1 or 0, just like the top-level status flag.
          _tmp_1 = _tmpData.isCompleted() ? 1 : 0;
          statement.bindLong(20, _tmp_1);
          // The key dictionary's five values occupy the columns prefixed promotion_entity_, which
          // keeps them apart from the parent's target_rides, incentive and date columns of the
          // same meaning.
          final KeyDictionaryEntity _tmpKeyDictionary = _tmpData.getKeyDictionary();
          if (_tmpKeyDictionary != null) {
            // This target_rides is bound as a double, unlike the parent's integer target_rides at
            // index 11.
            statement.bindDouble(21, _tmpKeyDictionary.getTargetRides());
            if (_tmpKeyDictionary.getIncentive() == null) {
              statement.bindNull(22);
            } else {
              statement.bindString(22, _tmpKeyDictionary.getIncentive());
            }
            if (_tmpKeyDictionary.getStartDateTime() == null) {
              statement.bindNull(23);
            } else {
              statement.bindString(23, _tmpKeyDictionary.getStartDateTime());
            }
            if (_tmpKeyDictionary.getEndDateTime() == null) {
              statement.bindNull(24);
            } else {
              statement.bindString(24, _tmpKeyDictionary.getEndDateTime());
            }
            if (_tmpKeyDictionary.getStartDate() == null) {
              statement.bindNull(25);
            } else {
              statement.bindString(25, _tmpKeyDictionary.getStartDate());
            }
          } else {
            // A missing key dictionary leaves all five prefixed columns NULL, which the reader
            // treats as an absent key dictionary.
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
          }
        } else {
          // Even the columns backed by primitives, indexes 10, 11 and 20, are set to NULL here, so
          // that a null promotion can be recognised when the row is read back.
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
      }
    };
    // Deletes by key; a row is removed only when its promotionID equals the entity's.
    this.__deletionAdapterOfActivePromotionEntity = new EntityDeletionOrUpdateAdapter<ActivePromotionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `active_promotions_table` WHERE `promotionID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivePromotionEntity entity) {
        // Only the key is bound, so two entities that differ in every other field but share an id
        // delete the same row.
        statement.bindLong(1, entity.getPromotionID());
      }
    };
    // Updates by key; the row to change is chosen by promotionID.
    this.__updateAdapterOfActivePromotionEntity = new EntityDeletionOrUpdateAdapter<ActivePromotionEntity>(__db) {
      @Override
      public String createQuery() {
        // 26 placeholders: the 25 SET values in the same order as the insert, then the WHERE key.
        // promotionID is written back to itself, and it is not wrapped in nullif, so 0 is bound
        // here as a literal 0.
        return "UPDATE OR ABORT `active_promotions_table` SET `code` = ?,`active_promotions_status` = ?,`timestamp` = ?,`promotionID` = ?,`offer_name` = ?,`challenge_title` = ?,`challenge_description` = ?,`achievement_title` = ?,`achievements_description` = ?,`completed_rides` = ?,`target_rides` = ?,`incentive` = ?,`start_date_time` = ?,`end_date_time` = ?,`start_date` = ?,`promotion_status` = ?,`promotion_type` = ?,`current_status` = ?,`utc_datetime` = ?,`is_completed` = ?,`promotion_entity_target_rides` = ?,`promotion_entity_incentive` = ?,`promotion_entity_start_date_time` = ?,`promotion_entity_end_date_time` = ?,`promotion_entity_start_date` = ? WHERE `promotionID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivePromotionEntity entity) {
        // Binds indexes 1 to 25 exactly as the insertion adapter does; the two bind methods must
        // stay in step with each other and with the read code.
        statement.bindLong(1, entity.getCode());
        final int _tmp;
        _tmp = entity.getStatus() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getTimestamp());
        statement.bindLong(4, entity.getPromotionID());
        final PromotionEntity _tmpData = entity.getData();
        // The same null handling as the insert applies: a null promotion or key dictionary is
        // written as NULL columns.
        if (_tmpData != null) {
          if (_tmpData.getOfferName() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpData.getOfferName());
          }
          if (_tmpData.getChallengeTitle() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpData.getChallengeTitle());
          }
          if (_tmpData.getChallengeDescription() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpData.getChallengeDescription());
          }
          if (_tmpData.getAchievementTitle() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpData.getAchievementTitle());
          }
          if (_tmpData.getAchievementsDescription() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpData.getAchievementsDescription());
          }
          statement.bindLong(10, _tmpData.getCompletedRides());
          statement.bindLong(11, _tmpData.getTargetRides());
          if (_tmpData.getIncentive() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpData.getIncentive());
          }
          if (_tmpData.getStartDateTime() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpData.getStartDateTime());
          }
          if (_tmpData.getEndDateTime() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpData.getEndDateTime());
          }
          if (_tmpData.getStartDate() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpData.getStartDate());
          }
          if (_tmpData.getStatus() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpData.getStatus());
          }
          if (_tmpData.getPromotionType() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpData.getPromotionType());
          }
          if (_tmpData.getCurrentStatus() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpData.getCurrentStatus());
          }
          if (_tmpData.getUtcDatetime() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpData.getUtcDatetime());
          }
          final int _tmp_1;
          _tmp_1 = _tmpData.isCompleted() ? 1 : 0;
          statement.bindLong(20, _tmp_1);
          final KeyDictionaryEntity _tmpKeyDictionary = _tmpData.getKeyDictionary();
          if (_tmpKeyDictionary != null) {
            statement.bindDouble(21, _tmpKeyDictionary.getTargetRides());
            if (_tmpKeyDictionary.getIncentive() == null) {
              statement.bindNull(22);
            } else {
              statement.bindString(22, _tmpKeyDictionary.getIncentive());
            }
            if (_tmpKeyDictionary.getStartDateTime() == null) {
              statement.bindNull(23);
            } else {
              statement.bindString(23, _tmpKeyDictionary.getStartDateTime());
            }
            if (_tmpKeyDictionary.getEndDateTime() == null) {
              statement.bindNull(24);
            } else {
              statement.bindString(24, _tmpKeyDictionary.getEndDateTime());
            }
            if (_tmpKeyDictionary.getStartDate() == null) {
              statement.bindNull(25);
            } else {
              statement.bindString(25, _tmpKeyDictionary.getStartDate());
            }
          } else {
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
          }
        } else {
          // A null promotion clears every promotion column of the matched row.
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
        // WHERE clause argument
        statement.bindLong(26, entity.getPromotionID());
      }
    };
    // Removes every row in the table; this statement takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_promotions_table";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every field is bound as an integer, double or string directly,
   * with no type converter involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one entity, or replaces the row that has the same promotionID, and suspends until the
   * write commits.
   */
  @Override
  public Object insert(final ActivePromotionEntity entity,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the Callable as a transactional write, through Room's transaction path.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert does not throw; endTransaction in
        // the finally block then commits, or rolls back on failure.
        __db.beginTransaction();
        try {
          __insertionAdapterOfActivePromotionEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole array in a single transaction, so a failure partway through also undoes the
   * rows already written in that call; an empty array commits an empty transaction.
   */
  @Override
  public Object insertAll(final ActivePromotionEntity[] entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its statement once per element, in array order, so with OR
          // REPLACE a later element that has the same id overwrites an earlier one.
          __insertionAdapterOfActivePromotionEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties the table in one transaction.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the finally
        // block after it ends, so it returns to the shared pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded; an empty table simply deletes nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the single row with the largest promotionID, or null when the table is empty.
   */
  @Override
  public Object getActivePromotion(final Continuation<? super ActivePromotionEntity> $completion) {
    // The newest row is chosen by id, not by timestamp: with ids 3 and 7 stored, row 7 is returned
    // even if row 3 has the later timestamp.
    final String _sql = "SELECT * FROM active_promotions_table ORDER BY active_promotions_table.promotionID DESC LIMIT 1";
    // The query takes no bind arguments, which is why the count is 0; the pooled query object is
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ActivePromotionEntity>() {
      @Override
      public ActivePromotionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, and getColumnIndexOrThrow throws when a name is
          // missing, so renaming a column without updating it here fails at read time.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_promotions_status");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPromotionID = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionID");
          final int _cursorIndexOfOfferName = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_name");
          final int _cursorIndexOfChallengeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_title");
          final int _cursorIndexOfChallengeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_description");
          final int _cursorIndexOfAchievementTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_title");
          final int _cursorIndexOfAchievementsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements_description");
          final int _cursorIndexOfCompletedRides = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_rides");
          final int _cursorIndexOfTargetRides = CursorUtil.getColumnIndexOrThrow(_cursor, "target_rides");
          final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_status");
          final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
          final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "current_status");
          final int _cursorIndexOfUtcDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_datetime");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
          final int _cursorIndexOfTargetRides_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_entity_target_rides");
          final int _cursorIndexOfIncentive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_entity_incentive");
          final int _cursorIndexOfStartDateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_entity_start_date_time");
          final int _cursorIndexOfEndDateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_entity_end_date_time");
          final int _cursorIndexOfStartDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_entity_start_date");
          final ActivePromotionEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null return; LIMIT 1
          // means at most one row is read.
          if (_cursor.moveToFirst()) {
            final int _tmpCode;
            _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            final boolean _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // Any non-zero value reads as true, matching the 1 or 0 stored on insert.
            _tmpStatus = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final PromotionEntity _tmpData;
            // The embedded promotion is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfOfferName) && _cursor.isNull(_cursorIndexOfChallengeTitle) && _cursor.isNull(_cursorIndexOfChallengeDescription) && _cursor.isNull(_cursorIndexOfAchievementTitle) && _cursor.isNull(_cursorIndexOfAchievementsDescription) && _cursor.isNull(_cursorIndexOfCompletedRides) && _cursor.isNull(_cursorIndexOfTargetRides) && _cursor.isNull(_cursorIndexOfIncentive) && _cursor.isNull(_cursorIndexOfStartDateTime) && _cursor.isNull(_cursorIndexOfEndDateTime) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfUtcDatetime) && _cursor.isNull(_cursorIndexOfIsCompleted) && _cursor.isNull(_cursorIndexOfTargetRides_1) && _cursor.isNull(_cursorIndexOfIncentive_1) && _cursor.isNull(_cursorIndexOfStartDateTime_1) && _cursor.isNull(_cursorIndexOfEndDateTime_1) && _cursor.isNull(_cursorIndexOfStartDate_1)) {
              _tmpData = null;
            } else {
              // Reached when at least one promotion column is non-null; the columns that are NULL
              // then become null strings or, for the ints, 0 from getInt.
              final String _tmpOfferName;
              if (_cursor.isNull(_cursorIndexOfOfferName)) {
                _tmpOfferName = null;
              } else {
                _tmpOfferName = _cursor.getString(_cursorIndexOfOfferName);
              }
              final String _tmpChallengeTitle;
              if (_cursor.isNull(_cursorIndexOfChallengeTitle)) {
                _tmpChallengeTitle = null;
              } else {
                _tmpChallengeTitle = _cursor.getString(_cursorIndexOfChallengeTitle);
              }
              final String _tmpChallengeDescription;
              if (_cursor.isNull(_cursorIndexOfChallengeDescription)) {
                _tmpChallengeDescription = null;
              } else {
                _tmpChallengeDescription = _cursor.getString(_cursorIndexOfChallengeDescription);
              }
              final String _tmpAchievementTitle;
              if (_cursor.isNull(_cursorIndexOfAchievementTitle)) {
                _tmpAchievementTitle = null;
              } else {
                _tmpAchievementTitle = _cursor.getString(_cursorIndexOfAchievementTitle);
              }
              final String _tmpAchievementsDescription;
              if (_cursor.isNull(_cursorIndexOfAchievementsDescription)) {
                _tmpAchievementsDescription = null;
              } else {
                _tmpAchievementsDescription = _cursor.getString(_cursorIndexOfAchievementsDescription);
              }
              final int _tmpCompletedRides;
              // getInt returns 0 for a NULL column, so a NULL completed_rides in an otherwise
              // present promotion reads back as 0.
              _tmpCompletedRides = _cursor.getInt(_cursorIndexOfCompletedRides);
              final int _tmpTargetRides;
              _tmpTargetRides = _cursor.getInt(_cursorIndexOfTargetRides);
              final String _tmpIncentive;
              if (_cursor.isNull(_cursorIndexOfIncentive)) {
                _tmpIncentive = null;
              } else {
                _tmpIncentive = _cursor.getString(_cursorIndexOfIncentive);
              }
              final String _tmpStartDateTime;
              if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
                _tmpStartDateTime = null;
              } else {
                _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
              }
              final String _tmpEndDateTime;
              if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
                _tmpEndDateTime = null;
              } else {
                _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
              }
              final String _tmpStartDate;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmpStartDate = null;
              } else {
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              }
              final String _tmpStatus_1;
              if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                _tmpStatus_1 = null;
              } else {
                _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
              }
              final String _tmpPromotionType;
              if (_cursor.isNull(_cursorIndexOfPromotionType)) {
                _tmpPromotionType = null;
              } else {
                _tmpPromotionType = _cursor.getString(_cursorIndexOfPromotionType);
              }
              final String _tmpCurrentStatus;
              if (_cursor.isNull(_cursorIndexOfCurrentStatus)) {
                _tmpCurrentStatus = null;
              } else {
                _tmpCurrentStatus = _cursor.getString(_cursorIndexOfCurrentStatus);
              }
              final String _tmpUtcDatetime;
              if (_cursor.isNull(_cursorIndexOfUtcDatetime)) {
                _tmpUtcDatetime = null;
              } else {
                _tmpUtcDatetime = _cursor.getString(_cursorIndexOfUtcDatetime);
              }
              final boolean _tmpIsCompleted;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
              // As with the top-level flag, any non-zero value reads as true.
              _tmpIsCompleted = _tmp_1 != 0;
              final KeyDictionaryEntity _tmpKeyDictionary;
              // The key dictionary is treated as absent only when all five of its prefixed columns
              // are NULL, matching what the writers bind for a null key dictionary.
              if (_cursor.isNull(_cursorIndexOfTargetRides_1) && _cursor.isNull(_cursorIndexOfIncentive_1) && _cursor.isNull(_cursorIndexOfStartDateTime_1) && _cursor.isNull(_cursorIndexOfEndDateTime_1) && _cursor.isNull(_cursorIndexOfStartDate_1)) {
                _tmpKeyDictionary = null;
              } else {
                final double _tmpTargetRides_1;
                // Read back as a double, the same type it was bound with.
                _tmpTargetRides_1 = _cursor.getDouble(_cursorIndexOfTargetRides_1);
                final String _tmpIncentive_1;
                if (_cursor.isNull(_cursorIndexOfIncentive_1)) {
                  _tmpIncentive_1 = null;
                } else {
                  _tmpIncentive_1 = _cursor.getString(_cursorIndexOfIncentive_1);
                }
                final String _tmpStartDateTime_1;
                if (_cursor.isNull(_cursorIndexOfStartDateTime_1)) {
                  _tmpStartDateTime_1 = null;
                } else {
                  _tmpStartDateTime_1 = _cursor.getString(_cursorIndexOfStartDateTime_1);
                }
                final String _tmpEndDateTime_1;
                if (_cursor.isNull(_cursorIndexOfEndDateTime_1)) {
                  _tmpEndDateTime_1 = null;
                } else {
                  _tmpEndDateTime_1 = _cursor.getString(_cursorIndexOfEndDateTime_1);
                }
                final String _tmpStartDate_1;
                if (_cursor.isNull(_cursorIndexOfStartDate_1)) {
                  _tmpStartDate_1 = null;
                } else {
                  _tmpStartDate_1 = _cursor.getString(_cursorIndexOfStartDate_1);
                }
                // The key dictionary is built before the promotion because the promotion's
                // constructor takes it as its last argument.
                _tmpKeyDictionary = new KeyDictionaryEntity(_tmpTargetRides_1,_tmpIncentive_1,_tmpStartDateTime_1,_tmpEndDateTime_1,_tmpStartDate_1);
              }
              // Assembles the promotion from the values read above, nesting the key dictionary,
              // which may be null.
              _tmpData = new PromotionEntity(_tmpOfferName,_tmpChallengeTitle,_tmpChallengeDescription,_tmpAchievementTitle,_tmpAchievementsDescription,_tmpCompletedRides,_tmpTargetRides,_tmpIncentive,_tmpStartDateTime,_tmpEndDateTime,_tmpStartDate,_tmpStatus_1,_tmpPromotionType,_tmpCurrentStatus,_tmpUtcDatetime,_tmpIsCompleted,_tmpKeyDictionary);
            }
            // promotionID is not a constructor argument, so it is read and applied through the
            // setter after the entity is built.
            _result = new ActivePromotionEntity(_tmpData,_tmpCode,_tmpStatus,_tmpTimestamp);
            final int _tmpPromotionID;
            _tmpPromotionID = _cursor.getInt(_cursorIndexOfPromotionID);
            _result.setPromotionID(_tmpPromotionID);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in the finally block, including
          // when a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Overwrites the row whose promotionID matches the entity's; if no row matches, nothing changes
   * and no error is raised.
   */
  @Override
  public Object update(final ActivePromotionEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, and that count is discarded here.
          __updateAdapterOfActivePromotionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes the row whose promotionID matches the entity's, within its own transaction.
   */
  @Override
  public Object delete(final ActivePromotionEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deleting an entity whose id is not stored changes nothing, and the transaction still
          // commits.
          __deletionAdapterOfActivePromotionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
