/*
 * Collects the second page of driver sign-up data (national ID, plate number, device IMEI,
 * language, nationality and service type) into a DriverInfo that is passed in and handed back. The
 * DriverInfo comes from the saved state or the launching intent. Spinner listeners and the
 * nationality picker write into it directly, while the text fields are copied in only on back or
 * submit. A CreateAccountPresenter loads service types and nationalities, runs the per-field
 * checks, creates the account, and calls back through the CreateAccountView overrides. On
 * Continue, valid input opens a TermsDialog; on back, the current DriverInfo is returned as the
 * activity result.
 */
package me.com.mitario.newSignup.step2

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import me.com.mitario.AppResources.ViewIds
import me.com.mitario.R
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.endpoints.area.data.ServiceType
import me.com.mitario.location.LocationHelper
import me.com.mitario.managers.AccountManager
import me.com.mitario.newSignup.DriverInfo
import me.com.mitario.newSignup.LanguageAdapter
import me.com.mitario.newSignup.PresenterView
import me.com.mitario.newSignup.SearchNationalityActivity
import me.com.mitario.newSignup.step3.CreateAccountUploadDocumentsActivity
import me.com.mitario.ui.adapters.ServiceTypeAdapter
import me.com.mitario.ui.dialogs.TermsDialog
import me.com.mitario.utils.DialogUtils

class CreateAccountStep2Activity : AppCompatActivity(), CreateAccountView, TermsDialog.TermsListener {

    /**
     * Set in onCreate before any callback can reach it, since the presenter is built with this
     * activity as its view.
     */
    private lateinit var mPresenter: CreateAccountPresenter
    /**
     * Shown and dismissed only when the presenter calls showProgressDialog and
     * dismissProgressDialog.
     */
    private lateinit var mProgressDialog: ProgressDialog
    /**
     * Single mutable record for this screen; it is also what onBackPressed returns and what
     * saveDriverInfo submits.
     */
    private lateinit var mDriverInfo: DriverInfo

