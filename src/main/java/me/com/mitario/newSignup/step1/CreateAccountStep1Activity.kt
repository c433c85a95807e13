/*
 * Runs the first signup screen, which collects country, working city, full name, phone, email and
 * password, checks them, and hands a filled DriverInfo to the second step. Loading and field
 * checks go through CreateAccountStep1Presenter, which calls back into this activity through the
 * CreateAccountStep1View methods to fill the country spinner, the city list, the name and email
 * fields and the progress bars. One DriverInfo is created per signup, survives recreation through
 * the saved state bundle, and is replaced by what step two returns. The city search and step two
 * both report back through onActivityResult, and their private request codes tell them apart.
 */
package me.com.mitario.newSignup.step1

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import me.com.mitario.AppResources.ViewIds
import me.com.mitario.R
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.endpoints.area.data.CountryInfo
import me.com.mitario.endpoints.area.data.WorkingCity
import me.com.mitario.location.LocationHelper
import me.com.mitario.newSignup.DriverInfo
import me.com.mitario.newSignup.PhoneNumber
import me.com.mitario.newSignup.PresenterView
import me.com.mitario.newSignup.step2.CreateAccountStep2Activity
import me.com.mitario.profile.SearchWorkingCityActivity
import me.com.mitario.rules.CountryRules
import me.com.mitario.ui.adapters.CountryAdapter
import me.com.mitario.ui.fragments.LocationFragment
import me.com.mitario.ui.fragments.LocationFragment.LocationFragmentBuilder
import me.com.mitario.ui.fragments.LocationFragment.LocationFragmentListener
import me.com.mitario.utils.AppUtils
import me.com.mitario.utils.DialogUtils
import me.com.mitario.utils.EmailValidator

class CreateAccountStep1Activity : AppCompatActivity(), LocationFragmentListener, CreateAccountStep1View {

