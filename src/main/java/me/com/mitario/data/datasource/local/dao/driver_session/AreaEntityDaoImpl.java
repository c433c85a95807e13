/*
 * Persists and reads rows of area_entity_table, each holding one AreaEntity flattened across 63
 * columns, including the columns of its nested country, extra, payment-rule, KPI-setting and
 * referral objects. The constructor builds reusable SQL adapters and one shared delete statement
 * over a single RoomDatabase. The write methods clearAll, prune, insertAll, insert and delete each
 * run one statement inside its own transaction through CoroutinesRoom.execute, turning each entity
 * into positional bindings where booleans become 1 or 0 and absent nested objects become runs of
 * NULL. observeAll performs the reverse mapping and returns a Flow that re-queries the table
 * whenever it is invalidated.
 */
package me.com.mitario.data.datasource.local.dao.driver_session;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity;
import me.com.mitario.domain.model.dataclass.ExtraData;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements AreaDao against the one RoomDatabase passed to the constructor. All adapters and the
 * shared statement are created eagerly there, so an instance needs no further setup before its
 * methods are called.
 */
public final class AreaEntityDaoImpl implements AreaDao {
  /**
   * Supplies connections, transactions and invalidation tracking. Every method and adapter here
   * goes through this same database, which is why the Flow from observeAll learns of changes made
   * by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. Both insert and insertAll share it, and each
   * execution binds all 63 columns of one entity.
   */
  private final EntityInsertionAdapter<AreaEntity> __insertAdapterOfAreaEntity;

  /**
   * Deletes by the id column alone. The other fields of the passed entity are never bound, so any
   * AreaEntity carrying the right id removes the stored row.
   */
  private final EntityDeletionOrUpdateAdapter<AreaEntity> __deleteAdapterOfAreaEntity;

