/*
 * Shows the signed-in driver's name, phone and photo above a list of editable profile rows, and
 * sends each edit to the server as it is made. The driver is read from DriverManager when the
 * fragment is created, then fetched again through ProfileViewModel. Each successful fetch updates
 * the cached driver and reruns initViews, which rebuilds the header and the row list. The picker
 * config comes from preferences and the documents row from remote config. Picking a value changes
 * the row in place and sends a one-key update through updateProfile.
 */
package me.com.mitario.ui.profile

import app.analytics.AnalyticsTracker
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentUpdateProfileBinding
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.utils.LogUtils
import me.com.mitario.R
import me.com.mitario.core.adapter.ProfileItemsAdapter
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.profile.DriverProfileConfig
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.domain.model.profile.ProfileItemType
import me.com.mitario.domain.model.profile.ProfileItems
import me.com.mitario.domain.model.profile.UpdateDocumentData
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.Utils
import me.com.mitario.utils.isArabicLocale
import me.com.mitario.utils.view.ViewStyler
import selection.OptionSelectListener
import selection.OptionsDialog

@AndroidEntryPoint
class UpdateProfileFragment : HiltProfileBindingFragment<FragmentUpdateProfileBinding>(R.layout.fragment_update_profile), ProfileItemsAdapter.ProfileItemClickListener {

    @Inject
    lateinit var dbManager: DBManager

    @Inject
    lateinit var mSharedPrefs: PreferenceStore

    @Inject
    lateinit var driverManager: DriverManager

    @Inject
    lateinit var translationManager: TranslationHelper

    @Inject
    lateinit var parserUtil: ParserUtil

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    /**
     * Driver shown on screen; it starts as the cached driver and is replaced after each successful
     * fetch in retrieveDriver.
     */
    private var driverData: DriverData? = null
    /**
     * Option lists for the gender, education, employment and marital pickers; while it is null,
     * those four rows do nothing when tapped.
     */
    private var driverProfileConfig: DriverProfileConfig? = null
    /**
     * Remote-config entry that decides whether the documents row is added and which URL it opens;
     * initViews parses it again on every call.
     */
    private var updateDocumentData: UpdateDocumentData? = null
    /**
     * Row order is fixed: age, gender, education, employment type, marital status, then documents
     * only when enabled. onItemClick relies on these indices.
     */
    private val profileItems = mutableListOf<ProfileItems>()
    /**
     * Rebuilt on every loadProfileItems call, so it is set only once at least one row list has
     * been built.
     */
    lateinit var adapterProfile: ProfileItemsAdapter
    val viewModel: ProfileViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUpdateProfileBinding {
        return FragmentUpdateProfileBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        driverData = driverManager.driver
    }

    /**
     * A JSON syntax error in the stored config is only logged, which leaves driverProfileConfig
     * null and disables the option pickers. The driver fetch starts either way.
     */
    override fun observeViewModel() {
        try {
            driverProfileConfig = parserUtil.fromJson(mSharedPrefs.getValue("PROFILE_CONFIG", "") as String, DriverProfileConfig::class.java)
        } catch (e: JsonSyntaxException) {
            LogUtils.logDebug(e.message.toString())
        }
        retrieveDriver()
    }

    override fun setupListeners() {

    }

    /**
     * Runs again after every successful fetch, so the header, remote-config data and rows are
     * refreshed each time.
     */
    override fun initViews() {
        driverData?.let {
            var phone = it.phone
            val phoneText: String
            // The displayed phone is built for three cases: no phone gives an empty text, the
            // Arabic locale moves a leading plus to the end, and any other locale shows the number
            // unchanged.
            if (phone == null) {
                phoneText = ""
            } else if (isArabicLocale()) {
                // In this locale the plus sign is shown after the number
                if (phone.startsWith("+")) {
                    phone = phone.substring(1)
                }
                // For example, "+123456" becomes "123456+", and "123456" with no plus also becomes
                // "123456+".
                phoneText = phone + "+"
            } else {
                phoneText = it.phone.toString()
            }
            binding?.nameText?.text = it.name
            binding?.emailText?.text = phoneText
            loadProfilePhoto(binding?.profileImage, it.photo)
        }
        // Gson maps the remote-config string named update_driver_document onto UpdateDocumentData.
        // Its enabled flag and url feed loadProfileItems and openDocumentsScreen.
        updateDocumentData = Gson().fromJson<UpdateDocumentData>(RemoteConfigProvider.getString("update_driver_document"), UpdateDocumentData::class.java)
        loadProfileItems()
    }

