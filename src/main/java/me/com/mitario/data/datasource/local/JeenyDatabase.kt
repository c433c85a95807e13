/*
 * Declares the Room database class and the single shared instance of it. getInstance builds the
 * database once, on the application context and with two type converters, then returns that same
 * object on every later call. Callers read one of the abstract DAO properties to reach a group of
 * tables.
 */
package me.com.mitario.data.datasource.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import converter.DateConverter
import converter.NameProvider
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDao

/**
 * Room database for session, ride, top-up, messages, help center and taximeter data. Each DAO is a
 * non-null property, implemented by JeenyDatabase_Impl.
 */
abstract class JeenyDatabase : RoomDatabase() {

    /**
     * Each property's declared type, not its name, decides which DAO it returns; for example,
     * driverSessionDao gives an AcceptedCreditCardsDao and driverSessionLocationDao a GeoHashDao.
     */
    abstract val driverSessionDao: me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDao
    abstract val driverSessionInfoDao: me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDao
    abstract val driverSessionStatusDao: me.com.mitario.data.datasource.local.dao.driver_session.DriverKpisSettingsDao
    abstract val driverSessionSettingsDao: me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao
    abstract val driverSessionTokenDao: me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDao
    abstract val driverSessionLocationDao: GeoHashDao
    abstract val driverSessionOfferDao: me.com.mitario.data.datasource.local.dao.driver_session.JobHistoryLabelDao
    abstract val driverSessionTripDao: me.com.mitario.data.datasource.local.dao.driver_session.OfferTierDao
    abstract val driverSessionPreferenceDao: me.com.mitario.data.datasource.local.dao.driver_session.PaymentMethodsValuesDao
    abstract val driverSessionHistoryDao: me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDao
    abstract val areaDao: me.com.mitario.data.datasource.local.dao.driver_session.AreaDao

    abstract val rideDao: me.com.mitario.data.datasource.local.dao.ride.RideDao

    abstract val promotionsDao: me.com.mitario.data.datasource.local.dao.promotions.ActivePromotionDao

    abstract val topUpDao: me.com.mitario.data.datasource.local.dao.topup.TopUpDao

    abstract val messagesDao: me.com.mitario.data.datasource.local.dao.messages.MessagesDao

    abstract val helpCenterDao: me.com.mitario.data.datasource.local.dao.helpcenter.SupportInboxDao

    abstract val taximeterDao: me.com.mitario.data.datasource.local.dao.taximeter.TaximeterDao

    companion object {
        /**
         * Volatile makes a database stored by one thread visible to the others, so the unlocked
         * first check in getInstance never misses an instance that is already built.
         */
        @Volatile
        private var instance: JeenyDatabase? = null

        fun getInstance(context: Context): JeenyDatabase {
            // The first check skips locking once the database exists. The second check inside
            // synchronized stops two racing callers from each building a database on the
            // "area-room-database" file.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    JeenyDatabase::class.java,
                    "area-room-database"
                )
                 .addTypeConverter(NameProvider())
                 .addTypeConverter(DateConverter())
                 .build()
                 .also { instance = it }
            }
        }
    }
}
