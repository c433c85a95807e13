/*
 * Keeps the current driver profile in memory, backed by a PreferenceStore. Reading `driver`
 * rebuilds the profile from stored keys when the cache is empty. Writing `driver`, directly or
 * through updateDriver and mergeDriver, replaces the cached copy and writes its fields back to
 * storage. updateDriver merges incoming data into an existing profile, or stores it outright when
 * there is none, and mergeDriver ends by assigning through the setter so the merged result is
 * persisted. Document files are kept per type in a map and also attached to the cached driver, and
 * a separate check reads stored values to decide whether a negative balance alert is due.
 */
package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.domain.model.driver.Document
import me.com.mitario.endpoints.driver.data.CarData
import me.com.mitario.utils.PreferenceStore
import java.io.File
import java.util.concurrent.TimeUnit

class DriverManager(val sharedPrefs: PreferenceStore) {

    /**
     * Null means nothing is loaded yet or no driver is stored, so the getter tries to load again
     * on every read while it stays null.
     */
    private var cachedDriver: DriverData? = null

    /**
     * Holds one Document per type string; attachDocument reuses an existing entry, so a repeated
     * type replaces only that document's file.
     */
    private val documents = hashMapOf<String, Document>()

    /**
     * Latest driver
     */
    var driver: DriverData?
        get() {
            // With no stored driver id, loading returns null and this branch runs again on the
            // next read.
            if(cachedDriver == null){
                cachedDriver =  loadDriverFromPreferences()
            }
            return cachedDriver
        }
        set(value) {
            // Setting null clears only the cache and leaves stored values in place, so the next
            // read of driver loads them again.
            cachedDriver = value
            value?.let {  saveDriverToPreferences(it) }
        }

    private fun loadDriverFromPreferences(): DriverData? {
        // A non-empty stored id marks a saved profile; the empty default means none is saved and
        // null is returned. Each cast below assumes the key holds the type that
        // saveDriverToPreferences wrote for it.
        val driverId = sharedPrefs.getValue("driver_id", "") as String
        if(driverId.isNotEmpty()) {
            val driver = DriverData().apply {
                this.id = driverId
                this.name = sharedPrefs.getValue("driver_name", "") as String?
                this.email = sharedPrefs.getValue("driver_email", "") as String?
                this.gender = sharedPrefs.getValue("driver_gender", "") as String?
                this.education = sharedPrefs.getValue("driver_education", "") as String?
                this.employment_type = sharedPrefs.getValue("driver_employment_type", "") as String?
                this.marital_status = sharedPrefs.getValue("driver_marital_status", "") as String?
                this.birthday = sharedPrefs.getValue("driver_birthday", "") as String?
                this.tier = sharedPrefs.getValue("driver_tier", "") as String?
                this.is_birthday_updated = sharedPrefs.getValue("driver_is_birthday_updated", false) as Boolean
                this.emailVerified = sharedPrefs.getValue("driver_email_verified", false) as Boolean
                this.phone = sharedPrefs.getValue("driver_phone", "") as String
                this.photo = sharedPrefs.getValue("driver_photo", "") as String
                // Only model, brand, year, color and plate are stored for the car, so these five
                // are the only car fields rebuilt here.
                this.car = CarData().also { car ->
                    car.model = sharedPrefs.getValue("driver_car", "") as String
                    car.brand = sharedPrefs.getValue("driver_car_brand", "") as String
                    car.year = sharedPrefs.getValue("driver_car_year", "") as String
                    car.color = sharedPrefs.getValue("driver_car_color", "") as String
                    car.licensePlate = sharedPrefs.getValue("driver_car_plate", "") as String
                }
                this.service = sharedPrefs.getValue("driver_service", "") as String
                this.status = sharedPrefs.getValue("driver_status", "") as String
                this.ratingAverage = sharedPrefs.getValue("driver_rating_average", 0.0) as Double
                this.minimumAllowedRating = sharedPrefs.getValue("driver_minimum_allowed_average", 0.0) as Double
                this.isFakeGpsAllowed = sharedPrefs.getValue("driver_is_fake_gps", false) as Boolean
                this.isDriverProfileEnabled = sharedPrefs.getValue("driver_profile_enabled", false) as Boolean
                this.isEditProfileEnabled = sharedPrefs.getValue("driver_edit_profile", false) as Boolean
                this.isEditBankDetailsEnabled = sharedPrefs.getValue("driver_edit_bank_details", false) as Boolean
                this.preSignUpNextStep = sharedPrefs.getValue("driver_pre_sign_up_next_step", "") as String
            }
            return driver
        }
        return null
    }