  /**
   * Rewrites every column of the row whose id matches. Its bind method fills the 63 SET
   * placeholders in the same order as the insert adapter, then repeats the id at placeholder 64
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<AreaEntity> __updateAdapterOfAreaEntity;

  /**
   * Holds one compiled DELETE-all statement reused by both clearAll and prune. Callers acquire it
   * and must release it after use so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Only stores the database and creates the adapters. No SQL runs here, so constructing the DAO
   * does not touch the table.
   */
  public AreaEntityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAreaEntity = new EntityInsertionAdapter<AreaEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the meaning of every placeholder index in bind. Position 1
        // is id, 34 is acronym and 35 is bulletinBoard. Positions 36 to 42 hold the payment rules,
        // 43 to 53 the KPI settings and 54 to 59 the referral config. Positions 60–61 hold its
        // template locale and 62–63 its shareable template locale. Adding or moving a column means
        // changing this list and the bind indexes together. On a uniqueness conflict the stored
        // row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `area_entity_table` (`id`,`cnumber`,`is_tariff`,`is_ride_queue_on`,`code`,`name`,`csymbol`,`ccode`,`credits_wallet_enabled`,`additional_charges_enabled`,`re_offer_enabled`,`credits_wallet_transfer_enabled`,`is_support_chat_enabled`,`driver_credit_card_can_be_requested`,`driver_credit_card_request_url`,`driver_surge_pricing_url`,`driver_heatmap_enabled`,`enable_communication`,`privacy_policy_url`,`conditions_url`,`path_update_interval_sec`,`time_stamp`,`surge_refresh_time`,`enable_driver_tiers`,`ewallet_config_enable`,`terms_and_condition_url`,`terms_and_condition_show_popup`,`driver_help_center_number`,`delivery_driver_help_center_number`,`driver_help_center_enabled`,`emergency_number`,`call_support_enabled`,`is_rate_passenger_enable`,`acronym`,`bulletinBoard`,`thousand_separator`,`decimal_separator`,`customer_wallet_enabled`,`ride_change_limit`,`decimal`,`final_value_decimal`,`rounding_mode`,`show_acceptance_rate`,`show_completed_rides`,`show_earnings`,`show_loyalty`,`show_my_dashboard`,`show_online_hours`,`show_partner`,`show_performance`,`show_promotions`,`show_rating`,`promotion_limit`,`referralId`,`is_driver_referral_enabled`,`driver_referral_template`,`driver_referral_bonus`,`driver_referral_bonus_currency_code`,`driver_shareable_referral_template`,`locale`,`text`,`locale1`,`text1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the insert statement, with each getter feeding exactly one index.
      // Every index from 1 to 63 is bound on every path, either with a value or with NULL. As a
      // result, no placeholder keeps a value from an earlier entity when the adapter reuses the
      // statement for the next array element.
      @Override
      public void bind(SupportSQLiteStatement statement, AreaEntity entity) {
        // The id is bound as a long, but observeAll reads this column back with getInt into an
        // int.
        statement.bindLong(1, entity.getId());
        if (entity.getCnumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCnumber());
        }
        // Non-null booleans are stored as 1 for true and 0 for false. observeAll treats any
        // non-zero value as true, so a tariff flag of true writes 1 here and reads back as true.
        statement.bindLong(3, entity.getTariff() ? 1L : 0L);
        statement.bindLong(4, entity.getRideQueueOn() ? 1L : 0L);
        if (entity.getCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        if (entity.getCsymbol() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCsymbol());
        }
        if (entity.getCurrencyCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCurrencyCode());
        }
        // getRideWalletEnabled feeds the credits_wallet_enabled column, and
        // getRideWalletTransferEnabled at index 12 feeds credits_wallet_transfer_enabled. Getter
        // names and column names differ throughout this method, so a rename has to follow the
        // index mapping rather than the names.
        statement.bindLong(9, entity.getRideWalletEnabled() ? 1L : 0L);
        statement.bindLong(10, entity.getAdditionalChargesEnabled() ? 1L : 0L);
        statement.bindLong(11, entity.getReOfferEnabled() ? 1L : 0L);
        statement.bindLong(12, entity.getRideWalletTransferEnabled() ? 1L : 0L);
        statement.bindLong(13, entity.getSupportChatEnabled() ? 1L : 0L);
        statement.bindLong(14, entity.getCreditCardRequestEnabled() ? 1L : 0L);
        if (entity.getCreditCardRequestUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCreditCardRequestUrl());
        }
        if (entity.getSurgePricingUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSurgePricingUrl());
        }
        statement.bindLong(17, entity.getDriverHeatmapEnabled() ? 1L : 0L);
        // getDriverPromotionsEnabled is stored in the enable_communication column at index 18.
        // observeAll reads that column back into the same constructor argument.
        statement.bindLong(18, entity.getDriverPromotionsEnabled() ? 1L : 0L);
        if (entity.getPrivacyUrl() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPrivacyUrl());
        }
        // getTermsUrl is written to the conditions_url column. It is separate from
        // getTermsAndConditionUrl, which goes to index 26.
        if (entity.getTermsUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getTermsUrl());
        }
        // The path-update interval is bound as a double, and timeStamp and surgeRefreshTime follow
        // as longs. observeAll reads surgeRefreshTime back with getInt.
        statement.bindDouble(21, entity.getMapPathUpdateInterval());
        statement.bindLong(22, entity.getTimeStamp());
        statement.bindLong(23, entity.getSurgeRefreshTime());
        statement.bindLong(24, entity.getDriverTierEnabled() ? 1L : 0L);
        statement.bindLong(25, entity.getEWalletConfigEnable() ? 1L : 0L);
        if (entity.getTermsAndConditionUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getTermsAndConditionUrl());
        }
        statement.bindLong(27, entity.getTermsAndConditionShowPopup() ? 1L : 0L);
        if (entity.getDriverHelpCenterNumber() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getDriverHelpCenterNumber());
        }
        if (entity.getDeliveryHelpCenterNumber() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getDeliveryHelpCenterNumber());
        }
        // Nullable Boolean flags take a three-way path: null becomes SQL NULL, true becomes 1 and
        // false becomes 0. The Integer temporary keeps null distinct from false, so a help-center
        // flag that was never set reads back as null rather than false. The same pattern repeats
        // for call support at 32 and passenger rating at 33.
        final Integer _tmp;
        if (entity.getHelpCenterEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHelpCenterEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp);
        }
        if (entity.getEmergencyNumber() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getEmergencyNumber());
        }
        final Integer _tmp_1;
        if (entity.getCallSupportEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getCallSupportEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isRatePassengerEnable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isRatePassengerEnable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_2);
        }
        // Nested objects are flattened into their own columns, and a null object binds NULL into
        // each of them, just as null fields would. For country that is the single acronym column.
        // A null country and a country with a null acronym therefore store the same row, and both
        // read back as a null country.
        final me.com.mitario.data.datasource.local.entity.driver_session.CountryData country = entity.getCountry();
        if (country != null) {
          if (country.getAcronym() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, country.getAcronym());
          }
        } else {
          statement.bindNull(34);
        }
        // Extra is stored only through its bulletin board text at index 35. As with country, a
        // null extra and an extra with a null bulletin board produce the same NULL cell and read
        // back as null.
        final ExtraData extra = entity.getExtra();
        if (extra != null) {
          if (extra.getBulletinBoard() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, extra.getBulletinBoard());
          }
        } else {
          statement.bindNull(35);
        }
        // Payment rules occupy indexes 36 to 42. Three of their fields are primitive booleans
        // bound as 0 or 1, so whenever the object is present at least those cells are non-null.
        // observeAll then rebuilds the object even if its separators, limit and rounding mode are
        // all null.
        final me.com.mitario.data.datasource.local.entity.driver_session.PaymentRulesEntity paymentRules = entity.getPaymentRules();
        if (paymentRules != null) {
          if (paymentRules.getThousandSeparator() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, paymentRules.getThousandSeparator());
          }
          if (paymentRules.getDecimalSeparator() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, paymentRules.getDecimalSeparator());
          }
          // Because customerWalletEnabled is a primitive boolean, this cell is never NULL for a
          // present payment-rules object. A rules object with every nullable field null still
          // stores 0 or 1 here and comes back non-null.
          statement.bindLong(38, paymentRules.getCustomerWalletEnabled() ? 1L : 0L);
          // The ride change limit is a nullable Double. It is the only numeric payment-rule value
          // that can be NULL while the object itself exists.
          if (paymentRules.getRideChangeLimit() == null) {
            statement.bindNull(39);
          } else {
            statement.bindDouble(39, paymentRules.getRideChangeLimit());
          }
          statement.bindLong(40, paymentRules.getDecimal() ? 1L : 0L);
          statement.bindLong(41, paymentRules.getFinalValueDecimal() ? 1L : 0L);
          if (paymentRules.getRoundingMode() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, paymentRules.getRoundingMode());
          }
        } else {
          // With no payment rules, all seven cells, including the boolean ones, are NULL. This is
          // the only state observeAll reads back as a null payment-rules object.
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
        }
        // KPI settings take indexes 43 to 53: ten visibility flags stored as 0 or 1 and a nullable
        // promotion limit. The same null rules as for payment rules apply, so a present settings
        // object always reads back as present.
        final me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity driverKPIsSettings = entity.getDriverKPIsSettings();
        if (driverKPIsSettings != null) {
          statement.bindLong(43, driverKPIsSettings.getShowAcceptanceRate() ? 1L : 0L);
          statement.bindLong(44, driverKPIsSettings.getShowCompletedRides() ? 1L : 0L);
          statement.bindLong(45, driverKPIsSettings.getShowEarnings() ? 1L : 0L);
          statement.bindLong(46, driverKPIsSettings.getShowLoyalty() ? 1L : 0L);
          statement.bindLong(47, driverKPIsSettings.getShowMyDashboard() ? 1L : 0L);
          statement.bindLong(48, driverKPIsSettings.getShowOnlineHours() ? 1L : 0L);
          statement.bindLong(49, driverKPIsSettings.getShowPartner() ? 1L : 0L);
          statement.bindLong(50, driverKPIsSettings.getShowPerformance() ? 1L : 0L);
          statement.bindLong(51, driverKPIsSettings.getShowPromotions() ? 1L : 0L);
          statement.bindLong(52, driverKPIsSettings.getShowRating() ? 1L : 0L);
          // A null promotion limit is stored as NULL and read back as a null Integer, while a
          // limit of 0 is stored and read as 0. The two stay distinct.
          if (driverKPIsSettings.getPromotionLimit() == null) {
            statement.bindNull(53);
          } else {
            statement.bindLong(53, driverKPIsSettings.getPromotionLimit());
          }
        } else {
          // Null settings write NULL into all eleven cells. The boolean cells can become NULL only
          // through this branch.
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
        }
        // Referral configs span indexes 54 to 63 and contain two further nested objects, so nulls
        // cascade. A null config writes NULL to all ten cells. A present config with null locale
        // objects writes NULL only to 60 and 61, or to 62 and 63.
        final me.com.mitario.data.datasource.local.entity.driver_session.DriverReferralConfigsEntity driverReferralConfigs = entity.getDriverReferralConfigs();
        if (driverReferralConfigs != null) {
          // referralId and the bonus at 57 are primitives bound as longs. A present config
          // therefore always has non-null cells at 54, 55 and 57.
          statement.bindLong(54, driverReferralConfigs.getReferralId());
          statement.bindLong(55, driverReferralConfigs.isDriverReferralEnabled() ? 1L : 0L);
          if (driverReferralConfigs.getDriverReferralTemplate() == null) {
            statement.bindNull(56);
          } else {
            statement.bindString(56, driverReferralConfigs.getDriverReferralTemplate());
          }
          statement.bindLong(57, driverReferralConfigs.getDriverReferralBonus());
          if (driverReferralConfigs.getDriverReferralBonusCurrencyCode() == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, driverReferralConfigs.getDriverReferralBonusCurrencyCode());
          }
          if (driverReferralConfigs.getDriverShareableReferralTemplate() == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, driverReferralConfigs.getDriverShareableReferralTemplate());
          }
          // The template locale uses the columns named locale and text, and the shareable template
          // locale uses locale1 and text1. observeAll maps the unsuffixed pair back to the
          // template locale and the suffixed pair to the shareable one, so the pairing has to stay
          // consistent between bind and read.
          final me.com.mitario.data.datasource.local.entity.driver_session.ReferralTemplateLocaleEntity driverReferralTemplateLocale = driverReferralConfigs.getDriverReferralTemplateLocale();
          if (driverReferralTemplateLocale != null) {
            if (driverReferralTemplateLocale.getLocale() == null) {
              statement.bindNull(60);
            } else {
              statement.bindString(60, driverReferralTemplateLocale.getLocale());
            }
            if (driverReferralTemplateLocale.getText() == null) {
              statement.bindNull(61);
            } else {
              statement.bindString(61, driverReferralTemplateLocale.getText());
            }
          } else {
            statement.bindNull(60);
            statement.bindNull(61);
          }
          final me.com.mitario.data.datasource.local.entity.driver_session.ShareableReferralTemplateLocaleEntity driverShareableReferralTemplateLocale = driverReferralConfigs.getDriverShareableReferralTemplateLocale();
          if (driverShareableReferralTemplateLocale != null) {
            if (driverShareableReferralTemplateLocale.getLocale() == null) {
              statement.bindNull(62);
            } else {
              statement.bindString(62, driverShareableReferralTemplateLocale.getLocale());
            }
            if (driverShareableReferralTemplateLocale.getText() == null) {
              statement.bindNull(63);
            } else {
              statement.bindString(63, driverShareableReferralTemplateLocale.getText());
            }
          } else {
            statement.bindNull(62);
            statement.bindNull(63);
          }
        } else {
          // A null referral config clears all ten cells, including those of both locale objects.
          // This matches the all-NULL test that observeAll uses to return a null config.
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
        }
      }
    };
    this.__deleteAdapterOfAreaEntity = new EntityDeletionOrUpdateAdapter<AreaEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. Deleting an entity whose id is not stored changes no rows and raises
        // no SQL error.
        return "DELETE FROM `area_entity_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AreaEntity entity) {
        // The statement has a single placeholder, so only the id is bound and every other field of
        // the argument is ignored.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfAreaEntity = new EntityDeletionOrUpdateAdapter<AreaEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort this statement instead of replacing
        // rows, unlike the insert adapter. The id appears both in the SET list and in the WHERE
        // clause, so the row's key is rewritten with the value it already holds.
        return "UPDATE OR ABORT `area_entity_table` SET `id` = ?,`cnumber` = ?,`is_tariff` = ?,`is_ride_queue_on` = ?,`code` = ?,`name` = ?,`csymbol` = ?,`ccode` = ?,`credits_wallet_enabled` = ?,`additional_charges_enabled` = ?,`re_offer_enabled` = ?,`credits_wallet_transfer_enabled` = ?,`is_support_chat_enabled` = ?,`driver_credit_card_can_be_requested` = ?,`driver_credit_card_request_url` = ?,`driver_surge_pricing_url` = ?,`driver_heatmap_enabled` = ?,`enable_communication` = ?,`privacy_policy_url` = ?,`conditions_url` = ?,`path_update_interval_sec` = ?,`time_stamp` = ?,`surge_refresh_time` = ?,`enable_driver_tiers` = ?,`ewallet_config_enable` = ?,`terms_and_condition_url` = ?,`terms_and_condition_show_popup` = ?,`driver_help_center_number` = ?,`delivery_driver_help_center_number` = ?,`driver_help_center_enabled` = ?,`emergency_number` = ?,`call_support_enabled` = ?,`is_rate_passenger_enable` = ?,`acronym` = ?,`bulletinBoard` = ?,`thousand_separator` = ?,`decimal_separator` = ?,`customer_wallet_enabled` = ?,`ride_change_limit` = ?,`decimal` = ?,`final_value_decimal` = ?,`rounding_mode` = ?,`show_acceptance_rate` = ?,`show_completed_rides` = ?,`show_earnings` = ?,`show_loyalty` = ?,`show_my_dashboard` = ?,`show_online_hours` = ?,`show_partner` = ?,`show_performance` = ?,`show_promotions` = ?,`show_rating` = ?,`promotion_limit` = ?,`referralId` = ?,`is_driver_referral_enabled` = ?,`driver_referral_template` = ?,`driver_referral_bonus` = ?,`driver_referral_bonus_currency_code` = ?,`driver_shareable_referral_template` = ?,`locale` = ?,`text` = ?,`locale1` = ?,`text1` = ? WHERE `id` = ?";
      }

      // Binding for indexes 1 to 63 mirrors the insert adapter's bind step for step. A change to
      // either bind method must be copied to the other, or the SET values drift out of line with
      // their columns.
      @Override
      public void bind(SupportSQLiteStatement statement, AreaEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getCnumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCnumber());
        }
        statement.bindLong(3, entity.getTariff() ? 1L : 0L);
        statement.bindLong(4, entity.getRideQueueOn() ? 1L : 0L);
        if (entity.getCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        if (entity.getCsymbol() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCsymbol());
        }
        if (entity.getCurrencyCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCurrencyCode());
        }
        statement.bindLong(9, entity.getRideWalletEnabled() ? 1L : 0L);
        statement.bindLong(10, entity.getAdditionalChargesEnabled() ? 1L : 0L);
        statement.bindLong(11, entity.getReOfferEnabled() ? 1L : 0L);
        statement.bindLong(12, entity.getRideWalletTransferEnabled() ? 1L : 0L);
        statement.bindLong(13, entity.getSupportChatEnabled() ? 1L : 0L);
        statement.bindLong(14, entity.getCreditCardRequestEnabled() ? 1L : 0L);
        if (entity.getCreditCardRequestUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCreditCardRequestUrl());
        }
        if (entity.getSurgePricingUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSurgePricingUrl());
        }
        statement.bindLong(17, entity.getDriverHeatmapEnabled() ? 1L : 0L);
        statement.bindLong(18, entity.getDriverPromotionsEnabled() ? 1L : 0L);
        if (entity.getPrivacyUrl() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPrivacyUrl());
        }
        if (entity.getTermsUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getTermsUrl());
        }
        statement.bindDouble(21, entity.getMapPathUpdateInterval());
        statement.bindLong(22, entity.getTimeStamp());
        statement.bindLong(23, entity.getSurgeRefreshTime());
        statement.bindLong(24, entity.getDriverTierEnabled() ? 1L : 0L);
        statement.bindLong(25, entity.getEWalletConfigEnable() ? 1L : 0L);
        if (entity.getTermsAndConditionUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getTermsAndConditionUrl());
        }
        statement.bindLong(27, entity.getTermsAndConditionShowPopup() ? 1L : 0L);
        if (entity.getDriverHelpCenterNumber() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getDriverHelpCenterNumber());
        }
        if (entity.getDeliveryHelpCenterNumber() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getDeliveryHelpCenterNumber());
        }
        final Integer _tmp;
        if (entity.getHelpCenterEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHelpCenterEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp);
        }
        if (entity.getEmergencyNumber() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getEmergencyNumber());
        }
        final Integer _tmp_1;
        if (entity.getCallSupportEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getCallSupportEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isRatePassengerEnable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isRatePassengerEnable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_2);
        }
        final me.com.mitario.data.datasource.local.entity.driver_session.CountryData country = entity.getCountry();
        if (country != null) {
          if (country.getAcronym() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, country.getAcronym());
          }
        } else {
          statement.bindNull(34);
        }
        final ExtraData extra = entity.getExtra();
        if (extra != null) {
          if (extra.getBulletinBoard() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, extra.getBulletinBoard());
          }
        } else {
          statement.bindNull(35);
        }
        final me.com.mitario.data.datasource.local.entity.driver_session.PaymentRulesEntity paymentRules = entity.getPaymentRules();
        if (paymentRules != null) {
          if (paymentRules.getThousandSeparator() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, paymentRules.getThousandSeparator());
          }
          if (paymentRules.getDecimalSeparator() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, paymentRules.getDecimalSeparator());
          }
          statement.bindLong(38, paymentRules.getCustomerWalletEnabled() ? 1L : 0L);
          if (paymentRules.getRideChangeLimit() == null) {
            statement.bindNull(39);
          } else {
            statement.bindDouble(39, paymentRules.getRideChangeLimit());
          }
          statement.bindLong(40, paymentRules.getDecimal() ? 1L : 0L);
          statement.bindLong(41, paymentRules.getFinalValueDecimal() ? 1L : 0L);
          if (paymentRules.getRoundingMode() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, paymentRules.getRoundingMode());
          }
        } else {
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
        }
        final me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity driverKPIsSettings = entity.getDriverKPIsSettings();
        if (driverKPIsSettings != null) {
          statement.bindLong(43, driverKPIsSettings.getShowAcceptanceRate() ? 1L : 0L);
          statement.bindLong(44, driverKPIsSettings.getShowCompletedRides() ? 1L : 0L);
          statement.bindLong(45, driverKPIsSettings.getShowEarnings() ? 1L : 0L);
          statement.bindLong(46, driverKPIsSettings.getShowLoyalty() ? 1L : 0L);
          statement.bindLong(47, driverKPIsSettings.getShowMyDashboard() ? 1L : 0L);
          statement.bindLong(48, driverKPIsSettings.getShowOnlineHours() ? 1L : 0L);
          statement.bindLong(49, driverKPIsSettings.getShowPartner() ? 1L : 0L);
          statement.bindLong(50, driverKPIsSettings.getShowPerformance() ? 1L : 0L);
          statement.bindLong(51, driverKPIsSettings.getShowPromotions() ? 1L : 0L);
          statement.bindLong(52, driverKPIsSettings.getShowRating() ? 1L : 0L);
          if (driverKPIsSettings.getPromotionLimit() == null) {
            statement.bindNull(53);
          } else {
            statement.bindLong(53, driverKPIsSettings.getPromotionLimit());
          }
        } else {
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
        }
        final me.com.mitario.data.datasource.local.entity.driver_session.DriverReferralConfigsEntity driverReferralConfigs = entity.getDriverReferralConfigs();
        if (driverReferralConfigs != null) {
          statement.bindLong(54, driverReferralConfigs.getReferralId());
          statement.bindLong(55, driverReferralConfigs.isDriverReferralEnabled() ? 1L : 0L);
          if (driverReferralConfigs.getDriverReferralTemplate() == null) {
            statement.bindNull(56);
          } else {
            statement.bindString(56, driverReferralConfigs.getDriverReferralTemplate());
          }
          statement.bindLong(57, driverReferralConfigs.getDriverReferralBonus());
          if (driverReferralConfigs.getDriverReferralBonusCurrencyCode() == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, driverReferralConfigs.getDriverReferralBonusCurrencyCode());
          }
          if (driverReferralConfigs.getDriverShareableReferralTemplate() == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, driverReferralConfigs.getDriverShareableReferralTemplate());
          }
          final me.com.mitario.data.datasource.local.entity.driver_session.ReferralTemplateLocaleEntity driverReferralTemplateLocale = driverReferralConfigs.getDriverReferralTemplateLocale();
          if (driverReferralTemplateLocale != null) {
            if (driverReferralTemplateLocale.getLocale() == null) {
              statement.bindNull(60);
            } else {
              statement.bindString(60, driverReferralTemplateLocale.getLocale());
            }
            if (driverReferralTemplateLocale.getText() == null) {
              statement.bindNull(61);
            } else {
              statement.bindString(61, driverReferralTemplateLocale.getText());
            }
          } else {
            statement.bindNull(60);
            statement.bindNull(61);
          }
          final me.com.mitario.data.datasource.local.entity.driver_session.ShareableReferralTemplateLocaleEntity driverShareableReferralTemplateLocale = driverReferralConfigs.getDriverShareableReferralTemplateLocale();
          if (driverShareableReferralTemplateLocale != null) {
            if (driverShareableReferralTemplateLocale.getLocale() == null) {
              statement.bindNull(62);
            } else {
              statement.bindString(62, driverShareableReferralTemplateLocale.getLocale());
            }
            if (driverShareableReferralTemplateLocale.getText() == null) {
              statement.bindNull(63);
            } else {
              statement.bindString(63, driverShareableReferralTemplateLocale.getText());
            }
          } else {
            statement.bindNull(62);
            statement.bindNull(63);
          }
        } else {
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
        }
        // The 64th placeholder is the WHERE id. For an entity with id 7, both index 1 and index 64
        // receive 7, so the update targets row 7 and leaves its id unchanged. If no row has that
        // id, no row is updated.
        statement.bindLong(64, entity.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed. The statement has no placeholders, so
        // nothing is bound before it runs.
        return "DELETE FROM area_entity_table";
      }
    };
  }

  /**
   * Deletes every stored area inside one transaction and completes with Unit. The method returns
   * whatever CoroutinesRoom.execute returns for the continuation, which is how a suspend function
   * is expressed on the Java side.
   */
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the callable in its transaction context. The caller
    // suspends until the callable returns or throws, and a thrown exception reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts. If it is already in use
        // elsewhere, acquire supplies a separately compiled statement, and the release in the
        // finally block returns it either way.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of deleted rows, and that count is discarded. An
          // empty table simply deletes zero rows and still commits.
          _stmt.executeUpdateDelete();
          // Success is marked only after the delete has run. If the delete throws, this call is
          // skipped and endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits or rolls back, and release then hands the statement back. Both
          // calls sit in finally, so a failed delete neither leaves the transaction open nor keeps
          // the shared statement checked out.
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs the same statement as clearAll: every row of the table is deleted.
  @Override
  public Object prune(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Follows the same acquire, delete, commit and release sequence as clearAll, with the same
        // handling of failure and of an empty table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes the given entities in one transaction on Room's transaction context. An empty array
   * binds nothing, but still opens and commits a transaction.
   */
  @Override
  public Object insertAll(final AreaEntity[] entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is written between the same __db.beginTransaction() and __db.setTransactionSuccessful() calls. If any
          // element fails, __db.setTransactionSuccessful() is skipped for the batch as a whole. Duplicate ids in the
          // array follow the REPLACE rule, so the later element wins.
          __insertAdapterOfAreaEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes a single entity with INSERT OR REPLACE in its own transaction. If a row with a
   * conflicting key exists, it is replaced by the new values instead of causing an error.
   */
  @Override
  public Object insert(final AreaEntity area, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires its compiled statement, binds the 63 columns through bind and
          // executes it. The row id it gets back is not passed on to the caller.
          __insertAdapterOfAreaEntity.insert(area);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose id equals the argument's id, in its own transaction. The row count from
   * handle is discarded, so the caller cannot tell a missing row from a deleted one.
   */
  @Override
  public Object delete(final AreaEntity area, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds only the id through the delete adapter and runs the DELETE once.
          __deleteAdapterOfAreaEntity.handle(area);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow that emits the whole table as a list. It emits again each time
   * area_entity_table is invalidated, for example after clearAll, prune, insert, insertAll or
   * delete commits. The query runs when the Flow is collected, not when this method is called.
   */
  @Override
  public Flow<List<AreaEntity>> observeAll() {
    // The query is acquired once with zero arguments and reused for every emission of the returned
    // Flow. It goes back to the pool only through finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM area_entity_table", 0);
    // false means each re-query runs without a surrounding transaction. The table-name array tells
    // Room which table to watch, so only changes to this table trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"area_entity_table"}, new Callable<List<AreaEntity>>() {
      @Override
      public List<AreaEntity> call() throws Exception {
        // maybeCopy false reads straight from the query's cursor, and null means no cancellation
        // signal is used. The cursor is closed in finally whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, before the row loop.
          // getColumnIndexOrThrow throws if a named column is absent, so a table missing any of
          // these 63 columns fails the whole emission instead of yielding partial entities.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cnumber");
          final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tariff");
          final int _cursorIndexOfRideQueueOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ride_queue_on");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCsymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "csymbol");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ccode");
          final int _cursorIndexOfRideWalletEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "credits_wallet_enabled");
          final int _cursorIndexOfAdditionalChargesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_charges_enabled");
          final int _cursorIndexOfReOfferEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "re_offer_enabled");
          final int _cursorIndexOfRideWalletTransferEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "credits_wallet_transfer_enabled");
          final int _cursorIndexOfSupportChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_chat_enabled");
          final int _cursorIndexOfCreditCardRequestEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_credit_card_can_be_requested");
          final int _cursorIndexOfCreditCardRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_credit_card_request_url");
          final int _cursorIndexOfSurgePricingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_surge_pricing_url");
          final int _cursorIndexOfDriverHeatmapEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_heatmap_enabled");
          final int _cursorIndexOfDriverPromotionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_communication");
          final int _cursorIndexOfPrivacyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy_url");
          final int _cursorIndexOfTermsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_url");
          final int _cursorIndexOfMapPathUpdateInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "path_update_interval_sec");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSurgeRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "surge_refresh_time");
          final int _cursorIndexOfDriverTierEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_driver_tiers");
          final int _cursorIndexOfEWalletConfigEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ewallet_config_enable");
          final int _cursorIndexOfTermsAndConditionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_and_condition_url");
          final int _cursorIndexOfTermsAndConditionShowPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_and_condition_show_popup");
          final int _cursorIndexOfDriverHelpCenterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_help_center_number");
          final int _cursorIndexOfDeliveryHelpCenterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_driver_help_center_number");
          final int _cursorIndexOfHelpCenterEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_help_center_enabled");
          final int _cursorIndexOfEmergencyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_number");
          final int _cursorIndexOfCallSupportEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "call_support_enabled");
          final int _cursorIndexOfIsRatePassengerEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rate_passenger_enable");
          final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
          final int _cursorIndexOfBulletinBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "bulletinBoard");
          final int _cursorIndexOfThousandSeparator = CursorUtil.getColumnIndexOrThrow(_cursor, "thousand_separator");
          final int _cursorIndexOfDecimalSeparator = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_separator");
          final int _cursorIndexOfCustomerWalletEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_wallet_enabled");
          final int _cursorIndexOfRideChangeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_change_limit");
          final int _cursorIndexOfDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal");
          final int _cursorIndexOfFinalValueDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "final_value_decimal");
          final int _cursorIndexOfRoundingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding_mode");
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
          final int _cursorIndexOfReferralId = CursorUtil.getColumnIndexOrThrow(_cursor, "referralId");
          final int _cursorIndexOfIsDriverReferralEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_driver_referral_enabled");
          final int _cursorIndexOfDriverReferralTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_referral_template");
          final int _cursorIndexOfDriverReferralBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_referral_bonus");
          final int _cursorIndexOfDriverReferralBonusCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_referral_bonus_currency_code");
          final int _cursorIndexOfDriverShareableReferralTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_shareable_referral_template");
          // locale and text belong to the referral template locale, and locale1 and text1 to the
          // shareable template locale. The _1 suffix on the index variables follows the column
          // names.
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLocale_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "locale1");
          final int _cursorIndexOfText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
          // The list is sized to the row count up front. An empty table yields an empty list, not
          // null.
          final List<AreaEntity> _result = new ArrayList<AreaEntity>(_cursor.getCount());
          // Each pass builds one AreaEntity from the current row. The query has no ORDER BY, so
          // rows come back in whatever order the cursor delivers them.
          while (_cursor.moveToNext()) {
            final AreaEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCnumber;
            if (_cursor.isNull(_cursorIndexOfCnumber)) {
              _tmpCnumber = null;
            } else {
              _tmpCnumber = _cursor.getString(_cursorIndexOfCnumber);
            }
            final boolean _tmpTariff;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTariff);
            // Any non-zero stored value reads as true: 0 gives false, while 1 or any other
            // non-zero value gives true. Non-null boolean columns are read with getInt and no NULL
            // check, so for a NULL cell the result depends on what the cursor returns there.
            _tmpTariff = _tmp != 0;
            final boolean _tmpRideQueueOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRideQueueOn);
            _tmpRideQueueOn = _tmp_1 != 0;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCsymbol;
            if (_cursor.isNull(_cursorIndexOfCsymbol)) {
              _tmpCsymbol = null;
            } else {
              _tmpCsymbol = _cursor.getString(_cursorIndexOfCsymbol);
            }
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _tmpCurrencyCode = null;
            } else {
              _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final boolean _tmpRideWalletEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRideWalletEnabled);
            _tmpRideWalletEnabled = _tmp_2 != 0;
            final boolean _tmpAdditionalChargesEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAdditionalChargesEnabled);
            _tmpAdditionalChargesEnabled = _tmp_3 != 0;
            final boolean _tmpReOfferEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReOfferEnabled);
            _tmpReOfferEnabled = _tmp_4 != 0;
            final boolean _tmpRideWalletTransferEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRideWalletTransferEnabled);
            _tmpRideWalletTransferEnabled = _tmp_5 != 0;
            final boolean _tmpSupportChatEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSupportChatEnabled);
            _tmpSupportChatEnabled = _tmp_6 != 0;
            final boolean _tmpCreditCardRequestEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCreditCardRequestEnabled);
            _tmpCreditCardRequestEnabled = _tmp_7 != 0;
            final String _tmpCreditCardRequestUrl;
            if (_cursor.isNull(_cursorIndexOfCreditCardRequestUrl)) {
              _tmpCreditCardRequestUrl = null;
            } else {
              _tmpCreditCardRequestUrl = _cursor.getString(_cursorIndexOfCreditCardRequestUrl);
            }
            final String _tmpSurgePricingUrl;
            if (_cursor.isNull(_cursorIndexOfSurgePricingUrl)) {
              _tmpSurgePricingUrl = null;
            } else {
              _tmpSurgePricingUrl = _cursor.getString(_cursorIndexOfSurgePricingUrl);
            }
            final boolean _tmpDriverHeatmapEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDriverHeatmapEnabled);
            _tmpDriverHeatmapEnabled = _tmp_8 != 0;
            final boolean _tmpDriverPromotionsEnabled;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDriverPromotionsEnabled);
            _tmpDriverPromotionsEnabled = _tmp_9 != 0;
            final String _tmpPrivacyUrl;
            if (_cursor.isNull(_cursorIndexOfPrivacyUrl)) {
              _tmpPrivacyUrl = null;
            } else {
              _tmpPrivacyUrl = _cursor.getString(_cursorIndexOfPrivacyUrl);
            }
            final String _tmpTermsUrl;
            if (_cursor.isNull(_cursorIndexOfTermsUrl)) {
              _tmpTermsUrl = null;
            } else {
              _tmpTermsUrl = _cursor.getString(_cursorIndexOfTermsUrl);
            }
            final double _tmpMapPathUpdateInterval;
            // The interval is read as a double, the timestamp as a long and the surge refresh time
            // as an int. These are the types of the temporaries passed to the AreaEntity
            // constructor.
            _tmpMapPathUpdateInterval = _cursor.getDouble(_cursorIndexOfMapPathUpdateInterval);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpSurgeRefreshTime;
            _tmpSurgeRefreshTime = _cursor.getInt(_cursorIndexOfSurgeRefreshTime);
            final boolean _tmpDriverTierEnabled;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfDriverTierEnabled);
            _tmpDriverTierEnabled = _tmp_10 != 0;
            final boolean _tmpEWalletConfigEnable;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfEWalletConfigEnable);
            _tmpEWalletConfigEnable = _tmp_11 != 0;
            final String _tmpTermsAndConditionUrl;
            if (_cursor.isNull(_cursorIndexOfTermsAndConditionUrl)) {
              _tmpTermsAndConditionUrl = null;
            } else {
              _tmpTermsAndConditionUrl = _cursor.getString(_cursorIndexOfTermsAndConditionUrl);
            }
            final boolean _tmpTermsAndConditionShowPopup;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfTermsAndConditionShowPopup);
            _tmpTermsAndConditionShowPopup = _tmp_12 != 0;
            final String _tmpDriverHelpCenterNumber;
            if (_cursor.isNull(_cursorIndexOfDriverHelpCenterNumber)) {
              _tmpDriverHelpCenterNumber = null;
            } else {
              _tmpDriverHelpCenterNumber = _cursor.getString(_cursorIndexOfDriverHelpCenterNumber);
            }
            final String _tmpDeliveryHelpCenterNumber;
            if (_cursor.isNull(_cursorIndexOfDeliveryHelpCenterNumber)) {
              _tmpDeliveryHelpCenterNumber = null;
            } else {
              _tmpDeliveryHelpCenterNumber = _cursor.getString(_cursorIndexOfDeliveryHelpCenterNumber);
            }
            // Nullable Booleans are read through an Integer so that a NULL cell stays null: NULL
            // gives null, 0 gives false and 1 gives true. This mirrors the three-way binding used
            // on the write side for placeholders 30, 32 and 33.
            final Boolean _tmpHelpCenterEnabled;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHelpCenterEnabled)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfHelpCenterEnabled);
            }
            if (_tmp_13 == null) {
              _tmpHelpCenterEnabled = null;
            } else {
              _tmpHelpCenterEnabled = _tmp_13 != 0;
            }
            final String _tmpEmergencyNumber;
            if (_cursor.isNull(_cursorIndexOfEmergencyNumber)) {
              _tmpEmergencyNumber = null;
            } else {
              _tmpEmergencyNumber = _cursor.getString(_cursorIndexOfEmergencyNumber);
            }
            final Boolean _tmpCallSupportEnabled;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCallSupportEnabled)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfCallSupportEnabled);
            }
            if (_tmp_14 == null) {
              _tmpCallSupportEnabled = null;
            } else {
              _tmpCallSupportEnabled = _tmp_14 != 0;
            }
            final Boolean _tmpIsRatePassengerEnable;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfIsRatePassengerEnable)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfIsRatePassengerEnable);
            }
            if (_tmp_15 == null) {
              _tmpIsRatePassengerEnable = null;
            } else {
              _tmpIsRatePassengerEnable = _tmp_15 != 0;
            }
            // An embedded object is left null only when all of its columns are null.
            final me.com.mitario.data.datasource.local.entity.driver_session.CountryData _tmpCountry;
            if (!(_cursor.isNull(_cursorIndexOfAcronym) && _cursor.isNull(_cursorIndexOfAcronym) && _cursor.isNull(_cursorIndexOfAcronym))) {
              final String _tmpAcronym;
              if (_cursor.isNull(_cursorIndexOfAcronym)) {
                _tmpAcronym = null;
              } else {
                _tmpAcronym = _cursor.getString(_cursorIndexOfAcronym);
              }
              _tmpCountry = new me.com.mitario.data.datasource.local.entity.driver_session.CountryData(_tmpAcronym);
            } else {
              _tmpCountry = null;
            }
            final ExtraData _tmpExtra;
            if (!(_cursor.isNull(_cursorIndexOfBulletinBoard) && _cursor.isNull(_cursorIndexOfBulletinBoard) && _cursor.isNull(_cursorIndexOfBulletinBoard))) {
              final String _tmpBulletinBoard;
              if (_cursor.isNull(_cursorIndexOfBulletinBoard)) {
                _tmpBulletinBoard = null;
              } else {
                _tmpBulletinBoard = _cursor.getString(_cursorIndexOfBulletinBoard);
              }
              _tmpExtra = new ExtraData(_tmpBulletinBoard);
            } else {
              _tmpExtra = null;
            }
            final me.com.mitario.data.datasource.local.entity.driver_session.PaymentRulesEntity _tmpPaymentRules;
            // A row written with non-null payment rules whose nullable fields were all null still
            // holds 0 or 1 in customer_wallet_enabled, decimal and final_value_decimal. This test
            // is then true, and a PaymentRulesEntity is built with null separators, limit and
            // rounding mode.
            if (!(_cursor.isNull(_cursorIndexOfThousandSeparator) && _cursor.isNull(_cursorIndexOfDecimalSeparator) && _cursor.isNull(_cursorIndexOfCustomerWalletEnabled) && _cursor.isNull(_cursorIndexOfRideChangeLimit) && _cursor.isNull(_cursorIndexOfDecimal) && _cursor.isNull(_cursorIndexOfFinalValueDecimal) && _cursor.isNull(_cursorIndexOfRoundingMode))) {
              final String _tmpThousandSeparator;
              if (_cursor.isNull(_cursorIndexOfThousandSeparator)) {
                _tmpThousandSeparator = null;
              } else {
                _tmpThousandSeparator = _cursor.getString(_cursorIndexOfThousandSeparator);
              }
              final String _tmpDecimalSeparator;
              if (_cursor.isNull(_cursorIndexOfDecimalSeparator)) {
                _tmpDecimalSeparator = null;
              } else {
                _tmpDecimalSeparator = _cursor.getString(_cursorIndexOfDecimalSeparator);
              }
              final boolean _tmpCustomerWalletEnabled;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfCustomerWalletEnabled);
              _tmpCustomerWalletEnabled = _tmp_16 != 0;
              final Double _tmpRideChangeLimit;
              // The ride change limit is kept as a boxed Double so that a NULL cell survives as
              // null instead of turning into 0.0.
              if (_cursor.isNull(_cursorIndexOfRideChangeLimit)) {
                _tmpRideChangeLimit = null;
              } else {
                _tmpRideChangeLimit = _cursor.getDouble(_cursorIndexOfRideChangeLimit);
              }
              final boolean _tmpDecimal;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfDecimal);
              _tmpDecimal = _tmp_17 != 0;
              final boolean _tmpFinalValueDecimal;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfFinalValueDecimal);
              _tmpFinalValueDecimal = _tmp_18 != 0;
              final String _tmpRoundingMode;
              if (_cursor.isNull(_cursorIndexOfRoundingMode)) {
                _tmpRoundingMode = null;
              } else {
                _tmpRoundingMode = _cursor.getString(_cursorIndexOfRoundingMode);
              }
              _tmpPaymentRules = new me.com.mitario.data.datasource.local.entity.driver_session.PaymentRulesEntity(_tmpThousandSeparator,_tmpDecimalSeparator,_tmpCustomerWalletEnabled,_tmpRideChangeLimit,_tmpDecimal,_tmpFinalValueDecimal,_tmpRoundingMode);
            } else {
              _tmpPaymentRules = null;
            }
            final me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity _tmpDriverKPIsSettings;
            // One non-null cell among the eleven KPI columns is enough to build the settings
            // object. Its ten flags are then read as 0 or 1 and the promotion limit as a nullable
            // Integer.
            if (!(_cursor.isNull(_cursorIndexOfShowAcceptanceRate) && _cursor.isNull(_cursorIndexOfShowCompletedRides) && _cursor.isNull(_cursorIndexOfShowEarnings) && _cursor.isNull(_cursorIndexOfShowLoyalty) && _cursor.isNull(_cursorIndexOfShowMyDashboard) && _cursor.isNull(_cursorIndexOfShowOnlineHours) && _cursor.isNull(_cursorIndexOfShowPartner) && _cursor.isNull(_cursorIndexOfShowPerformance) && _cursor.isNull(_cursorIndexOfShowPromotions) && _cursor.isNull(_cursorIndexOfShowRating) && _cursor.isNull(_cursorIndexOfPromotionLimit))) {
              final boolean _tmpShowAcceptanceRate;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfShowAcceptanceRate);
              _tmpShowAcceptanceRate = _tmp_19 != 0;
              final boolean _tmpShowCompletedRides;
              final int _tmp_20;
              _tmp_20 = _cursor.getInt(_cursorIndexOfShowCompletedRides);
              _tmpShowCompletedRides = _tmp_20 != 0;
              final boolean _tmpShowEarnings;
              final int _tmp_21;
              _tmp_21 = _cursor.getInt(_cursorIndexOfShowEarnings);
              _tmpShowEarnings = _tmp_21 != 0;
              final boolean _tmpShowLoyalty;
              final int _tmp_22;
              _tmp_22 = _cursor.getInt(_cursorIndexOfShowLoyalty);
              _tmpShowLoyalty = _tmp_22 != 0;
              final boolean _tmpShowMyDashboard;
              final int _tmp_23;
              _tmp_23 = _cursor.getInt(_cursorIndexOfShowMyDashboard);
              _tmpShowMyDashboard = _tmp_23 != 0;
              final boolean _tmpShowOnlineHours;
              final int _tmp_24;
              _tmp_24 = _cursor.getInt(_cursorIndexOfShowOnlineHours);
              _tmpShowOnlineHours = _tmp_24 != 0;
              final boolean _tmpShowPartner;
              final int _tmp_25;
              _tmp_25 = _cursor.getInt(_cursorIndexOfShowPartner);
              _tmpShowPartner = _tmp_25 != 0;
              final boolean _tmpShowPerformance;
              final int _tmp_26;
              _tmp_26 = _cursor.getInt(_cursorIndexOfShowPerformance);
              _tmpShowPerformance = _tmp_26 != 0;
              final boolean _tmpShowPromotions;
              final int _tmp_27;
              _tmp_27 = _cursor.getInt(_cursorIndexOfShowPromotions);
              _tmpShowPromotions = _tmp_27 != 0;
              final boolean _tmpShowRating;
              final int _tmp_28;
              _tmp_28 = _cursor.getInt(_cursorIndexOfShowRating);
              _tmpShowRating = _tmp_28 != 0;
              final Integer _tmpPromotionLimit;
              if (_cursor.isNull(_cursorIndexOfPromotionLimit)) {
                _tmpPromotionLimit = null;
              } else {
                _tmpPromotionLimit = _cursor.getInt(_cursorIndexOfPromotionLimit);
              }
              _tmpDriverKPIsSettings = new me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity(_tmpShowAcceptanceRate,_tmpShowCompletedRides,_tmpShowEarnings,_tmpShowLoyalty,_tmpShowMyDashboard,_tmpShowOnlineHours,_tmpShowPartner,_tmpShowPerformance,_tmpShowPromotions,_tmpShowRating,_tmpPromotionLimit);
            } else {
              _tmpDriverKPIsSettings = null;
            }
            final me.com.mitario.data.datasource.local.entity.driver_session.DriverReferralConfigsEntity _tmpDriverReferralConfigs;
            // The test spans all ten referral columns, including both locale pairs. A row whose
            // only non-null referral cell is text1 still builds a config, and its primitive
            // referralId and bonus then come from getInt on NULL cells.
            if (!(_cursor.isNull(_cursorIndexOfReferralId) && _cursor.isNull(_cursorIndexOfIsDriverReferralEnabled) && _cursor.isNull(_cursorIndexOfDriverReferralTemplate) && _cursor.isNull(_cursorIndexOfDriverReferralBonus) && _cursor.isNull(_cursorIndexOfDriverReferralBonusCurrencyCode) && _cursor.isNull(_cursorIndexOfDriverShareableReferralTemplate) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfLocale_1) && _cursor.isNull(_cursorIndexOfText_1))) {
              final int _tmpReferralId;
              _tmpReferralId = _cursor.getInt(_cursorIndexOfReferralId);
              final boolean _tmpIsDriverReferralEnabled;
              final int _tmp_29;
              _tmp_29 = _cursor.getInt(_cursorIndexOfIsDriverReferralEnabled);
              _tmpIsDriverReferralEnabled = _tmp_29 != 0;
              final String _tmpDriverReferralTemplate;
              if (_cursor.isNull(_cursorIndexOfDriverReferralTemplate)) {
                _tmpDriverReferralTemplate = null;
              } else {
                _tmpDriverReferralTemplate = _cursor.getString(_cursorIndexOfDriverReferralTemplate);
              }
              final int _tmpDriverReferralBonus;
              _tmpDriverReferralBonus = _cursor.getInt(_cursorIndexOfDriverReferralBonus);
              final String _tmpDriverReferralBonusCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfDriverReferralBonusCurrencyCode)) {
                _tmpDriverReferralBonusCurrencyCode = null;
              } else {
                _tmpDriverReferralBonusCurrencyCode = _cursor.getString(_cursorIndexOfDriverReferralBonusCurrencyCode);
              }
              final String _tmpDriverShareableReferralTemplate;
              if (_cursor.isNull(_cursorIndexOfDriverShareableReferralTemplate)) {
                _tmpDriverShareableReferralTemplate = null;
              } else {
                _tmpDriverShareableReferralTemplate = _cursor.getString(_cursorIndexOfDriverShareableReferralTemplate);
              }
              final me.com.mitario.data.datasource.local.entity.driver_session.ReferralTemplateLocaleEntity _tmpDriverReferralTemplateLocale;
              // Within a present config, each locale object is rebuilt only if its own pair of
              // columns is not entirely NULL. A config written with a null template locale
              // therefore reads back with that locale null, even though the config itself is
              // present.
              if (!(_cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfText))) {
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                  _tmpLocale = null;
                } else {
                  _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _tmpDriverReferralTemplateLocale = new me.com.mitario.data.datasource.local.entity.driver_session.ReferralTemplateLocaleEntity(_tmpLocale,_tmpText);
              } else {
                _tmpDriverReferralTemplateLocale = null;
              }
              final me.com.mitario.data.datasource.local.entity.driver_session.ShareableReferralTemplateLocaleEntity _tmpDriverShareableReferralTemplateLocale;
              if (!(_cursor.isNull(_cursorIndexOfLocale_1) && _cursor.isNull(_cursorIndexOfText_1))) {
                final String _tmpLocale_1;
                if (_cursor.isNull(_cursorIndexOfLocale_1)) {
                  _tmpLocale_1 = null;
                } else {
                  _tmpLocale_1 = _cursor.getString(_cursorIndexOfLocale_1);
                }
                final String _tmpText_1;
                if (_cursor.isNull(_cursorIndexOfText_1)) {
                  _tmpText_1 = null;
                } else {
                  _tmpText_1 = _cursor.getString(_cursorIndexOfText_1);
                }
                _tmpDriverShareableReferralTemplateLocale = new me.com.mitario.data.datasource.local.entity.driver_session.ShareableReferralTemplateLocaleEntity(_tmpLocale_1,_tmpText_1);
              } else {
                _tmpDriverShareableReferralTemplateLocale = null;
              }
              // The constructor takes the template locale fourth and the shareable template locale
              // last, interleaved with the scalar fields. Its argument order does not follow the
              // column order; matching is purely by position and has to be kept in step with the
              // entity's constructor.
              _tmpDriverReferralConfigs = new me.com.mitario.data.datasource.local.entity.driver_session.DriverReferralConfigsEntity(_tmpReferralId,_tmpIsDriverReferralEnabled,_tmpDriverReferralTemplate,_tmpDriverReferralTemplateLocale,_tmpDriverReferralBonus,_tmpDriverReferralBonusCurrencyCode,_tmpDriverShareableReferralTemplate,_tmpDriverShareableReferralTemplateLocale);
            } else {
              _tmpDriverReferralConfigs = null;
            }
            // The AreaEntity constructor order differs from the column order. Country comes
            // seventh, right after name, while its acronym column is 34th, and extra and payment
            // rules come before the wallet flags. Positions here must match the entity constructor
            // exactly, because swapping same-typed neighbours, such as the many booleans, would
            // still type-check.
            _item = new AreaEntity(_tmpId,_tmpCnumber,_tmpTariff,_tmpRideQueueOn,_tmpCode,_tmpName,_tmpCountry,_tmpCsymbol,_tmpCurrencyCode,_tmpExtra,_tmpPaymentRules,_tmpRideWalletEnabled,_tmpAdditionalChargesEnabled,_tmpReOfferEnabled,_tmpRideWalletTransferEnabled,_tmpSupportChatEnabled,_tmpCreditCardRequestEnabled,_tmpCreditCardRequestUrl,_tmpSurgePricingUrl,_tmpDriverHeatmapEnabled,_tmpDriverPromotionsEnabled,_tmpPrivacyUrl,_tmpTermsUrl,_tmpMapPathUpdateInterval,_tmpTimeStamp,_tmpSurgeRefreshTime,_tmpDriverTierEnabled,_tmpEWalletConfigEnable,_tmpTermsAndConditionUrl,_tmpTermsAndConditionShowPopup,_tmpDriverHelpCenterNumber,_tmpDeliveryHelpCenterNumber,_tmpHelpCenterEnabled,_tmpEmergencyNumber,_tmpCallSupportEnabled,_tmpDriverKPIsSettings,_tmpIsRatePassengerEnable,_tmpDriverReferralConfigs);
            _result.add(_item);
          }
          // The list becomes the Flow's emission for this run of the query, and a fresh list is
          // built on every re-query.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a constructor throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing here returns the pooled query when this callable is garbage-collected. This
        // ties the query's lifetime to the Flow's callable rather than to any single emission.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column here is bound and read with the built-in long,
   * double, string and null calls, booleans included. No type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
