/*
 * Defines the Room database that owns a SQLite schema of 24 entity tables and hands out one shared
 * object per DAO type. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create,
 * drop, open and validate that schema. The same table list reappears in dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table added, renamed or
 * removed in one of them must be changed in all of them. onOpen stores the opened database and
 * starts the invalidation tracker before user callbacks run. The DAO getters lazily build each
 * implementation around this instance and cache it in a volatile field shared across threads.
 */
package me.com.mitario.data.datasource.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.AreaDao;
import me.com.mitario.data.datasource.local.dao.driver_session.AreaEntityDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverKpisSettingsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverKpisSettingsDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao_Impl;
import me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDao;
import me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDao;
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.JobHistoryLabelDao;
import me.com.mitario.data.datasource.local.dao.driver_session.JobHistoryLabelDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.OfferTierDao;
import me.com.mitario.data.datasource.local.dao.driver_session.OfferTierDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.PaymentMethodsValuesDao;
import me.com.mitario.data.datasource.local.dao.driver_session.PaymentMethodsValuesDaoImpl;
import me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDao;
import me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDaoImpl;
import me.com.mitario.data.datasource.local.dao.helpcenter.SupportInboxDao;
import me.com.mitario.data.datasource.local.dao.helpcenter.SupportInboxDaoImpl;
import me.com.mitario.data.datasource.local.dao.messages.MessagesDao;
import me.com.mitario.data.datasource.local.dao.messages.MessagesDaoImpl;
import me.com.mitario.data.datasource.local.dao.promotions.ActivePromotionDao;
import me.com.mitario.data.datasource.local.dao.promotions.ActivePromotionDaoImpl;
import me.com.mitario.data.datasource.local.dao.ride.RideDao;
import me.com.mitario.data.datasource.local.dao.ride.RideDaoImpl;
import me.com.mitario.data.datasource.local.dao.taximeter.TaximeterDao;
import me.com.mitario.data.datasource.local.dao.taximeter.TaximeterDaoImpl;
import me.com.mitario.data.datasource.local.dao.topup.TopUpDao;
import me.com.mitario.data.datasource.local.dao.topup.TopUpDaoImpl;

/**
 * Implements the abstract DAO getters of JeenyDatabase and the schema, tracker and clearing hooks
 * of Room's RoomDatabase. mCallbacks, mDatabase, the transaction methods and assertNotMainThread
 * used below are inherited state and behaviour, not declared here. The class is final, so the
 * schema cannot be altered by subclassing; any schema change goes straight into the methods of
 * this class.
 */
public final class JeenyDatabase_Impl extends JeenyDatabase {
  /**
   * Each DAO field starts null and is assigned at most once, inside the synchronized block of its
   * getter. Because it is volatile, the unlocked read at the top of the getter sees a fully built
   * object when another thread published it, so later calls skip the lock. This one is filled by
   * getDriverSessionTripDao with an OfferTierDaoImpl.
   */
  private volatile OfferTierDao offerTierDao;

  /**
   * Filled by getDriverSessionTokenDao with an EtaRangesDaoImpl; once set, that same object is
   * returned to every caller.
   */
  private volatile EtaRangesDao etaRangesDao;

  /**
   * Filled by getDriverSessionHistoryDao with a WalletTypeDaoImpl. Like every DAO field it is
   * never reset, not even by clearAllTables, which deletes rows only.
   */
  private volatile WalletTypeDao walletTypeDao;

  /**
   * Filled by getRideDao with a RideDaoImpl that works on this database instance.
   */
  private volatile RideDao rideDao;

  /**
   * Filled by getTaximeterDao with a TaximeterDaoImpl on its first call.
   */
  private volatile TaximeterDao taximeterDao;

  /**
   * Filled by getMessagesDao with a MessagesDaoImpl on its first call.
   */
  private volatile MessagesDao messagesDao;

  /**
   * Filled by getHelpCenterDao with a SupportInboxDaoImpl, the DAO paired with
   * support_inbox_entity in the converter map.
   */
  private volatile SupportInboxDao supportInboxDao;

  /**
   * Filled by getTopUpDao with a TopUpDaoImpl on its first call.
   */
  private volatile TopUpDao topUpDao;

  /**
   * Filled by getDriverSessionStatusDao with a DriverKpisSettingsDaoImpl.
   */
  private volatile DriverKpisSettingsDao driverKpisSettingsDao;

  /**
   * Filled by getPromotionsDao with an ActivePromotionDaoImpl.
   */
  private volatile ActivePromotionDao activePromotionDao;

  /**
   * Filled by getAreaDao with an AreaEntityDaoImpl, whose class name differs from the AreaDao
   * interface it implements.
   */
  private volatile AreaDao areaDao;

  /**
   * Filled by getDriverSessionInfoDao with an AllStepsDaoImpl.
   */
  private volatile AllStepsDao allStepsDao;

  /**
   * Filled by getDriverSessionSettingsDao with a DriverSessionDao_Impl.
   */
  private volatile DriverSessionDao driverSessionDao;

  /**
   * Filled by getDriverSessionLocationDao with a GeoHashDaoImpl.
   */
  private volatile GeoHashDao geoHashDao;

  /**
   * Filled by getDriverSessionPreferenceDao with a PaymentMethodsValuesDaoImpl.
   */
  private volatile PaymentMethodsValuesDao paymentMethodsValuesDao;

  /**
   * Filled by getDriverSessionOfferDao with a JobHistoryLabelDaoImpl.
   */
  private volatile JobHistoryLabelDao jobHistoryLabelDao;