    /**
     * Writes each field under the key that loadDriverFromPreferences reads. Gender, birthday,
     * education, marital status, employment type and photo are written only when non-empty, so an
     * empty value keeps whatever was stored before. Every other field is overwritten, even with
     * null.
     */
    private fun saveDriverToPreferences(value: DriverData?) {
        sharedPrefs.putValue("driver_id", value?.id)
        sharedPrefs.putValue("driver_name", value?.name)
        sharedPrefs.putValue("driver_email", value?.email)
        // `value?.gender.let` runs even when value is null; the null-safe check inside then skips
        // the write. For example, a gender of "" leaves the earlier stored gender untouched.
        value?.gender.let {
            if(it?.isNotEmpty() == true)
                sharedPrefs.putValue("driver_gender", it)
        }
        value?.birthday.let {
            if(it?.isNotEmpty() == true)
                sharedPrefs.putValue("driver_birthday", it)
        }
        value?.education.let {
            if(it?.isNotEmpty() == true)
                sharedPrefs.putValue("driver_education", it)
        }
        value?.marital_status.let {
            if(it?.isNotEmpty() == true)
                sharedPrefs.putValue("driver_marital_status", it)
        }
        value?.employment_type.let {
            if(it?.isNotEmpty() == true)
                sharedPrefs.putValue("driver_employment_type", it)
        }
        // Written without an emptiness check, unlike the string fields around it.
        value?.is_birthday_updated.let {
            sharedPrefs.putValue("driver_is_birthday_updated", it)
        }
        sharedPrefs.putValue("driver_tier", value?.tier)
        sharedPrefs.putValue("driver_email_verified", value?.emailVerified)
        sharedPrefs.putValue("driver_phone", value?.phone)
        value?.photo.let {
            if(it?.isNotEmpty() == true)
                sharedPrefs.putValue("driver_photo", it)
        }
        sharedPrefs.putValue("driver_car", value?.car?.model)
        sharedPrefs.putValue("driver_car_year", value?.car?.year)
        sharedPrefs.putValue("driver_car_brand", value?.car?.brand)
        sharedPrefs.putValue("driver_car_color", value?.car?.color)
        sharedPrefs.putValue("driver_car_plate", value?.car?.licensePlate)
        sharedPrefs.putValue("driver_service", value?.service)
        sharedPrefs.putValue("driver_status", value?.status)
        sharedPrefs.putValue("driver_rating_average", value?.ratingAverage)
        sharedPrefs.putValue("driver_minimum_allowed_average", value?.minimumAllowedRating)
        sharedPrefs.putValue("driver_is_fake_gps", value?.isFakeGpsAllowed)
        sharedPrefs.putValue("driver_profile_enabled", value?.isDriverProfileEnabled)
        sharedPrefs.putValue("driver_edit_profile", value?.isEditProfileEnabled)
        sharedPrefs.putValue("driver_edit_bank_details", value?.isEditBankDetailsEnabled)
        sharedPrefs.putValue("driver_pre_sign_up_next_step", value?.preSignUpNextStep)
    }

    /**
     * A null argument changes nothing. Otherwise the getter may first load the stored profile; if
     * one exists, the new data is merged into it, and if not, the new data becomes the driver. The
     * argument is returned, not the merged driver.
     */
    fun updateDriver(newDriver: DriverData?): DriverData? {
        if (newDriver != null) {
            driver?.let {
                mergeDriver(it, newDriver)
            } ?: run { driver = newDriver }
        }
        return newDriver
    }

    /**
     * Keeps the file for the given document type and attaches it to the cached driver.
     */
    fun attachDocument(type: String, file: File) {
        // Reusing the stored Document for this type keeps its other fields and replaces only the
        // file.
        var document: Document
        if(documents.containsKey(type)) {
            document = documents[type]!!
        } else {
            document = Document().apply {
                this.type = type
            }
        }
        document.file = file
        documents[type] = document

        // Reads the cache field rather than the getter, so nothing is loaded from storage here;
        // with no driver in memory, only the map is updated.
        cachedDriver?.setupDocument(type, file)
    }