    /**
     * Set by the spinner listener and read by validation and fillDriverInfo. While it is null, the
     * phone gets a null country code.
     */
    private var selectedCountry: CountryInfo? = null
    /**
     * Set only from the city search result, so it stays null until the user picks a city.
     */
    private var city: WorkingCity? = null
    /**
     * Supplied by the presenter through setWorkingCities. While it is null, tapping the city field
     * does nothing.
     */
    private var cities: List<WorkingCity>? = null
    /**
     * Created on first launch or restored in onCreate, and every later step writes into this one
     * object.
     */
    private lateinit var driverInfo: DriverInfo
    private lateinit var presenter: CreateAccountStep1Presenter
    private var pickerHelper: LocationFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account_step_1)

        AnalyticsTracker.getInstance().trackStep1Opened()
        // Caps the password at eight characters, the same upper bound shown in the password error
        // message.
        findViewById<EditText>(ViewIds.passwordInput).filters = arrayOf(InputFilter.LengthFilter(8))
        LocationHelper.requestLocation(this)

        // A null bundle means a first launch, so a new DriverInfo gets the device identifier.
        // Otherwise the object is restored under the key that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            driverInfo = DriverInfo()
            driverInfo.deviceImei = AppUtils.getDeviceImei(this)
        } else {
            driverInfo = savedInstanceState.getParcelable(DRIVER_INFO)!!
        }

        // The presenter has to exist before the button and spinner listeners run, because
        // validateForm and onItemSelected both call it.
        presenter = CreateAccountStep1Presenter(this, PresenterView(this), EmailValidator())
        presenter.start()
        presenter.loadCountries()
        val countryCode = CountryRules.getCurrentCountryCode()
        // Selects the device's current country right after loading countries. The spinner listener
        // repeats the call for each later pick.
        presenter.selectCountryByAcronym(countryCode)

        pickerHelper = LocationFragmentBuilder()
                .withActivity(this)
                .withCurrentLocation(true)
                .build()

        // Hides the keyboard, then either fills DriverInfo and opens step two or jumps to the
        // first field with an error. DriverInfo is written only when every check passes.
        findViewById<Button>(ViewIds.nextButton).setOnClickListener {
            DialogUtils.hideKeyboard(this)
            if (validateForm()) {
                fillDriverInfo()
                AnalyticsTracker.getInstance().trackStep1Completed(driverInfo)
                CreateAccountStep2Activity.start(this, driverInfo, REQUEST_CODE_STEP2)
            } else {
                focusFirstError()
            }
        }

        findViewById<TextView>(ViewIds.cityText).setOnClickListener {
            if (cities != null) {
                SearchWorkingCityActivity.start(this, cities!!, REQUEST_CODE_CITY)
            }
        }

        findViewById<Spinner>(ViewIds.countrySpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Each pick updates the phone hint and the dialing code shown, tells the presenter
            // about the new country, and hides any country error that validateForm showed.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedCountry = parent.adapter.getItem(position) as  CountryInfo
                findViewById<EditText>(ViewIds.phoneInput).hint = selectedCountry!!.phoneMask
                findViewById<TextView>(ViewIds.countryDdiText).text = selectedCountry!!.ddi
                presenter.selectCountryByAcronym(selectedCountry!!.acronym)
                findViewById<TextView>(ViewIds.countryErrorText).visibility = View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}

        }

        AnalyticsTracker.getInstance().trackSignupStarted()
    }

    /**
     * Only DriverInfo goes into the bundle. The selected country, city and city list are not saved
     * here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(DRIVER_INFO, driverInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The picker helper sees every result, including cancelled ones and those for the two
        // request codes below, before the RESULT_OK check.
        if (pickerHelper != null) {
            pickerHelper!!.onActivityResult(requestCode, resultCode, data)
        }

        // Cancelled or failed results stop here, so city and driverInfo keep their previous
        // values.
        if (resultCode != RESULT_OK) {
            return
        }

        // A picked city is shown and its earlier error cleared. A step two result replaces
        // driverInfo with the object that step returns.
        if (requestCode == REQUEST_CODE_CITY) {
            city = SearchWorkingCityActivity.getCityFromResult(data!!)
            findViewById<TextView>(ViewIds.cityText).text = city!!.city
            findViewById<TextView>(ViewIds.cityText).error = null
        } else if (requestCode == REQUEST_CODE_STEP2) {
            driverInfo = CreateAccountStep2Activity.parseDriverInfo(data!!)
        }
    }

    /**
     * After setting the adapter, selects the first country whose acronym equals the current
     * country code. If none matches, the spinner keeps its default position. For example, with
     * countries [AR, BR] and code BR, the loop stops at i = 1.
     */
    override fun showCountries(countries: List<CountryInfo>) {
        findViewById<Spinner>(ViewIds.countrySpinner).adapter = CountryAdapter(this, countries)
        val countryCode = CountryRules.getCurrentCountryCode()
        var i = 0
        val length = countries.size
        while (i < length) {
            if (countries[i].acronym == countryCode) {
                findViewById<Spinner>(ViewIds.countrySpinner).setSelection(i)
                break
            }
            i++
        }
    }

    /**
     * The dialog can't be cancelled without a choice. The driver button only closes it, while the
     * passenger button opens a store listing through a market URI and ends this screen.
     */
    override fun showRoleDialog() {
        val b = AlertDialog.Builder(this).apply {
            setMessage(R.string.ask_driver_passenger)
            setCancelable(false)
            setPositiveButton(getString(R.string.driver), DialogInterface.OnClickListener { dialog, _ -> DialogUtils.dismiss(dialog) })
            setNegativeButton(getString(R.string.passenger), DialogInterface.OnClickListener { dialog, _ ->
                DialogUtils.dismiss(dialog)
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=me.com.easytaxi"))
                startActivity(myAppLinkToMarket)
                finish()
            })
        }

        b.show()
    }

    /**
     * A new city list blanks the shown city name and its error. The city field itself is left as
     * it was.
     */
    override fun setWorkingCities(cities: List<WorkingCity>) {
        this.cities = cities
        findViewById<TextView>(ViewIds.cityText).text = ""
        findViewById<TextView>(ViewIds.cityText).error = null
    }

    override fun setFullName(fullName: String?) {
        findViewById<EditText>(ViewIds.fullNameInput).setText(fullName)
    }

    override fun setEmail(email: String?) {
        findViewById<EditText>(ViewIds.emailInput).setText(email)
    }

    override fun showSpinner() {
        findViewById<ProgressBar>(ViewIds.spinnerProgressBar).visibility = View.VISIBLE
    }

    override fun hideSpinner() {
        findViewById<ProgressBar>(ViewIds.spinnerProgressBar).visibility = View.GONE
    }

    override fun showProgress() {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
    }

    /**
     * Ends signup from this screen and reports RESULT_OK to the caller.
     */
    override fun close() {
        setResult(RESULT_OK)
        finish()
    }



    /**
     * Runs every check rather than stopping at the first failure, so all invalid fields show their
     * errors at once, and returns true only if none failed. Only the password error, which sits on
     * its TextInputLayout, is reset at the start of each run. The country and city errors are
     * cleared when a new value is picked.
     */
    private fun validateForm(): Boolean {
        var isValid = true

        findViewById<TextInputLayout>(ViewIds.passwordInputLayout).error = null

        if (!presenter!!.isCountryValid(selectedCountry)) {
            findViewById<TextView>(ViewIds.countryErrorText).visibility = View.VISIBLE
            isValid = false
        }

        if (!presenter!!.isCityValid(findViewById<TextView>(ViewIds.cityText).text.toString())) {
            findViewById<TextView>(ViewIds.cityText).error = getString(R.string.nothing_selected_error)
            isValid = false
        }

        if (!presenter!!.isFullNameValid(findViewById<EditText>(ViewIds.fullNameInput).text.toString())) {
            findViewById<EditText>(ViewIds.fullNameInput).error = getString(R.string.full_name_invalid_error)
            isValid = false
        }

        if (!presenter!!.isPhoneValid(findViewById<EditText>(ViewIds.phoneInput).text.toString(), selectedCountry)) {

            // With no country selected, the message shows zero as the expected length.
            findViewById<EditText>(ViewIds.phoneInput).error = getString(R.string.please_insert_correct_number, selectedCountry?.phoneLength ?: 0)
            isValid = false
        }

        if (!presenter!!.isEmailValid(findViewById<EditText>(ViewIds.emailInput).text.toString())) {
            findViewById<EditText>(ViewIds.emailInput).error = getString(R.string.email_invalid_error)
            isValid = false
        }

        if (!presenter!!.isPasswordValid(findViewById<EditText>(ViewIds.passwordInput).text.toString())) {
            // The bounds go in as literal text, and the upper one matches the input filter set in
            // onCreate.
            findViewById<TextInputLayout>(ViewIds.passwordInputLayout).error = getString(R.string.password_invalid_error, "4", "8")
            isValid = false
        }

        return isValid
    }

    /**
     * Copies the current form values into the shared DriverInfo. It is called only after
     * validateForm passes, and the phone pairs the chosen country's dialing code with the typed
     * number.
     */
    private fun fillDriverInfo() {
        driverInfo.country = selectedCountry
        driverInfo.city = city
        driverInfo.fullName = findViewById<EditText>(ViewIds.fullNameInput).text.toString()
        driverInfo.phoneNumber = PhoneNumber(selectedCountry?.ddi, findViewById<EditText>(ViewIds.phoneInput).text.toString())
        driverInfo.email = findViewById<EditText>(ViewIds.emailInput).text.toString()
        driverInfo.password = findViewById<EditText>(ViewIds.passwordInput).text.toString()
    }

    /**
     * Walks the fields top to bottom and handles only the first one marked in error. It focuses
     * that field and scrolls the form to the top of its label, using the markers that validateForm
     * just set.
     */
    private fun focusFirstError() {
        if (findViewById<TextView>(ViewIds.countryErrorText).visibility == View.VISIBLE) {
            findViewById<Spinner>(ViewIds.countrySpinner).requestFocus()
            findViewById<ScrollView>(ViewIds.formScrollView).scrollTo(0, findViewById<TextView>(ViewIds.countryLabel).top)
        } else if (findViewById<TextView>(ViewIds.cityText).error != null) {
            findViewById<TextView>(ViewIds.cityText).requestFocus()
            findViewById<ScrollView>(ViewIds.formScrollView).scrollTo(0, findViewById<TextView>(ViewIds.cityLabel).top)
        } else if (findViewById<EditText>(ViewIds.fullNameInput).error != null) {
            findViewById<EditText>(ViewIds.fullNameInput).requestFocus()
            findViewById<ScrollView>(ViewIds.formScrollView).scrollTo(0, findViewById<TextView>(ViewIds.fullNameLabel).top)
        } else if (findViewById<EditText>(ViewIds.phoneInput).error != null) {
            findViewById<EditText>(ViewIds.phoneInput).requestFocus()
            findViewById<ScrollView>(ViewIds.formScrollView).scrollTo(0, findViewById<TextView>(ViewIds.phoneLabel).top)
        } else if (findViewById<EditText>(ViewIds.emailInput).error != null) {
            findViewById<EditText>(ViewIds.emailInput).requestFocus()
            findViewById<ScrollView>(ViewIds.formScrollView).scrollTo(0, findViewById<TextView>(ViewIds.emailLabel).top)
        } else if (findViewById<TextInputLayout>(ViewIds.passwordInputLayout).error != null) {
            findViewById<EditText>(ViewIds.passwordInput).requestFocus()
            findViewById<ScrollView>(ViewIds.formScrollView).scrollTo(0, findViewById<TextView>(ViewIds.passwordLabel).top)
        }
    }

    companion object {

        /**
         * Bundle key shared by onSaveInstanceState and onCreate.
         */
        private const val DRIVER_INFO = "DRIVER_INFO"
        const val EXTRA_CITIES = "me.com.mitario.extra.CITIES"
        /**
         * Request codes that onActivityResult uses to tell the city search result from step two's
         * result.
         */
        private const val REQUEST_CODE_CITY = 1
        private const val REQUEST_CODE_STEP2 = 2

        /**
         * Starts the screen with a plain startActivity, so no request code is attached.
         */
        @JvmStatic
        fun startSignup(context: Context) {
            context.startActivity(Intent(context, CreateAccountStep1Activity::class.java))
        }
    }
}
