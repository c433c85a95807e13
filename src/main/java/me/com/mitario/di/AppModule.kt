/*
 * Supplies app-wide Dagger bindings: the application Context, coroutine dispatchers and scope, a
 * configured Gson, SharedPreferences and the PreferenceStore built on them, the Room database, and
 * each DAO taken from it. Most providers are @Singleton, so one instance lives per component. The
 * translation helper, DataStore manager, dispatchers and AppUtils providers are unscoped and run
 * again on every injection. Dependencies chain through parameters: Context feeds
 * SharedPreferences, which with Gson feeds PreferenceStore, and NameProvider and DateConverter
 * feed the database, which feeds DBManager and every DAO.
 */
package me.com.mitario.di

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import coroutines.AppCoroutineScope
import converter.DateConverter
import converter.NameProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import me.com.mitario.core.PostProcessingEnabler
import me.com.mitario.core.serializer.DoubleJsonDeserializer
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.JeenyDatabase
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDao
import me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDao
import me.com.mitario.data.datasource.local.dao.driver_session.AreaDao
import me.com.mitario.data.datasource.local.dao.driver_session.DriverKpisSettingsDao
import me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao
import me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDao
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDao
import me.com.mitario.data.datasource.local.dao.driver_session.JobHistoryLabelDao
import me.com.mitario.data.datasource.local.dao.driver_session.OfferTierDao
import me.com.mitario.data.datasource.local.dao.driver_session.PaymentMethodsValuesDao
import me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDao
import me.com.mitario.data.datasource.local.dao.helpcenter.SupportInboxDao
import me.com.mitario.utils.AppUtils
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.TranslationHelper

@Module
object AppModule {

    /**
     * Re-exposes the Hilt application context as an unqualified Context. Providers here that take
     * a plain Context (SharedPreferences, TelephonyManager, TranslationHelper) therefore receive
     * the application context rather than an Activity.
     */
    @Provides
    @Singleton
    fun provideContext(@ApplicationContext application: Context): Context {
        return application
    }

    @Provides
    fun provideTranslationHelper(
        sharedPrefs: PreferenceStore,
        context: Context
    ): TranslationHelper {
        return TranslationHelper(sharedPrefs, context)
    }


    @Provides
    @IoDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @DefaultDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * AppUtils is a Kotlin object, so every injection gets the same instance even without a scope.
     */
    @Provides
    fun provideAppUtils(): AppUtils {
        return AppUtils
    }

    /**
     * Values live in a private preferences file of this name. Renaming it leaves existing values
     * behind in the old file, unseen by PreferenceStore.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(application: Context): SharedPreferences {
        return application.getSharedPreferences(
            "JeenySharedPreferences",
            Context.MODE_PRIVATE
        )
    }

    @Singleton
    @Provides
    fun provideDateConverter(): DateConverter {
        return DateConverter()
    }

    /**
     * PreferenceStore and every Retrofit converter in NetworkModule share this one Gson, so each
     * setting here applies to stored preferences and network JSON alike.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // Pretty printing also indents the request bodies that Retrofit's Gson converter writes;
        // this adds whitespace but does not change the values.
        gsonBuilder.setPrettyPrinting()
        // Lenient mode lets Gson read non-standard JSON, such as unquoted names, instead of
        // throwing.
        gsonBuilder.setLenient()
        gsonBuilder.registerTypeAdapter(Double::class.java, DoubleJsonDeserializer)
        // User-registered factories are consulted ahead of Gson's reflective adapter, so any type
        // this factory claims uses its adapter.
        gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
        return gsonBuilder.create()
    }

    @Provides
    @Singleton
    fun provideNameProvider(): NameProvider {
        return NameProvider()
    }

    @Provides
    @Singleton
    fun provideJeenyDatabase(
        @ApplicationContext application: Context,
        rideStatusConverter: NameProvider,
        dateConverter: DateConverter
    ): JeenyDatabase {
        // With fallbackToDestructiveMigration, a schema version bump that has no matching
        // Migration drops and recreates the tables, and all stored rows are lost instead of the
        // app crashing. The two converter instances passed in are the same singletons injected
        // elsewhere.
        return Room.databaseBuilder(
            application,
            JeenyDatabase::class.java, "jeeny_database"
        )
            .fallbackToDestructiveMigration()
            .addTypeConverter(rideStatusConverter)
            .addTypeConverter(dateConverter)
            .build()
    }

    @Provides
    @Singleton
    fun provideDBManager(database: JeenyDatabase): DBManager {
        return DBManager(database)
    }

    @Provides
    fun provideDataStoreManager(@ApplicationContext context: Context): DataStoreManager {
        return DataStoreManager(context)
    }

    @Provides
    @Singleton
    fun providePreferenceStore(
        sharedPrefs: SharedPreferences,
        gson: Gson,
    ): PreferenceStore {
        return PreferenceStore(sharedPrefs, gson)
    }

    /**
     * Each DAO provider returns a property of the singleton database. The declared return type
     * forces that property to be of the DAO type, whatever the property's name.
     */
    @Provides
    @Singleton
    fun provideDriverSessionDao(jeenyDatabase: JeenyDatabase): DriverSessionDao {
        return jeenyDatabase.driverSessionSettingsDao
    }