    /**
     * Stays null until showNationalities runs, and until then tapping the nationality field does
     * nothing.
     */
    private var nationalities: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_account_step_2)
        AnalyticsTracker.getInstance().trackStep2Opened()

        findViewById<TextView>(ViewIds.versionText).text = getString(R.string.version_full) + " 20.0.6"

        // Prefers the saved copy so edits survive recreation; the `!!` means a fresh launch
        // without the extra throws, so callers should start this through start().
        mDriverInfo = savedInstanceState?.getParcelable<DriverInfo>(EXTRA_DRIVER_INFO_KEY)
            ?: intent.getParcelableExtra<DriverInfo>(EXTRA_DRIVER_INFO_KEY)!!

        mProgressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.loading))
        }

        LocationHelper.requestLocation(this)

        mPresenter = CreateAccountPresenter(this, PresenterView(this))
        // Requires city to be set by the previous step, otherwise `!!` throws here.
        val cityId = mDriverInfo.city!!.areaCode
        mPresenter.loadServiceTypes(cityId)
        mPresenter.loadNationalities()

        findViewById<Button>(ViewIds.continueButton).setOnClickListener { onContinueClicked(it) }
        findViewById<TextView>(ViewIds.nationalityInput).setOnClickListener { onNationalityClicked(it) }

        // Records the chosen ServiceType on the car, and does nothing to it when car is null; it
        // also clears any earlier service-type error.
        findViewById<Spinner>(ViewIds.serviceTypeSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val driverInfo = mDriverInfo
                driverInfo.car?.apply {
                    val item = parent!!.adapter.getItem(position)
                    serviceType = item as ServiceType
                }
                findViewById<TextView>(ViewIds.serviceTypeError).visibility = TextView.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                //nothing
            }
        }

        // Writes the chosen language code straight into mDriverInfo, which is the value
        // validateInputs later checks.
        findViewById<Spinner>(ViewIds.languageSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val driverInfo = mDriverInfo
                driverInfo.languageCode = (parent!!.getItemAtPosition(position) as LanguageAdapter.Language).code
                findViewById<TextView>(ViewIds.languageError).visibility = TextView.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                //nothing
            }
        }
        // Must be assigned before populateFields, which casts this adapter to LanguageAdapter to
        // look up the saved language's position.
        findViewById<Spinner>(ViewIds.languageSpinner).adapter = LanguageAdapter(this)

        // On recreation the framework restores the views' own contents, so fields are filled from
        // DriverInfo only on a fresh start.
        if (savedInstanceState == null) {
            populateFields()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore at the top of onCreate, using the same key.
        outState.putParcelable(EXTRA_DRIVER_INFO_KEY, mDriverInfo)
    }

    /**
     * Copies earlier values into the inputs. Language is restored by position, and nationality and
     * service type are restored later when their data loads.
     */
    private fun populateFields() {
        findViewById<EditText>(ViewIds.nationalIdInput).setText(mDriverInfo.nationalId)
        findViewById<EditText>(ViewIds.plateNumberInput).setText(mDriverInfo.car?.plateNumber)
        findViewById<EditText>(ViewIds.imeiInput).setText(mDriverInfo.deviceImei)

        mDriverInfo.languageCode?.let {
            val languageAdapter = findViewById<Spinner>(ViewIds.languageSpinner).adapter as LanguageAdapter
            val position = languageAdapter.getPosition(it)
            findViewById<Spinner>(ViewIds.languageSpinner).setSelection(position)
        }
    }

    /**
     * Shows the terms dialog only after every check passes; otherwise it scrolls to the first
     * marked field.
     */
    private fun onContinueClicked(view: View) {
        DialogUtils.hideKeyboard(this)
        if (validateInputs()) {
            AnalyticsTracker.getInstance().trackStep2Completed(mDriverInfo)

            val dialog = TermsDialog()
            dialog.show(supportFragmentManager, TAG_TERMS_DIALOG)
        } else {
            focusFirstError()
        }
    }

    private fun onNationalityClicked(view: View) {
        nationalities?.let {
            SearchNationalityActivity.startForResult(this, it, REQUEST_NATIONALITY)
        }
    }

    /**
     * Copies only the free-text inputs. Language, service type and nationality are already written
     * to mDriverInfo when they are picked.
     */
    private fun saveFieldsToDriverInfo() {
        mDriverInfo.nationalId = findViewById<EditText>(ViewIds.nationalIdInput).text.toString()

        mDriverInfo.car?.apply {
            plateNumber = findViewById<EditText>(ViewIds.plateNumberInput).text.toString()
        }

        mDriverInfo.deviceImei = findViewById<EditText>(ViewIds.imeiInput).text.toString()
    }

    /**
     * Checks fields in the same top-to-bottom order as validateInputs and acts on the first one
     * found, focusing its title and scrolling the ScrollView to that title's top.
     */
    private fun focusFirstError() {
        when {
            findViewById<EditText>(ViewIds.nationalIdInput).error != null -> {
                findViewById<TextView>(ViewIds.nationalIdTitle).requestFocus()
                findViewById<ScrollView>(ViewIds.scrollView).scrollTo(0, findViewById<TextView>(ViewIds.nationalIdTitle).top)
            }
            findViewById<EditText>(ViewIds.plateNumberInput).error != null -> {
                findViewById<TextView>(ViewIds.plateNumberTitle).requestFocus()
                findViewById<ScrollView>(ViewIds.scrollView).scrollTo(0, findViewById<TextView>(ViewIds.plateNumberTitle).top)
            }
            findViewById<TextView>(ViewIds.languageError).visibility == TextView.VISIBLE -> {
                findViewById<TextView>(ViewIds.languageTitle).requestFocus()
                findViewById<ScrollView>(ViewIds.scrollView).scrollTo(0, findViewById<TextView>(ViewIds.languageTitle).top)
            }
            findViewById<TextView>(ViewIds.nationalityInput).error != null -> {
                findViewById<TextView>(ViewIds.nationalityTitle).requestFocus()
                findViewById<ScrollView>(ViewIds.scrollView).scrollTo(0, findViewById<TextView>(ViewIds.nationalityTitle).top)
            }
            findViewById<EditText>(ViewIds.imeiInput).error != null -> {
                findViewById<TextView>(ViewIds.imeiTitle).requestFocus()
                findViewById<ScrollView>(ViewIds.scrollView).scrollTo(0, findViewById<TextView>(ViewIds.imeiTitle).top)
            }
            findViewById<TextView>(ViewIds.serviceTypeError).visibility == TextView.VISIBLE -> {
                findViewById<TextView>(ViewIds.serviceTypeTitle).requestFocus()
                findViewById<ScrollView>(ViewIds.scrollView).scrollTo(0, findViewById<TextView>(ViewIds.serviceTypeTitle).top)
            }
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so all invalid fields are marked
     * at once. Text fields are read from the views, while language and service type are read from
     * mDriverInfo.
     */
    private fun validateInputs(): Boolean {
        var valid = true

        if (! mPresenter.isNationalIdValid(findViewById<EditText>(ViewIds.nationalIdInput).text.toString())) {
            findViewById<EditText>(ViewIds.nationalIdInput).error = getString(R.string.national_id_number_invalid_error)
            valid = false
        }

        if (! mPresenter.isPlateNumberValid(findViewById<EditText>(ViewIds.plateNumberInput).text.toString())) {
            findViewById<EditText>(ViewIds.plateNumberInput).error = getString(R.string.car_plate_number_invalid_error)
            valid = false
        }

        // A missing language code counts as invalid without asking the presenter.
        val languageValid = mDriverInfo.languageCode?.let {
            mPresenter.isLanguageValid(it)
        } ?: false

        if (! languageValid) {
            findViewById<TextView>(ViewIds.languageError).visibility = TextView.VISIBLE
            valid = false
        }

        if (! mPresenter.isNationalityValid(findViewById<TextView>(ViewIds.nationalityInput).text.toString())) {
            findViewById<TextView>(ViewIds.nationalityInput).error = getString(R.string.nationality_invalid_error)
            valid = false
        }

        if (! mPresenter.isImeiValid(findViewById<EditText>(ViewIds.imeiInput).text.toString())) {
            findViewById<EditText>(ViewIds.imeiInput).error = getString(R.string.imei_invalid_error)
            valid = false
        }

        // A null car gives null here, and whether that passes is left to the presenter.
        if (! mPresenter.isServiceTypeValid(mDriverInfo.car?.serviceType)) {
            findViewById<TextView>(ViewIds.serviceTypeError).visibility = TextView.VISIBLE
            valid = false
        }

        return valid
    }

    override fun showNameProgress() {
        findViewById<ProgressBar>(ViewIds.nameProgressBar).visibility = ProgressBar.VISIBLE
    }

    override fun hideNameProgress() {
        findViewById<ProgressBar>(ViewIds.nameProgressBar).visibility = ProgressBar.GONE
    }

    override fun showPhoneProgress() {
        findViewById<ProgressBar>(ViewIds.phoneProgressBar).visibility = ProgressBar.VISIBLE
    }

    override fun hidePhoneProgress() {
        findViewById<ProgressBar>(ViewIds.phoneProgressBar).visibility = ProgressBar.GONE
    }

    override fun dismissProgressDialog() {
        DialogUtils.dismissDialog(mProgressDialog)
    }

    /**
     * Passes the new driver's ID and the driver from AccountManager to the upload step. finish()
     * removes this screen so back does not return to it.
     */
    override fun openUploadDocuments(driverId: String) {
        val intent = Intent(this, CreateAccountUploadDocumentsActivity::class.java)
        val driver = AccountManager.getInstance().getNewDriver()

        intent.putExtra("me.com.mitario.extra.DRIVER_ID", driverId)
        intent.putExtra("me.com.mitario.extra.NEW_DRIVER", driver)

        startActivity(intent)

        finish()
    }

    override fun showProgressDialog() {
        mProgressDialog.show()
    }

    override fun showToast(resId: Int) {
        Toast.makeText(applicationContext, resId, Toast.LENGTH_LONG).show()
    }

    /**
     * Keeps the list for the picker and shows any nationality already chosen, clearing a stale
     * error.
     */
    override fun showNationalities(nationalities: List<String>) {
        this.nationalities = nationalities
        findViewById<TextView>(ViewIds.nationalityInput).text = mDriverInfo.nationality
        findViewById<TextView>(ViewIds.nationalityInput).error = null
    }

    /**
     * Only a RESULT_OK for REQUEST_NATIONALITY is handled; in that case data is assumed non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_NATIONALITY) {
                val nationality = SearchNationalityActivity.parseResult(data!!)
                mDriverInfo.nationality = nationality
                findViewById<TextView>(ViewIds.nationalityInput).text = nationality
                findViewById<TextView>(ViewIds.nationalityInput).error = null
            }
        }
    }

    /**
     * Returns the edited DriverInfo with RESULT_OK, even when fields are invalid, so the previous
     * step keeps partial input; it is read back through parseDriverInfo.
     */
    override fun onBackPressed() {
        saveFieldsToDriverInfo()

        val result = Intent().putExtra(EXTRA_DRIVER_INFO_KEY, mDriverInfo)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * Replaces the adapter whenever services load, then reselects the previously stored type when
     * the presenter accepts it; otherwise the spinner's default item stands.
     */
    override fun showServiceTypes(services: List<ServiceType>) {
        findViewById<Spinner>(ViewIds.serviceTypeSpinner).adapter = ServiceTypeAdapter(this, services)
        if (mPresenter.isServiceTypeValid(mDriverInfo.car?.serviceType)) {
            findViewById<Spinner>(ViewIds.serviceTypeSpinner).setSelection(
                (findViewById<Spinner>(ViewIds.serviceTypeSpinner).adapter as ServiceTypeAdapter)
                    .getPosition(mDriverInfo.car?.serviceType!!)
            )
        }
    }

    /**
     * Asks the presenter to check the number only when a phone number with a full form is present;
     * otherwise it does nothing.
     */
    override fun requestPhoneVerification() {
        mDriverInfo.phoneNumber?.getFullNumber()?.let {
            mPresenter.checkPhoneNumber(it)
        }
    }

    /**
     * Copies the text inputs first so the submitted DriverInfo matches what is on screen.
     */
    override fun saveDriverInfo() {
        AnalyticsTracker.getInstance().trackAccountSubmitted()
        saveFieldsToDriverInfo()
        mPresenter.createAccount(mDriverInfo)
    }

    override fun onDataCleared() {
    }

    companion object {
        /**
         * Request code that onActivityResult matches to the nationality picker's result.
         */
        private const val REQUEST_NATIONALITY = 1
        private const val TAG_TERMS_DIALOG = "TAG_TERMS_DIALOG"
        /**
         * Shared by the launch intent, the saved state and the result intent, so all three must
         * use the same key.
         */
        private const val EXTRA_DRIVER_INFO_KEY = "EXTRA_DRIVER_INFO"

        /**
         * Launches for a result under the caller's request code; the result carries the updated
         * DriverInfo.
         */
        @JvmStatic
        fun start(activity: Activity, driverInfo: DriverInfo, id: Int) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    CreateAccountStep2Activity::class.java
                ).putExtra(EXTRA_DRIVER_INFO_KEY, driverInfo), id
            )
        }

        /**
         * Reads the DriverInfo returned by onBackPressed and throws if the extra is missing.
         */
        @JvmStatic
        fun parseDriverInfo(intent: Intent): DriverInfo {
            return intent.getParcelableExtra<DriverInfo>(EXTRA_DRIVER_INFO_KEY)!!
        }
    }
}
