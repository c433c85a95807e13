/*
 * Maps ride records between RideEntity objects and the ride_table SQLite table through Room, and
 * also writes rows to three child tables: DropOffOrderEntity, ManeuverEntity and
 * PaymentMethodEntity. Each suspending method runs one adapter call or shared statement inside a
 * database transaction through CoroutinesRoom. Writes flatten seven nested objects (destination,
 * pickup, passenger, taximeter params, payment method, estimated fare and taximeter configs) into
 * 73 fixed bind positions. Reads reverse that by treating a group whose columns are all NULL as a
 * null object. Status and updatedAt pass through the NameProvider and DateConverter type
 * converters, which are fetched lazily from the database and cached. getRideWithPaymentMethod also
 * collects matching PaymentMethodEntity rows through a batched IN query.
 */
package me.com.mitario.data.datasource.local.dao.ride;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import converter.DateConverter;
import converter.NameProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import me.com.mitario.data.datasource.local.entity.ride.DestinationAddressEntity;
import me.com.mitario.data.datasource.local.entity.ride.DropOffOrderEntity;
import me.com.mitario.data.datasource.local.entity.ride.EstimatedFareEntity;
import me.com.mitario.data.datasource.local.entity.ride.GeoLocationEntity;
import me.com.mitario.data.datasource.local.entity.ride.ManeuverEntity;
import me.com.mitario.data.datasource.local.entity.ride.PassengerEntity;
import me.com.mitario.data.datasource.local.entity.ride.PaymentMethodEntity;
import me.com.mitario.data.datasource.local.entity.ride.PickupAddressEntity;
import me.com.mitario.data.datasource.local.entity.ride.RideEntity;
import me.com.mitario.data.datasource.local.entity.ride.TaxiMeterConfigsEntity;
import me.com.mitario.data.datasource.local.entity.ride.TaximeterParamsEntity;
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus;
import me.com.mitario.data.datasource.local.entity.ride.relation.RideWithPaymentMethod;

/**
 * Implements RideDao against one RoomDatabase. Every adapter and shared statement is built once in
 * the constructor and reused on each call. Three shapes of read exist side by side: a suspending
 * single-ride lookup that also loads related payment methods, an observing Flow over the whole
 * table, and a blocking lookup by id. Each of them rebuilds RideEntity with the same
 * column-to-field mapping.
 */
public final class RideDaoImpl implements RideDao {
  /**
   * The one database that every adapter, shared statement and query here runs against. Each method
   * that begins a transaction on it also ends that transaction in its own finally block, so no
   * transaction outlives a call.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full ride row with INSERT OR REPLACE. insertRide and insertRides share it, so both
   * use the same 73-column binding order.
   */
  private final EntityInsertionAdapter<RideEntity> __insertionAdapterOfRideEntity;

  /**
   * Writes one drop-off order row. An id of 0 is turned into NULL by the SQL so the database can
   * choose the id.
   */
  private final EntityInsertionAdapter<DropOffOrderEntity> __insertionAdapterOfDropOffOrderEntity;

  /**
   * Writes maneuver rows in batches. As with drop-off orders, a maneuverId of 0 is stored as NULL
   * instead of 0.
   */
  private final EntityInsertionAdapter<ManeuverEntity> __insertionAdapterOfManeuverEntity;

  /**
   * Writes PaymentMethodEntity rows as given, with no id rewriting. These rows are what
   * __fetchRelationshipPaymentMethodEntity later reads back by ride_id_payment_method.
   */
  private final EntityInsertionAdapter<PaymentMethodEntity> __insertionAdapterOfPaymentMethodEntity;

  /**
   * Deletes the ride_table row whose rideId equals the entity's rideId. Every other field of the
   * entity passed in is ignored, so a stale or partly filled entity still deletes the right row.
   */
  private final EntityDeletionOrUpdateAdapter<RideEntity> __deletionAdapterOfRideEntity;

  /**
   * Overwrites every column of the row whose rideId matches the entity. It is used by updateRide
   * and updateRides. A ride that is not already in the table is left absent: nothing is inserted.
   */
  private final EntityDeletionOrUpdateAdapter<RideEntity> __updateAdapterOfRideEntity;

  /**
   * Reusable DELETE that takes a raw id string, so a caller can remove a ride without building a
   * RideEntity.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable DELETE with no WHERE clause. The SQL names only ride_table, so the drop-off, maneuver
   * and payment-method tables are not touched by this statement itself.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Not final because it is filled on first use by __getDateConverter. Other code reads it only
   * through that synchronized getter, never directly.
   */
  private DateConverter __dateConverter;

  /**
   * Filled lazily by __getNameProvider in the same way. It converts RideStatus to and from the
   * text kept in the status column.
   */
  private NameProvider __nameProvider;