    private fun loadProfileItems() {
        // Clearing first keeps rows from piling up when the list is rebuilt after a later fetch.
        profileItems.clear()
        // An age of 30 shows as "30 " followed by the translated word for "year". A missing age
        // shows as an empty value.
        val age = Utils.getAgeFromBirthDate(driverData?.birthday)
        val ageValue = if (age == null) "" else "$age ${
            translationManager.translate(
                "year"
            )
        }"
        profileItems.add(
                ProfileItems(
                        context?.getDrawable(R.drawable.age)!!,
                        getString(R.string.age),
                        getString(R.string.edit_profile_birth_hint),
                        ageValue,
                        false
                )
        )

        profileItems.add(
                ProfileItems(
                        context?.getDrawable(R.drawable.gender)!!,
                        getString(R.string.edit_profile_gender),
                        getString(R.string.edit_profile_gender_hint),
                        driverData?.gender
                )
        )

        profileItems.add(
                ProfileItems(
                        context?.getDrawable(R.drawable.education)!!,
                        getString(R.string.edit_profile_education),
                        getString(R.string.edit_profile_education_hint),
                        driverData?.education
                )
        )

        profileItems.add(
                ProfileItems(
                        context?.getDrawable(R.drawable.emp_type)!!,
                        getString(R.string.emp_type),
                        getString(R.string.edit_profile_employment_type_hint),
                        driverData?.employment_type
                )
        )

        profileItems.add(
                ProfileItems(
                        context?.getDrawable(R.drawable.marital_status)!!,
                        getString(R.string.marital_status),
                        getString(R.string.edit_profile_marital_status_hint),
                        driverData?.marital_status
                )
        )

        // The documents row sits at index 5 only when it is enabled. Without it, the list has five
        // rows and position 5 is never clicked.
        if (updateDocumentData?.enabled == true) {
            profileItems.add(ProfileItems(
                    context?.getDrawable(R.drawable.ic_update_documents)!!,
                    getString(R.string.update_documents),
                    "",
                    ""
            ))
        }

