package me.com.mitario.data.datasource.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDao

/**
 * Room database for session, ride, top-up, messages, help center and taximeter data. getTopUpDao
 * is the one non-nullable DAO, so the insert helpers call it without a null check.
 */
abstract class JeenyDatabase : RoomDatabase() {

    abstract fun getDriverSessionDao(): me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDao?
    abstract fun getDriverSessionInfoDao(): me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDao?
    abstract fun getDriverSessionStatusDao(): me.com.mitario.data.datasource.local.dao.driver_session.DriverKpisSettingsDao?
    abstract fun getDriverSessionSettingsDao(): me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao?
    abstract fun getDriverSessionTokenDao(): me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDao?
    abstract fun getDriverSessionLocationDao(): GeoHashDao?
    abstract fun getDriverSessionOfferDao(): me.com.mitario.data.datasource.local.dao.driver_session.JobHistoryLabelDao?
    abstract fun getDriverSessionTripDao(): me.com.mitario.data.datasource.local.dao.driver_session.OfferTierDao?
    abstract fun getDriverSessionPreferenceDao(): me.com.mitario.data.datasource.local.dao.driver_session.PaymentMethodsValuesDao?
    abstract fun getDriverSessionHistoryDao(): me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDao?
    abstract fun getAreaDao(): me.com.mitario.data.datasource.local.dao.driver_session.AreaDao?

    abstract fun getRideDao(): me.com.mitario.data.datasource.local.dao.ride.RideDao?

    abstract fun getPromotionsDao(): me.com.mitario.data.datasource.local.dao.promotions.ActivePromotionDao?

    abstract fun getTopUpDao(): me.com.mitario.data.datasource.local.dao.topup.TopUpDao

    abstract fun getMessagesDao(): me.com.mitario.data.datasource.local.dao.messages.MessagesDao?

    abstract fun getHelpCenterDao(): me.com.mitario.data.datasource.local.dao.helpcenter.SupportInboxDao?

    abstract fun getTaximeterDao(): me.com.mitario.data.datasource.local.dao.taximeter.TaximeterDao?

    companion object {
        // Volatile, so a thread reading outside the lock sees a fully built instance.
        @Volatile
        private var instance: JeenyDatabase? = null

        // The application context is used so the cached database does not keep an Activity alive.
        fun getInstance(context: Context): JeenyDatabase {
            // A cached instance returns without locking; builds happen under the lock.
            return instance ?: synchronized(this) {
                // This name is the database file; changing it opens a different, empty file.
                Room.databaseBuilder(
                    context.applicationContext,
                    JeenyDatabase::class.java,
                    "area-room-database"
                )
                 .build()
                 .also { instance = it }
            }
        }
    }
}