  /**
   * Creates each adapter and shared statement against __db. Each anonymous class supplies only its
   * SQL text and, for entity adapters, how to bind one object's fields. Nothing is executed here;
   * statements run only when a DAO method calls them.
   */
  public RideDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRideEntity = new EntityInsertionAdapter<RideEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions used in bind below: position n fills the
        // nth listed column. Adding or moving a column means changing both places together. OR
        // REPLACE means that a new row clashing with an existing unique key replaces the old row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `ride_table` (`rideId`,`labelCallPassenger`,`status`,`isOrder`,`currencyRoundFormula`,`paymentPreAuthorized`,`paymentMaxPreAuthorizedValue`,`fareEstimate`,`cancellationFine`,`walletPayment`,`discount`,`discountType`,`maxDiscount`,`carpoolEnabled`,`updatedAt`,`surgeMultiplier`,`forceRequestPaymentPin`,`extraValueMaximumValue`,`noMovementTimeLimitInMillis`,`isPrepaidMsgFlag`,`destinationState`,`destinationCity`,`destinationStreet`,`destinationNumber`,`destinationNeighborhood`,`destinationReference`,`destination_latitude`,`destination_longitude`,`pickupState`,`pickupCity`,`pickupStreet`,`pickupNumber`,`pickupNeighborhood`,`pickupReference`,`pickup_latitude`,`pickup_longitude`,`passengerid`,`passengerName`,`phone`,`pin`,`boarded`,`passengerPaymentMethod`,`paymentMethodTranslation`,`destinationAddress`,`destinationLatitude`,`destinationLongitude`,`taximeterType`,`carService`,`minimumAccuracy`,`minimumSpeed`,`boardingFee`,`waitingTimeEnabled`,`formulaIdentifier`,`formula`,`distanceInMeters`,`durationTimeInMillis`,`waitingTimeMillis`,`price`,`driverPrice`,`formulaForLongDistance`,`longDistanceThresholdInKm`,`paymentId`,`description`,`ride_id_payment_method`,`icon`,`estimatedTravelTime`,`estimatedAmount`,`estimatedTravelDistance`,`vatAmount`,`surcharge`,`olderLocationTime`,`locationMinAccuracy`,`locationMaxTries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 73 placeholders from one RideEntity. Strings and boxed numbers bind NULL when
      // they are null, and primitive booleans become 1 or 0. Each nested object either writes all
      // of its columns or, when the object itself is null, binds NULL across its whole column
      // range.
      @Override
      public void bind(SupportSQLiteStatement stmt, RideEntity value) {
        // rideId may be null here and is bound as NULL then. Later WHERE rideId = ? lookups cannot
        // find such a row, because NULL never equals anything in SQL.
        if (value.getRideId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRideId());
        }
        if (value.getLabelCallPassenger() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabelCallPassenger());
        }
        final String _tmp;
        // The status enum is turned into text by NameProvider.toName. A null result is stored as
        // NULL. Reads pass the stored text back through fromName to rebuild the RideStatus, so
        // both methods must agree on the names.
        _tmp = __getNameProvider().toName(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // Boolean fields are kept as SQLite integers: true binds 1 and false binds 0. The read
        // path treats any non-zero value as true, so a stored 2 would also read back as true.
        _tmp_1 = value.isOrder() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getCurrencyRoundFormula() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyRoundFormula());
        }
        final int _tmp_2;
        _tmp_2 = value.getPaymentPreAuthorized() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // Primitive doubles are bound directly, so a present ride never writes NULL into these
        // columns. A default of 0.0 is stored as 0.0, not as missing.
        stmt.bindDouble(7, value.getPaymentMaxPreAuthorizedValue());
        stmt.bindDouble(8, value.getFareEstimate());
        stmt.bindDouble(9, value.getCancellationFine());
        final int _tmp_3;
        _tmp_3 = value.getWalletPayment() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindDouble(11, value.getDiscount());
        // discountType is a nullable string column, unlike the primitive discount amount bound
        // just above it.
        if (value.getDiscountType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDiscountType());
        }
        // maxDiscount is a boxed Double, so it can be NULL, unlike discount at position 11. Reads
        // keep that difference: discount comes back as a double, while maxDiscount comes back as
        // null when the column is NULL.
        if (value.getMaxDiscount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMaxDiscount());
        }
        final int _tmp_4;
        _tmp_4 = value.getCarpoolEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final Long _tmp_5;
        // updatedAt is turned into epoch-based Long milliseconds by DateConverter.toTimestamp, and
        // a null Long is stored as NULL. Reading uses fromTimestamp, so the column holds numbers,
        // not formatted dates.
        _tmp_5 = __getDateConverter().toTimestamp(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        // surgeMultiplier is a primitive, so 0.0 and 1.0 are both stored as given. No NULL case
        // exists for it.
        stmt.bindDouble(16, value.getSurgeMultiplier());
        final int _tmp_6;
        _tmp_6 = value.getForceRequestPaymentPin() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        stmt.bindDouble(18, value.getExtraValueMaximumValue());
        // noMovementTimeLimitInMillis is a primitive long bound as-is. For example, 30000 is
        // stored as the integer 30000.
        stmt.bindLong(19, value.getNoMovementTimeLimitInMillis());
        // isPrepaidMsgFlag is the only nullable Boolean on the ride. All three states are kept:
        // null becomes NULL, true becomes 1 and false becomes 0. The read path restores null from
        // NULL rather than collapsing it to false.
        final Integer _tmp_7;
        if (value.isPrepaidMsgFlag() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isPrepaidMsgFlag() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_7);
        }
        // The destination fills positions 21 to 28. When the whole object is null, all eight
        // positions get NULL. The read path turns such an all-NULL group back into a null
        // destination.
        final DestinationAddressEntity _tmpDestination = value.getDestination();
        if (_tmpDestination != null) {
          if (_tmpDestination.getState() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpDestination.getState());
          }
          if (_tmpDestination.getCity() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpDestination.getCity());
          }
          if (_tmpDestination.getStreet() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpDestination.getStreet());
          }
          if (_tmpDestination.getNumber() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpDestination.getNumber());
          }
          if (_tmpDestination.getNeighborhood() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpDestination.getNeighborhood());
          }
          if (_tmpDestination.getReference() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDestination.getReference());
          }
          // Latitude and longitude are primitives, so a present destination always writes numbers
          // here. A destination whose six text fields are all null still reads back as a non-null
          // object, because these two columns hold values such as 0.0 and 0.0.
          stmt.bindDouble(27, _tmpDestination.getLatitude());
          stmt.bindDouble(28, _tmpDestination.getLongitude());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The pickup fills positions 29 to 36, with the same eight-field layout as the destination
        // but under pickup-prefixed column names. The two address groups are read back
        // independently.
        final PickupAddressEntity _tmpPickup = value.getPickup();
        if (_tmpPickup != null) {
          if (_tmpPickup.getState() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpPickup.getState());
          }
          if (_tmpPickup.getCity() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpPickup.getCity());
          }
          if (_tmpPickup.getStreet() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpPickup.getStreet());
          }
          if (_tmpPickup.getNumber() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpPickup.getNumber());
          }
          if (_tmpPickup.getNeighborhood() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpPickup.getNeighborhood());
          }
          if (_tmpPickup.getReference() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpPickup.getReference());
          }
          stmt.bindDouble(35, _tmpPickup.getLatitude());
          stmt.bindDouble(36, _tmpPickup.getLongitude());
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // The passenger fills positions 37 to 46. It carries its own destinationAddress,
        // destinationLatitude and destinationLongitude columns, which are separate from the
        // destination group at 21 to 28.
        final PassengerEntity _tmpPassenger = value.getPassenger();
        if (_tmpPassenger != null) {
          if (_tmpPassenger.getPassengerid() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpPassenger.getPassengerid());
          }
          if (_tmpPassenger.getPassengerName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpPassenger.getPassengerName());
          }
          if (_tmpPassenger.getPhone() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpPassenger.getPhone());
          }
          if (_tmpPassenger.getPin() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpPassenger.getPin());
          }
          // boarded is a primitive boolean inside the passenger. A present passenger therefore
          // always writes 0 or 1 here, which alone is enough for the passenger to read back as
          // non-null.
          final int _tmp_8;
          _tmp_8 = _tmpPassenger.getBoarded() ? 1 : 0;
          stmt.bindLong(41, _tmp_8);
          if (_tmpPassenger.getPassengerPaymentMethod() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPassenger.getPassengerPaymentMethod());
          }
          if (_tmpPassenger.getPaymentMethodTranslation() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPassenger.getPaymentMethodTranslation());
          }
          if (_tmpPassenger.getDestinationAddress() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpPassenger.getDestinationAddress());
          }
          // These are positions 45 and 46 for the passenger's copy of the destination coordinates,
          // distinct from destination_latitude and destination_longitude at 27 and 28.
          stmt.bindDouble(45, _tmpPassenger.getDestinationLatitude());
          stmt.bindDouble(46, _tmpPassenger.getDestinationLongitude());
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // The taximeter params fill positions 47 to 61 and mix strings, floating values, longs and
        // one boolean. A null object blanks all fifteen positions.
        final TaximeterParamsEntity _tmpTaximeterParams = value.getTaximeterParams();
        if (_tmpTaximeterParams != null) {
          if (_tmpTaximeterParams.getTaximeterType() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpTaximeterParams.getTaximeterType());
          }
          if (_tmpTaximeterParams.getCarService() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpTaximeterParams.getCarService());
          }
          // These three values are bound with bindDouble, but every read uses getFloat for them. A
          // value therefore comes back at float precision. For example, a double of 0.1 is stored
          // as 0.1 and reads back as 0.1f.
          stmt.bindDouble(49, _tmpTaximeterParams.getMinimumAccuracy());
          stmt.bindDouble(50, _tmpTaximeterParams.getMinimumSpeed());
          stmt.bindDouble(51, _tmpTaximeterParams.getBoardingFee());
          final int _tmp_9;
          _tmp_9 = _tmpTaximeterParams.getWaitingTimeEnabled() ? 1 : 0;
          // waitingTimeEnabled is the only boolean in the taximeter group and follows the same 1
          // or 0 encoding.
          stmt.bindLong(52, _tmp_9);
          if (_tmpTaximeterParams.getFormulaIdentifier() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpTaximeterParams.getFormulaIdentifier());
          }
          if (_tmpTaximeterParams.getFormula() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpTaximeterParams.getFormula());
          }
          // Distance is bound as a double and read back as a double, unlike the float-typed
          // accuracy, speed and fee columns above.
          stmt.bindDouble(55, _tmpTaximeterParams.getDistanceInMeters());
          // Both durations are primitive longs in milliseconds and are bound unchanged. For
          // example, a 90-second wait is stored as 90000.
          stmt.bindLong(56, _tmpTaximeterParams.getDurationTimeInMillis());
          stmt.bindLong(57, _tmpTaximeterParams.getWaitingTimeMillis());
          stmt.bindDouble(58, _tmpTaximeterParams.getPrice());
          stmt.bindDouble(59, _tmpTaximeterParams.getDriverPrice());
          if (_tmpTaximeterParams.getFormulaForLongDistance() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpTaximeterParams.getFormulaForLongDistance());
          }
          // longDistanceThresholdInKm is read back with getFloat, so the same narrowing to float
          // precision applies here.
          stmt.bindDouble(61, _tmpTaximeterParams.getLongDistanceThresholdInKm());
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        // The ride's own payment method is stored inline in ride_table at positions 62 to 65,
        // under the same column names the PaymentMethodEntity table uses, including
        // ride_id_payment_method. This inline copy is separate from the rows written by
        // insertPaymentMethods.
        final PaymentMethodEntity _tmpPaymentMethod = value.getPaymentMethod();
        if (_tmpPaymentMethod != null) {
          if (_tmpPaymentMethod.getPaymentId() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpPaymentMethod.getPaymentId());
          }
          if (_tmpPaymentMethod.getDescription() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpPaymentMethod.getDescription());
          }
          // This is the inline payment method's ride_id_payment_method column.
          // getRideWithPaymentMethod filters ride_table on exactly this column, not on rideId.
          if (_tmpPaymentMethod.getRideId() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpPaymentMethod.getRideId());
          }
          // icon is a primitive int bound through bindLong. A present payment method therefore
          // always fills this column.
          stmt.bindLong(65, _tmpPaymentMethod.getIcon());
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
        // The estimated fare fills positions 66 to 70. All five fields are boxed, so each one can
        // be NULL on its own even when the object itself is present.
        final EstimatedFareEntity _tmpEstimatedFare = value.getEstimatedFare();
        if (_tmpEstimatedFare != null) {
          if (_tmpEstimatedFare.getEstimatedTravelTime() == null) {
            stmt.bindNull(66);
          } else {
            // Integer travel time and distance are bound as SQLite integers. The amounts below are
            // bound as doubles and read back as Float.
            stmt.bindLong(66, _tmpEstimatedFare.getEstimatedTravelTime());
          }
          if (_tmpEstimatedFare.getEstimatedAmount() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindDouble(67, _tmpEstimatedFare.getEstimatedAmount());
          }
          if (_tmpEstimatedFare.getEstimatedTravelDistance() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindLong(68, _tmpEstimatedFare.getEstimatedTravelDistance());
          }
          if (_tmpEstimatedFare.getVatAmount() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindDouble(69, _tmpEstimatedFare.getVatAmount());
          }
          if (_tmpEstimatedFare.getSurcharge() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindDouble(70, _tmpEstimatedFare.getSurcharge());
          }
        } else {
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
        // The taximeter configs fill positions 71 to 73. All three values are boxed Integers, so a
        // present object whose three values are all null reads back as a null object.
        final TaxiMeterConfigsEntity _tmpTaxiMeterConfigs = value.getTaxiMeterConfigs();
        if (_tmpTaxiMeterConfigs != null) {
          if (_tmpTaxiMeterConfigs.getOlderLocationTime() == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindLong(71, _tmpTaxiMeterConfigs.getOlderLocationTime());
          }
          if (_tmpTaxiMeterConfigs.getLocationMinAccuracy() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindLong(72, _tmpTaxiMeterConfigs.getLocationMinAccuracy());
          }
          if (_tmpTaxiMeterConfigs.getLocationMaxTries() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindLong(73, _tmpTaxiMeterConfigs.getLocationMaxTries());
          }
        } else {
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
        }
      }
    };
    this.__insertionAdapterOfDropOffOrderEntity = new EntityInsertionAdapter<DropOffOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL. When id is an INTEGER PRIMARY KEY, SQLite
        // then assigns the next rowid, so new objects can leave id at 0. A non-zero id replaces
        // the matching row through OR REPLACE.
        return "INSERT OR REPLACE INTO `DropOffOrderEntity` (`rideId`,`droppOff`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DropOffOrderEntity value) {
        // rideId links the drop-off row to a ride. It binds NULL when absent.
        if (value.getRideId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRideId());
        }
        if (value.getDroppOff() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDroppOff());
        }
        // The id is always bound as a long, and the SQL, not this code, decides whether it is 0
        // and replaces it.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__insertionAdapterOfManeuverEntity = new EntityInsertionAdapter<ManeuverEntity>(__db) {
      @Override
      public String createQuery() {
        // maneuverId uses the same nullif(?, 0) rule as the drop-off id, at bind position 4.
        return "INSERT OR REPLACE INTO `ManeuverEntity` (`rideId`,`length`,`travelTime`,`maneuverId`,`geolocation_latitude`,`geolocation_longitude`) VALUES (?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManeuverEntity value) {
        if (value.getRideId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRideId());
        }
        // length and travelTime are primitives bound unchanged, so a maneuver always writes
        // numbers for them.
        stmt.bindLong(2, value.getLength());
        stmt.bindLong(3, value.getTravelTime());
        stmt.bindLong(4, value.getManeuverId());
        // The geolocation is embedded as two columns. A null geolocation writes NULL into both
        // instead of 0.0.
        final GeoLocationEntity _tmpGeoLocation = value.getGeoLocation();
        if (_tmpGeoLocation != null) {
          stmt.bindDouble(5, _tmpGeoLocation.getLatitude());
          stmt.bindDouble(6, _tmpGeoLocation.getLongitude());
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__insertionAdapterOfPaymentMethodEntity = new EntityInsertionAdapter<PaymentMethodEntity>(__db) {
      @Override
      public String createQuery() {
        // A plain INSERT OR REPLACE with no nullif: paymentId is stored exactly as given,
        // including NULL.
        return "INSERT OR REPLACE INTO `PaymentMethodEntity` (`paymentId`,`description`,`ride_id_payment_method`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethodEntity value) {
        if (value.getPaymentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        // The ride id goes into ride_id_payment_method, which is the key
        // __fetchRelationshipPaymentMethodEntity matches against.
        if (value.getRideId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRideId());
        }
        // icon is a primitive int, widened to long for binding.
        stmt.bindLong(4, value.getIcon());
      }
    };
    this.__deletionAdapterOfRideEntity = new EntityDeletionOrUpdateAdapter<RideEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches only on rideId, so the delete adapter needs just one bound value.
        return "DELETE FROM `ride_table` WHERE `rideId` = ?";
      }

      // Binds only the entity's rideId. A null rideId binds NULL, and rideId = NULL matches no
      // row, so nothing is deleted.
      @Override
      public void bind(SupportSQLiteStatement stmt, RideEntity value) {
        if (value.getRideId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRideId());
        }
      }
    };
    this.__updateAdapterOfRideEntity = new EntityDeletionOrUpdateAdapter<RideEntity>(__db) {
      @Override
      public String createQuery() {
        // This SQL has 74 placeholders: the first 73 set columns in the same order as the insert,
        // and the 74th is the WHERE key. rideId is both set and matched, so it is rewritten with
        // its own value. OR ABORT makes a constraint clash throw; callers then never reach
        // setTransactionSuccessful, and the transaction rolls back.
        return "UPDATE OR ABORT `ride_table` SET `rideId` = ?,`labelCallPassenger` = ?,`status` = ?,`isOrder` = ?,`currencyRoundFormula` = ?,`paymentPreAuthorized` = ?,`paymentMaxPreAuthorizedValue` = ?,`fareEstimate` = ?,`cancellationFine` = ?,`walletPayment` = ?,`discount` = ?,`discountType` = ?,`maxDiscount` = ?,`carpoolEnabled` = ?,`updatedAt` = ?,`surgeMultiplier` = ?,`forceRequestPaymentPin` = ?,`extraValueMaximumValue` = ?,`noMovementTimeLimitInMillis` = ?,`isPrepaidMsgFlag` = ?,`destinationState` = ?,`destinationCity` = ?,`destinationStreet` = ?,`destinationNumber` = ?,`destinationNeighborhood` = ?,`destinationReference` = ?,`destination_latitude` = ?,`destination_longitude` = ?,`pickupState` = ?,`pickupCity` = ?,`pickupStreet` = ?,`pickupNumber` = ?,`pickupNeighborhood` = ?,`pickupReference` = ?,`pickup_latitude` = ?,`pickup_longitude` = ?,`passengerid` = ?,`passengerName` = ?,`phone` = ?,`pin` = ?,`boarded` = ?,`passengerPaymentMethod` = ?,`paymentMethodTranslation` = ?,`destinationAddress` = ?,`destinationLatitude` = ?,`destinationLongitude` = ?,`taximeterType` = ?,`carService` = ?,`minimumAccuracy` = ?,`minimumSpeed` = ?,`boardingFee` = ?,`waitingTimeEnabled` = ?,`formulaIdentifier` = ?,`formula` = ?,`distanceInMeters` = ?,`durationTimeInMillis` = ?,`waitingTimeMillis` = ?,`price` = ?,`driverPrice` = ?,`formulaForLongDistance` = ?,`longDistanceThresholdInKm` = ?,`paymentId` = ?,`description` = ?,`ride_id_payment_method` = ?,`icon` = ?,`estimatedTravelTime` = ?,`estimatedAmount` = ?,`estimatedTravelDistance` = ?,`vatAmount` = ?,`surcharge` = ?,`olderLocationTime` = ?,`locationMinAccuracy` = ?,`locationMaxTries` = ? WHERE `rideId` = ?";
      }

      // Positions 1 to 73 mirror the insertion adapter's bind exactly. A change to one must be
      // copied to the other, or the two write paths will store fields in different columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, RideEntity value) {
        if (value.getRideId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRideId());
        }
        if (value.getLabelCallPassenger() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabelCallPassenger());
        }
        final String _tmp;
        // The same NameProvider conversion as on insert, so an updated status is stored in the
        // same text form that reads expect.
        _tmp = __getNameProvider().toName(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isOrder() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getCurrencyRoundFormula() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyRoundFormula());
        }
        final int _tmp_2;
        _tmp_2 = value.getPaymentPreAuthorized() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindDouble(7, value.getPaymentMaxPreAuthorizedValue());
        stmt.bindDouble(8, value.getFareEstimate());
        stmt.bindDouble(9, value.getCancellationFine());
        final int _tmp_3;
        _tmp_3 = value.getWalletPayment() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindDouble(11, value.getDiscount());
        if (value.getDiscountType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDiscountType());
        }
        if (value.getMaxDiscount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMaxDiscount());
        }
        final int _tmp_4;
        _tmp_4 = value.getCarpoolEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final Long _tmp_5;
        // updatedAt is written only from the entity passed in. This update does not stamp a fresh
        // time by itself.
        _tmp_5 = __getDateConverter().toTimestamp(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        stmt.bindDouble(16, value.getSurgeMultiplier());
        final int _tmp_6;
        _tmp_6 = value.getForceRequestPaymentPin() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        stmt.bindDouble(18, value.getExtraValueMaximumValue());
        stmt.bindLong(19, value.getNoMovementTimeLimitInMillis());
        final Integer _tmp_7;
        if (value.isPrepaidMsgFlag() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isPrepaidMsgFlag() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_7);
        }
        // The nested groups follow, blanked to NULL when absent, exactly as in the insertion
        // adapter. Updating a ride with a null destination therefore clears all eight destination
        // columns of the stored row.
        final DestinationAddressEntity _tmpDestination = value.getDestination();
        if (_tmpDestination != null) {
          if (_tmpDestination.getState() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpDestination.getState());
          }
          if (_tmpDestination.getCity() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpDestination.getCity());
          }
          if (_tmpDestination.getStreet() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpDestination.getStreet());
          }
          if (_tmpDestination.getNumber() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpDestination.getNumber());
          }
          if (_tmpDestination.getNeighborhood() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpDestination.getNeighborhood());
          }
          if (_tmpDestination.getReference() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDestination.getReference());
          }
          stmt.bindDouble(27, _tmpDestination.getLatitude());
          stmt.bindDouble(28, _tmpDestination.getLongitude());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final PickupAddressEntity _tmpPickup = value.getPickup();
        if (_tmpPickup != null) {
          if (_tmpPickup.getState() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpPickup.getState());
          }
          if (_tmpPickup.getCity() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpPickup.getCity());
          }
          if (_tmpPickup.getStreet() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpPickup.getStreet());
          }
          if (_tmpPickup.getNumber() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpPickup.getNumber());
          }
          if (_tmpPickup.getNeighborhood() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpPickup.getNeighborhood());
          }
          if (_tmpPickup.getReference() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpPickup.getReference());
          }
          stmt.bindDouble(35, _tmpPickup.getLatitude());
          stmt.bindDouble(36, _tmpPickup.getLongitude());
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        final PassengerEntity _tmpPassenger = value.getPassenger();
        if (_tmpPassenger != null) {
          if (_tmpPassenger.getPassengerid() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpPassenger.getPassengerid());
          }
          if (_tmpPassenger.getPassengerName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpPassenger.getPassengerName());
          }
          if (_tmpPassenger.getPhone() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpPassenger.getPhone());
          }
          if (_tmpPassenger.getPin() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpPassenger.getPin());
          }
          final int _tmp_8;
          _tmp_8 = _tmpPassenger.getBoarded() ? 1 : 0;
          stmt.bindLong(41, _tmp_8);
          if (_tmpPassenger.getPassengerPaymentMethod() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPassenger.getPassengerPaymentMethod());
          }
          if (_tmpPassenger.getPaymentMethodTranslation() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPassenger.getPaymentMethodTranslation());
          }
          if (_tmpPassenger.getDestinationAddress() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpPassenger.getDestinationAddress());
          }
          stmt.bindDouble(45, _tmpPassenger.getDestinationLatitude());
          stmt.bindDouble(46, _tmpPassenger.getDestinationLongitude());
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        final TaximeterParamsEntity _tmpTaximeterParams = value.getTaximeterParams();
        if (_tmpTaximeterParams != null) {
          if (_tmpTaximeterParams.getTaximeterType() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpTaximeterParams.getTaximeterType());
          }
          if (_tmpTaximeterParams.getCarService() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpTaximeterParams.getCarService());
          }
          stmt.bindDouble(49, _tmpTaximeterParams.getMinimumAccuracy());
          stmt.bindDouble(50, _tmpTaximeterParams.getMinimumSpeed());
          stmt.bindDouble(51, _tmpTaximeterParams.getBoardingFee());
          final int _tmp_9;
          _tmp_9 = _tmpTaximeterParams.getWaitingTimeEnabled() ? 1 : 0;
          stmt.bindLong(52, _tmp_9);
          if (_tmpTaximeterParams.getFormulaIdentifier() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpTaximeterParams.getFormulaIdentifier());
          }
          if (_tmpTaximeterParams.getFormula() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpTaximeterParams.getFormula());
          }
          stmt.bindDouble(55, _tmpTaximeterParams.getDistanceInMeters());
          stmt.bindLong(56, _tmpTaximeterParams.getDurationTimeInMillis());
          stmt.bindLong(57, _tmpTaximeterParams.getWaitingTimeMillis());
          stmt.bindDouble(58, _tmpTaximeterParams.getPrice());
          stmt.bindDouble(59, _tmpTaximeterParams.getDriverPrice());
          if (_tmpTaximeterParams.getFormulaForLongDistance() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpTaximeterParams.getFormulaForLongDistance());
          }
          stmt.bindDouble(61, _tmpTaximeterParams.getLongDistanceThresholdInKm());
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        final PaymentMethodEntity _tmpPaymentMethod = value.getPaymentMethod();
        if (_tmpPaymentMethod != null) {
          if (_tmpPaymentMethod.getPaymentId() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpPaymentMethod.getPaymentId());
          }
          if (_tmpPaymentMethod.getDescription() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpPaymentMethod.getDescription());
          }
          if (_tmpPaymentMethod.getRideId() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpPaymentMethod.getRideId());
          }
          stmt.bindLong(65, _tmpPaymentMethod.getIcon());
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
        final EstimatedFareEntity _tmpEstimatedFare = value.getEstimatedFare();
        if (_tmpEstimatedFare != null) {
          if (_tmpEstimatedFare.getEstimatedTravelTime() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindLong(66, _tmpEstimatedFare.getEstimatedTravelTime());
          }
          if (_tmpEstimatedFare.getEstimatedAmount() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindDouble(67, _tmpEstimatedFare.getEstimatedAmount());
          }
          if (_tmpEstimatedFare.getEstimatedTravelDistance() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindLong(68, _tmpEstimatedFare.getEstimatedTravelDistance());
          }
          if (_tmpEstimatedFare.getVatAmount() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindDouble(69, _tmpEstimatedFare.getVatAmount());
          }
          if (_tmpEstimatedFare.getSurcharge() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindDouble(70, _tmpEstimatedFare.getSurcharge());
          }
        } else {
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
        final TaxiMeterConfigsEntity _tmpTaxiMeterConfigs = value.getTaxiMeterConfigs();
        if (_tmpTaxiMeterConfigs != null) {
          if (_tmpTaxiMeterConfigs.getOlderLocationTime() == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindLong(71, _tmpTaxiMeterConfigs.getOlderLocationTime());
          }
          if (_tmpTaxiMeterConfigs.getLocationMinAccuracy() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindLong(72, _tmpTaxiMeterConfigs.getLocationMinAccuracy());
          }
          if (_tmpTaxiMeterConfigs.getLocationMaxTries() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindLong(73, _tmpTaxiMeterConfigs.getLocationMaxTries());
          }
        } else {
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
        }
        // The WHERE value comes from the same entity's rideId. A ride not yet in the table matches
        // no row, and the update then changes nothing without error.
        if (value.getRideId() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getRideId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This text is compiled once per SharedSQLiteStatement and reused; the single placeholder
        // is rebound on each call.
        final String _query = "Delete FROM ride_table WHERE rideId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholder, so deleteAll acquires the statement and runs it without binding.
        final String _query = "Delete FROM ride_table";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole array in one transaction. If any row throws, endTransaction runs without the
   * success mark, and none of the rows from this call are kept. Passing true to
   * CoroutinesRoom.execute runs the callable on the database's transaction executor, and the
   * suspending call resumes after the commit.
   */
  @Override
  public Object insertRides(final RideEntity[] rides,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction, then setTransactionSuccessful as the last step inside try, then
        // endTransaction in finally: this order makes any exception roll the work back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRideEntity.insert(rides);
          // This line must stay after the insert. If it moved before the insert, a failing insert
          // would still be committed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits when the success mark was set and rolls back otherwise. It runs on both normal
          // return and exception.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transaction pattern for one ride. A null ride passed in would fail inside the adapter,
   * and the empty transaction would roll back.
   */
  @Override
  public Object insertRide(final RideEntity ride, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRideEntity.insert(ride);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes by raw id. The id is bound before the transaction opens; only the execution and the
   * release happen inside the try.
   */
  @Override
  public Object deleteById(final String rideId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement for this call. It must be returned with release,
        // which the finally block below does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null rideId binds NULL. Because rideId = NULL is never true in SQL, the call then
        // deletes nothing rather than throwing.
        if (rideId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rideId);
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is returned by executeUpdateDelete but ignored, so deleting
          // a missing id is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and inside finally, so the statement is handed back for
          // reuse even when the delete throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every ride_table row in one transaction through the shared statement. An already empty
   * table is a no-op.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Like deleteById, the returned row count is discarded.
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
   * Writes one drop-off order in its own transaction. An id of 0 on the entity ends up as a
   * database-chosen id because of nullif.
   */
  @Override
  public Object insertDropOffOrder(final DropOffOrderEntity dropOffOrder,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDropOffOrderEntity.insert(dropOffOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes all maneuvers atomically: a failure on any element rolls back the whole array. An empty
   * array commits an empty transaction.
   */
  @Override
  public Object insertManeuvers(final ManeuverEntity[] maneuvers,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfManeuverEntity.insert(maneuvers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes the payment-method rows that getRideWithPaymentMethod later collects by
   * ride_id_payment_method. Rows clashing on a unique key replace the stored ones.
   */
  @Override
  public Object insertPaymentMethods(final PaymentMethodEntity[] paymentMethodEntity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentMethodEntity.insert(paymentMethodEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes through the deletion adapter, which uses only the entity's rideId. The affected-row
   * count returned by handle is dropped.
   */
  @Override
  public Object deleteRide(final RideEntity ride, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the rideId and runs the single-row DELETE.
          __deletionAdapterOfRideEntity.handle(ride);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates each ride in turn inside one transaction. handleMultiple runs the UPDATE once per
   * element, and an OR ABORT failure on any element rolls back the earlier ones too.
   */
  @Override
  public Object updateRides(final RideEntity[] rides, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRideEntity.handleMultiple(rides);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Single-ride version of updateRides. A ride absent from the table produces no change and no
   * exception.
   */
  @Override
  public Object updateRide(final RideEntity ride, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRideEntity.handle(ride);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Loads at most one ride by matching the given id against ride_id_payment_method in ride_table,
   * the inline payment method's ride-id column, then attaches PaymentMethodEntity rows. Those rows
   * are looked up under the matched row's rideId. The result is null when no row matches.
   */
  @Override
  public Object getRideWithPaymentMethod(final String rideId,
      Continuation<? super RideWithPaymentMethod> $completion) {
    // The filter column here is ride_id_payment_method, not rideId. The lookup therefore depends
    // on the inline payment method having been stored with its ride id.
    final String _sql = "SELECT * FROM ride_table WHERE ride_id_payment_method = ?";
    // Takes a pooled query object sized for one argument. It is released in the callable's finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rideId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rideId);
    }
    // A cancellation signal handed to CoroutinesRoom so that cancelling the calling coroutine can
    // stop the pending work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true selects the transaction executor, because the callable opens its own transaction for
    // the two queries.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RideWithPaymentMethod>() {
      @Override
      public RideWithPaymentMethod call() throws Exception {
        // The transaction wraps both the ride query and the payment-method query, so both read the
        // same state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow throws if a column is missing from the SELECT * result. A
            // schema lacking any mapped column therefore fails here before any row is read.
            final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "rideId");
            final int _cursorIndexOfLabelCallPassenger = CursorUtil.getColumnIndexOrThrow(_cursor, "labelCallPassenger");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrder");
            final int _cursorIndexOfCurrencyRoundFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyRoundFormula");
            final int _cursorIndexOfPaymentPreAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentPreAuthorized");
            final int _cursorIndexOfPaymentMaxPreAuthorizedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMaxPreAuthorizedValue");
            final int _cursorIndexOfFareEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "fareEstimate");
            final int _cursorIndexOfCancellationFine = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationFine");
            final int _cursorIndexOfWalletPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "walletPayment");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
            final int _cursorIndexOfMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDiscount");
            final int _cursorIndexOfCarpoolEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "carpoolEnabled");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfSurgeMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "surgeMultiplier");
            final int _cursorIndexOfForceRequestPaymentPin = CursorUtil.getColumnIndexOrThrow(_cursor, "forceRequestPaymentPin");
            final int _cursorIndexOfExtraValueMaximumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValueMaximumValue");
            final int _cursorIndexOfNoMovementTimeLimitInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "noMovementTimeLimitInMillis");
            final int _cursorIndexOfIsPrepaidMsgFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaidMsgFlag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationState");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationCity");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationStreet");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationNumber");
            final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationNeighborhood");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationReference");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_longitude");
            final int _cursorIndexOfState_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupState");
            final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCity");
            final int _cursorIndexOfStreet_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStreet");
            final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNumber");
            final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNeighborhood");
            final int _cursorIndexOfReference_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupReference");
            final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_latitude");
            final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_longitude");
            final int _cursorIndexOfPassengerid = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerid");
            final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            final int _cursorIndexOfBoarded = CursorUtil.getColumnIndexOrThrow(_cursor, "boarded");
            final int _cursorIndexOfPassengerPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerPaymentMethod");
            final int _cursorIndexOfPaymentMethodTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodTranslation");
            final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddress");
            final int _cursorIndexOfDestinationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLatitude");
            final int _cursorIndexOfDestinationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLongitude");
            final int _cursorIndexOfTaximeterType = CursorUtil.getColumnIndexOrThrow(_cursor, "taximeterType");
            final int _cursorIndexOfCarService = CursorUtil.getColumnIndexOrThrow(_cursor, "carService");
            final int _cursorIndexOfMinimumAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAccuracy");
            final int _cursorIndexOfMinimumSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSpeed");
            final int _cursorIndexOfBoardingFee = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingFee");
            final int _cursorIndexOfWaitingTimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingTimeEnabled");
            final int _cursorIndexOfFormulaIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaIdentifier");
            final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
            final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceInMeters");
            final int _cursorIndexOfDurationTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "durationTimeInMillis");
            final int _cursorIndexOfWaitingTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingTimeMillis");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfDriverPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPrice");
            final int _cursorIndexOfFormulaForLongDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaForLongDistance");
            final int _cursorIndexOfLongDistanceThresholdInKm = CursorUtil.getColumnIndexOrThrow(_cursor, "longDistanceThresholdInKm");
            final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfRideId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id_payment_method");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfEstimatedTravelTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTravelTime");
            final int _cursorIndexOfEstimatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedAmount");
            final int _cursorIndexOfEstimatedTravelDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTravelDistance");
            final int _cursorIndexOfVatAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "vatAmount");
            final int _cursorIndexOfSurcharge = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge");
            final int _cursorIndexOfOlderLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "olderLocationTime");
            final int _cursorIndexOfLocationMinAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMinAccuracy");
            final int _cursorIndexOfLocationMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMaxTries");
            // Maps each ride's rideId to the list that will receive its PaymentMethodEntity rows.
            // ArrayMap keeps the keys in a compact array, and the relation helper reads them by
            // index.
            final ArrayMap<String, ArrayList<PaymentMethodEntity>> _collectionPaymentMethod = new ArrayMap<String, ArrayList<PaymentMethodEntity>>();
            // First pass over the rows: it only collects keys, so the relation query can fetch all
            // of them at once.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfRideId);
              // A rideId seen on several rows gets one shared list, not one per row.
              if (_collectionPaymentMethod.get(_tmpKey) == null) {
                _collectionPaymentMethod.put(_tmpKey, new ArrayList<PaymentMethodEntity>());
              }
            }
            // Rewinds to before the first row so that the build step below starts from the
            // beginning after the key pass.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionPaymentMethod in place, using one or more IN queries
            // on the PaymentMethodEntity table.
            __fetchRelationshipPaymentMethodEntity(_collectionPaymentMethod);
            final RideWithPaymentMethod _result;
            // Only the first matching row becomes the result; any further rows are ignored. With
            // no rows, the result is null instead of an empty wrapper.
            if (_cursor.moveToFirst()) {
              final RideEntity _tmpRide;
              final boolean _tmp;
              // The ride is treated as absent only when all 73 columns are NULL. Any single
              // non-NULL value, even one boolean, makes a RideEntity.
              _tmp = _cursor.isNull(_cursorIndexOfRideId) && _cursor.isNull(_cursorIndexOfLabelCallPassenger) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfIsOrder) && _cursor.isNull(_cursorIndexOfCurrencyRoundFormula) && _cursor.isNull(_cursorIndexOfPaymentPreAuthorized) && _cursor.isNull(_cursorIndexOfPaymentMaxPreAuthorizedValue) && _cursor.isNull(_cursorIndexOfFareEstimate) && _cursor.isNull(_cursorIndexOfCancellationFine) && _cursor.isNull(_cursorIndexOfWalletPayment) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfMaxDiscount) && _cursor.isNull(_cursorIndexOfCarpoolEnabled) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfSurgeMultiplier) && _cursor.isNull(_cursorIndexOfForceRequestPaymentPin) && _cursor.isNull(_cursorIndexOfExtraValueMaximumValue) && _cursor.isNull(_cursorIndexOfNoMovementTimeLimitInMillis) && _cursor.isNull(_cursorIndexOfIsPrepaidMsgFlag) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfStreet_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfNeighborhood_1) && _cursor.isNull(_cursorIndexOfReference_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfPassengerid) && _cursor.isNull(_cursorIndexOfPassengerName) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfPin) && _cursor.isNull(_cursorIndexOfBoarded) && _cursor.isNull(_cursorIndexOfPassengerPaymentMethod) && _cursor.isNull(_cursorIndexOfPaymentMethodTranslation) && _cursor.isNull(_cursorIndexOfDestinationAddress) && _cursor.isNull(_cursorIndexOfDestinationLatitude) && _cursor.isNull(_cursorIndexOfDestinationLongitude) && _cursor.isNull(_cursorIndexOfTaximeterType) && _cursor.isNull(_cursorIndexOfCarService) && _cursor.isNull(_cursorIndexOfMinimumAccuracy) && _cursor.isNull(_cursorIndexOfMinimumSpeed) && _cursor.isNull(_cursorIndexOfBoardingFee) && _cursor.isNull(_cursorIndexOfWaitingTimeEnabled) && _cursor.isNull(_cursorIndexOfFormulaIdentifier) && _cursor.isNull(_cursorIndexOfFormula) && _cursor.isNull(_cursorIndexOfDistanceInMeters) && _cursor.isNull(_cursorIndexOfDurationTimeInMillis) && _cursor.isNull(_cursorIndexOfWaitingTimeMillis) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfDriverPrice) && _cursor.isNull(_cursorIndexOfFormulaForLongDistance) && _cursor.isNull(_cursorIndexOfLongDistanceThresholdInKm) && _cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRideId_1) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEstimatedTravelTime) && _cursor.isNull(_cursorIndexOfEstimatedAmount) && _cursor.isNull(_cursorIndexOfEstimatedTravelDistance) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfSurcharge) && _cursor.isNull(_cursorIndexOfOlderLocationTime) && _cursor.isNull(_cursorIndexOfLocationMinAccuracy) && _cursor.isNull(_cursorIndexOfLocationMaxTries);
              if (!_tmp) {
                final String _tmpRideId;
                if (_cursor.isNull(_cursorIndexOfRideId)) {
                  _tmpRideId = null;
                } else {
                  _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
                }
                final String _tmpLabelCallPassenger;
                if (_cursor.isNull(_cursorIndexOfLabelCallPassenger)) {
                  _tmpLabelCallPassenger = null;
                } else {
                  _tmpLabelCallPassenger = _cursor.getString(_cursorIndexOfLabelCallPassenger);
                }
                final RideStatus _tmpStatus;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                // fromName receives null when the status column is NULL. What it returns then is
                // up to NameProvider.
                _tmpStatus = __getNameProvider().fromName(_tmp_1);
                final boolean _tmpIsOrder;
                final int _tmp_2;
                // Primitive booleans read with getInt. In Android's SQLite cursor a NULL reads as
                // 0, so a missing value becomes false.
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOrder);
                _tmpIsOrder = _tmp_2 != 0;
                final String _tmpCurrencyRoundFormula;
                if (_cursor.isNull(_cursorIndexOfCurrencyRoundFormula)) {
                  _tmpCurrencyRoundFormula = null;
                } else {
                  _tmpCurrencyRoundFormula = _cursor.getString(_cursorIndexOfCurrencyRoundFormula);
                }
                final boolean _tmpPaymentPreAuthorized;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentPreAuthorized);
                _tmpPaymentPreAuthorized = _tmp_3 != 0;
                final double _tmpPaymentMaxPreAuthorizedValue;
                // Primitive doubles are read without a NULL check, so a NULL column yields 0.0.
                _tmpPaymentMaxPreAuthorizedValue = _cursor.getDouble(_cursorIndexOfPaymentMaxPreAuthorizedValue);
                final double _tmpFareEstimate;
                _tmpFareEstimate = _cursor.getDouble(_cursorIndexOfFareEstimate);
                final double _tmpCancellationFine;
                _tmpCancellationFine = _cursor.getDouble(_cursorIndexOfCancellationFine);
                final boolean _tmpWalletPayment;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfWalletPayment);
                _tmpWalletPayment = _tmp_4 != 0;
                final double _tmpDiscount;
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                final String _tmpDiscountType;
                if (_cursor.isNull(_cursorIndexOfDiscountType)) {
                  _tmpDiscountType = null;
                } else {
                  _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
                }
                final Double _tmpMaxDiscount;
                // maxDiscount is checked for NULL first, so its absence comes back as null, not as
                // 0.0.
                if (_cursor.isNull(_cursorIndexOfMaxDiscount)) {
                  _tmpMaxDiscount = null;
                } else {
                  _tmpMaxDiscount = _cursor.getDouble(_cursorIndexOfMaxDiscount);
                }
                final boolean _tmpCarpoolEnabled;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCarpoolEnabled);
                _tmpCarpoolEnabled = _tmp_5 != 0;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                final Date _tmpUpdatedAt;
                // Turns the stored Long back into a Date. A NULL column passes null into
                // fromTimestamp.
                _tmpUpdatedAt = __getDateConverter().fromTimestamp(_tmp_6);
                final double _tmpSurgeMultiplier;
                _tmpSurgeMultiplier = _cursor.getDouble(_cursorIndexOfSurgeMultiplier);
                final boolean _tmpForceRequestPaymentPin;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfForceRequestPaymentPin);
                _tmpForceRequestPaymentPin = _tmp_7 != 0;
                final double _tmpExtraValueMaximumValue;
                _tmpExtraValueMaximumValue = _cursor.getDouble(_cursorIndexOfExtraValueMaximumValue);
                final long _tmpNoMovementTimeLimitInMillis;
                _tmpNoMovementTimeLimitInMillis = _cursor.getLong(_cursorIndexOfNoMovementTimeLimitInMillis);
                final Boolean _tmpIsPrepaidMsgFlag;
                final Integer _tmp_8;
                // Rebuilds the three-state flag: NULL gives null, 0 gives false and any other
                // number gives true.
                if (_cursor.isNull(_cursorIndexOfIsPrepaidMsgFlag)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfIsPrepaidMsgFlag);
                }
                if (_tmp_8 == null) {
                  _tmpIsPrepaidMsgFlag = null;
                } else {
                  _tmpIsPrepaidMsgFlag = _tmp_8 != 0;
                }
                final DestinationAddressEntity _tmpDestination;
                // The destination is null only when all eight of its columns are NULL. A row with
                // just a city set yields a destination whose other strings are null and whose
                // coordinates are 0.0.
                if (_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                  _tmpDestination = null;
                } else {
                  final String _tmpState;
                  if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                  } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                  }
                  final String _tmpCity;
                  if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                  } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                  }
                  final String _tmpStreet;
                  if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                  } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                  }
                  final String _tmpNumber;
                  if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                  } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                  }
                  final String _tmpNeighborhood;
                  if (_cursor.isNull(_cursorIndexOfNeighborhood)) {
                    _tmpNeighborhood = null;
                  } else {
                    _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
                  }
                  final String _tmpReference;
                  if (_cursor.isNull(_cursorIndexOfReference)) {
                    _tmpReference = null;
                  } else {
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                  }
                  final double _tmpLatitude;
                  _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                  final double _tmpLongitude;
                  _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                  _tmpDestination = new DestinationAddressEntity(_tmpState,_tmpCity,_tmpStreet,_tmpNumber,_tmpNeighborhood,_tmpReference,_tmpLatitude,_tmpLongitude);
                }
                final PickupAddressEntity _tmpPickup;
                // The same all-NULL rule applies to the pickup group, checked on its own columns
                // only. A ride can have a pickup with no destination, or the reverse.
                if (_cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfStreet_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfNeighborhood_1) && _cursor.isNull(_cursorIndexOfReference_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1)) {
                  _tmpPickup = null;
                } else {
                  final String _tmpState_1;
                  if (_cursor.isNull(_cursorIndexOfState_1)) {
                    _tmpState_1 = null;
                  } else {
                    _tmpState_1 = _cursor.getString(_cursorIndexOfState_1);
                  }
                  final String _tmpCity_1;
                  if (_cursor.isNull(_cursorIndexOfCity_1)) {
                    _tmpCity_1 = null;
                  } else {
                    _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
                  }
                  final String _tmpStreet_1;
                  if (_cursor.isNull(_cursorIndexOfStreet_1)) {
                    _tmpStreet_1 = null;
                  } else {
                    _tmpStreet_1 = _cursor.getString(_cursorIndexOfStreet_1);
                  }
                  final String _tmpNumber_1;
                  if (_cursor.isNull(_cursorIndexOfNumber_1)) {
                    _tmpNumber_1 = null;
                  } else {
                    _tmpNumber_1 = _cursor.getString(_cursorIndexOfNumber_1);
                  }
                  final String _tmpNeighborhood_1;
                  if (_cursor.isNull(_cursorIndexOfNeighborhood_1)) {
                    _tmpNeighborhood_1 = null;
                  } else {
                    _tmpNeighborhood_1 = _cursor.getString(_cursorIndexOfNeighborhood_1);
                  }
                  final String _tmpReference_1;
                  if (_cursor.isNull(_cursorIndexOfReference_1)) {
                    _tmpReference_1 = null;
                  } else {
                    _tmpReference_1 = _cursor.getString(_cursorIndexOfReference_1);
                  }
                  final double _tmpLatitude_1;
                  _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
                  final double _tmpLongitude_1;
                  _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
                  _tmpPickup = new PickupAddressEntity(_tmpState_1,_tmpCity_1,_tmpStreet_1,_tmpNumber_1,_tmpNeighborhood_1,_tmpReference_1,_tmpLatitude_1,_tmpLongitude_1);
                }
                final PassengerEntity _tmpPassenger;
                // The passenger is null only when all ten of its columns are NULL. Because boarded
                // is always written as 0 or 1 for a stored passenger, any written passenger reads
                // back non-null.
                if (_cursor.isNull(_cursorIndexOfPassengerid) && _cursor.isNull(_cursorIndexOfPassengerName) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfPin) && _cursor.isNull(_cursorIndexOfBoarded) && _cursor.isNull(_cursorIndexOfPassengerPaymentMethod) && _cursor.isNull(_cursorIndexOfPaymentMethodTranslation) && _cursor.isNull(_cursorIndexOfDestinationAddress) && _cursor.isNull(_cursorIndexOfDestinationLatitude) && _cursor.isNull(_cursorIndexOfDestinationLongitude)) {
                  _tmpPassenger = null;
                } else {
                  final String _tmpPassengerid;
                  if (_cursor.isNull(_cursorIndexOfPassengerid)) {
                    _tmpPassengerid = null;
                  } else {
                    _tmpPassengerid = _cursor.getString(_cursorIndexOfPassengerid);
                  }
                  final String _tmpPassengerName;
                  if (_cursor.isNull(_cursorIndexOfPassengerName)) {
                    _tmpPassengerName = null;
                  } else {
                    _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
                  }
                  final String _tmpPhone;
                  if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                  } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                  }
                  final String _tmpPin;
                  if (_cursor.isNull(_cursorIndexOfPin)) {
                    _tmpPin = null;
                  } else {
                    _tmpPin = _cursor.getString(_cursorIndexOfPin);
                  }
                  final boolean _tmpBoarded;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfBoarded);
                  _tmpBoarded = _tmp_9 != 0;
                  final String _tmpPassengerPaymentMethod;
                  if (_cursor.isNull(_cursorIndexOfPassengerPaymentMethod)) {
                    _tmpPassengerPaymentMethod = null;
                  } else {
                    _tmpPassengerPaymentMethod = _cursor.getString(_cursorIndexOfPassengerPaymentMethod);
                  }
                  final String _tmpPaymentMethodTranslation;
                  if (_cursor.isNull(_cursorIndexOfPaymentMethodTranslation)) {
                    _tmpPaymentMethodTranslation = null;
                  } else {
                    _tmpPaymentMethodTranslation = _cursor.getString(_cursorIndexOfPaymentMethodTranslation);
                  }
                  final String _tmpDestinationAddress;
                  if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
                    _tmpDestinationAddress = null;
                  } else {
                    _tmpDestinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
                  }
                  final double _tmpDestinationLatitude;
                  _tmpDestinationLatitude = _cursor.getDouble(_cursorIndexOfDestinationLatitude);
                  final double _tmpDestinationLongitude;
                  _tmpDestinationLongitude = _cursor.getDouble(_cursorIndexOfDestinationLongitude);
                  _tmpPassenger = new PassengerEntity(_tmpPassengerid,_tmpPassengerName,_tmpPhone,_tmpPin,_tmpBoarded,_tmpPassengerPaymentMethod,_tmpPaymentMethodTranslation,_tmpDestinationAddress,_tmpDestinationLatitude,_tmpDestinationLongitude);
                }
                final TaximeterParamsEntity _tmpTaximeterParams;
                // All fifteen taximeter columns must be NULL for a null taximeter param object.
                // The float-typed fields are read with getFloat, so stored doubles are narrowed
                // here.
                if (_cursor.isNull(_cursorIndexOfTaximeterType) && _cursor.isNull(_cursorIndexOfCarService) && _cursor.isNull(_cursorIndexOfMinimumAccuracy) && _cursor.isNull(_cursorIndexOfMinimumSpeed) && _cursor.isNull(_cursorIndexOfBoardingFee) && _cursor.isNull(_cursorIndexOfWaitingTimeEnabled) && _cursor.isNull(_cursorIndexOfFormulaIdentifier) && _cursor.isNull(_cursorIndexOfFormula) && _cursor.isNull(_cursorIndexOfDistanceInMeters) && _cursor.isNull(_cursorIndexOfDurationTimeInMillis) && _cursor.isNull(_cursorIndexOfWaitingTimeMillis) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfDriverPrice) && _cursor.isNull(_cursorIndexOfFormulaForLongDistance) && _cursor.isNull(_cursorIndexOfLongDistanceThresholdInKm)) {
                  _tmpTaximeterParams = null;
                } else {
                  final String _tmpTaximeterType;
                  if (_cursor.isNull(_cursorIndexOfTaximeterType)) {
                    _tmpTaximeterType = null;
                  } else {
                    _tmpTaximeterType = _cursor.getString(_cursorIndexOfTaximeterType);
                  }
                  final String _tmpCarService;
                  if (_cursor.isNull(_cursorIndexOfCarService)) {
                    _tmpCarService = null;
                  } else {
                    _tmpCarService = _cursor.getString(_cursorIndexOfCarService);
                  }
                  final float _tmpMinimumAccuracy;
                  _tmpMinimumAccuracy = _cursor.getFloat(_cursorIndexOfMinimumAccuracy);
                  final float _tmpMinimumSpeed;
                  _tmpMinimumSpeed = _cursor.getFloat(_cursorIndexOfMinimumSpeed);
                  final float _tmpBoardingFee;
                  _tmpBoardingFee = _cursor.getFloat(_cursorIndexOfBoardingFee);
                  final boolean _tmpWaitingTimeEnabled;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfWaitingTimeEnabled);
                  _tmpWaitingTimeEnabled = _tmp_10 != 0;
                  final String _tmpFormulaIdentifier;
                  if (_cursor.isNull(_cursorIndexOfFormulaIdentifier)) {
                    _tmpFormulaIdentifier = null;
                  } else {
                    _tmpFormulaIdentifier = _cursor.getString(_cursorIndexOfFormulaIdentifier);
                  }
                  final String _tmpFormula;
                  if (_cursor.isNull(_cursorIndexOfFormula)) {
                    _tmpFormula = null;
                  } else {
                    _tmpFormula = _cursor.getString(_cursorIndexOfFormula);
                  }
                  final double _tmpDistanceInMeters;
                  _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
                  final long _tmpDurationTimeInMillis;
                  _tmpDurationTimeInMillis = _cursor.getLong(_cursorIndexOfDurationTimeInMillis);
                  final long _tmpWaitingTimeMillis;
                  _tmpWaitingTimeMillis = _cursor.getLong(_cursorIndexOfWaitingTimeMillis);
                  final double _tmpPrice;
                  _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                  final double _tmpDriverPrice;
                  _tmpDriverPrice = _cursor.getDouble(_cursorIndexOfDriverPrice);
                  final String _tmpFormulaForLongDistance;
                  if (_cursor.isNull(_cursorIndexOfFormulaForLongDistance)) {
                    _tmpFormulaForLongDistance = null;
                  } else {
                    _tmpFormulaForLongDistance = _cursor.getString(_cursorIndexOfFormulaForLongDistance);
                  }
                  final float _tmpLongDistanceThresholdInKm;
                  _tmpLongDistanceThresholdInKm = _cursor.getFloat(_cursorIndexOfLongDistanceThresholdInKm);
                  _tmpTaximeterParams = new TaximeterParamsEntity(_tmpTaximeterType,_tmpCarService,_tmpMinimumAccuracy,_tmpMinimumSpeed,_tmpBoardingFee,_tmpWaitingTimeEnabled,_tmpFormulaIdentifier,_tmpFormula,_tmpDistanceInMeters,_tmpDurationTimeInMillis,_tmpWaitingTimeMillis,_tmpPrice,_tmpDriverPrice,_tmpFormulaForLongDistance,_tmpLongDistanceThresholdInKm);
                }
                final PaymentMethodEntity _tmpPaymentMethod;
                // Rebuilds the inline payment method from the four ride_table columns. This object
                // is separate from the list of PaymentMethodEntity rows attached below.
                if (_cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRideId_1) && _cursor.isNull(_cursorIndexOfIcon)) {
                  _tmpPaymentMethod = null;
                } else {
                  final String _tmpPaymentId;
                  if (_cursor.isNull(_cursorIndexOfPaymentId)) {
                    _tmpPaymentId = null;
                  } else {
                    _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
                  }
                  final String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                  } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  }
                  final String _tmpRideId_1;
                  if (_cursor.isNull(_cursorIndexOfRideId_1)) {
                    _tmpRideId_1 = null;
                  } else {
                    _tmpRideId_1 = _cursor.getString(_cursorIndexOfRideId_1);
                  }
                  final int _tmpIcon;
                  _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
                  _tmpPaymentMethod = new PaymentMethodEntity(_tmpPaymentId,_tmpDescription,_tmpRideId_1,_tmpIcon);
                }
                final EstimatedFareEntity _tmpEstimatedFare;
                // The estimated fare is non-null when any one of its five columns is set. For
                // example, a row with only surcharge 2.5 gives an object with four null fields and
                // a surcharge of 2.5f.
                if (_cursor.isNull(_cursorIndexOfEstimatedTravelTime) && _cursor.isNull(_cursorIndexOfEstimatedAmount) && _cursor.isNull(_cursorIndexOfEstimatedTravelDistance) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfSurcharge)) {
                  _tmpEstimatedFare = null;
                } else {
                  final Integer _tmpEstimatedTravelTime;
                  if (_cursor.isNull(_cursorIndexOfEstimatedTravelTime)) {
                    _tmpEstimatedTravelTime = null;
                  } else {
                    _tmpEstimatedTravelTime = _cursor.getInt(_cursorIndexOfEstimatedTravelTime);
                  }
                  final Float _tmpEstimatedAmount;
                  if (_cursor.isNull(_cursorIndexOfEstimatedAmount)) {
                    _tmpEstimatedAmount = null;
                  } else {
                    _tmpEstimatedAmount = _cursor.getFloat(_cursorIndexOfEstimatedAmount);
                  }
                  final Integer _tmpEstimatedTravelDistance;
                  if (_cursor.isNull(_cursorIndexOfEstimatedTravelDistance)) {
                    _tmpEstimatedTravelDistance = null;
                  } else {
                    _tmpEstimatedTravelDistance = _cursor.getInt(_cursorIndexOfEstimatedTravelDistance);
                  }
                  final Float _tmpVatAmount;
                  if (_cursor.isNull(_cursorIndexOfVatAmount)) {
                    _tmpVatAmount = null;
                  } else {
                    _tmpVatAmount = _cursor.getFloat(_cursorIndexOfVatAmount);
                  }
                  final Float _tmpSurcharge;
                  if (_cursor.isNull(_cursorIndexOfSurcharge)) {
                    _tmpSurcharge = null;
                  } else {
                    _tmpSurcharge = _cursor.getFloat(_cursorIndexOfSurcharge);
                  }
                  _tmpEstimatedFare = new EstimatedFareEntity(_tmpEstimatedTravelTime,_tmpEstimatedAmount,_tmpEstimatedTravelDistance,_tmpVatAmount,_tmpSurcharge);
                }
                final TaxiMeterConfigsEntity _tmpTaxiMeterConfigs;
                // Three boxed Integers. A present group keeps each null field as null, not 0.
                if (_cursor.isNull(_cursorIndexOfOlderLocationTime) && _cursor.isNull(_cursorIndexOfLocationMinAccuracy) && _cursor.isNull(_cursorIndexOfLocationMaxTries)) {
                  _tmpTaxiMeterConfigs = null;
                } else {
                  final Integer _tmpOlderLocationTime;
                  if (_cursor.isNull(_cursorIndexOfOlderLocationTime)) {
                    _tmpOlderLocationTime = null;
                  } else {
                    _tmpOlderLocationTime = _cursor.getInt(_cursorIndexOfOlderLocationTime);
                  }
                  final Integer _tmpLocationMinAccuracy;
                  if (_cursor.isNull(_cursorIndexOfLocationMinAccuracy)) {
                    _tmpLocationMinAccuracy = null;
                  } else {
                    _tmpLocationMinAccuracy = _cursor.getInt(_cursorIndexOfLocationMinAccuracy);
                  }
                  final Integer _tmpLocationMaxTries;
                  if (_cursor.isNull(_cursorIndexOfLocationMaxTries)) {
                    _tmpLocationMaxTries = null;
                  } else {
                    _tmpLocationMaxTries = _cursor.getInt(_cursorIndexOfLocationMaxTries);
                  }
                  _tmpTaxiMeterConfigs = new TaxiMeterConfigsEntity(_tmpOlderLocationTime,_tmpLocationMinAccuracy,_tmpLocationMaxTries);
                }
                // The argument order follows RideEntity's constructor, not the column order:
                // rideId, destination, pickup and passenger come before label and status.
                // Reordering the constructor requires reordering this call too.
                _tmpRide = new RideEntity(_tmpRideId,_tmpDestination,_tmpPickup,_tmpPassenger,_tmpLabelCallPassenger,_tmpStatus,_tmpIsOrder,_tmpTaximeterParams,_tmpCurrencyRoundFormula,_tmpPaymentPreAuthorized,_tmpPaymentMaxPreAuthorizedValue,_tmpFareEstimate,_tmpCancellationFine,_tmpWalletPayment,_tmpDiscount,_tmpDiscountType,_tmpMaxDiscount,_tmpPaymentMethod,_tmpCarpoolEnabled,_tmpUpdatedAt,_tmpSurgeMultiplier,_tmpForceRequestPaymentPin,_tmpExtraValueMaximumValue,_tmpNoMovementTimeLimitInMillis,_tmpEstimatedFare,_tmpIsPrepaidMsgFlag,_tmpTaxiMeterConfigs);
              } else {
                _tmpRide = null;
              }
              final ArrayList<PaymentMethodEntity> _tmpPaymentMethodsCollection;
              final String _tmpKey_1;
              // The relation list is looked up by the first row's rideId, the same column the key
              // pass used. When no list is found, an empty list is used so the wrapper never holds
              // a null list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfRideId);
              final ArrayList<PaymentMethodEntity> _tmp_11 = _collectionPaymentMethod.get(_tmpKey_1);
              if (_tmp_11 != null) {
                _tmpPaymentMethodsCollection = _tmp_11;
              } else {
                _tmpPaymentMethodsCollection = new ArrayList<PaymentMethodEntity>();
              }
              // Pairs the ride, which can be null when every column was NULL, with its
              // payment-method list.
              _result = new RideWithPaymentMethod(_tmpRide,_tmpPaymentMethodsCollection);
            } else {
              _result = null;
            }
            // Marks the read-only transaction successful so endTransaction commits rather than
            // rolls back. No data changes either way.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled statement released inside the callable, so both
            // are freed whether building the result succeeds or throws.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction after the cursor has been closed in the inner finally block.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns a cold Flow that re-reads the whole table whenever RIDE_TABLE is reported changed, and
   * emits a fresh list each time.
   */
  @Override
  public Flow<List<RideEntity>> getAllRides() {
    // Upper case here still reaches ride_table because SQLite matches table names
    // case-insensitively.
    final String _sql = "SELECT * FROM RIDE_TABLE";
    // Acquired once for the whole Flow with no arguments. Every rerun of call reuses it, and it is
    // freed only by finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction executor is used. The table array tells Room which table's
    // changes should rerun the query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"RIDE_TABLE"}, new Callable<List<RideEntity>>() {
      @Override
      public List<RideEntity> call() throws Exception {
        // A single query with no transaction, because no second query depends on its result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "rideId");
          final int _cursorIndexOfLabelCallPassenger = CursorUtil.getColumnIndexOrThrow(_cursor, "labelCallPassenger");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrder");
          final int _cursorIndexOfCurrencyRoundFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyRoundFormula");
          final int _cursorIndexOfPaymentPreAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentPreAuthorized");
          final int _cursorIndexOfPaymentMaxPreAuthorizedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMaxPreAuthorizedValue");
          final int _cursorIndexOfFareEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "fareEstimate");
          final int _cursorIndexOfCancellationFine = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationFine");
          final int _cursorIndexOfWalletPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "walletPayment");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
          final int _cursorIndexOfMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDiscount");
          final int _cursorIndexOfCarpoolEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "carpoolEnabled");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSurgeMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "surgeMultiplier");
          final int _cursorIndexOfForceRequestPaymentPin = CursorUtil.getColumnIndexOrThrow(_cursor, "forceRequestPaymentPin");
          final int _cursorIndexOfExtraValueMaximumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValueMaximumValue");
          final int _cursorIndexOfNoMovementTimeLimitInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "noMovementTimeLimitInMillis");
          final int _cursorIndexOfIsPrepaidMsgFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaidMsgFlag");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationState");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationCity");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationStreet");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationNumber");
          final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationNeighborhood");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationReference");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_longitude");
          final int _cursorIndexOfState_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupState");
          final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCity");
          final int _cursorIndexOfStreet_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStreet");
          final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNumber");
          final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNeighborhood");
          final int _cursorIndexOfReference_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupReference");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_latitude");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_longitude");
          final int _cursorIndexOfPassengerid = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerid");
          final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfBoarded = CursorUtil.getColumnIndexOrThrow(_cursor, "boarded");
          final int _cursorIndexOfPassengerPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerPaymentMethod");
          final int _cursorIndexOfPaymentMethodTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodTranslation");
          final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddress");
          final int _cursorIndexOfDestinationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLatitude");
          final int _cursorIndexOfDestinationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLongitude");
          final int _cursorIndexOfTaximeterType = CursorUtil.getColumnIndexOrThrow(_cursor, "taximeterType");
          final int _cursorIndexOfCarService = CursorUtil.getColumnIndexOrThrow(_cursor, "carService");
          final int _cursorIndexOfMinimumAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAccuracy");
          final int _cursorIndexOfMinimumSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSpeed");
          final int _cursorIndexOfBoardingFee = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingFee");
          final int _cursorIndexOfWaitingTimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingTimeEnabled");
          final int _cursorIndexOfFormulaIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaIdentifier");
          final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
          final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceInMeters");
          final int _cursorIndexOfDurationTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "durationTimeInMillis");
          final int _cursorIndexOfWaitingTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingTimeMillis");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDriverPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPrice");
          final int _cursorIndexOfFormulaForLongDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaForLongDistance");
          final int _cursorIndexOfLongDistanceThresholdInKm = CursorUtil.getColumnIndexOrThrow(_cursor, "longDistanceThresholdInKm");
          final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRideId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id_payment_method");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfEstimatedTravelTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTravelTime");
          final int _cursorIndexOfEstimatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedAmount");
          final int _cursorIndexOfEstimatedTravelDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTravelDistance");
          final int _cursorIndexOfVatAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "vatAmount");
          final int _cursorIndexOfSurcharge = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge");
          final int _cursorIndexOfOlderLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "olderLocationTime");
          final int _cursorIndexOfLocationMinAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMinAccuracy");
          final int _cursorIndexOfLocationMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMaxTries");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<RideEntity> _result = new ArrayList<RideEntity>(_cursor.getCount());
          // Each row maps to one RideEntity with the same conversions as the other readers. Unlike
          // getRideWithPaymentMethod, this path has no all-columns-NULL check, so every row yields
          // an object.
          while (_cursor.moveToNext()) {
            final RideEntity _item;
            final String _tmpRideId;
            if (_cursor.isNull(_cursorIndexOfRideId)) {
              _tmpRideId = null;
            } else {
              _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            }
            final String _tmpLabelCallPassenger;
            if (_cursor.isNull(_cursorIndexOfLabelCallPassenger)) {
              _tmpLabelCallPassenger = null;
            } else {
              _tmpLabelCallPassenger = _cursor.getString(_cursorIndexOfLabelCallPassenger);
            }
            final RideStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // Status text is converted back to RideStatus by the shared NameProvider, which is
            // initialised on first use by whichever thread gets there first.
            _tmpStatus = __getNameProvider().fromName(_tmp);
            final boolean _tmpIsOrder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrder);
            _tmpIsOrder = _tmp_1 != 0;
            final String _tmpCurrencyRoundFormula;
            if (_cursor.isNull(_cursorIndexOfCurrencyRoundFormula)) {
              _tmpCurrencyRoundFormula = null;
            } else {
              _tmpCurrencyRoundFormula = _cursor.getString(_cursorIndexOfCurrencyRoundFormula);
            }
            final boolean _tmpPaymentPreAuthorized;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPaymentPreAuthorized);
            _tmpPaymentPreAuthorized = _tmp_2 != 0;
            final double _tmpPaymentMaxPreAuthorizedValue;
            _tmpPaymentMaxPreAuthorizedValue = _cursor.getDouble(_cursorIndexOfPaymentMaxPreAuthorizedValue);
            final double _tmpFareEstimate;
            _tmpFareEstimate = _cursor.getDouble(_cursorIndexOfFareEstimate);
            final double _tmpCancellationFine;
            _tmpCancellationFine = _cursor.getDouble(_cursorIndexOfCancellationFine);
            final boolean _tmpWalletPayment;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWalletPayment);
            _tmpWalletPayment = _tmp_3 != 0;
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final Double _tmpMaxDiscount;
            if (_cursor.isNull(_cursorIndexOfMaxDiscount)) {
              _tmpMaxDiscount = null;
            } else {
              _tmpMaxDiscount = _cursor.getDouble(_cursorIndexOfMaxDiscount);
            }
            final boolean _tmpCarpoolEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCarpoolEnabled);
            _tmpCarpoolEnabled = _tmp_4 != 0;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            // Date conversion goes through the same cached DateConverter that the insert path
            // uses.
            _tmpUpdatedAt = __getDateConverter().fromTimestamp(_tmp_5);
            final double _tmpSurgeMultiplier;
            _tmpSurgeMultiplier = _cursor.getDouble(_cursorIndexOfSurgeMultiplier);
            final boolean _tmpForceRequestPaymentPin;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfForceRequestPaymentPin);
            _tmpForceRequestPaymentPin = _tmp_6 != 0;
            final double _tmpExtraValueMaximumValue;
            _tmpExtraValueMaximumValue = _cursor.getDouble(_cursorIndexOfExtraValueMaximumValue);
            final long _tmpNoMovementTimeLimitInMillis;
            _tmpNoMovementTimeLimitInMillis = _cursor.getLong(_cursorIndexOfNoMovementTimeLimitInMillis);
            final Boolean _tmpIsPrepaidMsgFlag;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsPrepaidMsgFlag)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrepaidMsgFlag);
            }
            if (_tmp_7 == null) {
              _tmpIsPrepaidMsgFlag = null;
            } else {
              _tmpIsPrepaidMsgFlag = _tmp_7 != 0;
            }
            final DestinationAddressEntity _tmpDestination;
            // The destination is null only when all eight of its columns are NULL, matching how a
            // null destination is written.
            if (_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpDestination = null;
            } else {
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              final String _tmpStreet;
              if (_cursor.isNull(_cursorIndexOfStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              }
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              final String _tmpNeighborhood;
              if (_cursor.isNull(_cursorIndexOfNeighborhood)) {
                _tmpNeighborhood = null;
              } else {
                _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
              }
              final String _tmpReference;
              if (_cursor.isNull(_cursorIndexOfReference)) {
                _tmpReference = null;
              } else {
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
              }
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpDestination = new DestinationAddressEntity(_tmpState,_tmpCity,_tmpStreet,_tmpNumber,_tmpNeighborhood,_tmpReference,_tmpLatitude,_tmpLongitude);
            }
            final PickupAddressEntity _tmpPickup;
            if (_cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfStreet_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfNeighborhood_1) && _cursor.isNull(_cursorIndexOfReference_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1)) {
              _tmpPickup = null;
            } else {
              final String _tmpState_1;
              if (_cursor.isNull(_cursorIndexOfState_1)) {
                _tmpState_1 = null;
              } else {
                _tmpState_1 = _cursor.getString(_cursorIndexOfState_1);
              }
              final String _tmpCity_1;
              if (_cursor.isNull(_cursorIndexOfCity_1)) {
                _tmpCity_1 = null;
              } else {
                _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
              }
              final String _tmpStreet_1;
              if (_cursor.isNull(_cursorIndexOfStreet_1)) {
                _tmpStreet_1 = null;
              } else {
                _tmpStreet_1 = _cursor.getString(_cursorIndexOfStreet_1);
              }
              final String _tmpNumber_1;
              if (_cursor.isNull(_cursorIndexOfNumber_1)) {
                _tmpNumber_1 = null;
              } else {
                _tmpNumber_1 = _cursor.getString(_cursorIndexOfNumber_1);
              }
              final String _tmpNeighborhood_1;
              if (_cursor.isNull(_cursorIndexOfNeighborhood_1)) {
                _tmpNeighborhood_1 = null;
              } else {
                _tmpNeighborhood_1 = _cursor.getString(_cursorIndexOfNeighborhood_1);
              }
              final String _tmpReference_1;
              if (_cursor.isNull(_cursorIndexOfReference_1)) {
                _tmpReference_1 = null;
              } else {
                _tmpReference_1 = _cursor.getString(_cursorIndexOfReference_1);
              }
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
              _tmpPickup = new PickupAddressEntity(_tmpState_1,_tmpCity_1,_tmpStreet_1,_tmpNumber_1,_tmpNeighborhood_1,_tmpReference_1,_tmpLatitude_1,_tmpLongitude_1);
            }
            final PassengerEntity _tmpPassenger;
            if (_cursor.isNull(_cursorIndexOfPassengerid) && _cursor.isNull(_cursorIndexOfPassengerName) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfPin) && _cursor.isNull(_cursorIndexOfBoarded) && _cursor.isNull(_cursorIndexOfPassengerPaymentMethod) && _cursor.isNull(_cursorIndexOfPaymentMethodTranslation) && _cursor.isNull(_cursorIndexOfDestinationAddress) && _cursor.isNull(_cursorIndexOfDestinationLatitude) && _cursor.isNull(_cursorIndexOfDestinationLongitude)) {
              _tmpPassenger = null;
            } else {
              final String _tmpPassengerid;
              if (_cursor.isNull(_cursorIndexOfPassengerid)) {
                _tmpPassengerid = null;
              } else {
                _tmpPassengerid = _cursor.getString(_cursorIndexOfPassengerid);
              }
              final String _tmpPassengerName;
              if (_cursor.isNull(_cursorIndexOfPassengerName)) {
                _tmpPassengerName = null;
              } else {
                _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpPin;
              if (_cursor.isNull(_cursorIndexOfPin)) {
                _tmpPin = null;
              } else {
                _tmpPin = _cursor.getString(_cursorIndexOfPin);
              }
              final boolean _tmpBoarded;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfBoarded);
              _tmpBoarded = _tmp_8 != 0;
              final String _tmpPassengerPaymentMethod;
              if (_cursor.isNull(_cursorIndexOfPassengerPaymentMethod)) {
                _tmpPassengerPaymentMethod = null;
              } else {
                _tmpPassengerPaymentMethod = _cursor.getString(_cursorIndexOfPassengerPaymentMethod);
              }
              final String _tmpPaymentMethodTranslation;
              if (_cursor.isNull(_cursorIndexOfPaymentMethodTranslation)) {
                _tmpPaymentMethodTranslation = null;
              } else {
                _tmpPaymentMethodTranslation = _cursor.getString(_cursorIndexOfPaymentMethodTranslation);
              }
              final String _tmpDestinationAddress;
              if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
                _tmpDestinationAddress = null;
              } else {
                _tmpDestinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
              }
              final double _tmpDestinationLatitude;
              _tmpDestinationLatitude = _cursor.getDouble(_cursorIndexOfDestinationLatitude);
              final double _tmpDestinationLongitude;
              _tmpDestinationLongitude = _cursor.getDouble(_cursorIndexOfDestinationLongitude);
              _tmpPassenger = new PassengerEntity(_tmpPassengerid,_tmpPassengerName,_tmpPhone,_tmpPin,_tmpBoarded,_tmpPassengerPaymentMethod,_tmpPaymentMethodTranslation,_tmpDestinationAddress,_tmpDestinationLatitude,_tmpDestinationLongitude);
            }
            final TaximeterParamsEntity _tmpTaximeterParams;
            if (_cursor.isNull(_cursorIndexOfTaximeterType) && _cursor.isNull(_cursorIndexOfCarService) && _cursor.isNull(_cursorIndexOfMinimumAccuracy) && _cursor.isNull(_cursorIndexOfMinimumSpeed) && _cursor.isNull(_cursorIndexOfBoardingFee) && _cursor.isNull(_cursorIndexOfWaitingTimeEnabled) && _cursor.isNull(_cursorIndexOfFormulaIdentifier) && _cursor.isNull(_cursorIndexOfFormula) && _cursor.isNull(_cursorIndexOfDistanceInMeters) && _cursor.isNull(_cursorIndexOfDurationTimeInMillis) && _cursor.isNull(_cursorIndexOfWaitingTimeMillis) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfDriverPrice) && _cursor.isNull(_cursorIndexOfFormulaForLongDistance) && _cursor.isNull(_cursorIndexOfLongDistanceThresholdInKm)) {
              _tmpTaximeterParams = null;
            } else {
              final String _tmpTaximeterType;
              if (_cursor.isNull(_cursorIndexOfTaximeterType)) {
                _tmpTaximeterType = null;
              } else {
                _tmpTaximeterType = _cursor.getString(_cursorIndexOfTaximeterType);
              }
              final String _tmpCarService;
              if (_cursor.isNull(_cursorIndexOfCarService)) {
                _tmpCarService = null;
              } else {
                _tmpCarService = _cursor.getString(_cursorIndexOfCarService);
              }
              final float _tmpMinimumAccuracy;
              _tmpMinimumAccuracy = _cursor.getFloat(_cursorIndexOfMinimumAccuracy);
              final float _tmpMinimumSpeed;
              _tmpMinimumSpeed = _cursor.getFloat(_cursorIndexOfMinimumSpeed);
              final float _tmpBoardingFee;
              _tmpBoardingFee = _cursor.getFloat(_cursorIndexOfBoardingFee);
              final boolean _tmpWaitingTimeEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfWaitingTimeEnabled);
              _tmpWaitingTimeEnabled = _tmp_9 != 0;
              final String _tmpFormulaIdentifier;
              if (_cursor.isNull(_cursorIndexOfFormulaIdentifier)) {
                _tmpFormulaIdentifier = null;
              } else {
                _tmpFormulaIdentifier = _cursor.getString(_cursorIndexOfFormulaIdentifier);
              }
              final String _tmpFormula;
              if (_cursor.isNull(_cursorIndexOfFormula)) {
                _tmpFormula = null;
              } else {
                _tmpFormula = _cursor.getString(_cursorIndexOfFormula);
              }
              final double _tmpDistanceInMeters;
              _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
              final long _tmpDurationTimeInMillis;
              _tmpDurationTimeInMillis = _cursor.getLong(_cursorIndexOfDurationTimeInMillis);
              final long _tmpWaitingTimeMillis;
              _tmpWaitingTimeMillis = _cursor.getLong(_cursorIndexOfWaitingTimeMillis);
              final double _tmpPrice;
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
              final double _tmpDriverPrice;
              _tmpDriverPrice = _cursor.getDouble(_cursorIndexOfDriverPrice);
              final String _tmpFormulaForLongDistance;
              if (_cursor.isNull(_cursorIndexOfFormulaForLongDistance)) {
                _tmpFormulaForLongDistance = null;
              } else {
                _tmpFormulaForLongDistance = _cursor.getString(_cursorIndexOfFormulaForLongDistance);
              }
              final float _tmpLongDistanceThresholdInKm;
              _tmpLongDistanceThresholdInKm = _cursor.getFloat(_cursorIndexOfLongDistanceThresholdInKm);
              _tmpTaximeterParams = new TaximeterParamsEntity(_tmpTaximeterType,_tmpCarService,_tmpMinimumAccuracy,_tmpMinimumSpeed,_tmpBoardingFee,_tmpWaitingTimeEnabled,_tmpFormulaIdentifier,_tmpFormula,_tmpDistanceInMeters,_tmpDurationTimeInMillis,_tmpWaitingTimeMillis,_tmpPrice,_tmpDriverPrice,_tmpFormulaForLongDistance,_tmpLongDistanceThresholdInKm);
            }
            final PaymentMethodEntity _tmpPaymentMethod;
            if (_cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRideId_1) && _cursor.isNull(_cursorIndexOfIcon)) {
              _tmpPaymentMethod = null;
            } else {
              final String _tmpPaymentId;
              if (_cursor.isNull(_cursorIndexOfPaymentId)) {
                _tmpPaymentId = null;
              } else {
                _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpRideId_1;
              if (_cursor.isNull(_cursorIndexOfRideId_1)) {
                _tmpRideId_1 = null;
              } else {
                _tmpRideId_1 = _cursor.getString(_cursorIndexOfRideId_1);
              }
              final int _tmpIcon;
              _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
              _tmpPaymentMethod = new PaymentMethodEntity(_tmpPaymentId,_tmpDescription,_tmpRideId_1,_tmpIcon);
            }
            final EstimatedFareEntity _tmpEstimatedFare;
            if (_cursor.isNull(_cursorIndexOfEstimatedTravelTime) && _cursor.isNull(_cursorIndexOfEstimatedAmount) && _cursor.isNull(_cursorIndexOfEstimatedTravelDistance) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfSurcharge)) {
              _tmpEstimatedFare = null;
            } else {
              final Integer _tmpEstimatedTravelTime;
              if (_cursor.isNull(_cursorIndexOfEstimatedTravelTime)) {
                _tmpEstimatedTravelTime = null;
              } else {
                _tmpEstimatedTravelTime = _cursor.getInt(_cursorIndexOfEstimatedTravelTime);
              }
              final Float _tmpEstimatedAmount;
              if (_cursor.isNull(_cursorIndexOfEstimatedAmount)) {
                _tmpEstimatedAmount = null;
              } else {
                _tmpEstimatedAmount = _cursor.getFloat(_cursorIndexOfEstimatedAmount);
              }
              final Integer _tmpEstimatedTravelDistance;
              if (_cursor.isNull(_cursorIndexOfEstimatedTravelDistance)) {
                _tmpEstimatedTravelDistance = null;
              } else {
                _tmpEstimatedTravelDistance = _cursor.getInt(_cursorIndexOfEstimatedTravelDistance);
              }
              final Float _tmpVatAmount;
              if (_cursor.isNull(_cursorIndexOfVatAmount)) {
                _tmpVatAmount = null;
              } else {
                _tmpVatAmount = _cursor.getFloat(_cursorIndexOfVatAmount);
              }
              final Float _tmpSurcharge;
              if (_cursor.isNull(_cursorIndexOfSurcharge)) {
                _tmpSurcharge = null;
              } else {
                _tmpSurcharge = _cursor.getFloat(_cursorIndexOfSurcharge);
              }
              _tmpEstimatedFare = new EstimatedFareEntity(_tmpEstimatedTravelTime,_tmpEstimatedAmount,_tmpEstimatedTravelDistance,_tmpVatAmount,_tmpSurcharge);
            }
            final TaxiMeterConfigsEntity _tmpTaxiMeterConfigs;
            if (_cursor.isNull(_cursorIndexOfOlderLocationTime) && _cursor.isNull(_cursorIndexOfLocationMinAccuracy) && _cursor.isNull(_cursorIndexOfLocationMaxTries)) {
              _tmpTaxiMeterConfigs = null;
            } else {
              final Integer _tmpOlderLocationTime;
              if (_cursor.isNull(_cursorIndexOfOlderLocationTime)) {
                _tmpOlderLocationTime = null;
              } else {
                _tmpOlderLocationTime = _cursor.getInt(_cursorIndexOfOlderLocationTime);
              }
              final Integer _tmpLocationMinAccuracy;
              if (_cursor.isNull(_cursorIndexOfLocationMinAccuracy)) {
                _tmpLocationMinAccuracy = null;
              } else {
                _tmpLocationMinAccuracy = _cursor.getInt(_cursorIndexOfLocationMinAccuracy);
              }
              final Integer _tmpLocationMaxTries;
              if (_cursor.isNull(_cursorIndexOfLocationMaxTries)) {
                _tmpLocationMaxTries = null;
              } else {
                _tmpLocationMaxTries = _cursor.getInt(_cursorIndexOfLocationMaxTries);
              }
              _tmpTaxiMeterConfigs = new TaxiMeterConfigsEntity(_tmpOlderLocationTime,_tmpLocationMinAccuracy,_tmpLocationMaxTries);
            }
            // Constructor argument order matches the call in getRideWithPaymentMethod and must be
            // kept in step with it.
            _item = new RideEntity(_tmpRideId,_tmpDestination,_tmpPickup,_tmpPassenger,_tmpLabelCallPassenger,_tmpStatus,_tmpIsOrder,_tmpTaximeterParams,_tmpCurrencyRoundFormula,_tmpPaymentPreAuthorized,_tmpPaymentMaxPreAuthorizedValue,_tmpFareEstimate,_tmpCancellationFine,_tmpWalletPayment,_tmpDiscount,_tmpDiscountType,_tmpMaxDiscount,_tmpPaymentMethod,_tmpCarpoolEnabled,_tmpUpdatedAt,_tmpSurgeMultiplier,_tmpForceRequestPaymentPin,_tmpExtraValueMaximumValue,_tmpNoMovementTimeLimitInMillis,_tmpEstimatedFare,_tmpIsPrepaidMsgFlag,_tmpTaxiMeterConfigs);
            _result.add(_item);
          }
          // Returned to the Flow as the next emission. The cursor is closed by the finally block.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement when the Callable is garbage-collected. call may run many
      // times over the Flow's life, so it cannot release the statement after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by primary id. It returns the first matching row as a RideEntity, or null when
   * none matches.
   */
  @Override
  public RideEntity getRideById(final String rideId) {
    // Matches on rideId. A null argument binds NULL and so finds nothing.
    final String _sql = "SELECT * FROM ride_table WHERE rideId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rideId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rideId);
    }
    // Throws if called inside a suspending Room transaction, where a blocking query on this thread
    // could wait on the transaction it is part of.
    __db.assertNotSuspendingTransaction();
    // No transaction and no cancellation signal; the query runs on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name each call, so the read does not depend on the
      // physical column order of SELECT *.
      final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "rideId");
      final int _cursorIndexOfLabelCallPassenger = CursorUtil.getColumnIndexOrThrow(_cursor, "labelCallPassenger");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrder");
      final int _cursorIndexOfCurrencyRoundFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyRoundFormula");
      final int _cursorIndexOfPaymentPreAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentPreAuthorized");
      final int _cursorIndexOfPaymentMaxPreAuthorizedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMaxPreAuthorizedValue");
      final int _cursorIndexOfFareEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "fareEstimate");
      final int _cursorIndexOfCancellationFine = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationFine");
      final int _cursorIndexOfWalletPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "walletPayment");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDiscount");
      final int _cursorIndexOfCarpoolEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "carpoolEnabled");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSurgeMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "surgeMultiplier");
      final int _cursorIndexOfForceRequestPaymentPin = CursorUtil.getColumnIndexOrThrow(_cursor, "forceRequestPaymentPin");
      final int _cursorIndexOfExtraValueMaximumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValueMaximumValue");
      final int _cursorIndexOfNoMovementTimeLimitInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "noMovementTimeLimitInMillis");
      final int _cursorIndexOfIsPrepaidMsgFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaidMsgFlag");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationState");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationCity");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationStreet");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationNumber");
      final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationNeighborhood");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationReference");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_longitude");
      final int _cursorIndexOfState_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupState");
      final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCity");
      final int _cursorIndexOfStreet_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStreet");
      final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNumber");
      final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNeighborhood");
      final int _cursorIndexOfReference_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupReference");
      final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_latitude");
      final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_longitude");
      final int _cursorIndexOfPassengerid = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerid");
      final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfBoarded = CursorUtil.getColumnIndexOrThrow(_cursor, "boarded");
      final int _cursorIndexOfPassengerPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerPaymentMethod");
      final int _cursorIndexOfPaymentMethodTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodTranslation");
      final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddress");
      final int _cursorIndexOfDestinationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLatitude");
      final int _cursorIndexOfDestinationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLongitude");
      final int _cursorIndexOfTaximeterType = CursorUtil.getColumnIndexOrThrow(_cursor, "taximeterType");
      final int _cursorIndexOfCarService = CursorUtil.getColumnIndexOrThrow(_cursor, "carService");
      final int _cursorIndexOfMinimumAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAccuracy");
      final int _cursorIndexOfMinimumSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSpeed");
      final int _cursorIndexOfBoardingFee = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingFee");
      final int _cursorIndexOfWaitingTimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingTimeEnabled");
      final int _cursorIndexOfFormulaIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaIdentifier");
      final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
      final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceInMeters");
      final int _cursorIndexOfDurationTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "durationTimeInMillis");
      final int _cursorIndexOfWaitingTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingTimeMillis");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfDriverPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPrice");
      final int _cursorIndexOfFormulaForLongDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaForLongDistance");
      final int _cursorIndexOfLongDistanceThresholdInKm = CursorUtil.getColumnIndexOrThrow(_cursor, "longDistanceThresholdInKm");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRideId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id_payment_method");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEstimatedTravelTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTravelTime");
      final int _cursorIndexOfEstimatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedAmount");
      final int _cursorIndexOfEstimatedTravelDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTravelDistance");
      final int _cursorIndexOfVatAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "vatAmount");
      final int _cursorIndexOfSurcharge = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge");
      final int _cursorIndexOfOlderLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "olderLocationTime");
      final int _cursorIndexOfLocationMinAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMinAccuracy");
      final int _cursorIndexOfLocationMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMaxTries");
      final RideEntity _result;
      // Only the first row is used. When nothing matches, the result is null.
      if (_cursor.moveToFirst()) {
        final String _tmpRideId;
        if (_cursor.isNull(_cursorIndexOfRideId)) {
          _tmpRideId = null;
        } else {
          _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
        }
        final String _tmpLabelCallPassenger;
        if (_cursor.isNull(_cursorIndexOfLabelCallPassenger)) {
          _tmpLabelCallPassenger = null;
        } else {
          _tmpLabelCallPassenger = _cursor.getString(_cursorIndexOfLabelCallPassenger);
        }
        final RideStatus _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The same NameProvider round trip as the other readers, so a stored status text that
        // fromName cannot map affects all three in the same way.
        _tmpStatus = __getNameProvider().fromName(_tmp);
        final boolean _tmpIsOrder;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrder);
        _tmpIsOrder = _tmp_1 != 0;
        final String _tmpCurrencyRoundFormula;
        if (_cursor.isNull(_cursorIndexOfCurrencyRoundFormula)) {
          _tmpCurrencyRoundFormula = null;
        } else {
          _tmpCurrencyRoundFormula = _cursor.getString(_cursorIndexOfCurrencyRoundFormula);
        }
        final boolean _tmpPaymentPreAuthorized;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPaymentPreAuthorized);
        _tmpPaymentPreAuthorized = _tmp_2 != 0;
        final double _tmpPaymentMaxPreAuthorizedValue;
        _tmpPaymentMaxPreAuthorizedValue = _cursor.getDouble(_cursorIndexOfPaymentMaxPreAuthorizedValue);
        final double _tmpFareEstimate;
        _tmpFareEstimate = _cursor.getDouble(_cursorIndexOfFareEstimate);
        final double _tmpCancellationFine;
        _tmpCancellationFine = _cursor.getDouble(_cursorIndexOfCancellationFine);
        final boolean _tmpWalletPayment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfWalletPayment);
        _tmpWalletPayment = _tmp_3 != 0;
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final String _tmpDiscountType;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmpDiscountType = null;
        } else {
          _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
        }
        final Double _tmpMaxDiscount;
        if (_cursor.isNull(_cursorIndexOfMaxDiscount)) {
          _tmpMaxDiscount = null;
        } else {
          _tmpMaxDiscount = _cursor.getDouble(_cursorIndexOfMaxDiscount);
        }
        final boolean _tmpCarpoolEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCarpoolEnabled);
        _tmpCarpoolEnabled = _tmp_4 != 0;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt;
        // A NULL updatedAt reaches fromTimestamp as null, and whatever it returns is stored on the
        // entity.
        _tmpUpdatedAt = __getDateConverter().fromTimestamp(_tmp_5);
        final double _tmpSurgeMultiplier;
        _tmpSurgeMultiplier = _cursor.getDouble(_cursorIndexOfSurgeMultiplier);
        final boolean _tmpForceRequestPaymentPin;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfForceRequestPaymentPin);
        _tmpForceRequestPaymentPin = _tmp_6 != 0;
        final double _tmpExtraValueMaximumValue;
        _tmpExtraValueMaximumValue = _cursor.getDouble(_cursorIndexOfExtraValueMaximumValue);
        final long _tmpNoMovementTimeLimitInMillis;
        _tmpNoMovementTimeLimitInMillis = _cursor.getLong(_cursorIndexOfNoMovementTimeLimitInMillis);
        final Boolean _tmpIsPrepaidMsgFlag;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsPrepaidMsgFlag)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrepaidMsgFlag);
        }
        if (_tmp_7 == null) {
          _tmpIsPrepaidMsgFlag = null;
        } else {
          _tmpIsPrepaidMsgFlag = _tmp_7 != 0;
        }
        final DestinationAddressEntity _tmpDestination;
        // The same all-NULL rule for a null destination as in the other readers.
        if (_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpDestination = null;
        } else {
          final String _tmpState;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfState);
          }
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpStreet;
          if (_cursor.isNull(_cursorIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
          }
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          final String _tmpNeighborhood;
          if (_cursor.isNull(_cursorIndexOfNeighborhood)) {
            _tmpNeighborhood = null;
          } else {
            _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
          }
          final String _tmpReference;
          if (_cursor.isNull(_cursorIndexOfReference)) {
            _tmpReference = null;
          } else {
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
          }
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          _tmpDestination = new DestinationAddressEntity(_tmpState,_tmpCity,_tmpStreet,_tmpNumber,_tmpNeighborhood,_tmpReference,_tmpLatitude,_tmpLongitude);
        }
        final PickupAddressEntity _tmpPickup;
        // The same rule for the pickup group.
        if (_cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfStreet_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfNeighborhood_1) && _cursor.isNull(_cursorIndexOfReference_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1)) {
          _tmpPickup = null;
        } else {
          final String _tmpState_1;
          if (_cursor.isNull(_cursorIndexOfState_1)) {
            _tmpState_1 = null;
          } else {
            _tmpState_1 = _cursor.getString(_cursorIndexOfState_1);
          }
          final String _tmpCity_1;
          if (_cursor.isNull(_cursorIndexOfCity_1)) {
            _tmpCity_1 = null;
          } else {
            _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
          }
          final String _tmpStreet_1;
          if (_cursor.isNull(_cursorIndexOfStreet_1)) {
            _tmpStreet_1 = null;
          } else {
            _tmpStreet_1 = _cursor.getString(_cursorIndexOfStreet_1);
          }
          final String _tmpNumber_1;
          if (_cursor.isNull(_cursorIndexOfNumber_1)) {
            _tmpNumber_1 = null;
          } else {
            _tmpNumber_1 = _cursor.getString(_cursorIndexOfNumber_1);
          }
          final String _tmpNeighborhood_1;
          if (_cursor.isNull(_cursorIndexOfNeighborhood_1)) {
            _tmpNeighborhood_1 = null;
          } else {
            _tmpNeighborhood_1 = _cursor.getString(_cursorIndexOfNeighborhood_1);
          }
          final String _tmpReference_1;
          if (_cursor.isNull(_cursorIndexOfReference_1)) {
            _tmpReference_1 = null;
          } else {
            _tmpReference_1 = _cursor.getString(_cursorIndexOfReference_1);
          }
          final double _tmpLatitude_1;
          _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
          final double _tmpLongitude_1;
          _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
          _tmpPickup = new PickupAddressEntity(_tmpState_1,_tmpCity_1,_tmpStreet_1,_tmpNumber_1,_tmpNeighborhood_1,_tmpReference_1,_tmpLatitude_1,_tmpLongitude_1);
        }
        final PassengerEntity _tmpPassenger;
        // The same rule for the passenger group.
        if (_cursor.isNull(_cursorIndexOfPassengerid) && _cursor.isNull(_cursorIndexOfPassengerName) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfPin) && _cursor.isNull(_cursorIndexOfBoarded) && _cursor.isNull(_cursorIndexOfPassengerPaymentMethod) && _cursor.isNull(_cursorIndexOfPaymentMethodTranslation) && _cursor.isNull(_cursorIndexOfDestinationAddress) && _cursor.isNull(_cursorIndexOfDestinationLatitude) && _cursor.isNull(_cursorIndexOfDestinationLongitude)) {
          _tmpPassenger = null;
        } else {
          final String _tmpPassengerid;
          if (_cursor.isNull(_cursorIndexOfPassengerid)) {
            _tmpPassengerid = null;
          } else {
            _tmpPassengerid = _cursor.getString(_cursorIndexOfPassengerid);
          }
          final String _tmpPassengerName;
          if (_cursor.isNull(_cursorIndexOfPassengerName)) {
            _tmpPassengerName = null;
          } else {
            _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
          }
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          final String _tmpPin;
          if (_cursor.isNull(_cursorIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
          }
          final boolean _tmpBoarded;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfBoarded);
          _tmpBoarded = _tmp_8 != 0;
          final String _tmpPassengerPaymentMethod;
          if (_cursor.isNull(_cursorIndexOfPassengerPaymentMethod)) {
            _tmpPassengerPaymentMethod = null;
          } else {
            _tmpPassengerPaymentMethod = _cursor.getString(_cursorIndexOfPassengerPaymentMethod);
          }
          final String _tmpPaymentMethodTranslation;
          if (_cursor.isNull(_cursorIndexOfPaymentMethodTranslation)) {
            _tmpPaymentMethodTranslation = null;
          } else {
            _tmpPaymentMethodTranslation = _cursor.getString(_cursorIndexOfPaymentMethodTranslation);
          }
          final String _tmpDestinationAddress;
          if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
            _tmpDestinationAddress = null;
          } else {
            _tmpDestinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
          }
          final double _tmpDestinationLatitude;
          _tmpDestinationLatitude = _cursor.getDouble(_cursorIndexOfDestinationLatitude);
          final double _tmpDestinationLongitude;
          _tmpDestinationLongitude = _cursor.getDouble(_cursorIndexOfDestinationLongitude);
          _tmpPassenger = new PassengerEntity(_tmpPassengerid,_tmpPassengerName,_tmpPhone,_tmpPin,_tmpBoarded,_tmpPassengerPaymentMethod,_tmpPaymentMethodTranslation,_tmpDestinationAddress,_tmpDestinationLatitude,_tmpDestinationLongitude);
        }
        final TaximeterParamsEntity _tmpTaximeterParams;
        // The same rule for the taximeter group, with the float-typed fields narrowed by getFloat.
        if (_cursor.isNull(_cursorIndexOfTaximeterType) && _cursor.isNull(_cursorIndexOfCarService) && _cursor.isNull(_cursorIndexOfMinimumAccuracy) && _cursor.isNull(_cursorIndexOfMinimumSpeed) && _cursor.isNull(_cursorIndexOfBoardingFee) && _cursor.isNull(_cursorIndexOfWaitingTimeEnabled) && _cursor.isNull(_cursorIndexOfFormulaIdentifier) && _cursor.isNull(_cursorIndexOfFormula) && _cursor.isNull(_cursorIndexOfDistanceInMeters) && _cursor.isNull(_cursorIndexOfDurationTimeInMillis) && _cursor.isNull(_cursorIndexOfWaitingTimeMillis) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfDriverPrice) && _cursor.isNull(_cursorIndexOfFormulaForLongDistance) && _cursor.isNull(_cursorIndexOfLongDistanceThresholdInKm)) {
          _tmpTaximeterParams = null;
        } else {
          final String _tmpTaximeterType;
          if (_cursor.isNull(_cursorIndexOfTaximeterType)) {
            _tmpTaximeterType = null;
          } else {
            _tmpTaximeterType = _cursor.getString(_cursorIndexOfTaximeterType);
          }
          final String _tmpCarService;
          if (_cursor.isNull(_cursorIndexOfCarService)) {
            _tmpCarService = null;
          } else {
            _tmpCarService = _cursor.getString(_cursorIndexOfCarService);
          }
          final float _tmpMinimumAccuracy;
          _tmpMinimumAccuracy = _cursor.getFloat(_cursorIndexOfMinimumAccuracy);
          final float _tmpMinimumSpeed;
          _tmpMinimumSpeed = _cursor.getFloat(_cursorIndexOfMinimumSpeed);
          final float _tmpBoardingFee;
          _tmpBoardingFee = _cursor.getFloat(_cursorIndexOfBoardingFee);
          final boolean _tmpWaitingTimeEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfWaitingTimeEnabled);
          _tmpWaitingTimeEnabled = _tmp_9 != 0;
          final String _tmpFormulaIdentifier;
          if (_cursor.isNull(_cursorIndexOfFormulaIdentifier)) {
            _tmpFormulaIdentifier = null;
          } else {
            _tmpFormulaIdentifier = _cursor.getString(_cursorIndexOfFormulaIdentifier);
          }
          final String _tmpFormula;
          if (_cursor.isNull(_cursorIndexOfFormula)) {
            _tmpFormula = null;
          } else {
            _tmpFormula = _cursor.getString(_cursorIndexOfFormula);
          }
          final double _tmpDistanceInMeters;
          _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
          final long _tmpDurationTimeInMillis;
          _tmpDurationTimeInMillis = _cursor.getLong(_cursorIndexOfDurationTimeInMillis);
          final long _tmpWaitingTimeMillis;
          _tmpWaitingTimeMillis = _cursor.getLong(_cursorIndexOfWaitingTimeMillis);
          final double _tmpPrice;
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          final double _tmpDriverPrice;
          _tmpDriverPrice = _cursor.getDouble(_cursorIndexOfDriverPrice);
          final String _tmpFormulaForLongDistance;
          if (_cursor.isNull(_cursorIndexOfFormulaForLongDistance)) {
            _tmpFormulaForLongDistance = null;
          } else {
            _tmpFormulaForLongDistance = _cursor.getString(_cursorIndexOfFormulaForLongDistance);
          }
          final float _tmpLongDistanceThresholdInKm;
          _tmpLongDistanceThresholdInKm = _cursor.getFloat(_cursorIndexOfLongDistanceThresholdInKm);
          _tmpTaximeterParams = new TaximeterParamsEntity(_tmpTaximeterType,_tmpCarService,_tmpMinimumAccuracy,_tmpMinimumSpeed,_tmpBoardingFee,_tmpWaitingTimeEnabled,_tmpFormulaIdentifier,_tmpFormula,_tmpDistanceInMeters,_tmpDurationTimeInMillis,_tmpWaitingTimeMillis,_tmpPrice,_tmpDriverPrice,_tmpFormulaForLongDistance,_tmpLongDistanceThresholdInKm);
        }
        final PaymentMethodEntity _tmpPaymentMethod;
        // The inline payment method. getRideById attaches no PaymentMethodEntity list, unlike
        // getRideWithPaymentMethod.
        if (_cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRideId_1) && _cursor.isNull(_cursorIndexOfIcon)) {
          _tmpPaymentMethod = null;
        } else {
          final String _tmpPaymentId;
          if (_cursor.isNull(_cursorIndexOfPaymentId)) {
            _tmpPaymentId = null;
          } else {
            _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpRideId_1;
          if (_cursor.isNull(_cursorIndexOfRideId_1)) {
            _tmpRideId_1 = null;
          } else {
            _tmpRideId_1 = _cursor.getString(_cursorIndexOfRideId_1);
          }
          final int _tmpIcon;
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
          _tmpPaymentMethod = new PaymentMethodEntity(_tmpPaymentId,_tmpDescription,_tmpRideId_1,_tmpIcon);
        }
        final EstimatedFareEntity _tmpEstimatedFare;
        // The same rule for the estimated fare group.
        if (_cursor.isNull(_cursorIndexOfEstimatedTravelTime) && _cursor.isNull(_cursorIndexOfEstimatedAmount) && _cursor.isNull(_cursorIndexOfEstimatedTravelDistance) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfSurcharge)) {
          _tmpEstimatedFare = null;
        } else {
          final Integer _tmpEstimatedTravelTime;
          if (_cursor.isNull(_cursorIndexOfEstimatedTravelTime)) {
            _tmpEstimatedTravelTime = null;
          } else {
            _tmpEstimatedTravelTime = _cursor.getInt(_cursorIndexOfEstimatedTravelTime);
          }
          final Float _tmpEstimatedAmount;
          if (_cursor.isNull(_cursorIndexOfEstimatedAmount)) {
            _tmpEstimatedAmount = null;
          } else {
            _tmpEstimatedAmount = _cursor.getFloat(_cursorIndexOfEstimatedAmount);
          }
          final Integer _tmpEstimatedTravelDistance;
          if (_cursor.isNull(_cursorIndexOfEstimatedTravelDistance)) {
            _tmpEstimatedTravelDistance = null;
          } else {
            _tmpEstimatedTravelDistance = _cursor.getInt(_cursorIndexOfEstimatedTravelDistance);
          }
          final Float _tmpVatAmount;
          if (_cursor.isNull(_cursorIndexOfVatAmount)) {
            _tmpVatAmount = null;
          } else {
            _tmpVatAmount = _cursor.getFloat(_cursorIndexOfVatAmount);
          }
          final Float _tmpSurcharge;
          if (_cursor.isNull(_cursorIndexOfSurcharge)) {
            _tmpSurcharge = null;
          } else {
            _tmpSurcharge = _cursor.getFloat(_cursorIndexOfSurcharge);
          }
          _tmpEstimatedFare = new EstimatedFareEntity(_tmpEstimatedTravelTime,_tmpEstimatedAmount,_tmpEstimatedTravelDistance,_tmpVatAmount,_tmpSurcharge);
        }
        final TaxiMeterConfigsEntity _tmpTaxiMeterConfigs;
        // The same rule for the taximeter config group.
        if (_cursor.isNull(_cursorIndexOfOlderLocationTime) && _cursor.isNull(_cursorIndexOfLocationMinAccuracy) && _cursor.isNull(_cursorIndexOfLocationMaxTries)) {
          _tmpTaxiMeterConfigs = null;
        } else {
          final Integer _tmpOlderLocationTime;
          if (_cursor.isNull(_cursorIndexOfOlderLocationTime)) {
            _tmpOlderLocationTime = null;
          } else {
            _tmpOlderLocationTime = _cursor.getInt(_cursorIndexOfOlderLocationTime);
          }
          final Integer _tmpLocationMinAccuracy;
          if (_cursor.isNull(_cursorIndexOfLocationMinAccuracy)) {
            _tmpLocationMinAccuracy = null;
          } else {
            _tmpLocationMinAccuracy = _cursor.getInt(_cursorIndexOfLocationMinAccuracy);
          }
          final Integer _tmpLocationMaxTries;
          if (_cursor.isNull(_cursorIndexOfLocationMaxTries)) {
            _tmpLocationMaxTries = null;
          } else {
            _tmpLocationMaxTries = _cursor.getInt(_cursorIndexOfLocationMaxTries);
          }
          _tmpTaxiMeterConfigs = new TaxiMeterConfigsEntity(_tmpOlderLocationTime,_tmpLocationMinAccuracy,_tmpLocationMaxTries);
        }
        // Built with the same constructor order as the other two readers.
        _result = new RideEntity(_tmpRideId,_tmpDestination,_tmpPickup,_tmpPassenger,_tmpLabelCallPassenger,_tmpStatus,_tmpIsOrder,_tmpTaximeterParams,_tmpCurrencyRoundFormula,_tmpPaymentPreAuthorized,_tmpPaymentMaxPreAuthorizedValue,_tmpFareEstimate,_tmpCancellationFine,_tmpWalletPayment,_tmpDiscount,_tmpDiscountType,_tmpMaxDiscount,_tmpPaymentMethod,_tmpCarpoolEnabled,_tmpUpdatedAt,_tmpSurgeMultiplier,_tmpForceRequestPaymentPin,_tmpExtraValueMaximumValue,_tmpNoMovementTimeLimitInMillis,_tmpEstimatedFare,_tmpIsPrepaidMsgFlag,_tmpTaxiMeterConfigs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills the lists in the given map with PaymentMethodEntity rows whose ride_id_payment_method equals a map
   * key. The lists are changed in place and nothing is returned. An empty map does no query at
   * all.
   */
  private void __fetchRelationshipPaymentMethodEntity(
      final ArrayMap<String, ArrayList<PaymentMethodEntity>> _map) {
    // The key set of the map drives both the placeholders and the bound values, so the two stay
    // the same size.
    final Set<String> __mapKeySet = _map.keySet();
    // Without this early return, an empty map would build IN () with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // 999 keys is the most one query binds; larger maps are split and this method is called once
    // per chunk.
    if (_map.size() > 999) {
      // Split into batches of 999 keys to stay within SQLite's bind parameter limit
      ArrayMap<String, ArrayList<PaymentMethodEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PaymentMethodEntity>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      // Walks the keys by index. For 2500 keys, _tmpIndex reaches 999 at keys 999 and 1998, firing
      // two recursive calls, and the last 502 keys go through the call after the loop.
      while (_mapIndex < _limit) {
        // The chunk map holds the caller's own list objects, so rows added during a recursive call
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPaymentMethodEntity(_tmpInnerMap);
          // A fresh map per chunk keeps each recursive call at 999 keys or fewer; the lists
          // already filled stay reachable from _map.
          _tmpInnerMap = new ArrayMap<String, ArrayList<PaymentMethodEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder that did not fill a full chunk. It is skipped when the key count is an
      // exact multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipPaymentMethodEntity(_tmpInnerMap);
      }
      // Returns so the single-query path below never runs on a map larger than 999 keys.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the four columns in a fixed order, which the hard-coded indexes 0 to 3 below depend
    // on.
    _stringBuilder.append("SELECT `paymentId`,`description`,`ride_id_payment_method`,`icon` FROM `PaymentMethodEntity` WHERE `ride_id_payment_method` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated placeholder per key. For example, three keys give ?,?,? and the
    // SQL ends IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, because the SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set iteration order, starting at position 1, which fills the placeholders
    // left to right.
    for (String _item : __mapKeySet) {
      // A null key binds NULL. IN never matches NULL, so a null key's list stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A plain query with no transaction of its own. When called from getRideWithPaymentMethod, it
    // runs inside that method's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // This looks up the column without throwing. If ride_id_payment_method is not in the result,
      // the method returns with every list left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ride_id_payment_method");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that follow the SELECT list above, so the four fields are read without
      // name lookups.
      final int _cursorIndexOfPaymentId = 0;
      final int _cursorIndexOfDescription = 1;
      final int _cursorIndexOfRideId = 2;
      final int _cursorIndexOfIcon = 3;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        // Each returned row is routed to the list of the key it carries, so the rows of several
        // rides can come back in any order.
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PaymentMethodEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in the map is skipped rather than added.
        if (_tmpRelation != null) {
          final PaymentMethodEntity _item_1;
          final String _tmpPaymentId;
          if (_cursor.isNull(_cursorIndexOfPaymentId)) {
            _tmpPaymentId = null;
          } else {
            _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpRideId;
          if (_cursor.isNull(_cursorIndexOfRideId)) {
            _tmpRideId = null;
          } else {
            _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
          }
          final int _tmpIcon;
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
          _item_1 = new PaymentMethodEntity(_tmpPaymentId,_tmpDescription,_tmpRideId,_tmpIcon);
          // Rows are appended in cursor order. Several payment methods for one ride all go to the
          // same list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when building an entity throws. No pooled statement release
      // happens here.
      _cursor.close();
    }
  }

  /**
   * Synchronized lazy lookup: the first caller fetches the converter registered on the database,
   * and later callers get the cached instance. The lock keeps threads from the Flow, the suspend
   * calls and the blocking call from racing the null check.
   */
  private synchronized DateConverter __getDateConverter() {
    if (__dateConverter == null) {
      __dateConverter = this.__db.getTypeConverter(DateConverter.class);
    }
    return __dateConverter;
  }

  /**
   * Same lazy, locked caching for NameProvider. Every status read and write goes through this
   * getter.
   */
  private synchronized NameProvider __getNameProvider() {
    if (__nameProvider == null) {
      __nameProvider = this.__db.getTypeConverter(NameProvider.class);
    }
    return __nameProvider;
  }

  /**
   * Names the two converter classes this DAO fetches with getTypeConverter, so the database must
   * have instances of both available.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(NameProvider.class, DateConverter.class);
  }
}