  /**
   * Filled by getDriverSessionDao with an AcceptedCreditCardsDaoImpl.
   */
  private volatile AcceptedCreditCardsDao acceptedCreditCardsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 given to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file; when the stored one is lower, it runs the configuration's
    // migrations or a destructive rebuild through dropAllTables and createAllTables. The two
    // strings passed after the delegate are the identity hash and a legacy hash. A file whose
    // stored hash equals either is accepted, and the first must stay equal to the value written by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // 37 columns keyed by id, an INTEGER PRIMARY KEY without AUTOINCREMENT, so each stored row
        // must carry an id chosen by whoever writes it. Each column here must appear with the same
        // type, NOT NULL flag and key position in _columnsDriverSessionResponseEntityTable, or
        // validation fails on the next check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver_session_response_entity_table` (`id` INTEGER NOT NULL, `ride_id` TEXT, `order_id` TEXT, `session_token` TEXT, `driver_account_deactivation_grace_period` INTEGER NOT NULL, `driver_referral_code` TEXT, `phone_validation_required` INTEGER NOT NULL, `driver_id` TEXT, `driver_name` TEXT, `is_fake_gps_allowed` INTEGER NOT NULL, `corporate_min_value` INTEGER NOT NULL, `corporate_max_value` INTEGER NOT NULL, `rating_average` REAL NOT NULL, `minimum_allowed_average` REAL NOT NULL, `driver_profile_enabled` INTEGER NOT NULL, `pre_sign_up_next_step` TEXT, `status` TEXT, `service` TEXT, `edit_profile` INTEGER NOT NULL, `edit_bank_details` INTEGER NOT NULL, `skip_imei_verification` INTEGER NOT NULL, `easy_locus_key` TEXT, `show_incentives` INTEGER NOT NULL, `fcm_token` TEXT, `driver_availability` INTEGER NOT NULL, `last_heatmap_update_time` INTEGER NOT NULL, `first_login` INTEGER NOT NULL, `type_table` TEXT, `balance_table` REAL, `alert_limit_table` REAL, `url_more_info_table` TEXT, `call_verification_timer` INTEGER, `enable_call_verification` INTEGER, `verification_phone_received` TEXT, `verification_phone_call` TEXT, `call_verification_tries` INTEGER, `resend_sms_tries` INTEGER, PRIMARY KEY(`id`))");
        // 63 columns keyed by a caller-supplied id. The columns up to
        // terms_and_condition_show_popup are NOT NULL, apart from the TEXT ones; most columns
        // after it accept null. SQLite has no boolean storage class, so any boolean kept here is
        // an INTEGER holding 0 or 1. A nullable INTEGER reads back as null rather than 0 when no
        // value was written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_entity_table` (`id` INTEGER NOT NULL, `cnumber` TEXT, `is_tariff` INTEGER NOT NULL, `is_ride_queue_on` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `csymbol` TEXT, `ccode` TEXT, `credits_wallet_enabled` INTEGER NOT NULL, `additional_charges_enabled` INTEGER NOT NULL, `re_offer_enabled` INTEGER NOT NULL, `credits_wallet_transfer_enabled` INTEGER NOT NULL, `is_support_chat_enabled` INTEGER NOT NULL, `driver_credit_card_can_be_requested` INTEGER NOT NULL, `driver_credit_card_request_url` TEXT, `driver_surge_pricing_url` TEXT, `driver_heatmap_enabled` INTEGER NOT NULL, `enable_communication` INTEGER NOT NULL, `privacy_policy_url` TEXT, `conditions_url` TEXT, `path_update_interval_sec` REAL NOT NULL, `time_stamp` INTEGER NOT NULL, `surge_refresh_time` INTEGER NOT NULL, `enable_driver_tiers` INTEGER NOT NULL, `ewallet_config_enable` INTEGER NOT NULL, `terms_and_condition_url` TEXT, `terms_and_condition_show_popup` INTEGER NOT NULL, `driver_help_center_number` TEXT, `delivery_driver_help_center_number` TEXT, `driver_help_center_enabled` INTEGER, `emergency_number` TEXT, `call_support_enabled` INTEGER, `is_rate_passenger_enable` INTEGER, `acronym` TEXT, `bulletinBoard` TEXT, `thousand_separator` TEXT, `decimal_separator` TEXT, `customer_wallet_enabled` INTEGER, `ride_change_limit` REAL, `decimal` INTEGER, `final_value_decimal` INTEGER, `rounding_mode` TEXT, `show_acceptance_rate` INTEGER, `show_completed_rides` INTEGER, `show_earnings` INTEGER, `show_loyalty` INTEGER, `show_my_dashboard` INTEGER, `show_online_hours` INTEGER, `show_partner` INTEGER, `show_performance` INTEGER, `show_promotions` INTEGER, `show_rating` INTEGER, `promotion_limit` INTEGER, `referralId` INTEGER, `is_driver_referral_enabled` INTEGER, `driver_referral_template` TEXT, `driver_referral_bonus` INTEGER, `driver_referral_bonus_currency_code` TEXT, `driver_shareable_referral_template` TEXT, `locale` TEXT, `text` TEXT, `locale1` TEXT, `text1` TEXT, PRIMARY KEY(`id`))");
        // A one-column set: the TEXT primary key makes every step unique. NOT NULL matters here
        // because SQLite, unlike most engines, lets a non-INTEGER primary key column hold NULL
        // when that constraint is absent, and several NULL rows would then all pass the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_steps_table` (`step` TEXT NOT NULL, PRIMARY KEY(`step`))");
        // Same shape as all_steps_table, with one NOT NULL TEXT key. Inserting a geo_hash that is
        // already stored collides on the key, and the conflict strategy of the inserting DAO
        // decides whether the write fails, is ignored or replaces the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geo_hash_table` (`geo_hash` TEXT NOT NULL, PRIMARY KEY(`geo_hash`))");
        // A key-value table: param is unique and never null, while txt may be null. A lookup that
        // finds a row can therefore still return no text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_methods_values_data_table` (`param` TEXT NOT NULL, `txt` TEXT, PRIMARY KEY(`param`))");
        // Same param/txt layout as payment_methods_values_data_table, but a separate table, so
        // their rows never mix. Changing one definition does not change the other, and each table
        // has its own validation block.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `job_history_labels_table` (`param` TEXT NOT NULL, `txt` TEXT, PRIMARY KEY(`param`))");
        // A set of card strings keyed by card. No other column exists, so a row carries nothing
        // beyond its key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accepted_credit_cards_table` (`card` TEXT NOT NULL, PRIMARY KEY(`card`))");
        // tier is an INTEGER key supplied by the writer, not generated, and each tier has exactly
        // one NOT NULL radius. Writing a second radius for a tier already stored collides on the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver_offer_tiers_table` (`tier` INTEGER NOT NULL, `radius` INTEGER NOT NULL, PRIMARY KEY(`tier`))");
        // With AUTOINCREMENT, ids come from the sqlite_sequence counter and are never reused, even
        // after rows are deleted. If rows 1 to 3 are stored and then cleared, the next insert gets
        // id 4, not 1. min, max and value are all required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eta_ranges_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `value` INTEGER NOT NULL)");
        // A set of wallet type strings, unique and non-null through the TEXT primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_type_table` (`walletType` TEXT NOT NULL, PRIMARY KEY(`walletType`))");
        // All content columns may be null, and timestamp is TEXT, not INTEGER. Any ordering by
        // timestamp therefore compares characters, not numbers: '9' sorts after '10'. The id is
        // listed last but is still the rowid-backed auto key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages_entity_table` (`title` TEXT, `type` TEXT, `text` TEXT, `url` TEXT, `timestamp` TEXT, `campaignId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by the TEXT id, not by reportIssueId, which may be null and may repeat. datetime,
        // read and showRating are nullable INTEGER columns, so a row can hold null where a number
        // or flag is expected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `support_inbox_entity` (`reportIssueId` TEXT, `id` TEXT NOT NULL, `title` TEXT, `rating` TEXT, `description` TEXT, `datetime` INTEGER, `zendeskStatus` TEXT, `read` INTEGER, `showRating` INTEGER, `customerId` TEXT, PRIMARY KEY(`id`))");
        // The key column is show_my_dashboard, declared INTEGER PRIMARY KEY AUTOINCREMENT, which
        // makes it the rowid alias of this table. Its Column entry in the validation map
        // accordingly carries key position 1. promotion_limit is the only column that accepts
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver_kpis_settings_table` (`show_acceptance_rate` INTEGER NOT NULL, `show_completed_rides` INTEGER NOT NULL, `show_earnings` INTEGER NOT NULL, `show_loyalty` INTEGER NOT NULL, `show_my_dashboard` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `show_online_hours` INTEGER NOT NULL, `show_partner` INTEGER NOT NULL, `show_performance` INTEGER NOT NULL, `show_promotions` INTEGER NOT NULL, `show_rating` INTEGER NOT NULL, `promotion_limit` INTEGER)");
        // 73 columns keyed by the TEXT rideId. Some names differ only in style, such as
        // destination_latitude and destinationLatitude; these are distinct columns. SQLite matches
        // column names without regard to case, so a new column must differ by more than letter
        // case from every existing one, or the CREATE statement fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ride_table` (`rideId` TEXT NOT NULL, `labelCallPassenger` TEXT, `status` TEXT, `isOrder` INTEGER NOT NULL, `currencyRoundFormula` TEXT, `paymentPreAuthorized` INTEGER NOT NULL, `paymentMaxPreAuthorizedValue` REAL NOT NULL, `fareEstimate` REAL NOT NULL, `cancellationFine` REAL NOT NULL, `walletPayment` INTEGER NOT NULL, `discount` REAL NOT NULL, `discountType` TEXT, `maxDiscount` REAL, `carpoolEnabled` INTEGER NOT NULL, `updatedAt` INTEGER, `surgeMultiplier` REAL NOT NULL, `forceRequestPaymentPin` INTEGER NOT NULL, `extraValueMaximumValue` REAL NOT NULL, `noMovementTimeLimitInMillis` INTEGER NOT NULL, `isPrepaidMsgFlag` INTEGER, `destinationState` TEXT, `destinationCity` TEXT, `destinationStreet` TEXT, `destinationNumber` TEXT, `destinationNeighborhood` TEXT, `destinationReference` TEXT, `destination_latitude` REAL, `destination_longitude` REAL, `pickupState` TEXT, `pickupCity` TEXT, `pickupStreet` TEXT, `pickupNumber` TEXT, `pickupNeighborhood` TEXT, `pickupReference` TEXT, `pickup_latitude` REAL, `pickup_longitude` REAL, `passengerid` TEXT, `passengerName` TEXT, `phone` TEXT, `pin` TEXT, `boarded` INTEGER, `passengerPaymentMethod` TEXT, `paymentMethodTranslation` TEXT, `destinationAddress` TEXT, `destinationLatitude` REAL, `destinationLongitude` REAL, `taximeterType` TEXT, `carService` TEXT, `minimumAccuracy` REAL, `minimumSpeed` REAL, `boardingFee` REAL, `waitingTimeEnabled` INTEGER, `formulaIdentifier` TEXT, `formula` TEXT, `distanceInMeters` REAL, `durationTimeInMillis` INTEGER, `waitingTimeMillis` INTEGER, `price` REAL, `driverPrice` REAL, `formulaForLongDistance` TEXT, `longDistanceThresholdInKm` REAL, `paymentId` TEXT, `description` TEXT, `ride_id_payment_method` TEXT, `icon` INTEGER, `estimatedTravelTime` INTEGER, `estimatedAmount` REAL, `estimatedTravelDistance` INTEGER, `vatAmount` REAL, `surcharge` REAL, `olderLocationTime` INTEGER, `locationMinAccuracy` INTEGER, `locationMaxTries` INTEGER, PRIMARY KEY(`rideId`))");
        // Rows link to a ride only through rideId. With no foreign key, deleting a ride_table row
        // leaves its drop-off rows in place, and with no index, a lookup by rideId scans the whole
        // table. droppOff is the real column name and must be spelled the same in the validation
        // map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DropOffOrderEntity` (`rideId` TEXT NOT NULL, `droppOff` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Like DropOffOrderEntity, each maneuver has its own auto key, maneuverId, and many
        // maneuvers can share one rideId. The geolocation latitude and longitude accept null, so a
        // stored maneuver may lack a position while its length and travelTime are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ManeuverEntity` (`rideId` TEXT NOT NULL, `length` INTEGER NOT NULL, `travelTime` INTEGER NOT NULL, `maneuverId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geolocation_latitude` REAL, `geolocation_longitude` REAL)");
        // Keyed by paymentId. icon is NOT NULL here, although ride_table also has an icon column
        // that accepts null; each table follows its own definition and is validated on its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentMethodEntity` (`paymentId` TEXT NOT NULL, `description` TEXT, `ride_id_payment_method` TEXT, `icon` INTEGER NOT NULL, PRIMARY KEY(`paymentId`))");
        // Every column is NOT NULL, so each stored point needs a value in each pointX column next
        // to its matching hasX column. Points get an auto id and are grouped only by rideId, which
        // has no index; a query for one ride's points reads the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taximeter_ride_location_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rideId` TEXT NOT NULL, `pointProvider` TEXT NOT NULL, `pointTime` INTEGER NOT NULL, `pointLatitude` REAL NOT NULL, `pointLongitude` REAL NOT NULL, `hasAltitude` INTEGER NOT NULL, `pointAltitude` REAL NOT NULL, `hasSpeed` INTEGER NOT NULL, `pointSpeed` REAL NOT NULL, `hasBearing` INTEGER NOT NULL, `pointBearing` REAL NOT NULL, `hasAccuracy` INTEGER NOT NULL, `pointAccuracy` REAL NOT NULL, `pointUsedToCalculateDistance` INTEGER NOT NULL)");
        // id is a writer-supplied INTEGER key. Apart from id, firstCreditTopUp is the only
        // required column; all other 18 columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `credit_card_top_up_config_table` (`id` INTEGER NOT NULL, `isCardEnabled` INTEGER, `checkoutPublicKey` TEXT, `checkoutPublicMadaKey` TEXT, `firstCreditTopUp` INTEGER NOT NULL, `defaultPaymentMethod` TEXT, `minLimit` INTEGER, `maxLimit` INTEGER, `button_text_en` TEXT, `button_text_ar` TEXT, `amount_text_en` TEXT, `amount_text_ar` TEXT, `cardId` TEXT, `cardName` TEXT, `cardNumber` TEXT, `date` TEXT, `vendor` TEXT, `cvv` TEXT, `selectedAmount` TEXT, `save` INTEGER, PRIMARY KEY(`id`))");
        // An id plus one nullable TEXT column. Anything richer than a string has to be turned into
        // text before it can land in allowedCards.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `allowed_cards_table` (`id` INTEGER NOT NULL, `allowedCards` TEXT, PRIMARY KEY(`id`))");
        // Keyed by registrationId, the only NOT NULL column. bin, expire, cardBrand, ccNumber and
        // ccName are nullable TEXT, and favorite is a nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hyper_pay_card_table` (`bin` TEXT, `expire` TEXT, `cardBrand` TEXT, `registrationId` TEXT NOT NULL, `ccNumber` TEXT, `ccName` TEXT, `favorite` INTEGER, PRIMARY KEY(`registrationId`))");
        // Same id-plus-text shape as allowed_cards_table; madaCardBins holds whatever text the
        // writer stores for that id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mada_card_bins_table` (`id` INTEGER NOT NULL, `madaCardBins` TEXT, PRIMARY KEY(`id`))");
        // Same id-plus-text shape again, with quickOptions as the only value column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quick_options_table` (`id` INTEGER NOT NULL, `quickOptions` TEXT, PRIMARY KEY(`id`))");
        // 25 columns keyed by the AUTOINCREMENT promotionID. code, active_promotions_status and
        // timestamp are required. target_rides is INTEGER while promotion_entity_target_rides is
        // REAL, so each must be read with its own type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_promotions_table` (`code` INTEGER NOT NULL, `active_promotions_status` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `promotionID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offer_name` TEXT, `challenge_title` TEXT, `challenge_description` TEXT, `achievement_title` TEXT, `achievements_description` TEXT, `completed_rides` INTEGER, `target_rides` INTEGER, `incentive` TEXT, `start_date_time` TEXT, `end_date_time` TEXT, `start_date` TEXT, `promotion_status` TEXT, `promotion_type` TEXT, `current_status` TEXT, `utc_datetime` TEXT, `is_completed` INTEGER, `promotion_entity_target_rides` REAL, `promotion_entity_incentive` TEXT, `promotion_entity_start_date_time` TEXT, `promotion_entity_end_date_time` TEXT, `promotion_entity_start_date` TEXT)");
        // A bookkeeping table that RoomOpenHelper reads on later opens. It is absent from the
        // drop, clear and tracker lists, so it survives dropAllTables and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single master row instead of failing when it already
        // exists, for example when this method runs again after a destructive reset. The hash
        // written here must equal the identity hash passed at the end of createOpenHelper, or the
        // next open rejects the database.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5d8716a689f2a6cab1406b44ef1b61c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This list must mirror createAllTables. A table left out here would survive a destructive
        // reset with its old definition, and the IF NOT EXISTS that follows would then keep that
        // old definition in place.
        _db.execSQL("DROP TABLE IF EXISTS `driver_session_response_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `all_steps_table`");
        _db.execSQL("DROP TABLE IF EXISTS `geo_hash_table`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_methods_values_data_table`");
        _db.execSQL("DROP TABLE IF EXISTS `job_history_labels_table`");
        _db.execSQL("DROP TABLE IF EXISTS `accepted_credit_cards_table`");
        _db.execSQL("DROP TABLE IF EXISTS `driver_offer_tiers_table`");
        _db.execSQL("DROP TABLE IF EXISTS `eta_ranges_table`");
        _db.execSQL("DROP TABLE IF EXISTS `wallet_type_table`");
        _db.execSQL("DROP TABLE IF EXISTS `messages_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `support_inbox_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `driver_kpis_settings_table`");
        _db.execSQL("DROP TABLE IF EXISTS `ride_table`");
        _db.execSQL("DROP TABLE IF EXISTS `DropOffOrderEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ManeuverEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentMethodEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `taximeter_ride_location_points`");
        _db.execSQL("DROP TABLE IF EXISTS `credit_card_top_up_config_table`");
        _db.execSQL("DROP TABLE IF EXISTS `allowed_cards_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hyper_pay_card_table`");
        _db.execSQL("DROP TABLE IF EXISTS `mada_card_bins_table`");
        _db.execSQL("DROP TABLE IF EXISTS `quick_options_table`");
        _db.execSQL("DROP TABLE IF EXISTS `active_promotions_table`");
        // mCallbacks may be null, so it is checked before use. The index loop with a cached size
        // walks the list without creating an iterator.
        if (JeenyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JeenyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear of the destructive migration after all tables are gone but before
            // createAllTables rebuilds them, so at this point they see no entity tables.
            JeenyDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this after createAllTables on a fresh file, so the tables already
        // exist when callbacks run. It only forwards to the registered callbacks; any seed data
        // belongs in a callback's onCreate.
        if (JeenyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JeenyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            JeenyDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker runs and before user
        // callbacks fire, since both may issue statements through this instance. The tracker then
        // prepares its bookkeeping on this connection so later writes to the 24 listed tables can
        // reach observers.
        JeenyDatabase_Impl.this.mDatabase = _db;
        JeenyDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, after the tracker is ready, so their own queries and
        // writes are seen by it.
        if (JeenyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JeenyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            JeenyDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS content sync
        // triggers so a migration can rebuild tables freely; createAllTables makes no FTS table,
        // so this schema adds none for it to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 37 equals the number of put calls that follow. HashMap rounds it up to a
        // 64-slot table that resizes only past 48 entries, so filling this map never triggers a
        // resize. The hint affects speed only, never the result.
        final HashMap<String, TableInfo.Column> _columnsDriverSessionResponseEntityTable = new HashMap<String, TableInfo.Column>(37);
        // In each Column, the third argument is the NOT NULL flag and the fourth the position
        // within the primary key, with 0 meaning not a key column. Here id is NOT NULL and key
        // column 1, matching the CREATE statement. The null default means the column has no
        // DEFAULT clause.
        _columnsDriverSessionResponseEntityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("ride_id", new TableInfo.Column("ride_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("session_token", new TableInfo.Column("session_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("driver_account_deactivation_grace_period", new TableInfo.Column("driver_account_deactivation_grace_period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("driver_referral_code", new TableInfo.Column("driver_referral_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("phone_validation_required", new TableInfo.Column("phone_validation_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("driver_id", new TableInfo.Column("driver_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("driver_name", new TableInfo.Column("driver_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("is_fake_gps_allowed", new TableInfo.Column("is_fake_gps_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("corporate_min_value", new TableInfo.Column("corporate_min_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("corporate_max_value", new TableInfo.Column("corporate_max_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("rating_average", new TableInfo.Column("rating_average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("minimum_allowed_average", new TableInfo.Column("minimum_allowed_average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("driver_profile_enabled", new TableInfo.Column("driver_profile_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("pre_sign_up_next_step", new TableInfo.Column("pre_sign_up_next_step", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("service", new TableInfo.Column("service", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("edit_profile", new TableInfo.Column("edit_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("edit_bank_details", new TableInfo.Column("edit_bank_details", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("skip_imei_verification", new TableInfo.Column("skip_imei_verification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("easy_locus_key", new TableInfo.Column("easy_locus_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("show_incentives", new TableInfo.Column("show_incentives", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("fcm_token", new TableInfo.Column("fcm_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("driver_availability", new TableInfo.Column("driver_availability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("last_heatmap_update_time", new TableInfo.Column("last_heatmap_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("first_login", new TableInfo.Column("first_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("type_table", new TableInfo.Column("type_table", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("balance_table", new TableInfo.Column("balance_table", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("alert_limit_table", new TableInfo.Column("alert_limit_table", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("url_more_info_table", new TableInfo.Column("url_more_info_table", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("call_verification_timer", new TableInfo.Column("call_verification_timer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("enable_call_verification", new TableInfo.Column("enable_call_verification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("verification_phone_received", new TableInfo.Column("verification_phone_received", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("verification_phone_call", new TableInfo.Column("verification_phone_call", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("call_verification_tries", new TableInfo.Column("call_verification_tries", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverSessionResponseEntityTable.put("resend_sms_tries", new TableInfo.Column("resend_sms_tries", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty with capacity 0: this table is expected to have no foreign keys and
        // no indices, matching its CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverSessionResponseEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverSessionResponseEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverSessionResponseEntityTable = new TableInfo("driver_session_response_entity_table", _columnsDriverSessionResponseEntityTable, _foreignKeysDriverSessionResponseEntityTable, _indicesDriverSessionResponseEntityTable);
        // TableInfo.read queries the live database for this table's columns, foreign keys and
        // indices. A table that does not exist reads back with no columns and so never equals the
        // expected info.
        final TableInfo _existingDriverSessionResponseEntityTable = TableInfo.read(_db, "driver_session_response_entity_table");
        // On a mismatch, the message names the table, the entity class it belongs to and both the
        // expected and found schemas, so a failed open shows which column differs.
        if (!_infoDriverSessionResponseEntityTable.equals(_existingDriverSessionResponseEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "driver_session_response_entity_table(me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity).\n"
                  + " Expected:\n" + _infoDriverSessionResponseEntityTable + "\n"
                  + " Found:\n" + _existingDriverSessionResponseEntityTable);
        }
        // The capacity of 63 matches the 63 columns. HashMap turns it into a 64-slot table with a
        // resize point of 48, so this map resizes once, to 128 slots, while it fills; only speed
        // is affected.
        final HashMap<String, TableInfo.Column> _columnsAreaEntityTable = new HashMap<String, TableInfo.Column>(63);
        _columnsAreaEntityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("cnumber", new TableInfo.Column("cnumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("is_tariff", new TableInfo.Column("is_tariff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("is_ride_queue_on", new TableInfo.Column("is_ride_queue_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("csymbol", new TableInfo.Column("csymbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("ccode", new TableInfo.Column("ccode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("credits_wallet_enabled", new TableInfo.Column("credits_wallet_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("additional_charges_enabled", new TableInfo.Column("additional_charges_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("re_offer_enabled", new TableInfo.Column("re_offer_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("credits_wallet_transfer_enabled", new TableInfo.Column("credits_wallet_transfer_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("is_support_chat_enabled", new TableInfo.Column("is_support_chat_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_credit_card_can_be_requested", new TableInfo.Column("driver_credit_card_can_be_requested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_credit_card_request_url", new TableInfo.Column("driver_credit_card_request_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_surge_pricing_url", new TableInfo.Column("driver_surge_pricing_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_heatmap_enabled", new TableInfo.Column("driver_heatmap_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("enable_communication", new TableInfo.Column("enable_communication", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("privacy_policy_url", new TableInfo.Column("privacy_policy_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("conditions_url", new TableInfo.Column("conditions_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("path_update_interval_sec", new TableInfo.Column("path_update_interval_sec", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("surge_refresh_time", new TableInfo.Column("surge_refresh_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("enable_driver_tiers", new TableInfo.Column("enable_driver_tiers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("ewallet_config_enable", new TableInfo.Column("ewallet_config_enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("terms_and_condition_url", new TableInfo.Column("terms_and_condition_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("terms_and_condition_show_popup", new TableInfo.Column("terms_and_condition_show_popup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_help_center_number", new TableInfo.Column("driver_help_center_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("delivery_driver_help_center_number", new TableInfo.Column("delivery_driver_help_center_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From driver_help_center_enabled on, the INTEGER columns are nullable (third argument
        // false), while the earlier INTEGER and REAL ones are NOT NULL. Validation compares each
        // flag exactly, so making one column nullable in the CREATE statement needs the same
        // change here.
        _columnsAreaEntityTable.put("driver_help_center_enabled", new TableInfo.Column("driver_help_center_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("emergency_number", new TableInfo.Column("emergency_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("call_support_enabled", new TableInfo.Column("call_support_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("is_rate_passenger_enable", new TableInfo.Column("is_rate_passenger_enable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("acronym", new TableInfo.Column("acronym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("bulletinBoard", new TableInfo.Column("bulletinBoard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("thousand_separator", new TableInfo.Column("thousand_separator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("decimal_separator", new TableInfo.Column("decimal_separator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("customer_wallet_enabled", new TableInfo.Column("customer_wallet_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("ride_change_limit", new TableInfo.Column("ride_change_limit", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("decimal", new TableInfo.Column("decimal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("final_value_decimal", new TableInfo.Column("final_value_decimal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("rounding_mode", new TableInfo.Column("rounding_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_acceptance_rate", new TableInfo.Column("show_acceptance_rate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_completed_rides", new TableInfo.Column("show_completed_rides", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_earnings", new TableInfo.Column("show_earnings", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_loyalty", new TableInfo.Column("show_loyalty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_my_dashboard", new TableInfo.Column("show_my_dashboard", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_online_hours", new TableInfo.Column("show_online_hours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_partner", new TableInfo.Column("show_partner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_performance", new TableInfo.Column("show_performance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_promotions", new TableInfo.Column("show_promotions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("show_rating", new TableInfo.Column("show_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("promotion_limit", new TableInfo.Column("promotion_limit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("referralId", new TableInfo.Column("referralId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("is_driver_referral_enabled", new TableInfo.Column("is_driver_referral_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_referral_template", new TableInfo.Column("driver_referral_template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_referral_bonus", new TableInfo.Column("driver_referral_bonus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_referral_bonus_currency_code", new TableInfo.Column("driver_referral_bonus_currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("driver_shareable_referral_template", new TableInfo.Column("driver_shareable_referral_template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("locale1", new TableInfo.Column("locale1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaEntityTable.put("text1", new TableInfo.Column("text1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaEntityTable = new TableInfo("area_entity_table", _columnsAreaEntityTable, _foreignKeysAreaEntityTable, _indicesAreaEntityTable);
        final TableInfo _existingAreaEntityTable = TableInfo.read(_db, "area_entity_table");
        // Same comparison as for the session table. A single extra, missing or retyped column
        // among the 63 fails the whole check.
        if (!_infoAreaEntityTable.equals(_existingAreaEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_entity_table(me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity).\n"
                  + " Expected:\n" + _infoAreaEntityTable + "\n"
                  + " Found:\n" + _existingAreaEntityTable);
        }
        // all_steps_table expects a single column, step: TEXT, NOT NULL and key position 1,
        // mirroring its CREATE statement. The same pattern holds for each single-key table below.
        final HashMap<String, TableInfo.Column> _columnsAllStepsTable = new HashMap<String, TableInfo.Column>(1);
        _columnsAllStepsTable.put("step", new TableInfo.Column("step", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllStepsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllStepsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllStepsTable = new TableInfo("all_steps_table", _columnsAllStepsTable, _foreignKeysAllStepsTable, _indicesAllStepsTable);
        final TableInfo _existingAllStepsTable = TableInfo.read(_db, "all_steps_table");
        if (!_infoAllStepsTable.equals(_existingAllStepsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "all_steps_table(me.com.mitario.data.datasource.local.entity.driver_session.AllStepsEntity).\n"
                  + " Expected:\n" + _infoAllStepsTable + "\n"
                  + " Found:\n" + _existingAllStepsTable);
        }
        // geo_hash_table expects only geo_hash, as a TEXT key that may not be null.
        final HashMap<String, TableInfo.Column> _columnsGeoHashTable = new HashMap<String, TableInfo.Column>(1);
        _columnsGeoHashTable.put("geo_hash", new TableInfo.Column("geo_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoHashTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeoHashTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoHashTable = new TableInfo("geo_hash_table", _columnsGeoHashTable, _foreignKeysGeoHashTable, _indicesGeoHashTable);
        final TableInfo _existingGeoHashTable = TableInfo.read(_db, "geo_hash_table");
        if (!_infoGeoHashTable.equals(_existingGeoHashTable)) {
          return new RoomOpenHelper.ValidationResult(false, "geo_hash_table(me.com.mitario.data.datasource.local.entity.driver_session.GeoHashEntity).\n"
                  + " Expected:\n" + _infoGeoHashTable + "\n"
                  + " Found:\n" + _existingGeoHashTable);
        }
        // param is key position 1 and NOT NULL, while txt is nullable with position 0. Swapping
        // those flags would make even a freshly created table fail, because the CREATE statement
        // and this map would no longer agree.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethodsValuesDataTable = new HashMap<String, TableInfo.Column>(2);
        _columnsPaymentMethodsValuesDataTable.put("param", new TableInfo.Column("param", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodsValuesDataTable.put("txt", new TableInfo.Column("txt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethodsValuesDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethodsValuesDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethodsValuesDataTable = new TableInfo("payment_methods_values_data_table", _columnsPaymentMethodsValuesDataTable, _foreignKeysPaymentMethodsValuesDataTable, _indicesPaymentMethodsValuesDataTable);
        final TableInfo _existingPaymentMethodsValuesDataTable = TableInfo.read(_db, "payment_methods_values_data_table");
        if (!_infoPaymentMethodsValuesDataTable.equals(_existingPaymentMethodsValuesDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_methods_values_data_table(me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity).\n"
                  + " Expected:\n" + _infoPaymentMethodsValuesDataTable + "\n"
                  + " Found:\n" + _existingPaymentMethodsValuesDataTable);
        }
        // Same column set as payment_methods_values_data_table. The two checks differ only in the
        // table name and the entity class named in the error.
        final HashMap<String, TableInfo.Column> _columnsJobHistoryLabelsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsJobHistoryLabelsTable.put("param", new TableInfo.Column("param", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistoryLabelsTable.put("txt", new TableInfo.Column("txt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobHistoryLabelsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobHistoryLabelsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobHistoryLabelsTable = new TableInfo("job_history_labels_table", _columnsJobHistoryLabelsTable, _foreignKeysJobHistoryLabelsTable, _indicesJobHistoryLabelsTable);
        final TableInfo _existingJobHistoryLabelsTable = TableInfo.read(_db, "job_history_labels_table");
        if (!_infoJobHistoryLabelsTable.equals(_existingJobHistoryLabelsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "job_history_labels_table(me.com.mitario.data.datasource.local.entity.driver_session.JobHistoryLabelEntity).\n"
                  + " Expected:\n" + _infoJobHistoryLabelsTable + "\n"
                  + " Found:\n" + _existingJobHistoryLabelsTable);
        }
        // accepted_credit_cards_table expects one TEXT key, card, and nothing else.
        final HashMap<String, TableInfo.Column> _columnsAcceptedCreditCardsTable = new HashMap<String, TableInfo.Column>(1);
        _columnsAcceptedCreditCardsTable.put("card", new TableInfo.Column("card", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcceptedCreditCardsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcceptedCreditCardsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcceptedCreditCardsTable = new TableInfo("accepted_credit_cards_table", _columnsAcceptedCreditCardsTable, _foreignKeysAcceptedCreditCardsTable, _indicesAcceptedCreditCardsTable);
        final TableInfo _existingAcceptedCreditCardsTable = TableInfo.read(_db, "accepted_credit_cards_table");
        if (!_infoAcceptedCreditCardsTable.equals(_existingAcceptedCreditCardsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "accepted_credit_cards_table(me.com.mitario.data.datasource.local.entity.driver_session.AcceptedCreditCardsEntity).\n"
                  + " Expected:\n" + _infoAcceptedCreditCardsTable + "\n"
                  + " Found:\n" + _existingAcceptedCreditCardsTable);
        }
        // Both tier and radius are NOT NULL INTEGER columns, with tier as key position 1.
        final HashMap<String, TableInfo.Column> _columnsDriverOfferTiersTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDriverOfferTiersTable.put("tier", new TableInfo.Column("tier", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverOfferTiersTable.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverOfferTiersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverOfferTiersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverOfferTiersTable = new TableInfo("driver_offer_tiers_table", _columnsDriverOfferTiersTable, _foreignKeysDriverOfferTiersTable, _indicesDriverOfferTiersTable);
        final TableInfo _existingDriverOfferTiersTable = TableInfo.read(_db, "driver_offer_tiers_table");
        if (!_infoDriverOfferTiersTable.equals(_existingDriverOfferTiersTable)) {
          return new RoomOpenHelper.ValidationResult(false, "driver_offer_tiers_table(me.com.mitario.data.datasource.local.entity.driver_session.OfferTierEntity).\n"
                  + " Expected:\n" + _infoDriverOfferTiersTable + "\n"
                  + " Found:\n" + _existingDriverOfferTiersTable);
        }
        // The AUTOINCREMENT in the CREATE statement has no counterpart here. TableInfo holds no
        // such property, so adding or removing that keyword is not caught by this check, while
        // changing the key position or NOT NULL flag of id would be.
        final HashMap<String, TableInfo.Column> _columnsEtaRangesTable = new HashMap<String, TableInfo.Column>(4);
        _columnsEtaRangesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtaRangesTable.put("min", new TableInfo.Column("min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtaRangesTable.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtaRangesTable.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEtaRangesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEtaRangesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEtaRangesTable = new TableInfo("eta_ranges_table", _columnsEtaRangesTable, _foreignKeysEtaRangesTable, _indicesEtaRangesTable);
        final TableInfo _existingEtaRangesTable = TableInfo.read(_db, "eta_ranges_table");
        if (!_infoEtaRangesTable.equals(_existingEtaRangesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "eta_ranges_table(me.com.mitario.data.datasource.local.entity.driver_session.ETARangesEntity).\n"
                  + " Expected:\n" + _infoEtaRangesTable + "\n"
                  + " Found:\n" + _existingEtaRangesTable);
        }
        // wallet_type_table expects a single TEXT key, walletType.
        final HashMap<String, TableInfo.Column> _columnsWalletTypeTable = new HashMap<String, TableInfo.Column>(1);
        _columnsWalletTypeTable.put("walletType", new TableInfo.Column("walletType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTypeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTypeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTypeTable = new TableInfo("wallet_type_table", _columnsWalletTypeTable, _foreignKeysWalletTypeTable, _indicesWalletTypeTable);
        final TableInfo _existingWalletTypeTable = TableInfo.read(_db, "wallet_type_table");
        if (!_infoWalletTypeTable.equals(_existingWalletTypeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_type_table(me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity).\n"
                  + " Expected:\n" + _infoWalletTypeTable + "\n"
                  + " Found:\n" + _existingWalletTypeTable);
        }
        // The seven columns are put with id last, yet id is still key position 1. Columns are
        // compared by name through the map, so the put order does not have to follow the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsMessagesEntityTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMessagesEntityTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesEntityTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesEntityTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesEntityTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesEntityTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesEntityTable.put("campaignId", new TableInfo.Column("campaignId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesEntityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagesEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagesEntityTable = new TableInfo("messages_entity_table", _columnsMessagesEntityTable, _foreignKeysMessagesEntityTable, _indicesMessagesEntityTable);
        final TableInfo _existingMessagesEntityTable = TableInfo.read(_db, "messages_entity_table");
        if (!_infoMessagesEntityTable.equals(_existingMessagesEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "messages_entity_table(me.com.mitario.data.datasource.local.entity.messages.MessagesEntity).\n"
                  + " Expected:\n" + _infoMessagesEntityTable + "\n"
                  + " Found:\n" + _existingMessagesEntityTable);
        }
        // id is key position 1 even though reportIssueId comes first. The six nullable TEXT
        // columns and the three nullable INTEGER columns must stay nullable here to match the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSupportInboxEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsSupportInboxEntity.put("reportIssueId", new TableInfo.Column("reportIssueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("datetime", new TableInfo.Column("datetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("zendeskStatus", new TableInfo.Column("zendeskStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("read", new TableInfo.Column("read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("showRating", new TableInfo.Column("showRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportInboxEntity.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportInboxEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportInboxEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportInboxEntity = new TableInfo("support_inbox_entity", _columnsSupportInboxEntity, _foreignKeysSupportInboxEntity, _indicesSupportInboxEntity);
        final TableInfo _existingSupportInboxEntity = TableInfo.read(_db, "support_inbox_entity");
        if (!_infoSupportInboxEntity.equals(_existingSupportInboxEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "support_inbox_entity(me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity).\n"
                  + " Expected:\n" + _infoSupportInboxEntity + "\n"
                  + " Found:\n" + _existingSupportInboxEntity);
        }
        // Ten NOT NULL columns plus a nullable promotion_limit. show_my_dashboard carries key
        // position 1, matching its INTEGER PRIMARY KEY in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDriverKpisSettingsTable = new HashMap<String, TableInfo.Column>(11);
        _columnsDriverKpisSettingsTable.put("show_acceptance_rate", new TableInfo.Column("show_acceptance_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_completed_rides", new TableInfo.Column("show_completed_rides", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_earnings", new TableInfo.Column("show_earnings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_loyalty", new TableInfo.Column("show_loyalty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_my_dashboard", new TableInfo.Column("show_my_dashboard", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_online_hours", new TableInfo.Column("show_online_hours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_partner", new TableInfo.Column("show_partner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_performance", new TableInfo.Column("show_performance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_promotions", new TableInfo.Column("show_promotions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("show_rating", new TableInfo.Column("show_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverKpisSettingsTable.put("promotion_limit", new TableInfo.Column("promotion_limit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverKpisSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverKpisSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverKpisSettingsTable = new TableInfo("driver_kpis_settings_table", _columnsDriverKpisSettingsTable, _foreignKeysDriverKpisSettingsTable, _indicesDriverKpisSettingsTable);
        final TableInfo _existingDriverKpisSettingsTable = TableInfo.read(_db, "driver_kpis_settings_table");
        if (!_infoDriverKpisSettingsTable.equals(_existingDriverKpisSettingsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "driver_kpis_settings_table(me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity).\n"
                  + " Expected:\n" + _infoDriverKpisSettingsTable + "\n"
                  + " Found:\n" + _existingDriverKpisSettingsTable);
        }
        // The capacity of 73 equals the column count. HashMap rounds it to 128 slots with a resize
        // point of 96, so no resize happens while it fills.
        final HashMap<String, TableInfo.Column> _columnsRideTable = new HashMap<String, TableInfo.Column>(73);
        _columnsRideTable.put("rideId", new TableInfo.Column("rideId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("labelCallPassenger", new TableInfo.Column("labelCallPassenger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only 13 ride columns are NOT NULL: rideId plus twelve from isOrder through
        // noMovementTimeLimitInMillis. Every other column accepts null, and each flag here must
        // match the CREATE statement one to one.
        _columnsRideTable.put("isOrder", new TableInfo.Column("isOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("currencyRoundFormula", new TableInfo.Column("currencyRoundFormula", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("paymentPreAuthorized", new TableInfo.Column("paymentPreAuthorized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("paymentMaxPreAuthorizedValue", new TableInfo.Column("paymentMaxPreAuthorizedValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("fareEstimate", new TableInfo.Column("fareEstimate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("cancellationFine", new TableInfo.Column("cancellationFine", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("walletPayment", new TableInfo.Column("walletPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("discountType", new TableInfo.Column("discountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("maxDiscount", new TableInfo.Column("maxDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("carpoolEnabled", new TableInfo.Column("carpoolEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("surgeMultiplier", new TableInfo.Column("surgeMultiplier", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("forceRequestPaymentPin", new TableInfo.Column("forceRequestPaymentPin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("extraValueMaximumValue", new TableInfo.Column("extraValueMaximumValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("noMovementTimeLimitInMillis", new TableInfo.Column("noMovementTimeLimitInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("isPrepaidMsgFlag", new TableInfo.Column("isPrepaidMsgFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationState", new TableInfo.Column("destinationState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationCity", new TableInfo.Column("destinationCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationStreet", new TableInfo.Column("destinationStreet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationNumber", new TableInfo.Column("destinationNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationNeighborhood", new TableInfo.Column("destinationNeighborhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationReference", new TableInfo.Column("destinationReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // destination_latitude and, further down, destinationLatitude are separate entries for
        // separate columns; dropping either from this map fails validation against a table that
        // still has it.
        _columnsRideTable.put("destination_latitude", new TableInfo.Column("destination_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destination_longitude", new TableInfo.Column("destination_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pickupState", new TableInfo.Column("pickupState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pickupCity", new TableInfo.Column("pickupCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pickupStreet", new TableInfo.Column("pickupStreet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pickupNumber", new TableInfo.Column("pickupNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pickupNeighborhood", new TableInfo.Column("pickupNeighborhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pickupReference", new TableInfo.Column("pickupReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pickup_latitude", new TableInfo.Column("pickup_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pickup_longitude", new TableInfo.Column("pickup_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("passengerid", new TableInfo.Column("passengerid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("passengerName", new TableInfo.Column("passengerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("boarded", new TableInfo.Column("boarded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("passengerPaymentMethod", new TableInfo.Column("passengerPaymentMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("paymentMethodTranslation", new TableInfo.Column("paymentMethodTranslation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationAddress", new TableInfo.Column("destinationAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationLatitude", new TableInfo.Column("destinationLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("destinationLongitude", new TableInfo.Column("destinationLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("taximeterType", new TableInfo.Column("taximeterType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("carService", new TableInfo.Column("carService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("minimumAccuracy", new TableInfo.Column("minimumAccuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("minimumSpeed", new TableInfo.Column("minimumSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("boardingFee", new TableInfo.Column("boardingFee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("waitingTimeEnabled", new TableInfo.Column("waitingTimeEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("formulaIdentifier", new TableInfo.Column("formulaIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("formula", new TableInfo.Column("formula", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("distanceInMeters", new TableInfo.Column("distanceInMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("durationTimeInMillis", new TableInfo.Column("durationTimeInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("waitingTimeMillis", new TableInfo.Column("waitingTimeMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("driverPrice", new TableInfo.Column("driverPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("formulaForLongDistance", new TableInfo.Column("formulaForLongDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("longDistanceThresholdInKm", new TableInfo.Column("longDistanceThresholdInKm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("paymentId", new TableInfo.Column("paymentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("ride_id_payment_method", new TableInfo.Column("ride_id_payment_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // icon is nullable in ride_table (third argument false), while PaymentMethodEntity below
        // expects a NOT NULL icon. Each follows its own CREATE statement.
        _columnsRideTable.put("icon", new TableInfo.Column("icon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("estimatedTravelTime", new TableInfo.Column("estimatedTravelTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("estimatedAmount", new TableInfo.Column("estimatedAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("estimatedTravelDistance", new TableInfo.Column("estimatedTravelDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("vatAmount", new TableInfo.Column("vatAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("surcharge", new TableInfo.Column("surcharge", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("olderLocationTime", new TableInfo.Column("olderLocationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("locationMinAccuracy", new TableInfo.Column("locationMinAccuracy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideTable.put("locationMaxTries", new TableInfo.Column("locationMaxTries", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRideTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRideTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRideTable = new TableInfo("ride_table", _columnsRideTable, _foreignKeysRideTable, _indicesRideTable);
        final TableInfo _existingRideTable = TableInfo.read(_db, "ride_table");
        if (!_infoRideTable.equals(_existingRideTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ride_table(me.com.mitario.data.datasource.local.entity.ride.RideEntity).\n"
                  + " Expected:\n" + _infoRideTable + "\n"
                  + " Found:\n" + _existingRideTable);
        }
        // rideId and droppOff are NOT NULL at position 0, and id is the key. The empty foreign key
        // set below reflects the missing FOREIGN KEY clause, so adding one to the CREATE statement
        // also needs a matching ForeignKey entry here.
        final HashMap<String, TableInfo.Column> _columnsDropOffOrderEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsDropOffOrderEntity.put("rideId", new TableInfo.Column("rideId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropOffOrderEntity.put("droppOff", new TableInfo.Column("droppOff", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropOffOrderEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDropOffOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDropOffOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDropOffOrderEntity = new TableInfo("DropOffOrderEntity", _columnsDropOffOrderEntity, _foreignKeysDropOffOrderEntity, _indicesDropOffOrderEntity);
        final TableInfo _existingDropOffOrderEntity = TableInfo.read(_db, "DropOffOrderEntity");
        if (!_infoDropOffOrderEntity.equals(_existingDropOffOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DropOffOrderEntity(me.com.mitario.data.datasource.local.entity.ride.DropOffOrderEntity).\n"
                  + " Expected:\n" + _infoDropOffOrderEntity + "\n"
                  + " Found:\n" + _existingDropOffOrderEntity);
        }
        // maneuverId is the key. rideId, length and travelTime are required, and the two
        // geolocation columns are optional.
        final HashMap<String, TableInfo.Column> _columnsManeuverEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsManeuverEntity.put("rideId", new TableInfo.Column("rideId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManeuverEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManeuverEntity.put("travelTime", new TableInfo.Column("travelTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManeuverEntity.put("maneuverId", new TableInfo.Column("maneuverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManeuverEntity.put("geolocation_latitude", new TableInfo.Column("geolocation_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManeuverEntity.put("geolocation_longitude", new TableInfo.Column("geolocation_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManeuverEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManeuverEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManeuverEntity = new TableInfo("ManeuverEntity", _columnsManeuverEntity, _foreignKeysManeuverEntity, _indicesManeuverEntity);
        final TableInfo _existingManeuverEntity = TableInfo.read(_db, "ManeuverEntity");
        if (!_infoManeuverEntity.equals(_existingManeuverEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ManeuverEntity(me.com.mitario.data.datasource.local.entity.ride.ManeuverEntity).\n"
                  + " Expected:\n" + _infoManeuverEntity + "\n"
                  + " Found:\n" + _existingManeuverEntity);
        }
        // paymentId is key position 1 and icon is required; description and ride_id_payment_method
        // accept null.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethodEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsPaymentMethodEntity.put("paymentId", new TableInfo.Column("paymentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodEntity.put("ride_id_payment_method", new TableInfo.Column("ride_id_payment_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodEntity.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethodEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethodEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethodEntity = new TableInfo("PaymentMethodEntity", _columnsPaymentMethodEntity, _foreignKeysPaymentMethodEntity, _indicesPaymentMethodEntity);
        final TableInfo _existingPaymentMethodEntity = TableInfo.read(_db, "PaymentMethodEntity");
        if (!_infoPaymentMethodEntity.equals(_existingPaymentMethodEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentMethodEntity(me.com.mitario.data.datasource.local.entity.ride.PaymentMethodEntity).\n"
                  + " Expected:\n" + _infoPaymentMethodEntity + "\n"
                  + " Found:\n" + _existingPaymentMethodEntity);
        }
        // 15 columns, all NOT NULL. Only id is part of the key; rideId sits at position 0, so many
        // points may share one rideId.
        final HashMap<String, TableInfo.Column> _columnsTaximeterRideLocationPoints = new HashMap<String, TableInfo.Column>(15);
        _columnsTaximeterRideLocationPoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("rideId", new TableInfo.Column("rideId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointProvider", new TableInfo.Column("pointProvider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointTime", new TableInfo.Column("pointTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointLatitude", new TableInfo.Column("pointLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointLongitude", new TableInfo.Column("pointLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("hasAltitude", new TableInfo.Column("hasAltitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointAltitude", new TableInfo.Column("pointAltitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("hasSpeed", new TableInfo.Column("hasSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointSpeed", new TableInfo.Column("pointSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("hasBearing", new TableInfo.Column("hasBearing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointBearing", new TableInfo.Column("pointBearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("hasAccuracy", new TableInfo.Column("hasAccuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointAccuracy", new TableInfo.Column("pointAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximeterRideLocationPoints.put("pointUsedToCalculateDistance", new TableInfo.Column("pointUsedToCalculateDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaximeterRideLocationPoints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaximeterRideLocationPoints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaximeterRideLocationPoints = new TableInfo("taximeter_ride_location_points", _columnsTaximeterRideLocationPoints, _foreignKeysTaximeterRideLocationPoints, _indicesTaximeterRideLocationPoints);
        final TableInfo _existingTaximeterRideLocationPoints = TableInfo.read(_db, "taximeter_ride_location_points");
        if (!_infoTaximeterRideLocationPoints.equals(_existingTaximeterRideLocationPoints)) {
          return new RoomOpenHelper.ValidationResult(false, "taximeter_ride_location_points(me.com.mitario.data.datasource.local.entity.taximeter.TaximeterRideLocationPointsEntity).\n"
                  + " Expected:\n" + _infoTaximeterRideLocationPoints + "\n"
                  + " Found:\n" + _existingTaximeterRideLocationPoints);
        }
        // 20 columns, of which only id and firstCreditTopUp are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCreditCardTopUpConfigTable = new HashMap<String, TableInfo.Column>(20);
        _columnsCreditCardTopUpConfigTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("isCardEnabled", new TableInfo.Column("isCardEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("checkoutPublicKey", new TableInfo.Column("checkoutPublicKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("checkoutPublicMadaKey", new TableInfo.Column("checkoutPublicMadaKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("firstCreditTopUp", new TableInfo.Column("firstCreditTopUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("defaultPaymentMethod", new TableInfo.Column("defaultPaymentMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("minLimit", new TableInfo.Column("minLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("maxLimit", new TableInfo.Column("maxLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("button_text_en", new TableInfo.Column("button_text_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("button_text_ar", new TableInfo.Column("button_text_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("amount_text_en", new TableInfo.Column("amount_text_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("amount_text_ar", new TableInfo.Column("amount_text_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("vendor", new TableInfo.Column("vendor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("cvv", new TableInfo.Column("cvv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("selectedAmount", new TableInfo.Column("selectedAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCardTopUpConfigTable.put("save", new TableInfo.Column("save", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditCardTopUpConfigTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreditCardTopUpConfigTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditCardTopUpConfigTable = new TableInfo("credit_card_top_up_config_table", _columnsCreditCardTopUpConfigTable, _foreignKeysCreditCardTopUpConfigTable, _indicesCreditCardTopUpConfigTable);
        final TableInfo _existingCreditCardTopUpConfigTable = TableInfo.read(_db, "credit_card_top_up_config_table");
        if (!_infoCreditCardTopUpConfigTable.equals(_existingCreditCardTopUpConfigTable)) {
          return new RoomOpenHelper.ValidationResult(false, "credit_card_top_up_config_table(me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity).\n"
                  + " Expected:\n" + _infoCreditCardTopUpConfigTable + "\n"
                  + " Found:\n" + _existingCreditCardTopUpConfigTable);
        }
        // Expects id as the INTEGER key and allowedCards as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAllowedCardsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsAllowedCardsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllowedCardsTable.put("allowedCards", new TableInfo.Column("allowedCards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllowedCardsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllowedCardsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllowedCardsTable = new TableInfo("allowed_cards_table", _columnsAllowedCardsTable, _foreignKeysAllowedCardsTable, _indicesAllowedCardsTable);
        final TableInfo _existingAllowedCardsTable = TableInfo.read(_db, "allowed_cards_table");
        if (!_infoAllowedCardsTable.equals(_existingAllowedCardsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "allowed_cards_table(me.com.mitario.data.datasource.local.entity.wallettopup.AllowedCardEntity).\n"
                  + " Expected:\n" + _infoAllowedCardsTable + "\n"
                  + " Found:\n" + _existingAllowedCardsTable);
        }
        // registrationId is the TEXT key and the only NOT NULL column among the seven.
        final HashMap<String, TableInfo.Column> _columnsHyperPayCardTable = new HashMap<String, TableInfo.Column>(7);
        _columnsHyperPayCardTable.put("bin", new TableInfo.Column("bin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHyperPayCardTable.put("expire", new TableInfo.Column("expire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHyperPayCardTable.put("cardBrand", new TableInfo.Column("cardBrand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHyperPayCardTable.put("registrationId", new TableInfo.Column("registrationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHyperPayCardTable.put("ccNumber", new TableInfo.Column("ccNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHyperPayCardTable.put("ccName", new TableInfo.Column("ccName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHyperPayCardTable.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHyperPayCardTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHyperPayCardTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHyperPayCardTable = new TableInfo("hyper_pay_card_table", _columnsHyperPayCardTable, _foreignKeysHyperPayCardTable, _indicesHyperPayCardTable);
        final TableInfo _existingHyperPayCardTable = TableInfo.read(_db, "hyper_pay_card_table");
        if (!_infoHyperPayCardTable.equals(_existingHyperPayCardTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hyper_pay_card_table(me.com.mitario.data.datasource.local.entity.wallettopup.HyperPayCardModelEntity).\n"
                  + " Expected:\n" + _infoHyperPayCardTable + "\n"
                  + " Found:\n" + _existingHyperPayCardTable);
        }
        // Same id-plus-text expectation as allowed_cards_table, with madaCardBins as the value
        // column.
        final HashMap<String, TableInfo.Column> _columnsMadaCardBinsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsMadaCardBinsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMadaCardBinsTable.put("madaCardBins", new TableInfo.Column("madaCardBins", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMadaCardBinsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMadaCardBinsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMadaCardBinsTable = new TableInfo("mada_card_bins_table", _columnsMadaCardBinsTable, _foreignKeysMadaCardBinsTable, _indicesMadaCardBinsTable);
        final TableInfo _existingMadaCardBinsTable = TableInfo.read(_db, "mada_card_bins_table");
        if (!_infoMadaCardBinsTable.equals(_existingMadaCardBinsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mada_card_bins_table(me.com.mitario.data.datasource.local.entity.wallettopup.MadaCardBinsEntity).\n"
                  + " Expected:\n" + _infoMadaCardBinsTable + "\n"
                  + " Found:\n" + _existingMadaCardBinsTable);
        }
        // Same id-plus-text expectation, with quickOptions as the value column.
        final HashMap<String, TableInfo.Column> _columnsQuickOptionsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsQuickOptionsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickOptionsTable.put("quickOptions", new TableInfo.Column("quickOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuickOptionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuickOptionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuickOptionsTable = new TableInfo("quick_options_table", _columnsQuickOptionsTable, _foreignKeysQuickOptionsTable, _indicesQuickOptionsTable);
        final TableInfo _existingQuickOptionsTable = TableInfo.read(_db, "quick_options_table");
        if (!_infoQuickOptionsTable.equals(_existingQuickOptionsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "quick_options_table(me.com.mitario.data.datasource.local.entity.wallettopup.QuickOptionsEntity).\n"
                  + " Expected:\n" + _infoQuickOptionsTable + "\n"
                  + " Found:\n" + _existingQuickOptionsTable);
        }
        // 25 columns, with promotionID as key position 1 and only code, active_promotions_status
        // and timestamp required besides it.
        final HashMap<String, TableInfo.Column> _columnsActivePromotionsTable = new HashMap<String, TableInfo.Column>(25);
        _columnsActivePromotionsTable.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("active_promotions_status", new TableInfo.Column("active_promotions_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("promotionID", new TableInfo.Column("promotionID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("offer_name", new TableInfo.Column("offer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("challenge_title", new TableInfo.Column("challenge_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("challenge_description", new TableInfo.Column("challenge_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("achievement_title", new TableInfo.Column("achievement_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("achievements_description", new TableInfo.Column("achievements_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("completed_rides", new TableInfo.Column("completed_rides", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("target_rides", new TableInfo.Column("target_rides", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("incentive", new TableInfo.Column("incentive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("start_date_time", new TableInfo.Column("start_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("promotion_status", new TableInfo.Column("promotion_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("promotion_type", new TableInfo.Column("promotion_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("current_status", new TableInfo.Column("current_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("utc_datetime", new TableInfo.Column("utc_datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("promotion_entity_target_rides", new TableInfo.Column("promotion_entity_target_rides", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("promotion_entity_incentive", new TableInfo.Column("promotion_entity_incentive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("promotion_entity_start_date_time", new TableInfo.Column("promotion_entity_start_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("promotion_entity_end_date_time", new TableInfo.Column("promotion_entity_end_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivePromotionsTable.put("promotion_entity_start_date", new TableInfo.Column("promotion_entity_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivePromotionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivePromotionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivePromotionsTable = new TableInfo("active_promotions_table", _columnsActivePromotionsTable, _foreignKeysActivePromotionsTable, _indicesActivePromotionsTable);
        final TableInfo _existingActivePromotionsTable = TableInfo.read(_db, "active_promotions_table");
        if (!_infoActivePromotionsTable.equals(_existingActivePromotionsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "active_promotions_table(me.com.mitario.data.datasource.local.entity.promotions.ActivePromotionEntity).\n"
                  + " Expected:\n" + _infoActivePromotionsTable + "\n"
                  + " Found:\n" + _existingActivePromotionsTable);
        }
        // Reached only when all 24 tables matched; a valid result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e5d8716a689f2a6cab1406b44ef1b61c", "8a3abc454e240aa3c22f35ad1dd4280e");
    // The configuration supplies the context and the database name, and the callback comes from
    // above. A null name, as an in-memory builder supplies, gives a database without a backing
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which
    // SupportSQLiteOpenHelper implementation is used; this method only supplies what to open and
    // how to react to each stage.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no database views, so both maps stay empty. The tracker
    // then watches exactly the tables named below, and a table missing from that list would never
    // notify observers of changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must be the same tables createAllTables makes. This list leaves out
    // room_master_table, so writes to it are not reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "driver_session_response_entity_table","area_entity_table","all_steps_table","geo_hash_table","payment_methods_values_data_table","job_history_labels_table","accepted_credit_cards_table","driver_offer_tiers_table","eta_ranges_table","wallet_type_table","messages_entity_table","support_inbox_entity","driver_kpis_settings_table","ride_table","DropOffOrderEntity","ManeuverEntity","PaymentMethodEntity","taximeter_ride_location_points","credit_card_top_up_config_table","allowed_cards_table","hyper_pay_card_table","mada_card_bins_table","quick_options_table","active_promotions_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, since deleting 24 tables and vacuuming can take a long time.
    super.assertNotMainThread();
    // Getting the writable database opens the file first if needed, which can run creation or
    // migration before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // super.beginTransaction is used rather than _db.beginTransaction so that the base class's
      // own transaction handling runs around the deletes.
      super.beginTransaction();
      // A DELETE without WHERE empties the table but keeps its definition. It does not reset
      // AUTOINCREMENT counters in sqlite_sequence: if eta_ranges_table last handed out id 7, the
      // first row inserted after clearing gets 8.
      _db.execSQL("DELETE FROM `driver_session_response_entity_table`");
      _db.execSQL("DELETE FROM `area_entity_table`");
      _db.execSQL("DELETE FROM `all_steps_table`");
      _db.execSQL("DELETE FROM `geo_hash_table`");
      _db.execSQL("DELETE FROM `payment_methods_values_data_table`");
      _db.execSQL("DELETE FROM `job_history_labels_table`");
      _db.execSQL("DELETE FROM `accepted_credit_cards_table`");
      _db.execSQL("DELETE FROM `driver_offer_tiers_table`");
      _db.execSQL("DELETE FROM `eta_ranges_table`");
      _db.execSQL("DELETE FROM `wallet_type_table`");
      _db.execSQL("DELETE FROM `messages_entity_table`");
      _db.execSQL("DELETE FROM `support_inbox_entity`");
      _db.execSQL("DELETE FROM `driver_kpis_settings_table`");
      _db.execSQL("DELETE FROM `ride_table`");
      _db.execSQL("DELETE FROM `DropOffOrderEntity`");
      _db.execSQL("DELETE FROM `ManeuverEntity`");
      _db.execSQL("DELETE FROM `PaymentMethodEntity`");
      _db.execSQL("DELETE FROM `taximeter_ride_location_points`");
      _db.execSQL("DELETE FROM `credit_card_top_up_config_table`");
      _db.execSQL("DELETE FROM `allowed_cards_table`");
      _db.execSQL("DELETE FROM `hyper_pay_card_table`");
      _db.execSQL("DELETE FROM `mada_card_bins_table`");
      _db.execSQL("DELETE FROM `quick_options_table`");
      _db.execSQL("DELETE FROM `active_promotions_table`");
      // Reached only when all 24 deletes succeed. If any throws, endTransaction in finally rolls
      // all of them back, so the tables are never left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction commits or rolls back. The checkpoint and VACUUM below still run
      // when a delete failed, and the exception propagates after them.
      super.endTransaction();
      // Checkpoint the WAL, then reclaim space when no outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction, so this check stops an enclosing
      // transaction held by the caller from turning the cleanup into an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so upgrades rely only on migrations given to the builder or
    // on destructive fallback. Arrays.asList() with no arguments yields a fixed-size empty list;
    // adding to it throws UnsupportedOperationException.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec; a new set is returned on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports through
    // getRequiredConverters, one entry per DAO, 17 in all. The base class reads this map during
    // initialisation to check the converters handed to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AreaDao.class, AreaEntityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AllStepsDao.class, AllStepsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DriverSessionDao.class, DriverSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeoHashDao.class, GeoHashDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodsValuesDao.class, PaymentMethodsValuesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(JobHistoryLabelDao.class, JobHistoryLabelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AcceptedCreditCardsDao.class, AcceptedCreditCardsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OfferTierDao.class, OfferTierDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EtaRangesDao.class, EtaRangesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WalletTypeDao.class, WalletTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RideDao.class, RideDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaximeterDao.class, TaximeterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessagesDao.class, MessagesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SupportInboxDao.class, SupportInboxDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopUpDao.class, TopUpDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DriverKpisSettingsDao.class, DriverKpisSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActivePromotionDao.class, ActivePromotionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Each DAO is created lazily once, guarded by double-checked locking.
  @Override
  public AcceptedCreditCardsDao getDriverSessionDao() {
    // The fast path returns the cached AcceptedCreditCardsDaoImpl without locking once the field
    // is set.
    if (acceptedCreditCardsDao != null) {
      return acceptedCreditCardsDao;
    }
    // Every getter locks on this same instance, so two threads asking for different DAOs for the
    // first time briefly wait on each other. The null check is repeated inside because another
    // thread may have filled the field while this one waited.
    synchronized (this) {
      if (acceptedCreditCardsDao == null) {
        acceptedCreditCardsDao = new AcceptedCreditCardsDaoImpl(this);
      }
      return acceptedCreditCardsDao;
    }
  }

  /**
   * Returns the ActivePromotionDaoImpl held in activePromotionDao. Every caller shares that one
   * object for the life of this database instance, so it must not hold per-caller state.
   */
  @Override
  public ActivePromotionDao getPromotionsDao() {
    if (activePromotionDao != null) {
      return activePromotionDao;
    }
    synchronized (this) {
      if (activePromotionDao == null) {
        activePromotionDao = new ActivePromotionDaoImpl(this);
      }
      return activePromotionDao;
    }
  }

  /**
   * Hands callers the AllStepsDao, backed by an AllStepsDaoImpl created around this database on
   * first use.
   */
  @Override
  public AllStepsDao getDriverSessionInfoDao() {
    if (allStepsDao != null) {
      return allStepsDao;
    }
    synchronized (this) {
      if (allStepsDao == null) {
        allStepsDao = new AllStepsDaoImpl(this);
      }
      return allStepsDao;
    }
  }

  /**
   * The implementation is AreaEntityDaoImpl, the same class whose getRequiredConverters fills the
   * AreaDao entry of the converter map. The converter list and the object returned here thus come
   * from one class.
   */
  @Override
  public AreaDao getAreaDao() {
    if (areaDao != null) {
      return areaDao;
    }
    synchronized (this) {
      if (areaDao == null) {
        areaDao = new AreaEntityDaoImpl(this);
      }
      return areaDao;
    }
  }

  /**
   * TopUpDaoImpl is built with this database as its only argument. Construction happens under the
   * shared lock, so every other first-time getter waits while it runs.
   */
  @Override
  public TopUpDao getTopUpDao() {
    if (topUpDao != null) {
      return topUpDao;
    }
    synchronized (this) {
      if (topUpDao == null) {
        topUpDao = new TopUpDaoImpl(this);
      }
      return topUpDao;
    }
  }

  /**
   * Returns the DriverKpisSettingsDao, built as a DriverKpisSettingsDaoImpl on the first call and
   * reused afterwards.
   */
  @Override
  public DriverKpisSettingsDao getDriverSessionStatusDao() {
    if (driverKpisSettingsDao != null) {
      return driverKpisSettingsDao;
    }
    synchronized (this) {
      if (driverKpisSettingsDao == null) {
        driverKpisSettingsDao = new DriverKpisSettingsDaoImpl(this);
      }
      return driverKpisSettingsDao;
    }
  }

  /**
   * Returns the DriverSessionDao, backed by DriverSessionDao_Impl, whose converter list is
   * registered under the DriverSessionDao key.
   */
  @Override
  public DriverSessionDao getDriverSessionSettingsDao() {
    if (driverSessionDao != null) {
      return driverSessionDao;
    }
    synchronized (this) {
      if (driverSessionDao == null) {
        driverSessionDao = new DriverSessionDao_Impl(this);
      }
      return driverSessionDao;
    }
  }

  /**
   * Returns the EtaRangesDao, created on first use as an EtaRangesDaoImpl around this database.
   */
  @Override
  public EtaRangesDao getDriverSessionTokenDao() {
    if (etaRangesDao != null) {
      return etaRangesDao;
    }
    synchronized (this) {
      if (etaRangesDao == null) {
        etaRangesDao = new EtaRangesDaoImpl(this);
      }
      return etaRangesDao;
    }
  }

  /**
   * Returns the GeoHashDao, created on first use as a GeoHashDaoImpl and cached in geoHashDao.
   */
  @Override
  public GeoHashDao getDriverSessionLocationDao() {
    if (geoHashDao != null) {
      return geoHashDao;
    }
    synchronized (this) {
      if (geoHashDao == null) {
        geoHashDao = new GeoHashDaoImpl(this);
      }
      return geoHashDao;
    }
  }

  /**
   * Returns the JobHistoryLabelDao, created on first use as a JobHistoryLabelDaoImpl and cached in
   * jobHistoryLabelDao.
   */
  @Override
  public JobHistoryLabelDao getDriverSessionOfferDao() {
    if (jobHistoryLabelDao != null) {
      return jobHistoryLabelDao;
    }
    synchronized (this) {
      if (jobHistoryLabelDao == null) {
        jobHistoryLabelDao = new JobHistoryLabelDaoImpl(this);
      }
      return jobHistoryLabelDao;
    }
  }

  /**
   * Returns the MessagesDao, created on first use as a MessagesDaoImpl; later calls read the
   * volatile field without locking.
   */
  @Override
  public MessagesDao getMessagesDao() {
    if (messagesDao != null) {
      return messagesDao;
    }
    synchronized (this) {
      if (messagesDao == null) {
        messagesDao = new MessagesDaoImpl(this);
      }
      return messagesDao;
    }
  }

  /**
   * Returns the OfferTierDao, created on first use as an OfferTierDaoImpl and cached in
   * offerTierDao.
   */
  @Override
  public OfferTierDao getDriverSessionTripDao() {
    if (offerTierDao != null) {
      return offerTierDao;
    }
    synchronized (this) {
      if (offerTierDao == null) {
        offerTierDao = new OfferTierDaoImpl(this);
      }
      return offerTierDao;
    }
  }

  /**
   * Returns the PaymentMethodsValuesDao, created on first use as a PaymentMethodsValuesDaoImpl and
   * cached in paymentMethodsValuesDao.
   */
  @Override
  public PaymentMethodsValuesDao getDriverSessionPreferenceDao() {
    if (paymentMethodsValuesDao != null) {
      return paymentMethodsValuesDao;
    }
    synchronized (this) {
      if (paymentMethodsValuesDao == null) {
        paymentMethodsValuesDao = new PaymentMethodsValuesDaoImpl(this);
      }
      return paymentMethodsValuesDao;
    }
  }

  /**
   * Returns the RideDao, created on first use as a RideDaoImpl; the same object serves every
   * thread afterwards.
   */
  @Override
  public RideDao getRideDao() {
    if (rideDao != null) {
      return rideDao;
    }
    synchronized (this) {
      if (rideDao == null) {
        rideDao = new RideDaoImpl(this);
      }
      return rideDao;
    }
  }

  /**
   * Returns the SupportInboxDao, created on first use as a SupportInboxDaoImpl and cached in
   * supportInboxDao.
   */
  @Override
  public SupportInboxDao getHelpCenterDao() {
    if (supportInboxDao != null) {
      return supportInboxDao;
    }
    synchronized (this) {
      if (supportInboxDao == null) {
        supportInboxDao = new SupportInboxDaoImpl(this);
      }
      return supportInboxDao;
    }
  }

  /**
   * Returns the TaximeterDao, created on first use as a TaximeterDaoImpl and cached in
   * taximeterDao.
   */
  @Override
  public TaximeterDao getTaximeterDao() {
    if (taximeterDao != null) {
      return taximeterDao;
    }
    synchronized (this) {
      if (taximeterDao == null) {
        taximeterDao = new TaximeterDaoImpl(this);
      }
      return taximeterDao;
    }
  }

  /**
   * The last of the 17 getters returns the WalletTypeDao backed by WalletTypeDaoImpl. The cached
   * object outlives clearAllTables, which empties tables but leaves every DAO field in place.
   */
  @Override
  public WalletTypeDao getDriverSessionHistoryDao() {
    if (walletTypeDao != null) {
      return walletTypeDao;
    }
    synchronized (this) {
      if (walletTypeDao == null) {
        walletTypeDao = new WalletTypeDaoImpl(this);
      }
      return walletTypeDao;
    }
  }
}