        // The adapter is given this same mutable list, so later edits to profileItems followed by
        // notifyItemChanged update the shown rows.
        context?.let { context ->
            adapterProfile = ProfileItemsAdapter(context, profileItems, translationManager, this)
            binding?.recyclerView?.adapter = adapterProfile
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            binding?.recyclerView?.setHasFixedSize(true)
            adapterProfile.notifyDataSetChanged()
        }
    }

    /**
     * A null view does nothing, and a null or empty photo shows the placeholder. Otherwise the
     * photo is loaded at 72dp square, center-cropped and rounded, with the placeholder also used
     * while loading and on error.
     */
    private fun loadProfilePhoto(imageView: ImageView?, driverPhoto: String?) {
        imageView ?: return
        if (driverPhoto.isNullOrEmpty()) {
            imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_user_placeholder))
            return
        }
        val builder = RoundedTransformationBuilder()
        val transformation = builder.cornerRadiusDp(100.0f).oval(false).build()

        imageView.invalidate()
        // Timestamp query makes the image load skip cached copies
        val driverUrl = "$driverPhoto?fetch_updated_photo=${System.currentTimeMillis()}"

        Picasso.get()
            .load(driverUrl)
            .resize(ViewStyler.dpToPx(72.0f), ViewStyler.dpToPx(72.0f))
            .centerCrop()
            .placeholder(R.drawable.ic_user_placeholder)
            .error(R.drawable.ic_user_placeholder)
            .transform(transformation)
            .into(imageView)
    }

    /**
     * repeatOnLifecycle starts the collection each time the fragment reaches STARTED and cancels
     * it when it drops below. Returning to the screen therefore fetches the driver again.
     */
    private fun retrieveDriver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If there is no session or driver id, toString on the null value produces the
                // text "null", and that text is used as the id.
                val driverId = DriverSessionState.driverSessionResponse?.driverId.toString()
                viewModel.getDriver(driverId).collect { result ->
                    when (result) {
                        is Result.Empty -> {}
                        is Result.Loading -> {
                            showProgressDialog()
                        }
                        is Result.Success -> {
                            hideProgressDialog()
                            val driver = driverManager.driver
                            // When a cached driver exists, the screen uses that cached object and
                            // merges the fetched data into it through DriverManager. Otherwise the
                            // fetched driver becomes both the cached and the shown driver.
                            driverData = driver
                            if (driver != null) {
                                driverManager.mergeDriver(driver, result.data)
                            } else {
                                driverManager.driver = result.data
                                driverData = result.data
                            }
                            initViews()
                        }
                        is Result.Failure -> {
                            hideProgressDialog()
                            // A server message is shown when one is present. An empty message
                            // falls back to the generic server error text.
                            if (result.message.isNotEmpty()) {
                                ToastUtils.showLongToast(requireContext(), result.message)
                            } else {
                                ToastUtils.showLongToast(requireContext(), resources.getString(R.string.generic_server_error))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Positions match the insertion order in loadProfileItems, so adding, removing or reordering
     * rows there needs matching changes here. An empty list ignores every click.
     */
    override fun onItemClick(position: Int) {
        if (profileItems.isNotEmpty()) {
            when (position) {
                0 -> showBirthdayPicker(position)
                1 -> showGenderPicker(position)
                2 -> showEducationPicker(position)
                3 -> showEmploymentTypePicker(position)
                4 -> showMaritalStatusPicker(position)
                5 -> openDocumentsScreen(updateDocumentData?.url)
            }
        }
    }

    /**
     * Calendar.set(year, month, day) keeps the current time of day. The new date is formatted the
     * same way as the stored birthday, so picking the date that is already stored sends nothing.
     */
    private fun onBirthdaySet(position: Int, view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar[year, monthOfYear] = dayOfMonth
        val date = calendar.time
        val birthday = DateHelper.formatDayMonthYear(date)
        if (driverData?.birthday != birthday) {
            val age = Utils.getAgeFromBirthDate(birthday)
            profileItems[position].value = "$age ${translationManager.translate("year")}"
            // The age row is updated before this check. The request is sent and driverData changed
            // only when formatting gave a non-null birthday.
            if (birthday != null) {
                updateProfile(ProfileItemType.Birthday.value, birthday)
                driverData?.birthday = birthday
            }
            adapterProfile.notifyItemChanged(position)
        }
    }

    /**
     * The dialog opens on today's date unless a stored birthday can be split into three
     * dash-separated parts.
     */
    private fun showBirthdayPicker(position: Int) {
        val calendar = Calendar.getInstance()
        var year = calendar[Calendar.YEAR]
        var month = calendar[Calendar.MONTH]
        var day = calendar[Calendar.DAY_OF_MONTH]
        val birthday: String? = driverData?.birthday
        if (birthday != null && birthday.isNotEmpty()) {
            // Stored birthday is day-month-year
            val dateParts = birthday.split("-")
            if (dateParts.size > 2) {
                // For example, "05-03-1990" opens at year 1990, month index 2 and day 5. One is
                // subtracted from the month because DatePicker counts months from 0. A part that
                // is not a number makes toInt throw.
                year = dateParts[2].toInt()
                month = dateParts[1].toInt() - 1
                day = dateParts[0].toInt()
            }
        }
        val datePickerDialog = DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> onBirthdaySet(position, view, year, monthOfYear, dayOfMonth) }, year, month, day)
        // The dialog's buttons are created when it is shown, so show must come before getButton or
        // the color calls would have no button to style.
        datePickerDialog.show()
        // The upper limit of now stops future dates from being picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.defaultPurpleColor))
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.defaultPurpleColor))
    }

    /**
     * Each option picker follows the same pattern: the option list comes from the parsed config,
     * the row's current value is passed in as the preselected option, and only a different choice
     * is sent.
     */
    private fun showEducationPicker(position: Int) {
        driverProfileConfig?.let { profileConfig ->
            OptionsDialog(requireContext(), translationManager, getString(R.string.edit_profile_education_title),
                    profileConfig.driverProfileUpgrade?.education,
                    object : OptionSelectListener {
                        override fun onOptionSelected(selected: String) {
                            if (selected != profileItems[position].value) {
                                // The row changes right away, without waiting for the request's
                                // result.
                                updateProfile(ProfileItemType.Education.value, selected)
                                profileItems[position].value = selected
                                adapterProfile.notifyItemChanged(position)
                            }
                        }
                    }, profileItems[position].value
            ).show()
        }
    }

    private fun showEmploymentTypePicker(position: Int) {
        driverProfileConfig?.let { profileConfig ->
            OptionsDialog(requireContext(), translationManager, getString(R.string.edit_profile_employment_title),
                    profileConfig.driverProfileUpgrade?.employmentType,
                    object : OptionSelectListener {
                        override fun onOptionSelected(selected: String) {
                            if (selected != profileItems[position].value) {
                                updateProfile(ProfileItemType.EmploymentType.value, selected)
                                profileItems[position].value = selected
                                adapterProfile.notifyItemChanged(position)
                            }
                        }
                    }, profileItems[position].value
            ).show()
        }
    }

    private fun showMaritalStatusPicker(position: Int) {
        driverProfileConfig?.let { profileConfig ->
            OptionsDialog(requireContext(), translationManager, getString(R.string.edit_profile_marital_title),
                    profileConfig.driverProfileUpgrade?.maritalStatus,
                    object : OptionSelectListener {
                        override fun onOptionSelected(selected: String) {
                            if (selected != profileItems[position].value) {
                                updateProfile(ProfileItemType.MaritalStatus.value, selected)
                                profileItems[position].value = selected
                                adapterProfile.notifyItemChanged(position)
                            }
                        }
                    }, profileItems[position].value
            ).show()
        }
    }

    private fun showGenderPicker(position: Int) {
        driverProfileConfig?.let { profileConfig ->
            OptionsDialog(requireContext(), translationManager, getString(R.string.your_gender),
                    profileConfig.driverProfileUpgrade?.gender,
                    object : OptionSelectListener {
                        override fun onOptionSelected(selected: String) {
                            if (selected != profileItems[position].value) {
                                updateProfile(ProfileItemType.Gender.value, selected)
                                profileItems[position].value = selected
                                adapterProfile.notifyItemChanged(position)
                            }
                        }
                    }, profileItems[position].value
            ).show()
        }
    }

    /**
     * Navigation happens only when there is a session, a driver id and a URL. Every "{driverId}"
     * in the URL is replaced by the id, so "a/{driverId}/b" with id 42 becomes "a/42/b", and the
     * web view opens with that route.
     */
    private fun openDocumentsScreen(url: String?) {
        val driverSessionResponse = DriverSessionState.driverSessionResponse
        if (driverSessionResponse != null && driverSessionResponse.driverId != null && url != null) {
            val route: String = url.replace("{driverId}", driverSessionResponse.driverId!!)
            findNavController().navigate(UpdateProfileFragmentDirections.actionToWebViewFragment(route))
        }
    }

    /**
     * Sends one field per request as a single-entry map. Unlike retrieveDriver, this collection is
     * not tied to STARTED: it runs in lifecycleScope until it finishes or the fragment's lifecycle
     * is destroyed.
     */
    private fun updateProfile(key: String, value: String) {
        val profileMap = hashMapOf<String, String>()
        profileMap[key] = value

        lifecycleScope.launch {
                val driverId = DriverSessionState.driverSessionResponse?.driverId.toString()
                viewModel.updateDriver(driverId, profileMap).collect { result ->
                    when (result) {
                        is Result.Empty -> {}
                        is Result.Loading -> {
                            showProgressDialog()
                            // The profile-update event is logged once loading starts, before the
                            // outcome is known. The two success calls run only after the server
                            // confirms the update.
                            AnalyticsTracker.getInstance()?.logProfileUpdate(key)
                        }
                        is Result.Success -> {
                            hideProgressDialog()
                            AnalyticsTracker.getInstance()?.let {
                                it.sendProfileUpdate(key)
                                it.trackProfileUpdateKey(key)
                            }
                            ToastUtils.showShortToast(requireContext(), resources.getString(R.string.profile_updated))
                        }
                        is Result.Failure -> {
                            hideProgressDialog()
                            if (result.message.isNotEmpty()) {
                                ToastUtils.showLongToast(requireContext(), result.message)
                            } else {
                                ToastUtils.showLongToast(requireContext(), resources.getString(R.string.generic_server_error))
                            }
                        }
                    }
                }
        }
    }
}
