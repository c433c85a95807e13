/*
 * Builds a bank-detail form at runtime from a list of Field descriptions and submits what the
 * driver enters. observeViewModel requests the fields for the session's country and passes each
 * result to BankDetailsCollector, which sorts them and calls populateViews. populateViews adds a
 * label and an EditText for each text or list field, tags each view with its Field and indexes it
 * by name in fieldViews. On submit, validateFields and buildRequestData both read values back
 * through collectFieldValues, and sendData posts them with the driver id, handing the outcome to
 * SubmitResultHandler.
 */
package me.com.mitario.ui.profile

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentBankDetailFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.field.Field
import me.com.mitario.domain.manager.DriverManager

/**
 * Lets Hilt inject driverManager; it must be in place before sendData or buildRequestData read the
 * driver.
 */
@AndroidEntryPoint
class BankDetailFragment : BankDetailBaseFragment<FragmentBankDetailFragmentBinding>(R.layout.fragment_bank_detail) {

    // Dependencies
    @Inject
    lateinit var driverManager: DriverManager

    // Data
    internal var fields: List<Field>? = ArrayList()
    /**
     * Shared buffer refilled by getOptionLabels on each picker tap, so a returned list holds only
     * until the next call.
     */
    private val optionLabels: MutableList<String> = ArrayList()
    /**
     * Maps a field name to its view. Fields without a name are never added, and a second field
     * with the same name replaces the first, so only views registered here are read back on
     * submit.
     */
    private val fieldViews = HashMap<String, View>()
    val viewModel: ProfileViewModel by viewModels()
    private val args: BankDetailFragmentArgs by navArgs()

    /**
     * Inflates without attaching to container, because the fragment adds the root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBankDetailFragmentBinding {
        return FragmentBankDetailFragmentBinding.inflate(inflater, container, false)
    }

    override fun initViews() {}

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collect the bank list when available
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // With no country code for the session area the block ends without requesting
                // anything, so the form stays empty.
                val countryCode = DriverSessionState.area?.country?.acronym ?: return@repeatOnLifecycle
                viewModel.getBankDetails(countryCode).collect(BankDetailsCollector(this@BankDetailFragment))
            }
        }
    }

    private fun addFieldView(component: View, field: Field) {
        // The tag is how collectFieldValues gets the Field back from a view.
        component.tag = field
        field.name?.let { fieldName ->
            fieldViews[fieldName] = component
        }
        binding?.contentLayout?.addView(component)
    }

    private fun getOptionLabels(field: Field): List<String> {
        // Clears the shared buffer, then adds each non-null option label in data order; data must
        // be non-null here or the !! throws.
        optionLabels.clear()
        field.data!!.forEach { data ->
            data?.label?.let { optionLabels.add(it) }
        }
        return optionLabels
    }

    /**
     * Example: a list field showing "X" whose data has an option labelled "X" with value "7" maps
     * to "7"; if no label matches, field.value is used instead.
     */
    private fun collectFieldValues(): HashMap<Field, String?> {
        val fieldMap = HashMap<Field, String?>()
        fieldViews.values.forEach { view ->
            val field = view.tag as Field
            // List fields send the value of the option shown in the view, text fields the
            // EditText's text. Any other type yields null.
            val value = when (field.type) {
                "list" -> (view as EditText).text.toString().let { shown -> field.data?.firstOrNull { it?.label == shown }?.value ?: field.value }
                "text" -> (view as EditText).text.toString()
                else -> null
            }
            fieldMap[field] = value
        }
        return fieldMap
    }

    private fun addLabel(labelText: String) {
        val labelView = layoutInflater.inflate(R.layout.view_template_textview, null) as TextView
        labelView.text = labelText
        binding?.contentLayout?.addView(labelView)
    }

    /**
     * Text fields take their input type from keyboardType and start with the stored value.
     */
    private fun addEditTextField(field: Field) {
        field.label?.let(::addLabel)
        val editText = layoutInflater.inflate(R.layout.view_template_edittext, null) as EditText
        editText.hint = field.label
        editText.inputType = field.keyboardType
        editText.setText(field.value)
        addFieldView(editText, field)
    }

    private fun addListField(field: Field) {
        field.label?.let(::addLabel)
        val listView = layoutInflater.inflate(R.layout.view_template_edittext, null) as EditText
        listView.hint = field.label
        // Not focusable, so the keyboard does not open; the value comes from the picker instead.
        listView.isFocusable = false
        listView.setText(field.value)
        // When the navigation arguments name "bank" as the selected field, every list field built
        // in this pass shows args.updatedInfo rather than its stored value.
        if (args.selectedField == "bank") {
            listView.setText(args.updatedInfo)
        }
        addFieldView(listView, field)
        // Only list fields without parentData get a picker listener.
        if (field.parentData.isNullOrEmpty()) {
            setupPickerListener(field)
        }
    }

    // A field counts as empty only when it has a value that is blank
    private fun validateFields(): Boolean {
        // Example: a text field left as "" makes this return false, so setupListeners shows the
        // empty-fields toast instead of sending.
        collectFieldValues().values.forEach { value ->
            if (value != null && value.isEmpty()) {
                return false
            }
        }
        return true
    }

    private fun setupPickerListener(field: Field) {
        showProgressDialog()
        // Prefers the view registered under the field's name and falls back to searching the
        // layout by tag; the cast requires an AppCompatEditText.
        val pickerField = (fieldViews[field.name] ?: binding?.contentLayout?.findViewWithTag<View>(field)) as AppCompatEditText
        pickerField.setOnClickListener {
            view?.let {
                // Options are passed by label, together with "bank", the same key addListField
                // compares against.
                val action = BankDetailFragmentDirections.actionBankDetailFragmentToSearchDataFragment(
                    getOptionLabels(field).toTypedArray(),
                    "bank"
                )
                it.findNavController().navigate(action)
            }
        }
        dismissSafely(progressDialog)
    }

    private fun sendData() {
        lifecycleScope.launch {
            // Submit the entered bank details
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A missing driver or id produces the string "null", since toString is called on
                // the nullable value.
                val data = driverManager.driver?.id.toString()
                val requestData = buildRequestData()
                // Results go to SubmitResultHandler, which navigates to the profile screen on
                // success.
                viewModel.UpdateBankDetails(data, requestData as HashMap<String, Any>).collect(SubmitResultHandler(this@BankDetailFragment))
            }
        }
    }

    internal fun populateViews() {
        // Views are appended in list order, which the collector has sorted; types other than
        // "text" and "list" get no view. fields must be non-null here.
        fields!!.forEach { field ->
            when (field.type) {
                "text" -> addEditTextField(field)
                "list" -> addListField(field)
            }
        }
    }

    /**
     * Each entry is keyed by the field's requestParameter. Example: a field with requestParameter
     * "iban" and text "ABC" gives iban=ABC; two fields sharing a requestParameter leave only one
     * of their values.
     */
    private fun buildRequestData(): HashMap<String, Any?> {
        val requestData = HashMap<String, Any?>()
        val fieldMap = collectFieldValues()
        collectFieldValues().keys.forEach { field ->
            requestData[field.requestParameter] = fieldMap[field]
        }
        // Always sent alongside the form values, empty for a driver with no next step (a form
        // field can't be null).
        requestData["completed_pre_sign_up_step"] = driverManager.driver?.preSignUpNextStep.orEmpty()
        return requestData
    }

    /**
     * Submission starts only from the submit button, after the form passes validateFields.
     */
    override fun setupListeners() {
        binding?.submitButton?.setOnClickListener {
            if (validateFields()) {
                sendData()
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.error_empty_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