    @Provides
    @Singleton
    fun provideAcceptedCreditCardsDao(jeenyDatabase: JeenyDatabase): AcceptedCreditCardsDao {
        return jeenyDatabase.driverSessionDao
    }

    @Provides
    @Singleton
    fun provideEtaRangesDao(jeenyDatabase: JeenyDatabase): EtaRangesDao {
        return jeenyDatabase.driverSessionTokenDao
    }

    @Provides
    @Singleton
    fun provideOfferTierDao(jeenyDatabase: JeenyDatabase): OfferTierDao {
        return jeenyDatabase.driverSessionTripDao
    }

    @Provides
    @Singleton
    fun provideWalletTypeDao(jeenyDatabase: JeenyDatabase): WalletTypeDao {
        return jeenyDatabase.driverSessionHistoryDao
    }

    @Provides
    @Singleton
    fun provideDriverKpisSettingsDao(jeenyDatabase: JeenyDatabase): DriverKpisSettingsDao {
        return jeenyDatabase.driverSessionStatusDao
    }

    @Provides
    @Singleton
    fun providePaymentMethodsValuesDao(jeenyDatabase: JeenyDatabase): PaymentMethodsValuesDao {
        return jeenyDatabase.driverSessionPreferenceDao
    }

    @Provides
    @Singleton
    fun provideAreaDao(jeenyDatabase: JeenyDatabase): AreaDao {
        return jeenyDatabase.areaDao
    }

    @Provides
    @Singleton
    fun provideGeoHashDao(jeenyDatabase: JeenyDatabase): GeoHashDao {
        return jeenyDatabase.driverSessionLocationDao
    }

    @Provides
    @Singleton
    fun provideAllStepsDao(jeenyDatabase: JeenyDatabase): AllStepsDao {
        return jeenyDatabase.driverSessionInfoDao
    }

    @Provides
    @Singleton
    fun provideJobHistoryLabelDao(jeenyDatabase: JeenyDatabase): JobHistoryLabelDao {
        return jeenyDatabase.driverSessionOfferDao
    }

    @Singleton
    @Provides
    fun provideSupportInboxDao(jeenyDatabase: JeenyDatabase): SupportInboxDao {
        return jeenyDatabase.helpCenterDao
    }

    /**
     * The four dispatchers are passed positionally as Main.immediate, Main, Default and IO, so
     * this order must match AppCoroutineScope's constructor. Main.immediate skips re-dispatch when
     * the caller is already on the main thread.
     */
    @Provides
    @Singleton
    fun provideAppCoroutineScope(): AppCoroutineScope = AppCoroutineScope(
        Dispatchers.Main.immediate,
        Dispatchers.Main,
        Dispatchers.Default,
        Dispatchers.IO
    )

    /**
     * Unscoped, but Dispatchers.Main is a single shared object, so every injection gets the same
     * dispatcher.
     */
    @MainDispatcher
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main


    /**
     * A null result from getSystemService would make the non-null cast throw.
     */
    @Singleton
    @Provides
    fun provideTelephonyManager(application: Context): TelephonyManager =
        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