    /**
     * Copies incoming fields onto driver, then assigns it through the driver setter, which caches
     * and persists it. Gender, birthday, education, marital status, employment type and photo are
     * copied only when non-empty; everything else is overwritten, even with null. newDriverData
     * and its emailVerified must be non-null, or the `!!` throws.
     */
    fun mergeDriver(driver: DriverData?, newDriverData: DriverData?) {
        driver?.name = newDriverData?.name
        driver?.email = newDriverData?.email
        driver?.emailVerified = newDriverData?.emailVerified!!
        driver?.phone = newDriverData?.phone
        newDriverData!!.photo.let {
            if(!it.isNullOrEmpty()) {
                driver?.photo = it
            }
        }
        // Takes the incoming car object itself, so a null incoming car leaves the driver with no
        // car.
        driver?.car = newDriverData.car
        driver?.car?.model = newDriverData.car?.model
        driver?.car?.brand = newDriverData.car?.brand
        driver?.car?.year = newDriverData.car?.year
        driver?.car?.color = newDriverData.car?.color
        driver?.car?.licensePlate = newDriverData.car?.licensePlate
        driver?.car?.service = newDriverData.car?.service
        driver?.ratingAverage = newDriverData.ratingAverage
        driver?.minimumAllowedRating = newDriverData.minimumAllowedRating
        driver?.status = newDriverData.status
        driver?.isDriverProfileEnabled = newDriverData.isDriverProfileEnabled
        driver?.isEditProfileEnabled = newDriverData.isEditProfileEnabled
        driver?.isEditBankDetailsEnabled = newDriverData.isEditBankDetailsEnabled
        driver?.isFakeGpsAllowed = newDriverData.isFakeGpsAllowed
        driver?.preSignUpNextStep = newDriverData.preSignUpNextStep
        driver?.isMultipleOffers = newDriverData.isMultipleOffers
        newDriverData.gender.let {
            if(!it.isNullOrEmpty()) {
                driver?.gender = it
            }
        }
        newDriverData.birthday.let {
            if(!it.isNullOrEmpty()) {
                driver?.birthday = it
            }
        }
        newDriverData.education.let {
            if(!it.isNullOrEmpty()) {
                driver?.education = it
            }
        }
        newDriverData.marital_status.let {
            if(!it.isNullOrEmpty()) {
                driver?.marital_status = it
            }
        }
        newDriverData.employment_type.let {
            if(!it.isNullOrEmpty()) {
                driver?.employment_type = it
            }
        }
        driver?.is_birthday_updated = newDriverData.is_birthday_updated
        driver?.tier = newDriverData.tier
        // Replaces the cached driver with this object and saves it; if driver was null, the cache
        // is cleared and nothing is written.
        this.driver = driver
    }

    /**
     * An alert is due only when the stored below-limit flag is explicitly false, the frequency is
     * non-zero, and at least that many whole hours have passed since the last dialog. For example,
     * with a frequency of 2.0, a last timestamp of 1,000,000 ms and a current time of 8,200,000
     * ms, the elapsed 7,200,000 ms meets the 7,200,000 ms needed, so the result is true.
     */
    fun shouldShowNegativeBalanceAlert(): Boolean {
        val negativeBalanceLimitFrequency = sharedPrefs.getValue("negative_balance_alert_limit_frequency", 0.0) as Double
        // The timestamp may be stored as an Int or a Long; any other value counts as 0, which
        // makes the elapsed time equal to the current time.
        val dialogTimestamp = (sharedPrefs.getValue("last_dialog_timestamp", 0L) as Any?).let {
            when (it) {
                is Int -> it.toLong()
                is Long -> it
                else -> 0L
            }
        }
        // Defaults to true, so with nothing stored no alert is shown.
        val driverBelowAlertLimit = sharedPrefs.getValue("is_driver_below_alert_limit", true) as Boolean?
        val currentTime = System.currentTimeMillis()
        // Truncates to whole hours: 1.5 becomes 3,600,000 ms, while 0.5 passes the non-zero check
        // but gives 0 ms, so the alert is due at once.
        val frequencyMillis = TimeUnit.HOURS.toMillis(negativeBalanceLimitFrequency.toLong())

        return (driverBelowAlertLimit == false && negativeBalanceLimitFrequency != 0.0 &&
                currentTime - dialogTimestamp >= frequencyMillis)
    }

}
