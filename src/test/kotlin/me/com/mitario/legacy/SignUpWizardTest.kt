package me.com.mitario.legacy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.endpoints.area.data.WorkingCity
import me.com.mitario.newSignup.DriverInfo
import me.com.mitario.newSignup.SearchNationalityActivity
import me.com.mitario.newSignup.step1.CreateAccountStep1Activity
import me.com.mitario.newSignup.step2.CreateAccountStep2Activity
import me.com.mitario.newSignup.step3.CreateAccountUploadDocumentsActivity
import me.com.mitario.profile.CreateAccountActivity
import me.com.mitario.profile.SearchWorkingCityActivity
import me.com.mitario.rules.CountryRules
import me.com.mitario.ui.activities.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import me.com.mitario.testing.forResult
import me.com.mitario.testing.startAppOn
import me.com.mitario.testing.until
import me.com.mitario.testing.press

/** The older sign-up wizard, each step started by the intent Android would deliver, on the driver API's stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignUpWizardTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708")
        startAppOn(backend.url("/"))
        backend.state[LegacyEndpoints.COUNTRIES] = listOf(
            mapOf("name" to "Saudi Arabia", "acronym" to "SA", "ddi" to "+966", "phone_length" to 9, "phone_mask" to "5XXXXXXXX")
        )
        backend.state[LegacyEndpoints.WORKING_CITIES] = mapOf("SA" to listOf(mapOf("city" to "Riyadh", "area_code" to "RUH")))
        backend.state[LegacyEndpoints.SERVICE_TYPES] = mapOf("RUH" to listOf(mapOf("name" to "Taxi", "param" to "taxi")))
        backend.state[LegacyEndpoints.NATIONALITIES] = listOf("Saudi", "Egyptian")
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    /** Step 1 with the country loaded and its city picked, the rest filled as [email] and [password] say. */
    private fun fillStep1(email: String, password: String): CreateAccountStep1Activity {
        // the locale country's cities, asked for before the countries arrive, are answered last: after the chosen country's city is picked
        val localeCities = CountDownLatch(1)
        val held = ConcurrentHashMap(mapOf(CountryRules.getCurrentCountryCode() to localeCities))
        backend.state[LegacyEndpoints.WORKING_CITIES_HELD] = held
        val activity = Robolectric.buildActivity(CreateAccountStep1Activity::class.java,
            Intent(app, CreateAccountStep1Activity::class.java)).setup().get()
        // the chosen country's cities are in once its progress is gone
        until { activity.findViewById<TextView>(R.id.countryDdiText).text.toString() == "+966" &&
            activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        press(activity.findViewById<TextView>(R.id.cityText))
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val cityRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchWorkingCityActivity::class.java.name, cityRequest.intent.component!!.className)
        shadowOf(activity).receiveResult(cityRequest.intent, Activity.RESULT_OK, Intent()
            .putExtra(SearchWorkingCityActivity.EXTRA_CITY, WorkingCity().apply { city = "Riyadh"; areaCode = "RUH" }))
        localeCities.countDown()
        until { held.isEmpty() }
        activity.findViewById<EditText>(R.id.fullNameInput).setText("Omar Haddad")
        activity.findViewById<EditText>(R.id.phoneInput).setText("501234567")
        activity.findViewById<EditText>(R.id.emailInput).setText(email)
        activity.findViewById<EditText>(R.id.passwordInput).setText(password)
        press(activity.findViewById<TextView>(R.id.nextButton))
        return activity
    }

    /** Step 1 hands the form to step 2; step 2 registers the driver and opens the upload; with nothing to upload step 3 goes to login. */
    @Test
    fun signUpRegistersTheDriverAndReachesLogin() {
        val step1 = fillStep1("omar@mail.example", "secret1")
        val step2Intent = shadowOf(step1).nextStartedActivity
        assertEquals(CreateAccountStep2Activity::class.java.name, step2Intent.component!!.className)
        val info = step2Intent.getParcelableExtra<DriverInfo>("EXTRA_DRIVER_INFO")!!
        assertEquals("Omar Haddad", info.fullName)
        assertEquals("RUH", info.city!!.areaCode)

        val step2 = Robolectric.buildActivity(CreateAccountStep2Activity::class.java, step2Intent).setup().get()
        val services = step2.findViewById<Spinner>(R.id.serviceTypeSpinner)
        until { (services.adapter?.count ?: 0) == 2 }
        services.setSelection(1)
        val languages = step2.findViewById<Spinner>(R.id.languageSpinner)
        languages.setSelection((1 until languages.adapter.count).first { languages.adapter.getItem(it).toString().isNotEmpty() })
        press(step2.findViewById<TextView>(R.id.nationalityInput))
        // the nationality search opens for its result (step 1's start of step 2, also for a result, may still be listed first)
        val nationalityRequest = forResult(step2, SearchNationalityActivity::class.java)
        shadowOf(step2).receiveResult(nationalityRequest.intent, Activity.RESULT_OK,
            Intent().putExtra(SearchNationalityActivity.EXTRA_SELECTED_NATIONALITY, "Saudi"))
        step2.findViewById<EditText>(R.id.nationalIdInput).setText("1012345678")
        step2.findViewById<EditText>(R.id.plateNumberInput).setText("ABC 123")
        shadowOf(Looper.getMainLooper()).idle()
        press(step2.findViewById<TextView>(R.id.continueButton))

        val terms = step2.supportFragmentManager.findFragmentByTag("TAG_TERMS_DIALOG") as DialogFragment
        press((terms.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        until { step2.isFinishing }
        val uploadIntent = shadowOf(step2).nextStartedActivity
        assertEquals(CreateAccountUploadDocumentsActivity::class.java.name, uploadIntent.component!!.className)
        assertEquals("drv-1", uploadIntent.getStringExtra("me.com.mitario.extra.DRIVER_ID"))
        @Suppress("UNCHECKED_CAST")
        val signedUp = (backend.state[LegacyEndpoints.SIGNED_UP] as Map<String, Map<String, String>>)["drv-1"]!!
        assertEquals("+966501234567", signedUp["phone"])
        assertEquals("omar@mail.example", signedUp["email"])
        assertEquals("taxi", signedUp["car[service]"])
        assertEquals("Saudi", signedUp["nationality"])

        val step3 = Robolectric.buildActivity(CreateAccountUploadDocumentsActivity::class.java, uploadIntent).setup().get()
        press(step3.findViewById<TextView>(R.id.btnContinue))
        val login = shadowOf(step3).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("secret1", login.getStringExtra("me.com.mitario.extra.USER_PASSWORD"))
    }

    /** A malformed email and a too short password mark their fields, and step 2 is not opened. */
    @Test
    fun invalidEmailAndShortPasswordStayOnStep1() {
        val step1 = fillStep1("omar@", "abc")
        assertEquals(step1.getString(R.string.email_invalid_error), step1.findViewById<EditText>(R.id.emailInput).error.toString())
        assertEquals(step1.getString(R.string.password_invalid_error, "4", "8"),
            step1.findViewById<TextInputLayout>(R.id.passwordInputLayout).error.toString())
        val started = generateSequence { shadowOf(step1).nextStartedActivity }.map { it.component!!.className }.toList()
        assertFalse(CreateAccountStep2Activity::class.java.name in started)
    }

    /** The registration screen by intent, its form filled with [email] and the phone 551234567, sent and its terms accepted. */
    private fun sendCreateAccount(email: String): CreateAccountActivity {
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java, Intent(app, CreateAccountActivity::class.java)).setup().get()
        until { activity.findViewById<TextView>(R.id.tv_ddi).text.toString() == "+966" }
        press(activity.findViewById<TextView>(R.id.et_working_city))
        val cityRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchWorkingCityActivity::class.java.name, cityRequest.intent.component!!.className)
        shadowOf(activity).receiveResult(cityRequest.intent, Activity.RESULT_OK, Intent()
            .putExtra(SearchWorkingCityActivity.EXTRA_CITY, WorkingCity().apply { city = "Riyadh"; areaCode = "RUH" }))
        val services = activity.findViewById<Spinner>(R.id.spinner_service_type)
        until { (services.adapter?.count ?: 0) == 2 }
        services.setSelection(1)
        activity.findViewById<EditText>(R.id.et_name).setText("Lina Saleh")
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        activity.findViewById<EditText>(R.id.et_phone).setText("551234567")
        activity.findViewById<EditText>(R.id.etPassword).setText("pass12")
        shadowOf(Looper.getMainLooper()).idle()
        press(activity.findViewById<android.view.View>(R.id.btSend))

        val terms = activity.supportFragmentManager.findFragmentByTag("terms_dialog") as DialogFragment
        press((terms.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        return activity
    }

    /**
     * The registration screen by intent; sending the filled form and accepting the terms registers the driver and opens login.
     * A second account with the same phone is told the number is registered, and is not registered.
     */
    @Test
    fun createAccountRegistersAndOpensLogin() {
        val activity = sendCreateAccount("lina@mail.example")
        until { activity.isFinishing }
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("pass12", login.getStringExtra("me.com.mitario.extra.USER_PASSWORD"))
        @Suppress("UNCHECKED_CAST")
        val signedUp = (backend.state[LegacyEndpoints.SIGNED_UP] as Map<String, Map<String, String>>)["drv-1"]!!
        assertEquals("+966551234567", signedUp["phone"])
        assertEquals("taxi", signedUp["car[service]"])

        val second = sendCreateAccount("lina.saleh@mail.example")
        until { ShadowToast.shownToastCount() > 0 }
        assertEquals(second.getString(R.string.phone_already_registered), ShadowToast.getTextOfLatestToast())
        assertEquals(1, (backend.state[LegacyEndpoints.SIGNED_UP] as Map<*, *>).size)
    }
}
