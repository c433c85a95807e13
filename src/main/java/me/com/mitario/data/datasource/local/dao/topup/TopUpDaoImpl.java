/*
 * Stores and reads wallet top-up data in a Room database: saved card rows, allowed-card,
 * quick-option and card-BIN rows, and one credit-card top-up configuration row. Each write runs
 * its statement in a transaction through Room's coroutine executor. Each read returns a Flow that
 * runs its SELECT when collected and again whenever Room reports a change to that table, so a
 * write through the insert or update methods reaches active collectors. The configuration entity
 * holds three nested objects (top-up limits, two translation pairs and an active card). These are
 * split into separate columns on write and rebuilt from those columns on read.
 */
package me.com.mitario.data.datasource.local.dao.topup;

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

import me.com.mitario.data.datasource.local.entity.wallettopup.AllowedCardEntity;
import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity;
import me.com.mitario.data.datasource.local.entity.wallettopup.HyperPayCardModelEntity;
import me.com.mitario.data.datasource.local.entity.wallettopup.MadaCardBinsEntity;
import me.com.mitario.data.datasource.local.entity.wallettopup.QuickOptionsEntity;
import me.com.mitario.data.datasource.local.entity.wallettopup.TopUpConfigEntity;
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCard;
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TranslationsAmountText;
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TranslationsButtonText;

/**
 * Implements TopUpDao over one RoomDatabase. The constructor builds every insertion and update
 * adapter once, and all suspend write methods reuse them, so the SQL and binding order live only
 * in those adapters.
 */
public final class TopUpDaoImpl implements TopUpDao {
  /**
   * Every adapter, transaction and query in this class runs against this database. Its
   * invalidation tracking is what makes the returned flows emit again after a write.
   */
  private final RoomDatabase __db;

  /**
   * Writes card rows with INSERT OR REPLACE, binding seven columns in the order listed in its SQL.
   */
  private final EntityInsertionAdapter<HyperPayCardModelEntity> __insertionAdapterOfHyperPayCardModelEntity;

  private final EntityInsertionAdapter<AllowedCardEntity> __insertionAdapterOfAllowedCardEntity;

  private final EntityInsertionAdapter<QuickOptionsEntity> __insertionAdapterOfQuickOptionsEntity;

  private final EntityInsertionAdapter<MadaCardBinsEntity> __insertionAdapterOfMadaCardBinsEntity;

  /**
   * Updates the configuration row that matches the entity's id. Kept separate from the insertion
   * adapter for the same entity because the two statements have different SQL and placeholder
   * counts.
   */
  private final EntityDeletionOrUpdateAdapter<CreditCardTopUpConfigEntity> __updateAdapterOfCreditCardTopUpConfigEntity;

  /**
   * Inserts or replaces the configuration row, using the same twenty-column layout that the update
   * adapter writes.
   */
  private final EntityInsertionAdapter<CreditCardTopUpConfigEntity> __insertionAdapterOfCreditCardTopUpConfigEntity;

  /**
   * Only wires the six adapters to the given database and runs no SQL itself. Statements are
   * prepared later, when a write method uses an adapter.
   */
  public TopUpDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHyperPayCardModelEntity = new EntityInsertionAdapter<HyperPayCardModelEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes a row that conflicts on a unique or primary key and inserts
        // the new one, so re-saving a card overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `hyper_pay_card_table` (`bin`,`expire`,`cardBrand`,`registrationId`,`ccNumber`,`ccName`,`favorite`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HyperPayCardModelEntity entity) {
        // Placeholder indexes are 1-based and follow the column list in createQuery. A null string
        // is bound as SQL NULL, so a read maps it back to null rather than to an empty string.
        if (entity.getBin() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBin());
        }
        if (entity.getExpire() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getExpire());
        }
        if (entity.getCardBrand() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardBrand());
        }
        if (entity.getRegistrationId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRegistrationId());
        }
        if (entity.getCcNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCcNumber());
        }
        if (entity.getCcName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCcName());
        }
        // The nullable Boolean has three states stored as an integer column: null becomes NULL,
        // true becomes 1 and false becomes 0. getHyperPayCards reverses this mapping.
        final Integer _tmp;
        if (entity.getFavorite() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getFavorite() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
      }
    };
    this.__insertionAdapterOfAllowedCardEntity = new EntityInsertionAdapter<AllowedCardEntity>(__db) {
      @Override
      public String createQuery() {
        // The row has only an int id and a nullable string. The id is a primitive, so it is bound
        // unconditionally, and only the string needs a null branch.
        return "INSERT OR REPLACE INTO `allowed_cards_table` (`id`,`allowedCards`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AllowedCardEntity entity) {
        // The id is a primitive int widened to long, so there is no null case to handle here.
        statement.bindLong(1, entity.getId());
        if (entity.getAllowedCards() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAllowedCards());
        }
      }
    };
    this.__insertionAdapterOfQuickOptionsEntity = new EntityInsertionAdapter<QuickOptionsEntity>(__db) {
      @Override
      public String createQuery() {
        // Same two-column shape and replace-on-conflict rule as the allowed-cards adapter, against
        // quick_options_table.
        return "INSERT OR REPLACE INTO `quick_options_table` (`id`,`quickOptions`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, QuickOptionsEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getQuickOptions() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuickOptions());
        }
      }
    };
    this.__insertionAdapterOfMadaCardBinsEntity = new EntityInsertionAdapter<MadaCardBinsEntity>(__db) {
      @Override
      public String createQuery() {
        // Same two-column shape and replace-on-conflict rule again, against mada_card_bins_table.
        return "INSERT OR REPLACE INTO `mada_card_bins_table` (`id`,`madaCardBins`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MadaCardBinsEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMadaCardBins() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMadaCardBins());
        }
      }
    };
    this.__updateAdapterOfCreditCardTopUpConfigEntity = new EntityDeletionOrUpdateAdapter<CreditCardTopUpConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty SET placeholders and a twenty-first for the WHERE id. A constraint violation
        // aborts only this statement and surfaces as an exception. An id that matches no row
        // updates nothing and raises no error.
        return "UPDATE OR ABORT `credit_card_top_up_config_table` SET `id` = ?,`isCardEnabled` = ?,`checkoutPublicKey` = ?,`checkoutPublicMadaKey` = ?,`firstCreditTopUp` = ?,`defaultPaymentMethod` = ?,`minLimit` = ?,`maxLimit` = ?,`button_text_en` = ?,`button_text_ar` = ?,`amount_text_en` = ?,`amount_text_ar` = ?,`cardId` = ?,`cardName` = ?,`cardNumber` = ?,`date` = ?,`vendor` = ?,`cvv` = ?,`selectedAmount` = ?,`save` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CreditCardTopUpConfigEntity entity) {
        // The same id fills placeholder 1 (SET id) and placeholder 21 (WHERE id), so an update
        // never moves the row to a different id.
        statement.bindLong(1, entity.getId());
        final Integer _tmp;
        // isCardEnabled is a nullable Boolean and uses the null/1/0 mapping. firstCreditTopUp just
        // below is a primitive boolean and is bound unconditionally as 0 or 1, never as NULL.
        if (entity.isCardEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isCardEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getCheckoutPublicKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCheckoutPublicKey());
        }
        if (entity.getCheckoutPublicMadaKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCheckoutPublicMadaKey());
        }
        final int _tmp_1 = entity.getFirstCreditTopUp() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getDefaultPaymentMethod() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDefaultPaymentMethod());
        }
        // The nested limits object is split into the minLimit and maxLimit columns. A null object
        // writes NULL to both, and each Integer limit is widened to long when present.
        final TopUpConfigEntity _tmpTopUpConfig = entity.getTopUpConfig();
        if (_tmpTopUpConfig != null) {
          if (_tmpTopUpConfig.getMinLimit() == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmpTopUpConfig.getMinLimit());
          }
          if (_tmpTopUpConfig.getMaxLimit() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpTopUpConfig.getMaxLimit());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
        // The button text pair is stored in button_text_en and button_text_ar. A null pair writes
        // NULL to both placeholders, 9 and 10.
        final TranslationsButtonText _tmpButtonText = entity.getButtonText();
        if (_tmpButtonText != null) {
          if (_tmpButtonText.getEn() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpButtonText.getEn());
          }
          if (_tmpButtonText.getAr() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpButtonText.getAr());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
        }
        // The amount-screen title pair goes to amount_text_en and amount_text_ar, placeholders 11
        // and 12, with the same rule: a null pair nulls both columns.
        final TranslationsAmountText _tmpAmountScreenTitle = entity.getAmountScreenTitle();
        if (_tmpAmountScreenTitle != null) {
          if (_tmpAmountScreenTitle.getEn() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpAmountScreenTitle.getEn());
          }
          if (_tmpAmountScreenTitle.getAr() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAmountScreenTitle.getAr());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // The active card is spread over placeholders 13 to 20. Seven of these are nullable
        // strings, and save is a nullable Boolean that uses the null/1/0 mapping. A null card
        // writes NULL to all eight columns.
        final CreditCard _tmpActiveCard = entity.getActiveCard();
        if (_tmpActiveCard != null) {
          if (_tmpActiveCard.getCardId() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpActiveCard.getCardId());
          }
          if (_tmpActiveCard.getCardName() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpActiveCard.getCardName());
          }
          if (_tmpActiveCard.getCardNumber() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpActiveCard.getCardNumber());
          }
          if (_tmpActiveCard.getDate() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpActiveCard.getDate());
          }
          if (_tmpActiveCard.getVendor() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpActiveCard.getVendor());
          }
          if (_tmpActiveCard.getCvv() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpActiveCard.getCvv());
          }
          if (_tmpActiveCard.getSelectedAmount() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpActiveCard.getSelectedAmount());
          }
          final Integer _tmp_2;
          if (_tmpActiveCard.getSave() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpActiveCard.getSave() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmp_2);
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
        // WHERE `id` = ?
        statement.bindLong(21, entity.getId());
      }
    };
    this.__insertionAdapterOfCreditCardTopUpConfigEntity = new EntityInsertionAdapter<CreditCardTopUpConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Same twenty columns, in the same order, as the update statement's SET list, with no
        // WHERE clause. If a column is added, this SQL, the update SQL, both bind methods and the
        // cursor reads in getCreditCardTopUpConfig must all change together.
        return "INSERT OR REPLACE INTO `credit_card_top_up_config_table` (`id`,`isCardEnabled`,`checkoutPublicKey`,`checkoutPublicMadaKey`,`firstCreditTopUp`,`defaultPaymentMethod`,`minLimit`,`maxLimit`,`button_text_en`,`button_text_ar`,`amount_text_en`,`amount_text_ar`,`cardId`,`cardName`,`cardNumber`,`date`,`vendor`,`cvv`,`selectedAmount`,`save`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CreditCardTopUpConfigEntity entity) {
        // Binding matches the update adapter's placeholders 1 to 20. There is no placeholder 21
        // because INSERT has no WHERE clause.
        statement.bindLong(1, entity.getId());
        final Integer _tmp;
        if (entity.isCardEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isCardEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getCheckoutPublicKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCheckoutPublicKey());
        }
        if (entity.getCheckoutPublicMadaKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCheckoutPublicMadaKey());
        }
        final int _tmp_1 = entity.getFirstCreditTopUp() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getDefaultPaymentMethod() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDefaultPaymentMethod());
        }
        final TopUpConfigEntity _tmpTopUpConfig = entity.getTopUpConfig();
        if (_tmpTopUpConfig != null) {
          if (_tmpTopUpConfig.getMinLimit() == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmpTopUpConfig.getMinLimit());
          }
          if (_tmpTopUpConfig.getMaxLimit() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpTopUpConfig.getMaxLimit());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
        final TranslationsButtonText _tmpButtonText = entity.getButtonText();
        if (_tmpButtonText != null) {
          if (_tmpButtonText.getEn() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpButtonText.getEn());
          }
          if (_tmpButtonText.getAr() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpButtonText.getAr());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
        }
        final TranslationsAmountText _tmpAmountScreenTitle = entity.getAmountScreenTitle();
        if (_tmpAmountScreenTitle != null) {
          if (_tmpAmountScreenTitle.getEn() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpAmountScreenTitle.getEn());
          }
          if (_tmpAmountScreenTitle.getAr() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAmountScreenTitle.getAr());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // A null active card binds NULL to every card column. Because REPLACE deletes the old row
        // first, replacing a configuration that has no card leaves no card values from the earlier
        // row.
        final CreditCard _tmpActiveCard = entity.getActiveCard();
        if (_tmpActiveCard != null) {
          if (_tmpActiveCard.getCardId() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpActiveCard.getCardId());
          }
          if (_tmpActiveCard.getCardName() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpActiveCard.getCardName());
          }
          if (_tmpActiveCard.getCardNumber() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpActiveCard.getCardNumber());
          }
          if (_tmpActiveCard.getDate() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpActiveCard.getDate());
          }
          if (_tmpActiveCard.getVendor() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpActiveCard.getVendor());
          }
          if (_tmpActiveCard.getCvv() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpActiveCard.getCvv());
          }
          if (_tmpActiveCard.getSelectedAmount() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpActiveCard.getSelectedAmount());
          }
          final Integer _tmp_2;
          if (_tmpActiveCard.getSave() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpActiveCard.getSave() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmp_2);
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }
    };
  }

  /**
   * The Object return and the Continuation parameter are the Java form of a Kotlin suspend
   * function. CoroutinesRoom.execute with true runs the callable on Room's transaction dispatcher
   * and resumes the caller with Unit.
   */
  @Override
  public Object insertHyperPayCard(final HyperPayCardModelEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back. The exception then reaches the calling coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHyperPayCardModelEntity.insert(entity);
          // Must run after the insert and before endTransaction, or the transaction ends without
          // being marked successful and the row is not kept.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional pattern as insertHyperPayCard. A conflicting row is replaced, and a
   * successful write makes getAllowedCards collectors re-query.
   */
  @Override
  public Object insertAllowedCard(final AllowedCardEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAllowedCardEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional insert for quick options. A committed write triggers a fresh emission from
   * getQuickOptions.
   */
  @Override
  public Object insertQuickOption(final QuickOptionsEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuickOptionsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional insert for BIN rows. A committed write triggers a fresh emission from
   * getMadaCardBins.
   */
  @Override
  public Object insertMadaCardBin(final MadaCardBinsEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMadaCardBinsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces the whole configuration row. Every column is rewritten from the entity,
   * including nulls for any nested object that is absent.
   */
  @Override
  public Object insertCreditCardTopUpConfig(final CreditCardTopUpConfigEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCreditCardTopUpConfigEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Unlike the insert, this only changes an existing row whose id matches. It never creates a row,
   * and an unknown id leaves the table as it was.
   */
  @Override
  public Object updateCreditCardTopUpConfig(final CreditCardTopUpConfigEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE and returns the number of affected rows. That count is
          // discarded, so callers cannot tell whether a row matched.
          __updateAdapterOfCreditCardTopUpConfigEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that emits the full table as a list each time it runs. With no rows it emits an
   * empty list, not null.
   */
  @Override
  public Flow<List<HyperPayCardModelEntity>> getHyperPayCards() {
    final String _sql = "SELECT * FROM hyper_pay_card_table";
    // A pooled query with zero bind arguments. The single acquired instance is reused by every run
    // of the callable and returned to the pool by finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read runs outside a transaction. The table-name array tells Room which table
    // changes should re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"hyper_pay_card_table"}, new Callable<List<HyperPayCardModelEntity>>() {
      @Override
      public List<HyperPayCardModelEntity> call() throws Exception {
        // Runs the SELECT without copying the cursor and without a cancellation signal. The cursor
        // must be closed by this method, which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks a column, which stops the flow with that
          // error.
          final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
          final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
          final int _cursorIndexOfCardBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBrand");
          final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationId");
          final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ccNumber");
          final int _cursorIndexOfCcName = CursorUtil.getColumnIndexOrThrow(_cursor, "ccName");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // Presizes the list to the row count, so building it needs no resizing.
          final List<HyperPayCardModelEntity> _result = new ArrayList<HyperPayCardModelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpBin;
            if (_cursor.isNull(_cursorIndexOfBin)) {
              _tmpBin = null;
            } else {
              _tmpBin = _cursor.getString(_cursorIndexOfBin);
            }
            final String _tmpExpire;
            if (_cursor.isNull(_cursorIndexOfExpire)) {
              _tmpExpire = null;
            } else {
              _tmpExpire = _cursor.getString(_cursorIndexOfExpire);
            }
            final String _tmpCardBrand;
            if (_cursor.isNull(_cursorIndexOfCardBrand)) {
              _tmpCardBrand = null;
            } else {
              _tmpCardBrand = _cursor.getString(_cursorIndexOfCardBrand);
            }
            final String _tmpRegistrationId;
            if (_cursor.isNull(_cursorIndexOfRegistrationId)) {
              _tmpRegistrationId = null;
            } else {
              _tmpRegistrationId = _cursor.getString(_cursorIndexOfRegistrationId);
            }
            final String _tmpCcNumber;
            if (_cursor.isNull(_cursorIndexOfCcNumber)) {
              _tmpCcNumber = null;
            } else {
              _tmpCcNumber = _cursor.getString(_cursorIndexOfCcNumber);
            }
            final String _tmpCcName;
            if (_cursor.isNull(_cursorIndexOfCcName)) {
              _tmpCcName = null;
            } else {
              _tmpCcName = _cursor.getString(_cursorIndexOfCcName);
            }
            final Boolean _tmpFavorite;
            final Integer _tmp;
            // Reverses the null/1/0 mapping from the insert adapter. NULL gives null, 0 gives
            // false, and any other integer gives true, so a stored 2 reads as true.
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp != 0;
            }
            // Constructor arguments follow the same order as the insert's column list: bin,
            // expire, cardBrand, registrationId, ccNumber, ccName, favorite.
            _result.add(new HyperPayCardModelEntity(_tmpBin,_tmpExpire,_tmpCardBrand,_tmpRegistrationId,_tmpCcNumber,_tmpCcName,_tmpFavorite));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a column or building an entity
          // throws.
          _cursor.close();
        }
      }

      // Returns the pooled query once the flow's callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every allowed-cards row as an entity list, re-queried after each change to
   * allowed_cards_table. An empty table gives an empty list.
   */
  @Override
  public Flow<List<AllowedCardEntity>> getAllowedCards() {
    final String _sql = "SELECT * FROM allowed_cards_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"allowed_cards_table"}, new Callable<List<AllowedCardEntity>>() {
      @Override
      public List<AllowedCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAllowedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedCards");
          final List<AllowedCardEntity> _result = new ArrayList<AllowedCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AllowedCardEntity _item;
            final int _tmpId;
            // The id maps to a primitive int, so it is read with getInt and no null check,
            // matching the unconditional bind on insert.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAllowedCards;
            if (_cursor.isNull(_cursorIndexOfAllowedCards)) {
              _tmpAllowedCards = null;
            } else {
              _tmpAllowedCards = _cursor.getString(_cursorIndexOfAllowedCards);
            }
            _item = new AllowedCardEntity(_tmpId,_tmpAllowedCards);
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

  /**
   * Same read pattern as getAllowedCards, for quick_options_table and its quickOptions string
   * column.
   */
  @Override
  public Flow<List<QuickOptionsEntity>> getQuickOptions() {
    final String _sql = "SELECT * FROM quick_options_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"quick_options_table"}, new Callable<List<QuickOptionsEntity>>() {
      @Override
      public List<QuickOptionsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuickOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "quickOptions");
          final List<QuickOptionsEntity> _result = new ArrayList<QuickOptionsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuickOptionsEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpQuickOptions;
            if (_cursor.isNull(_cursorIndexOfQuickOptions)) {
              _tmpQuickOptions = null;
            } else {
              _tmpQuickOptions = _cursor.getString(_cursorIndexOfQuickOptions);
            }
            _item = new QuickOptionsEntity(_tmpId,_tmpQuickOptions);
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

  /**
   * Same read pattern again, for mada_card_bins_table and its madaCardBins string column.
   */
  @Override
  public Flow<List<MadaCardBinsEntity>> getMadaCardBins() {
    final String _sql = "SELECT * FROM mada_card_bins_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"mada_card_bins_table"}, new Callable<List<MadaCardBinsEntity>>() {
      @Override
      public List<MadaCardBinsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMadaCardBins = CursorUtil.getColumnIndexOrThrow(_cursor, "madaCardBins");
          final List<MadaCardBinsEntity> _result = new ArrayList<MadaCardBinsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MadaCardBinsEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMadaCardBins;
            if (_cursor.isNull(_cursorIndexOfMadaCardBins)) {
              _tmpMadaCardBins = null;
            } else {
              _tmpMadaCardBins = _cursor.getString(_cursorIndexOfMadaCardBins);
            }
            _item = new MadaCardBinsEntity(_tmpId,_tmpMadaCardBins);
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

  /**
   * Emits a single configuration entity rather than a list, re-queried whenever
   * credit_card_top_up_config_table changes.
   */
  @Override
  public Flow<CreditCardTopUpConfigEntity> getCreditCardTopUpConfig() {
    final String _sql = "SELECT * FROM credit_card_top_up_config_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"credit_card_top_up_config_table"}, new Callable<CreditCardTopUpConfigEntity>() {
      @Override
      public CreditCardTopUpConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsCardEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCardEnabled");
          final int _cursorIndexOfCheckoutPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutPublicKey");
          final int _cursorIndexOfCheckoutPublicMadaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutPublicMadaKey");
          final int _cursorIndexOfFirstCreditTopUp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstCreditTopUp");
          final int _cursorIndexOfDefaultPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentMethod");
          final int _cursorIndexOfMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "minLimit");
          final int _cursorIndexOfMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLimit");
          final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text_en");
          final int _cursorIndexOfAr = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text_ar");
          final int _cursorIndexOfEn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_text_en");
          final int _cursorIndexOfAr_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_text_ar");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final int _cursorIndexOfCvv = CursorUtil.getColumnIndexOrThrow(_cursor, "cvv");
          final int _cursorIndexOfSelectedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAmount");
          final int _cursorIndexOfSave = CursorUtil.getColumnIndexOrThrow(_cursor, "save");
          final CreditCardTopUpConfigEntity _result;
          // Only the first row is read. An empty table emits null, and because the SELECT has no
          // ORDER BY, with several rows the one read is whichever SQLite returns first.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Boolean _tmpIsCardEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCardEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCardEnabled);
            }
            if (_tmp == null) {
              _tmpIsCardEnabled = null;
            } else {
              _tmpIsCardEnabled = _tmp != 0;
            }
            final String _tmpCheckoutPublicKey;
            if (_cursor.isNull(_cursorIndexOfCheckoutPublicKey)) {
              _tmpCheckoutPublicKey = null;
            } else {
              _tmpCheckoutPublicKey = _cursor.getString(_cursorIndexOfCheckoutPublicKey);
            }
            final String _tmpCheckoutPublicMadaKey;
            if (_cursor.isNull(_cursorIndexOfCheckoutPublicMadaKey)) {
              _tmpCheckoutPublicMadaKey = null;
            } else {
              _tmpCheckoutPublicMadaKey = _cursor.getString(_cursorIndexOfCheckoutPublicMadaKey);
            }
            // Read without a null check because the write side always binds 0 or 1 for this
            // column. Any non-zero value reads as true.
            final boolean _tmpFirstCreditTopUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFirstCreditTopUp);
            _tmpFirstCreditTopUp = _tmp_1 != 0;
            final String _tmpDefaultPaymentMethod;
            if (_cursor.isNull(_cursorIndexOfDefaultPaymentMethod)) {
              _tmpDefaultPaymentMethod = null;
            } else {
              _tmpDefaultPaymentMethod = _cursor.getString(_cursorIndexOfDefaultPaymentMethod);
            }
            // Embedded objects are null when all of their columns are null
            final TopUpConfigEntity _tmpTopUpConfig;
            // Round trip example: writing limits (null, null) stores two NULLs, so they read back
            // as a null object, not as an object holding two nulls. Writing (5, null) reads back
            // an object with minLimit 5 and maxLimit null.
            if (!(_cursor.isNull(_cursorIndexOfMinLimit) && _cursor.isNull(_cursorIndexOfMaxLimit))) {
              final Integer _tmpMinLimit;
              if (_cursor.isNull(_cursorIndexOfMinLimit)) {
                _tmpMinLimit = null;
              } else {
                _tmpMinLimit = _cursor.getInt(_cursorIndexOfMinLimit);
              }
              final Integer _tmpMaxLimit;
              if (_cursor.isNull(_cursorIndexOfMaxLimit)) {
                _tmpMaxLimit = null;
              } else {
                _tmpMaxLimit = _cursor.getInt(_cursorIndexOfMaxLimit);
              }
              _tmpTopUpConfig = new TopUpConfigEntity(_tmpMinLimit,_tmpMaxLimit);
            }  else  {
              _tmpTopUpConfig = null;
            }
            final TranslationsButtonText _tmpButtonText;
            // Same all-null rule over the two button-text columns. The _1 suffixed indices below
            // belong to the amount-text pair, whose columns are also named en and ar.
            if (!(_cursor.isNull(_cursorIndexOfEn) && _cursor.isNull(_cursorIndexOfAr))) {
              final String _tmpEn;
              if (_cursor.isNull(_cursorIndexOfEn)) {
                _tmpEn = null;
              } else {
                _tmpEn = _cursor.getString(_cursorIndexOfEn);
              }
              final String _tmpAr;
              if (_cursor.isNull(_cursorIndexOfAr)) {
                _tmpAr = null;
              } else {
                _tmpAr = _cursor.getString(_cursorIndexOfAr);
              }
              _tmpButtonText = new TranslationsButtonText(_tmpEn,_tmpAr);
            }  else  {
              _tmpButtonText = null;
            }
            final TranslationsAmountText _tmpAmountScreenTitle;
            if (!(_cursor.isNull(_cursorIndexOfEn_1) && _cursor.isNull(_cursorIndexOfAr_1))) {
              final String _tmpEn_1;
              if (_cursor.isNull(_cursorIndexOfEn_1)) {
                _tmpEn_1 = null;
              } else {
                _tmpEn_1 = _cursor.getString(_cursorIndexOfEn_1);
              }
              final String _tmpAr_1;
              if (_cursor.isNull(_cursorIndexOfAr_1)) {
                _tmpAr_1 = null;
              } else {
                _tmpAr_1 = _cursor.getString(_cursorIndexOfAr_1);
              }
              _tmpAmountScreenTitle = new TranslationsAmountText(_tmpEn_1,_tmpAr_1);
            }  else  {
              _tmpAmountScreenTitle = null;
            }
            final CreditCard _tmpActiveCard;
            // The card becomes null only when all eight card columns are NULL. For example, a
            // stored save of 0 with every string NULL still rebuilds a CreditCard with save false
            // and every other field null.
            if (!(_cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfCardName) && _cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfVendor) && _cursor.isNull(_cursorIndexOfCvv) && _cursor.isNull(_cursorIndexOfSelectedAmount) && _cursor.isNull(_cursorIndexOfSave))) {
              final String _tmpCardId;
              if (_cursor.isNull(_cursorIndexOfCardId)) {
                _tmpCardId = null;
              } else {
                _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
              }
              final String _tmpCardName;
              if (_cursor.isNull(_cursorIndexOfCardName)) {
                _tmpCardName = null;
              } else {
                _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
              }
              final String _tmpCardNumber;
              if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                _tmpCardNumber = null;
              } else {
                _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
              }
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              final String _tmpVendor;
              if (_cursor.isNull(_cursorIndexOfVendor)) {
                _tmpVendor = null;
              } else {
                _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
              }
              final String _tmpCvv;
              if (_cursor.isNull(_cursorIndexOfCvv)) {
                _tmpCvv = null;
              } else {
                _tmpCvv = _cursor.getString(_cursorIndexOfCvv);
              }
              final String _tmpSelectedAmount;
              if (_cursor.isNull(_cursorIndexOfSelectedAmount)) {
                _tmpSelectedAmount = null;
              } else {
                _tmpSelectedAmount = _cursor.getString(_cursorIndexOfSelectedAmount);
              }
              final Boolean _tmpSave;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSave)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfSave);
              }
              if (_tmp_2 == null) {
                _tmpSave = null;
              } else {
                _tmpSave = _tmp_2 != 0;
              }
              _tmpActiveCard = new CreditCard(_tmpCardId,_tmpCardName,_tmpCardNumber,_tmpDate,_tmpVendor,_tmpCvv,_tmpSelectedAmount,_tmpSave);
            }  else  {
              _tmpActiveCard = null;
            }
            // The constructor takes the nested objects before the checkout keys, an order that
            // differs from the column order, so arguments must be matched by name rather than by
            // column position.
            _result = new CreditCardTopUpConfigEntity(_tmpId,_tmpIsCardEnabled,_tmpTopUpConfig,_tmpButtonText,_tmpAmountScreenTitle,_tmpActiveCard,_tmpCheckoutPublicKey,_tmpCheckoutPublicMadaKey,_tmpFirstCreditTopUp,_tmpDefaultPaymentMethod);
          } else {
            _result = null;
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

  /**
   * Returns an empty list because every column here maps directly to a SQLite string or integer,
   * with Booleans stored as integers. No type converter is registered for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
